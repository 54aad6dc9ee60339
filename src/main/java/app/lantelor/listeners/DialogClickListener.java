package app.lantelor.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.SupportCenter;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object activity;


    public DialogClickListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            default:
                dialog.dismiss();
                WithdrawClickListener host = (WithdrawClickListener) this.activity;
                host.withdrawPoint.startActivity(new Intent(host.withdrawPoint, SupportCenter.class));
                break;
            case 0:
                MainActivity mainActivity = (MainActivity) this.activity;
                try {
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + mainActivity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    // No store app installed, fall back to the web page
                    mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName())));
                }

                mainActivity.finish();
        }

    }

}
