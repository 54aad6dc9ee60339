package r0;

/**
 * A failed result holding its cause; e_2.a returns that cause.
 */
public final class d_2 {
    public final Throwable a;

    public d_2(Throwable a) {
        this.a = a;
    }
}
