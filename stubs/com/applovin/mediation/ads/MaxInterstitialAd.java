// Stand-in for the AppLovin MAX SDK, which serves no real ads here (see README.md).
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for the AppLovin SDK, serving no real ads. loadAd makes the ad ready and reports
 * onAdLoaded. showAd puts a placeholder over the activity: a full-screen Dialog whose panel
 * tagged "ad" reports onAdClicked when tapped, and whose button tagged "close" dismisses it;
 * any dismissal (also Back) reports onAdHidden. Once shown the ad is no longer ready. Every
 * callback is posted to the main looper.
 */
public final class MaxInterstitialAd {
    private static final int LOADED = 0;
    private static final int DISPLAYED = 1;
    private static final int CLICKED = 2;
    private static final int HIDDEN = 3;

    private final MaxAd ad = new MaxAd() {
    };
    private MaxAdListener listener;
    private boolean ready;

    /**
     * The ad unit ID and context are ignored here, whereas the real SDK loads ads for that unit.
     */
    public MaxInterstitialAd(String adUnitId, Context context) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds after a post to the main looper; unlike the real SDK, onAdLoadFailed is
     * never called.
     */
    public void loadAd() {
        report(LOADED);
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Shows a local placeholder dialog rather than a served ad, and onAdDisplayFailed is never
     * called.
     */
    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.DKGRAY);

        TextView adView = new TextView(activity);
        adView.setTag("ad");
        adView.setText("AD");
        adView.setTextSize(48);
        adView.setGravity(Gravity.CENTER);
        adView.setTextColor(Color.BLACK);
        adView.setBackgroundColor(Color.rgb(255, 193, 7));
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                report(CLICKED);
            }
        });
        layout.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        Button closeButton = new Button(activity);
        closeButton.setTag("close");
        closeButton.setText("Close");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        layout.addView(closeButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                report(HIDDEN);
            }
        });
        dialog.setContentView(layout);
        dialog.show();
        report(DISPLAYED);
    }

    private void report(final int event) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (event == LOADED) {
                    ready = true;
                }
                if (listener == null) {
                    return;
                }
                switch (event) {
                    case LOADED:
                        listener.onAdLoaded(ad);
                        break;
                    case DISPLAYED:
                        listener.onAdDisplayed(ad);
                        break;
                    case CLICKED:
                        listener.onAdClicked(ad);
                        break;
                    default:
                        listener.onAdHidden(ad);
                        break;
                }
            }
        });
    }
}
