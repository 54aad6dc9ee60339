package app.lantelor.listeners;

import android.app.Dialog;

/**
 * Kind 18 shows the Dialog it is given (GiftBoxAnimationListener posts it once the gift box animation ends).
 */
public final class ShowDialogRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ShowDialogRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // 18 is the only kind the app posts.
        ((Dialog) target).show();
    }
}
