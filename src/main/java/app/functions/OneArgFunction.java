package app.functions;

import r0.BaseCallback;

/**
 * Argument and result are untyped Objects, so implementations must cast them.
 */
public interface OneArgFunction extends BaseCallback {
    Object invoke(Object arg);
}
