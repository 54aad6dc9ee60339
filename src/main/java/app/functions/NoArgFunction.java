package app.functions;

import r0.BaseCallback;

/**
 * Callback with no arguments that returns an untyped Object result.
 */
public interface NoArgFunction extends BaseCallback {
    Object invoke();
}
