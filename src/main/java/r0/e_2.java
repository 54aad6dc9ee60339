package r0;

import java.io.Serializable;

public abstract class e_2 implements Serializable {
    public static final Throwable a(Object obj) {
        d_2 failure = obj instanceof d_2 ? (d_2) obj : null;
        if (failure != null) {
            return failure.a;
        }
        return null;
    }
}
