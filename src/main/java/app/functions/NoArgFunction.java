/*
 * Callback that takes no arguments and returns an untyped result.
 */
package app.functions;

public interface NoArgFunction extends BaseCallback {
    Object invoke();
}
