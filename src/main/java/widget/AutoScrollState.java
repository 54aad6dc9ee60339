/*
 * Bundles a list, its scroll timing and three flags stepped by CallbackRunnable kind 0. view and
 * listView are the same object held under two types.
 */
package widget;

import android.view.View;
import android.widget.ListView;

/**
 * State of an auto-scroll over a list, stepped by CallbackRunnable kind 0.
 */
public final class AutoScrollState {
    public boolean running;
    public boolean needsStart;
    public boolean needsCancel;
    public final AnimationState animation = new AnimationState();
    public final View view;
    public final ListView listView;

    public AutoScrollState(ListView listView) {
        this.view = listView;
        this.listView = listView;
    }

    /**
     * True while the speed points somewhere and the list can still scroll that way.
     */
    public boolean isValid() {
        // signum maps any positive speed to 1 and any negative speed to -1, so a speed of -0.3
        // asks canScrollList(-1). A zero speed, and NaN, which casts to 0, both give false.
        int direction = (int) Math.signum(animation.speed);
        return direction != 0 && listView.canScrollList(direction);
    }
}
