package app.functions;

/**
 * Common type of the callbacks in app.functions.
 */
public interface BaseCallback {
}
