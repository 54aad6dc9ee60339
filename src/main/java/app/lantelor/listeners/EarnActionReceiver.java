/*
 * Runs a per-screen network or version check when a broadcast arrives, choosing the screen by an
 * integer id fixed at construction. Each receiver is bound to one activity instance and casts it
 * to the class its id implies, so the id and the activity type must agree. Neither the broadcast's
 * context nor its intent is read; the receiver only calls back into the activity and, for most
 * screens, refreshes that activity's vpnConnected field.
 */
package app.lantelor.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.alrolio.lantelor.ColourMiliyeIncome;
import com.alrolio.lantelor.DoMathAndEarn;
import com.alrolio.lantelor.GiftBoxOpenAndEarn;
import com.alrolio.lantelor.LeaderBoard;
import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.QuizBanglaAndEarn;
import com.alrolio.lantelor.QuizEnglishAndEarn;
import com.alrolio.lantelor.QuizMathAndEarn;
import com.alrolio.lantelor.ReadArticleAndEarn;
import com.alrolio.lantelor.WatchAndEarn;
import com.alrolio.lantelor.WithdrawPoint;
import com.alrolio.lantelor.WriteWordMeaningAndEarn;
import util.AppUtils;

/**
 * Passes a received broadcast on to the owning activity, chosen by receiverId
 */
public final class EarnActionReceiver extends BroadcastReceiver {
    /**
     * The screen to call back into. It is typed as AppCompatActivity, but each branch casts it to
     * one concrete class, so passing the wrong class for the id fails at the cast.
     */
    public final AppCompatActivity activity;
    /**
     * Selects the branch. Values 0 to 10 each name one screen class. Any other value, negative
     * ones included, falls to the WriteWordMeaningAndEarn branch.
     */
    public final int receiverId;
    
    /**
     * The constructor only stores its two arguments. Registering the receiver with a Context, and
     * unregistering it, is left to the caller.
     */
    public EarnActionReceiver(AppCompatActivity activity, int id) {
        this.receiverId = id;
        this.activity = activity;
    }
    
    /**
     * The same action runs for every broadcast this receiver gets, because both context and intent
     * are ignored and only receiverId decides what happens.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Most ids run the activity's check method and then store the current
        // AppUtils.isVpnActive result in a boolean field. Ids 3, 4 and 10 only call a method
        // and store nothing.
        switch (receiverId) {
            case 0:
                // If receiverId and the activity's class do not match, the ClassCastException is
                // thrown here, before any check runs.
                ColourMiliyeIncome colourActivity = (ColourMiliyeIncome) activity;
                colourActivity.checkNetwork();
                // The VPN state is read after the check call, so the flag holds the state seen at
                // this broadcast rather than at screen start.
                colourActivity.vpnConnected = AppUtils.isVpnActive(colourActivity);
                break;
                
            case 1:
                DoMathAndEarn mathActivity = (DoMathAndEarn) activity;
                mathActivity.showNetworkDialogIfOffline();
                mathActivity.vpnConnected = AppUtils.isVpnActive(mathActivity);
                break;
                
            case 2:
                GiftBoxOpenAndEarn giftActivity = (GiftBoxOpenAndEarn) activity;
                giftActivity.showNetworkDialogIfOffline();
                giftActivity.vpnConnected = AppUtils.isVpnActive(giftActivity);
                break;
                
            case 3:
                LeaderBoard leaderboardActivity = (LeaderBoard) activity;
                leaderboardActivity.showNetworkDialogIfOffline();
                break;
                
            case 4:
                // Id 4 is the only branch that runs a version check instead of a network check.
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.checkAppVersion();
                break;
                
            case 5:
                QuizBanglaAndEarn banglaActivity = (QuizBanglaAndEarn) activity;
                banglaActivity.checkNetworkState();
                banglaActivity.vpnConnected = AppUtils.isVpnActive(banglaActivity);
                break;
                
            case 6:
                QuizEnglishAndEarn englishActivity = (QuizEnglishAndEarn) activity;
                englishActivity.showNetworkDialog();
                englishActivity.vpnConnected = AppUtils.isVpnActive(englishActivity);
                break;
                
            case 7:
                QuizMathAndEarn mathQuizActivity = (QuizMathAndEarn) activity;
                mathQuizActivity.checkInternetConnection();
                mathQuizActivity.vpnConnected = AppUtils.isVpnActive(mathQuizActivity);
                break;
                
            case 8:
                ReadArticleAndEarn articleActivity = (ReadArticleAndEarn) activity;
                articleActivity.checkNetworkAndShowDialog();
                articleActivity.vpnConnected = AppUtils.isVpnActive(articleActivity);
                break;
                
            case 9:
                WatchAndEarn watchActivity = (WatchAndEarn) activity;
                watchActivity.checkConnectivity();
                watchActivity.vpnConnected = AppUtils.isVpnActive(watchActivity);
                break;
                
            case 10:
                WithdrawPoint withdrawActivity = (WithdrawPoint) activity;
                withdrawActivity.showNoInternetDialog();
                break;
                
            default:
                // Ids outside 0 to 10 also reach this branch, so such an id paired with any other
                // activity type throws ClassCastException.
                WriteWordMeaningAndEarn meaningActivity = (WriteWordMeaningAndEarn) activity;
                meaningActivity.showNoInternetDialog();
                meaningActivity.vpnConnected = AppUtils.isVpnActive(meaningActivity);
                break;
        }
    }
}
