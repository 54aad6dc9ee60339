/*
 * Waits for the AppLovin SDK to finish initializing, then creates the interstitial ad for the
 * referral screen from the interId resource. It stores the ad on the activity and attaches an
 * AdListener that keeps a reference to this listener.
 */
package app.lantelor.listeners;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.alrolio.lantelor.R;
import com.alrolio.lantelor.RefferAndEarn;

import app.compat.AdListener;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final RefferAndEarn activity;

    public SdkInitListener(RefferAndEarn activity) {
        this.activity = activity;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        AppLovinSdk.getInstance(activity.getApplicationContext());
        activity.interstitialAd = new MaxInterstitialAd(activity.getString(R.string.interId), activity.getApplicationContext());
        activity.interstitialAd.setListener(new AdListener(24, this));
    }
}
