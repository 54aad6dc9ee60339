package app.functions;

/**
 * Adds no methods to BaseCallback, so implementations are told apart by type alone.
 */
public interface MarkerCallback extends BaseCallback {
    // Marker-only callback (no return, no args)
}
