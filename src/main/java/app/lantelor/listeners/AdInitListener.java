/*
 * Creates the interstitial ad once the AppLovin SDK reports that it has started, stores it on the
 * WithdrawPoint activity and attaches an AdListener that is given this listener.
 */
package app.lantelor.listeners;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.alrolio.lantelor.R;
import com.alrolio.lantelor.WithdrawPoint;

import app.compat.AdListener;

public final class AdInitListener implements AppLovinSdk.SdkInitializationListener {
    public final WithdrawPoint withdrawPoint;

    public AdInitListener(WithdrawPoint withdrawPoint) {
        this.withdrawPoint = withdrawPoint;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        AppLovinSdk.getInstance(this.withdrawPoint.getApplicationContext());
        WithdrawPoint withdrawPoint = this.withdrawPoint;
        // The ad unit id comes from a string resource, and the ad is built with the application
        // context, not the activity.
        withdrawPoint.interstitialAd = new MaxInterstitialAd(withdrawPoint.getString(R.string.interstitial_ad_unit_id), this.withdrawPoint.getApplicationContext());
        // The listener is attached only after the field is assigned, so
        // withdrawPoint.interstitialAd is already set when callbacks arrive.
        this.withdrawPoint.interstitialAd.setListener(new AdListener(26, this));
    }
}
