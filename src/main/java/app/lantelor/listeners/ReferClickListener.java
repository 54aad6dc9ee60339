package app.lantelor.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.alrolio.lantelor.RefferAndEarn;

// Dialog dismiss and refer code copy
public final class ReferClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ReferClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                // Close dialog
                ((Dialog) target).dismiss();
            }
            default -> {
                // Copy refer code to clipboard
                RefferAndEarn activity = (RefferAndEarn) target;
                String referCode = activity.referCodeText.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", referCode);
                clipboard.setPrimaryClip(clip);

                // Show interstitial ad
                if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
                    activity.interstitialAd.showAd(activity);
                } else {
                    activity.initAds();
                }

                Toast.makeText(activity, "\u09b0\u09c7\u09ab\u09be\u09b0 \u0995\u09cb\u09a1 \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
