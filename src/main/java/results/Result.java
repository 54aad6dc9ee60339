/*
 * Pulls the cause out of a result object: a Failure gives its exception, and anything else,
 * including null, gives null.
 */
package results;

import java.io.Serializable;

public abstract class Result implements Serializable {
    public static final Throwable exceptionOrNull(Object result) {
        Failure failure = result instanceof Failure ? (Failure) result : null;
        if (failure != null) {
            return failure.exception;
        }
        return null;
    }
}
