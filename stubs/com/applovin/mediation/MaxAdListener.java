// Stand-in for the AppLovin MAX SDK, which serves no real ads here (see README.md).
package com.applovin.mediation;

/**
 * Stand-in for the AppLovin SDK, serving no real ads: the callbacks of an interstitial ad.
 */
public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);
}
