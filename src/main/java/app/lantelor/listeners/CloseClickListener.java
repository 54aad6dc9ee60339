/*
 * Closes one of several screens or a dialog when its close control is tapped, choosing what to
 * close by kind and casting target to match.
 */
package app.lantelor.listeners;

import android.app.Dialog;
import android.view.View;

import com.alrolio.lantelor.DeactivateAccount;
import com.alrolio.lantelor.RefferAndEarn;
import com.alrolio.lantelor.SupportCenter;

/**
 * Kind 2 closes DeactivateAccount, 3 dismisses the Dialog it is given, 4 closes RefferAndEarn,
 * 5 closes SupportCenter.
 */
public final class CloseClickListener implements View.OnClickListener {
    /**
     * Any value other than 2, 3 or 4 reaches the default branch, so target must then be a
     * SupportCenter.
     */
    public final int kind;
    public final Object target;

    public CloseClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 2:
                ((DeactivateAccount) target).onBackPressed();
                return;
            case 3:
                ((Dialog) target).dismiss();
                return;
            case 4:
                ((RefferAndEarn) target).onBackPressed();
                return;
            default:
                ((SupportCenter) target).onBackPressed();
        }
    }
}
