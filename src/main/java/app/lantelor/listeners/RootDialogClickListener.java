package app.lantelor.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alrolio.lantelor.MainActivity;

/**
 * The only button of the developer-mode / root warning sheet. The sheet comes back on the next
 * resume until the cause is gone.
 */
public final class RootDialogClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final boolean isDevMode;
    public final boolean isRooted;

    public RootDialogClickListener(MainActivity activity, boolean isDevMode, boolean isRooted) {
        this.activity = activity;
        this.isDevMode = isDevMode;
        this.isRooted = isRooted;
    }

    @Override
    public final void onClick(View view) {
        activity.rootWarningDialog.dismiss();
        if (isDevMode) {
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
        }
        if (isRooted) {
            activity.finishAffinity();
        }
    }
}
