package common;

import java.util.Objects;

public final class Equality {
    /**
     * True when both are null or a.equals(b).
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
