/*
 * Wraps a Throwable as a failed outcome, which Result.exceptionOrNull reads back.
 */
package results;

/**
 * A failed result holding its cause; Result.exceptionOrNull returns that cause.
 */
public final class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
