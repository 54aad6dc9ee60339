/*
 * Dialog button callback that WithdrawClickListener uses for its cancel button (action 0) and its
 * blocked-account acknowledge button (action 1). In both cases a click only closes the dialog it
 * came from, and the which argument is ignored.
 */
package app.lantelor.listeners;

import android.content.DialogInterface;

/**
 * Dialog button handler that just dismisses the dialog.
 *
 * <p>Behavior is identical for both action values.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public final int action;

    public DismissDialogListener(int action) {
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (action == 0) {
            dialogInterface.dismiss();
        } else {
            dialogInterface.dismiss();
        }
    }
}
