/*
 * A one-method interface, so a lambda can serve as the callback.
 */
package support;

/**
 * Called by ResultNotifier when a result is set after it was notified.
 */
public interface ResultCallback {
    void deliver();
}
