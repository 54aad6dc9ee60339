/*
 * Callback that takes two untyped arguments and returns an untyped result.
 */
package app.functions;

public interface TwoArgFunction extends BaseCallback {
    Object invoke(Object arg1, Object arg2);
}
