/*
 * Callback that takes one untyped argument and returns an untyped result.
 */
package app.functions;

public interface OneArgFunction extends BaseCallback {
    Object invoke(Object arg);
}
