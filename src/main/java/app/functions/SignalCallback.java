package app.functions;

/**
 * Declares nothing beyond BaseCallback; only its type distinguishes it from MarkerCallback.
 */
public interface SignalCallback extends BaseCallback {
    // Signal callback, no return, no args
}
