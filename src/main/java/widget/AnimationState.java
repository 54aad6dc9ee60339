/*
 * Keeps the clock values of one auto-scroll run and turns a time into a progress fraction. With
 * startTime 1000 and timeout 500 and no stop, a now of 1250 gives 0.5 × 0.5 = 0.25.
 */
package widget;

/**
 * Timing of one auto-scroll run (CallbackRunnable kind 0). Times are animation-clock ms; an
 * endTime of 0 or below means no stop was requested. speed is the scroll speed in px per ms,
 * and timeout the length of each ramp in ms.
 */
public final class AnimationState {
    public long startTime;
    public long endTime;
    public long lastTime;
    public int timeout;
    public float scale;
    public float speed;

    /**
     * Before a stop the fraction climbs from 0 to 0.5 over timeout ms; after endTime it climbs
     * from 1 - scale to 1 over the same span.
     */
    public float getFraction(long now) {
        if (now < startTime) {
            return 0f;
        }
        boolean stopped = endTime > 0L && now >= endTime;
        long elapsed = stopped ? now - endTime : now - startTime;
        float ramp = timeout > 0 ? Math.min(elapsed / (float) timeout, 1f) : 1f;
        // After a stop with endTime 2000 and scale 0.4, a now of 2250 gives a ramp of 0.5 and 0.6
        // + 0.2 = 0.8. A timeout of 0 or below skips the ramp and gives the end value at once.
        return stopped ? (1f - scale) + scale * ramp : 0.5f * ramp;
    }
}
