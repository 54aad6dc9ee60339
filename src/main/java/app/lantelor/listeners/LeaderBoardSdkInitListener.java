/*
 * Once the AppLovin SDK has started, builds the LeaderBoard screen's interstitial from the interId
 * string and sends its callbacks to an AdListener of kind 19.
 */
package app.lantelor.listeners;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.alrolio.lantelor.LeaderBoard;
import com.alrolio.lantelor.R;

import app.compat.AdListener;

public final class LeaderBoardSdkInitListener implements AppLovinSdk.SdkInitializationListener {
    public final LeaderBoard activity;

    public LeaderBoardSdkInitListener(LeaderBoard activity) {
        this.activity = activity;
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        LeaderBoard activity = this.activity;
        AppLovinSdk.getInstance(activity.getApplicationContext());
        activity.interstitialAd = new MaxInterstitialAd(activity.getString(R.string.interId), activity.getApplicationContext());
        // Passes this listener as the handle rather than the activity, because kind 19 reloads
        // through handle.activity.initAds().
        activity.interstitialAd.setListener(new AdListener(19, this));
    }
}
