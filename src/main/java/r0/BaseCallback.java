package r0;

/**
 * Common type of the callbacks in app.functions.
 */
public interface BaseCallback {
}
