package androidx.constraintlayout.helper.widget;

import android.app.Dialog;

/**
 * The app's own Runnable; only its package name is the layout library's. kind 18 shows the
 * Dialog it is given (GiftBoxAnimationListener posts it once the gift box animation ends).
 */
public final class a_2 implements Runnable {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // 18 is the only kind the app posts.
        ((Dialog) target).show();
    }
}
