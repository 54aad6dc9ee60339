/*
 * Routes one interstitial ad's callbacks back to the screen that owns it. The integer kind picks
 * that screen, and the untyped handle is cast to match. A failed load and a closed ad both go
 * through reload, which asks the owning screen, or the SDK-init helper that built the ad, to
 * create or load its next interstitial. A click sets the owner's adClicked flag, and the load,
 * display and display-failure callbacks do nothing. Kind and handle are final, so one listener
 * serves one owner for its whole life.
 */
package app.compat;

import com.alrolio.lantelor.ColourMiliyeIncome;
import com.alrolio.lantelor.DoMathAndEarn;
import com.alrolio.lantelor.GiftBoxOpenAndEarn;
import com.alrolio.lantelor.QuizBanglaAndEarn;
import com.alrolio.lantelor.QuizEnglishAndEarn;
import com.alrolio.lantelor.QuizMathAndEarn;
import com.alrolio.lantelor.ReadArticleAndEarn;
import com.alrolio.lantelor.WatchAndEarn;
import com.alrolio.lantelor.WriteWordMeaningAndEarn;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import app.lantelor.listeners.AdInitListener;
import app.lantelor.listeners.SdkInitListener;
import app.lantelor.listeners.LeaderBoardSdkInitListener;

/**
 * Interstitial ad listener of every screen, chosen by kind: 16 ColourMiliyeIncome, 17
 * DoMathAndEarn, 18 GiftBoxOpenAndEarn, 19 LeaderBoard (handle LeaderBoardSdkInitListener), 20
 * QuizBanglaAndEarn, 21 QuizEnglishAndEarn, 22 QuizMathAndEarn, 23 ReadArticleAndEarn, 24
 * RefferAndEarn (handle SdkInitListener), 25 WatchAndEarn, 26 WithdrawPoint (handle
 * AdInitListener), any other WriteWordMeaningAndEarn.
 */
public final class AdListener implements MaxAdListener {
    /**
     * Picks the branch in both switches. Any value without its own case falls to the default, so
     * the handle must then be a WriteWordMeaningAndEarn or the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * The real type must match kind. For example, kind 19 needs the LeaderBoardSdkInitListener
     * that built the ad, not the LeaderBoard activity, because reload reaches the activity through
     * that listener.
     */
    public final Object handle;

    public AdListener(int kind, Object handle) {
        this.kind = kind;
        this.handle = handle;
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
    }

    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error) {
        // Each failure leads to one new load request through reload, with no delay in between.
        reload();
    }

    @Override
    public final void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public final void onAdHidden(MaxAd ad) {
        // Once the user closes the ad, the next one is requested, so a later show on the same
        // screen has an ad to use.
        reload();
    }

    /**
     * Sets the flag that the screen's claim listener checks before it collects the coins.
     * LeaderBoard, RefferAndEarn and WithdrawPoint have none.
     */
    @Override
    public final void onAdClicked(MaxAd ad) {
        // The flag stays true until the screen clears it. For WatchAndEarn, WatchAndEarnHolder's
        // claim branch resets it to false after paying out.
        switch (kind) {
            case 16:
                ((ColourMiliyeIncome) handle).adClicked = true;
                break;
            case 17:
                ((DoMathAndEarn) handle).adClicked = true;
                break;
            case 18:
                ((GiftBoxOpenAndEarn) handle).adClicked = true;
                break;
            case 19:
            case 24:
            case 26:
                break;
            case 20:
                ((QuizBanglaAndEarn) handle).adClicked = true;
                break;
            case 21:
                ((QuizEnglishAndEarn) handle).adClicked = true;
                break;
            case 22:
                ((QuizMathAndEarn) handle).adClicked = true;
                break;
            case 23:
                ((ReadArticleAndEarn) handle).adClicked = true;
                break;
            case 25:
                ((WatchAndEarn) handle).adClicked = true;
                break;
            default:
                ((WriteWordMeaningAndEarn) handle).adClicked = true;
                break;
        }
    }

    /**
     * Has the screen load its next ad.
     */
    private void reload() {
        // The call differs per owner: kinds 16 to 18 use loadInterstitial, 25 uses
        // initInterstitialAd, and 26 goes through AdInitListener.withdrawPoint. Kinds 19 and 24
        // hold an SDK-init listener, so they rebuild through that listener's activity.initAds
        // instead of a load method.
        switch (kind) {
            case 16:
                ((ColourMiliyeIncome) handle).loadInterstitial();
                break;
            case 17:
                ((DoMathAndEarn) handle).loadInterstitial();
                break;
            case 18:
                ((GiftBoxOpenAndEarn) handle).loadInterstitial();
                break;
            case 19:
                ((LeaderBoardSdkInitListener) handle).activity.initAds();
                break;
            case 20:
                ((QuizBanglaAndEarn) handle).loadInterstitialAd();
                break;
            case 21:
                ((QuizEnglishAndEarn) handle).loadInterstitialAd();
                break;
            case 22:
                ((QuizMathAndEarn) handle).loadInterstitialAd();
                break;
            case 23:
                ((ReadArticleAndEarn) handle).loadInterstitialAd();
                break;
            case 24:
                ((SdkInitListener) handle).activity.initAds();
                break;
            case 25:
                ((WatchAndEarn) handle).initInterstitialAd();
                break;
            case 26:
                ((AdInitListener) handle).withdrawPoint.loadInterstitialAd();
                break;
            default:
                ((WriteWordMeaningAndEarn) handle).loadInterstitialAd();
                break;
        }
    }
}
