package app.lantelor.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alrolio.lantelor.DeactivateAccount;

public final class DeactivateEditorActionListener implements TextView.OnEditorActionListener {

    public final DeactivateAccount account;

    public DeactivateEditorActionListener(DeactivateAccount account) {
        this.account = account;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            account.submitButton.performClick();
            return true;
        }
        return false;
    }
}
