package app.lantelor.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.alrolio.lantelor.Login;
import com.alrolio.lantelor.SupportCenter;

/**
 * Buttons of the "can't create an account" alert on the login screen: 1 only closes it, 0 also
 * opens the support center.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final EarnDialogClickListener outer;
    public final int which;

    public ConfirmDialogListener(EarnDialogClickListener outer, int which) {
        this.outer = outer;
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int button) {
        dialogInterface.dismiss();
        if (which == 0) {
            Login login = (Login) outer.target;
            login.startActivity(new Intent(login, SupportCenter.class));
        }
    }
}
