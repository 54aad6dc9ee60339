/*
 * Holds a ResultCallback and, once notified is set, delivers to each newly stored callback.
 * setResult blocks while busy is true.
 */
package support;

public final class ResultNotifier {
    public boolean busy;
    public boolean notified;
    public ResultCallback result;

    public final void setResult(ResultCallback result) {
        synchronized (this) {
            while (this.busy) {
                try {
                    wait();
                } catch (InterruptedException e) {
                }
            }
            // Storing the same callback again returns without a second delivery.
            if (this.result == result) {
                return;
            }
            this.result = result;
            if (!this.notified || result == null) {
                return;
            }
        }
        // The callback runs outside the lock.
        result.deliver();
    }
}
