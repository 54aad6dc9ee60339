/*
 * Handles the confirm click for the reward dialogs of the earning screens, the account
 * deactivation dialog and the sign-up button on the login screen, with type choosing the branch
 * and the casts. In the earning branches the screen's counter goes up by one first. Then the
 * interstitial is shown if it is ready, or a load is requested if it is not, and the dialog
 * closes. Only when the counter is still within the screen's limit does the branch credit points,
 * disable input, start a cooldown, post a CallbackRunnable and save progress. The screens without
 * a clearCheck step then write an "n/limit" progress label.
 */
package app.lantelor.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.alrolio.lantelor.ColourMiliyeIncome;
import com.alrolio.lantelor.DeactivateAccount;
import com.alrolio.lantelor.DoMathAndEarn;
import com.alrolio.lantelor.GiftBoxOpenAndEarn;
import com.alrolio.lantelor.Login;
import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.QuizBanglaAndEarn;
import com.alrolio.lantelor.QuizEnglishAndEarn;
import com.alrolio.lantelor.QuizMathAndEarn;
import com.alrolio.lantelor.ReadArticleAndEarn;
import com.alrolio.lantelor.SingUp;
import com.alrolio.lantelor.WatchAndEarn;
import com.alrolio.lantelor.WriteWordMeaningAndEarn;
import widget.CallbackRunnable;
import helpers.TextHelper;
import util.AppUtils;

/**
 * Click handler shared by several screens; {@code type} selects the screen.
 */
public final class EarnDialogClickListener implements View.OnClickListener {
    /**
     * type picks the branch in onClick and fixes what target must be: 0 ColourMiliyeIncome, 1
     * DeactivatePasswordClickListener, 2 DoMathAndEarnClickListener, 3 GiftBoxAnimationListener, 4 Login,
     * 5 QuizBanglaAndEarn, 6 QuizEnglishAndEarn, 7 QuizMathAndEarn, 8 ArticleClickListener, 9
     * WatchAndEarnHolder, any other value WordMeaningClickListener.
     */
    public final int type;
    /**
     * Typed as Object so one class can serve every screen. For types 1, 2, 3, 8, 9 and the default
     * it is a listener whose field leads to the screen, and for type 3 that takes two hops.
     */
    public final Object target;
    /**
     * A Dialog to dismiss for every type except 4, where it is a String compared with "Yes". A
     * null argument is handled only in the type 4 branch.
     */
    public final Object argument;

    /**
     * No cast is checked here, so a type paired with the wrong target or argument fails only when
     * the view is clicked.
     */
    public EarnDialogClickListener(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Every case ends in a return inside the switch, so no branch falls through into the next.
     */
    @Override
    public final void onClick(View view) {
        Object argument = this.argument;
        Object target = this.target;
        switch (this.type) {
            case 0:
                ColourMiliyeIncome colourMiliyeIncome = (ColourMiliyeIncome) target;
                // The counter is incremented before the comparison. With maxCount 5, a lastCount
                // of 4 becomes 5 and still earns, while a lastCount of 5 becomes 6 and takes the
                // over-limit path.
                int colourCount = colourMiliyeIncome.lastCount + 1;
                colourMiliyeIncome.lastCount = colourCount;
                int colourLimit = colourMiliyeIncome.maxCount;
                Dialog dialog = (Dialog) argument;
                // On the over-limit path the ad step still runs, the selection is cleared and the
                // dialog closes, but nothing is credited. The counter keeps its extra step, so
                // lastCount can grow past maxCount with repeated clicks.
                if (colourCount > colourLimit) {
                    MaxInterstitialAd colourSkipAd = colourMiliyeIncome.interstitialAd;
                    // showAd is called only when the ad object exists and reports ready. Otherwise
                    // loadInterstitial is called and no ad is shown on this click.
                    if (colourSkipAd == null || !colourSkipAd.isReady()) {
                        colourMiliyeIncome.loadInterstitial();
                    } else {
                        colourMiliyeIncome.interstitialAd.showAd(colourMiliyeIncome);
                    }
                    colourMiliyeIncome.answerGroup.clearCheck();
                    dialog.dismiss();
                    return;
                }
                MaxInterstitialAd colourRewardAd = colourMiliyeIncome.interstitialAd;
                if (colourRewardAd == null || !colourRewardAd.isReady()) {
                    colourMiliyeIncome.loadInterstitial();
                } else {
                    colourMiliyeIncome.interstitialAd.showAd(colourMiliyeIncome);
                }
                dialog.dismiss();
                // The credit is added to the in-memory balance after the dialog closes, and
                // saveProgress runs only at the end of this branch.
                colourMiliyeIncome.balance += colourMiliyeIncome.reward;
                String colourMessage = colourMiliyeIncome.getString(2131886142);
                // Options are made unclickable before the cooldown starts, so no new answer can be
                // picked while the timer runs.
                colourMiliyeIncome.setOptionsClickable(false);
                // The cooldown length comes from a string resource parsed by
                // AppUtils.parseDuration, and it is passed together with this screen's screenKey.
                AppUtils.startCooldown(colourMiliyeIncome, AppUtils.parseDuration(colourMessage), colourMiliyeIncome.screenKey);
                colourMiliyeIncome.handler = TextHelper.createHandler(colourMiliyeIncome.timerButton, 0);
                // The runnable is stored in pollingTask as well as posted, so the screen keeps a
                // reference to it. Each branch uses its own CallbackRunnable code, 7 through 15,
                // paired with the screen it is built with.
                colourMiliyeIncome.handler.post(colourMiliyeIncome.pollingTask = new CallbackRunnable(7, colourMiliyeIncome));
                colourMiliyeIncome.saveProgress();
                return;
            // Deactivation closes the password dialog first, then shows the bottom sheet if none
            // exists, then queues the delete request for the number held in
            // MainActivity.phoneNumber.
            case 1:
                ((Dialog) argument).dismiss();
                DeactivateAccount deactivateAccount = ((DeactivatePasswordClickListener) target).account;
                String userId = MainActivity.phoneNumber;
                // The sheet is built and shown only when the field is null. On a repeat click the
                // existing sheet is neither rebuilt nor shown again, but a new request is still
                // sent.
                if (deactivateAccount.bottomSheet == null) {
                    deactivateAccount.bottomSheet = new BottomSheetDialog(deactivateAccount);
                    deactivateAccount.bottomSheet.setCancelable(true);
                    deactivateAccount.bottomSheet.setContentView(2131492935);
                    deactivateAccount.bottomSheet.show();
                }
                // The endpoint is a string resource with the script name appended to it.
                String url = deactivateAccount.getString(2131886169) + "delete_my_account.php";
                // Both the response listener and the error listener get the screen, so the outcome
                // is handled there. userId goes into the request itself.
                Request<String> request = new DeactivateRequest(url, new DeactivateResponseListener(deactivateAccount), new DeactivateErrorListener(deactivateAccount), userId);
                // Volley waits 5000 ms and allows one retry. With backoff 1.0 the retry's timeout
                // grows to 5000 + 5000 × 1.0 = 10000 ms, giving at most two attempts.
                request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
                // The app's one shared request queue carries it.
                MainActivity.requestQueue(deactivateAccount).add(request);
                return;
            // Follows the case 0 flow with questionIndex against maxCount. Two things differ: the
            // over-limit path clears no selection, and the credit added to balance is
            // selectedIndex.
            case 2:
                DoMathAndEarn doMathAndEarn = ((DoMathAndEarnClickListener) target).earn;
                int mathCount = doMathAndEarn.questionIndex + 1;
                doMathAndEarn.questionIndex = mathCount;
                int mathLimit = doMathAndEarn.maxCount;
                Dialog mathDialog = (Dialog) argument;
                if (mathCount > mathLimit) {
                    MaxInterstitialAd mathSkipAd = doMathAndEarn.interstitialAd;
                    if (mathSkipAd == null || !mathSkipAd.isReady()) {
                        doMathAndEarn.loadInterstitial();
                    } else {
                        doMathAndEarn.interstitialAd.showAd(doMathAndEarn);
                    }
                    mathDialog.dismiss();
                    return;
                }
                MaxInterstitialAd mathRewardAd = doMathAndEarn.interstitialAd;
                if (mathRewardAd == null || !mathRewardAd.isReady()) {
                    doMathAndEarn.loadInterstitial();
                } else {
                    doMathAndEarn.interstitialAd.showAd(doMathAndEarn);
                }
                mathDialog.dismiss();
                doMathAndEarn.balance += doMathAndEarn.selectedIndex;
                String mathMessage = doMathAndEarn.getString(2131886165);
                doMathAndEarn.setSubmitEnabled(false);
                AppUtils.startCooldown(doMathAndEarn, AppUtils.parseDuration(mathMessage), doMathAndEarn.prefsName);
                // A Handler built with no arguments binds to the looper of the calling thread,
                // which is the UI thread for a click callback.
                doMathAndEarn.handler = new Handler();
                doMathAndEarn.handler.post(doMathAndEarn.timerTask = new CallbackRunnable(8, doMathAndEarn));
                // showNextQuestion runs before saveProgress, so whatever is saved is taken after
                // the next question is loaded.
                doMathAndEarn.showNextQuestion();
                doMathAndEarn.saveProgress();
                // At this point questionIndex is at most maxCount. With maxCount 10, an index of 7
                // gives the prefix "7/" and an index of 10 takes the else branch, giving "10/".
                // The limit and progressText are passed along with the prefix.
                if (doMathAndEarn.questionIndex < doMathAndEarn.maxCount) {
                    TextHelper.appendAndSetText(new StringBuilder("").append(doMathAndEarn.questionIndex).append("/"), doMathAndEarn.maxCount, doMathAndEarn.progressText);
                    return;
                } else {
                    TextHelper.appendAndSetText(new StringBuilder("").append(doMathAndEarn.maxCount).append("/"), doMathAndEarn.maxCount, doMathAndEarn.progressText);
                    return;
                }
            // The gift box screen is reached through listener.earn, and later lines read that
            // field again. The counter is lastCount against maxCount, and selectedIndex is
            // credited to balance.
            case 3:
                GiftBoxClickListener giftBoxClickListener = ((GiftBoxAnimationListener) target).listener;
                GiftBoxOpenAndEarn giftBoxOpenAndEarn = giftBoxClickListener.earn;
                int giftCount = giftBoxOpenAndEarn.lastCount + 1;
                giftBoxOpenAndEarn.lastCount = giftCount;
                int giftLimit = giftBoxOpenAndEarn.maxCount;
                Dialog giftDialog = (Dialog) argument;
                if (giftCount > giftLimit) {
                    MaxInterstitialAd giftSkipAd = giftBoxOpenAndEarn.interstitialAd;
                    if (giftSkipAd == null || !giftSkipAd.isReady()) {
                        giftBoxClickListener.earn.loadInterstitial();
                    } else {
                        giftBoxClickListener.earn.interstitialAd.showAd(giftBoxClickListener.earn);
                    }
                    giftDialog.dismiss();
                    return;
                }
                MaxInterstitialAd giftRewardAd = giftBoxOpenAndEarn.interstitialAd;
                if (giftRewardAd == null || !giftRewardAd.isReady()) {
                    giftBoxClickListener.earn.loadInterstitial();
                } else {
                    giftBoxClickListener.earn.interstitialAd.showAd(giftBoxClickListener.earn);
                }
                giftDialog.dismiss();
                GiftBoxOpenAndEarn rewardedGiftBox = giftBoxClickListener.earn;
                rewardedGiftBox.balance += rewardedGiftBox.selectedIndex;
                String giftMessage = rewardedGiftBox.getString(2131886303);
                // The open control is disabled before the cooldown starts. The cooldown length
                // comes from a string resource, and prefsName is passed with it.
                rewardedGiftBox.setOpenEnabled(false);
                AppUtils.startCooldown(rewardedGiftBox, AppUtils.parseDuration(giftMessage), rewardedGiftBox.prefsName);
                rewardedGiftBox.handler = new Handler();
                rewardedGiftBox.handler.post(rewardedGiftBox.timerTask = new CallbackRunnable(9, rewardedGiftBox));
                giftBoxClickListener.earn.saveProgress();
                GiftBoxOpenAndEarn updatedGiftBox = giftBoxClickListener.earn;
                if (updatedGiftBox.lastCount < updatedGiftBox.maxCount) {
                    TextHelper.appendAndSetText(new StringBuilder("").append(giftBoxClickListener.earn.lastCount).append("/"), giftBoxClickListener.earn.maxCount, updatedGiftBox.progressText);
                    return;
                } else {
                    TextHelper.appendAndSetText(new StringBuilder("").append(giftBoxClickListener.earn.maxCount).append("/"), giftBoxClickListener.earn.maxCount, updatedGiftBox.progressText);
                    return;
                }
            // Login sign-up. Here argument is a String flag rather than a Dialog, and no dialog is
            // dismissed in this branch.
            case 4:
                String response = Login.serverResponse;
                Context context = (Login) target;
                // A null serverResponse, or accountFound set, leads to the alert below instead of
                // sign-up.
                if (response != null && !MainActivity.accountFound) {
                    String created = (String) argument;
                    // Only the exact string "Yes" stops sign-up with a long toast. A null argument
                    // or any other value opens the SingUp screen.
                    if (created != null && created.equals("Yes")) {
                        Toast.makeText(context, "আপনি ইতিমধ্যেই একাউন্ট তৈরি করেছেন", Toast.LENGTH_LONG).show();
                    } else {
                        context.startActivity(new Intent(context, SingUp.class));
                    }
                } else {
                    // setCancelable(false) stops back presses and outside taps from closing the
                    // alert, so one of its two buttons must close it. Both buttons get this
                    // listener, with codes 1 and 0 to tell them apart.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7")
                            .setMessage("\u098f\u0987 \u09ae\u09c1\u09b9\u09c1\u09b0\u09cd\u09a4\u09c7 \u0986\u09aa\u09a8\u09bf \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09a4\u09c8\u09b0\u09bf \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8 \u09a8\u09be\u0964 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u0985\u09a5\u09ac\u09be \u0987\u09a4\u09bf\u09ae\u09a7\u09cd\u09af\u09c7\u0987 \u0986\u09aa\u09a8\u09bf \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09a4\u09c8\u09b0\u09bf \u0995\u09b0\u09c7\u099b\u09c7\u09a8\u0964 \u09b6\u09c1\u09a7\u09c1 \u09ae\u09be\u09a4\u09cd\u09b0 \u0986\u0997\u09c7 \u09af\u09a6\u09bf \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09a4\u09c8\u09b0\u09bf \u0995\u09b0\u09be \u09a5\u09be\u0995\u09c7 \u09b8\u09c7\u0987 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f\u09c7 \u09b2\u0997\u0987\u09a8 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8\u0964\n\u09af\u09c7\u0995\u09cb\u09a8\u09cb \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u09b8\u09c7\u09a8\u09cd\u099f\u09be\u09b0\u09c7 \u0995\u09a5\u09be \u09ac\u09b2\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8\u0964")
                            .setPositiveButton("\u0986\u099a\u09cd\u099b\u09be", new ConfirmDialogListener(this, 1))
                            .setNegativeButton("\u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u09b8\u09c7\u09a8\u09cd\u099f\u09be\u09b0", new ConfirmDialogListener(this, 0))
                            .setCancelable(false);
                    builder.create().show();
                }
                return;
            // Bangla quiz. It follows the case 0 flow with correctCount against totalQuestions,
            // credits coinsEarned to balance and clears optionGroup on the over-limit path.
            case 5:
                QuizBanglaAndEarn quizBanglaAndEarn = (QuizBanglaAndEarn) target;
                int banglaCount = quizBanglaAndEarn.correctCount + 1;
                quizBanglaAndEarn.correctCount = banglaCount;
                int banglaLimit = quizBanglaAndEarn.totalQuestions;
                Dialog banglaDialog = (Dialog) argument;
                if (banglaCount > banglaLimit) {
                    MaxInterstitialAd banglaSkipAd = quizBanglaAndEarn.interstitialAd;
                    if (banglaSkipAd == null || !banglaSkipAd.isReady()) {
                        quizBanglaAndEarn.loadInterstitialAd();
                    } else {
                        quizBanglaAndEarn.interstitialAd.showAd(quizBanglaAndEarn);
                    }
                    quizBanglaAndEarn.optionGroup.clearCheck();
                    banglaDialog.dismiss();
                    return;
                }
                MaxInterstitialAd banglaRewardAd = quizBanglaAndEarn.interstitialAd;
                if (banglaRewardAd == null || !banglaRewardAd.isReady()) {
                    quizBanglaAndEarn.loadInterstitialAd();
                } else {
                    quizBanglaAndEarn.interstitialAd.showAd(quizBanglaAndEarn);
                }
                banglaDialog.dismiss();
                quizBanglaAndEarn.balance += quizBanglaAndEarn.coinsEarned;
                String banglaMessage = quizBanglaAndEarn.getString(2131886291);
                quizBanglaAndEarn.setOptionsClickable(false);
                // The cooldown length is parsed from this screen's string resource and passed with
                // screenName. The handler is built on startButton.
                AppUtils.startCooldown(quizBanglaAndEarn, AppUtils.parseDuration(banglaMessage), quizBanglaAndEarn.screenName);
                quizBanglaAndEarn.handler = TextHelper.createHandler(quizBanglaAndEarn.startButton, 0);
                quizBanglaAndEarn.handler.post(quizBanglaAndEarn.refreshTask = new CallbackRunnable(10, quizBanglaAndEarn));
                quizBanglaAndEarn.saveProgress();
                // The label shows the count while it is below totalQuestions, and otherwise the
                // limit. For example, 3 of 5 gives the prefix "3/".
                if (quizBanglaAndEarn.correctCount < quizBanglaAndEarn.totalQuestions) {
                    TextHelper.appendAndSetText(new StringBuilder("").append(quizBanglaAndEarn.correctCount).append("/"), quizBanglaAndEarn.totalQuestions, quizBanglaAndEarn.progressText);
                    return;
                } else {
                    TextHelper.appendAndSetText(new StringBuilder("").append(quizBanglaAndEarn.totalQuestions).append("/"), quizBanglaAndEarn.totalQuestions, quizBanglaAndEarn.progressText);
                    return;
                }
            // English quiz. The counter is progress against totalCount, and the credit goes to
            // tempBalance from rewardPoints rather than to balance.
            case 6:
                QuizEnglishAndEarn quizEnglishAndEarn = (QuizEnglishAndEarn) target;
                int englishCount = quizEnglishAndEarn.progress + 1;
                quizEnglishAndEarn.progress = englishCount;
                int englishLimit = quizEnglishAndEarn.totalCount;
                Dialog englishDialog = (Dialog) argument;
                if (englishCount > englishLimit) {
                    MaxInterstitialAd englishSkipAd = quizEnglishAndEarn.interstitialAd;
                    if (englishSkipAd == null || !englishSkipAd.isReady()) {
                        quizEnglishAndEarn.loadInterstitialAd();
                    } else {
                        quizEnglishAndEarn.interstitialAd.showAd(quizEnglishAndEarn);
                    }
                    quizEnglishAndEarn.optionGroup.clearCheck();
                    englishDialog.dismiss();
                    return;
                }
                MaxInterstitialAd englishRewardAd = quizEnglishAndEarn.interstitialAd;
                if (englishRewardAd == null || !englishRewardAd.isReady()) {
                    quizEnglishAndEarn.loadInterstitialAd();
                } else {
                    quizEnglishAndEarn.interstitialAd.showAd(quizEnglishAndEarn);
                }
                englishDialog.dismiss();
                quizEnglishAndEarn.tempBalance += quizEnglishAndEarn.rewardPoints;
                String englishMessage = quizEnglishAndEarn.getString(2131886295);
                quizEnglishAndEarn.setOptionsClickable(false);
                AppUtils.startCooldown(quizEnglishAndEarn, AppUtils.parseDuration(englishMessage), quizEnglishAndEarn.prefsKey);
                // The handler is built on checkButton, and the runnable is kept in pendingTask
                // before saveProgress runs.
                quizEnglishAndEarn.handler = TextHelper.createHandler(quizEnglishAndEarn.checkButton, 0);
                quizEnglishAndEarn.handler.post(quizEnglishAndEarn.pendingTask = new CallbackRunnable(11, quizEnglishAndEarn));
                quizEnglishAndEarn.saveProgress();
                if (quizEnglishAndEarn.progress < quizEnglishAndEarn.totalCount) {
                    TextHelper.appendAndSetText(new StringBuilder("").append(quizEnglishAndEarn.progress).append("/"), quizEnglishAndEarn.totalCount, quizEnglishAndEarn.progressText);
                    return;
                } else {
                    TextHelper.appendAndSetText(new StringBuilder("").append(quizEnglishAndEarn.totalCount).append("/"), quizEnglishAndEarn.totalCount, quizEnglishAndEarn.progressText);
                    return;
                }
            // Math quiz. The old count is kept in quizMathPrevious and compared as
            // quizMathPrevious + 1, which is the same test as the other cases. For example, an
            // answeredCount of 10 with totalQuestions 10 becomes 11 and is not credited.
            case 7:
                QuizMathAndEarn quizMathAndEarn = (QuizMathAndEarn) target;
                int quizMathPrevious = quizMathAndEarn.answeredCount;
                quizMathAndEarn.answeredCount = quizMathPrevious + 1;
                int quizMathLimit = quizMathAndEarn.totalQuestions;
                Dialog quizMathDialog = (Dialog) argument;
                if (quizMathPrevious + 1 > quizMathLimit) {
                    // Past the limit the counter keeps the one step it took, as on the other screens
                    quizMathAndEarn.answeredCount = quizMathPrevious + 1;
                    MaxInterstitialAd quizMathSkipAd = quizMathAndEarn.interstitialAd;
                    if (quizMathSkipAd == null || !quizMathSkipAd.isReady()) {
                        quizMathAndEarn.loadInterstitialAd();
                    } else {
                        quizMathAndEarn.interstitialAd.showAd(quizMathAndEarn);
                    }
                    quizMathAndEarn.optionGroup.clearCheck();
                    quizMathDialog.dismiss();
                    return;
                }
                MaxInterstitialAd quizMathRewardAd = quizMathAndEarn.interstitialAd;
                if (quizMathRewardAd == null || !quizMathRewardAd.isReady()) {
                    quizMathAndEarn.loadInterstitialAd();
                } else {
                    quizMathAndEarn.interstitialAd.showAd(quizMathAndEarn);
                }
                quizMathDialog.dismiss();
                // The credit is rewardAmount added to tempBalance. The cooldown uses this screen's
                // own string resource and prefsName.
                quizMathAndEarn.tempBalance += quizMathAndEarn.rewardAmount;
                String quizMathMessage = quizMathAndEarn.getString(2131886299);
                quizMathAndEarn.setOptionsClickable(false);
                AppUtils.startCooldown(quizMathAndEarn, AppUtils.parseDuration(quizMathMessage), quizMathAndEarn.prefsName);
                quizMathAndEarn.handler = TextHelper.createHandler(quizMathAndEarn.confirmButton, 0);
                quizMathAndEarn.handler.post(quizMathAndEarn.delayedRunnable = new CallbackRunnable(12, quizMathAndEarn));
                quizMathAndEarn.saveProgress();
                if (quizMathAndEarn.answeredCount < quizMathAndEarn.totalQuestions) {
                    TextHelper.appendAndSetText(new StringBuilder("").append(quizMathAndEarn.answeredCount).append("/"), quizMathAndEarn.totalQuestions, quizMathAndEarn.progressText);
                    return;
                } else {
                    TextHelper.appendAndSetText(new StringBuilder("").append(quizMathAndEarn.totalQuestions).append("/"), quizMathAndEarn.totalQuestions, quizMathAndEarn.progressText);
                    return;
                }
            // Article reading. The counter is currentIndex against maxReadCount and the credit is
            // selectedIndex into tempBalance. Success also runs showCurrentPage and then
            // saveReadState.
            case 8:
                ReadArticleAndEarn readArticleAndEarn = ((ArticleClickListener) target).activity;
                int articleCount = readArticleAndEarn.currentIndex + 1;
                readArticleAndEarn.currentIndex = articleCount;
                int articleLimit = readArticleAndEarn.maxReadCount;
                Dialog articleDialog = (Dialog) argument;
                if (articleCount > articleLimit) {
                    MaxInterstitialAd articleSkipAd = readArticleAndEarn.interstitialAd;
                    if (articleSkipAd == null || !articleSkipAd.isReady()) {
                        readArticleAndEarn.loadInterstitialAd();
                    } else {
                        readArticleAndEarn.interstitialAd.showAd(readArticleAndEarn);
                    }
                    articleDialog.dismiss();
                    return;
                }
                MaxInterstitialAd articleRewardAd = readArticleAndEarn.interstitialAd;
                if (articleRewardAd == null || !articleRewardAd.isReady()) {
                    readArticleAndEarn.loadInterstitialAd();
                } else {
                    readArticleAndEarn.interstitialAd.showAd(readArticleAndEarn);
                }
                articleDialog.dismiss();
                readArticleAndEarn.tempBalance += readArticleAndEarn.selectedIndex;
                String articleMessage = readArticleAndEarn.getString(2131886303);
                readArticleAndEarn.setNextClickable(false);
                // The cooldown is passed with articleKey. It uses the same string resource as the
                // gift box and watch branches, so all three parse the same duration.
                AppUtils.startCooldown(readArticleAndEarn, AppUtils.parseDuration(articleMessage), readArticleAndEarn.articleKey);
                readArticleAndEarn.handler = new Handler();
                readArticleAndEarn.handler.post(readArticleAndEarn.delayedTask = new CallbackRunnable(13, readArticleAndEarn));
                readArticleAndEarn.showCurrentPage();
                readArticleAndEarn.saveReadState();
                if (readArticleAndEarn.currentIndex < readArticleAndEarn.maxReadCount) {
                    TextHelper.appendAndSetText(new StringBuilder("").append(readArticleAndEarn.currentIndex).append("/"), readArticleAndEarn.maxReadCount, readArticleAndEarn.progressText);
                    return;
                } else {
                    TextHelper.appendAndSetText(new StringBuilder("").append(readArticleAndEarn.maxReadCount).append("/"), readArticleAndEarn.maxReadCount, readArticleAndEarn.progressText);
                    return;
                }
            // Watch screen, reached through a holder's earn field. The counter is articleIndex
            // against dailyLimit, and a missing or unready ad is requested through
            // initInterstitialAd.
            case 9:
                WatchAndEarn watchAndEarn = ((WatchAndEarnHolder) target).earn;
                int watchCount = watchAndEarn.articleIndex + 1;
                watchAndEarn.articleIndex = watchCount;
                int watchLimit = watchAndEarn.dailyLimit;
                Dialog watchDialog = (Dialog) argument;
                if (watchCount > watchLimit) {
                    MaxInterstitialAd watchSkipAd = watchAndEarn.interstitialAd;
                    if (watchSkipAd == null || !watchSkipAd.isReady()) {
                        watchAndEarn.initInterstitialAd();
                    } else {
                        watchAndEarn.interstitialAd.showAd(watchAndEarn);
                    }
                    watchDialog.dismiss();
                    return;
                }
                MaxInterstitialAd watchRewardAd = watchAndEarn.interstitialAd;
                if (watchRewardAd == null || !watchRewardAd.isReady()) {
                    watchAndEarn.initInterstitialAd();
                } else {
                    watchAndEarn.interstitialAd.showAd(watchAndEarn);
                }
                watchDialog.dismiss();
                // Credit goes to tempBalance from pointsWon.
                watchAndEarn.tempBalance += watchAndEarn.pointsWon;
                String watchMessage = watchAndEarn.getString(2131886303);
                watchAndEarn.setRewardEnabled(false);
                // The cooldown is passed with preferencesName. showCurrentArticle runs before
                // saveProgress, so the saved state is taken after the view updates.
                AppUtils.startCooldown(watchAndEarn, AppUtils.parseDuration(watchMessage), watchAndEarn.preferencesName);
                watchAndEarn.handler = new Handler();
                watchAndEarn.handler.post(watchAndEarn.pendingRunnable = new CallbackRunnable(14, watchAndEarn));
                watchAndEarn.showCurrentArticle();
                watchAndEarn.saveProgress();
                if (watchAndEarn.articleIndex < watchAndEarn.dailyLimit) {
                    TextHelper.appendAndSetText(new StringBuilder("").append(watchAndEarn.articleIndex).append("/"), watchAndEarn.dailyLimit, watchAndEarn.progressText);
                    return;
                } else {
                    TextHelper.appendAndSetText(new StringBuilder("").append(watchAndEarn.dailyLimit).append("/"), watchAndEarn.dailyLimit, watchAndEarn.progressText);
                    return;
                }
            // Any type other than 0 to 9 lands here, so target must then be a
            // WordMeaningClickListener. The counter is answeredCount against totalQuestions.
            default:
                WriteWordMeaningAndEarn writeWordMeaningAndEarn = ((WordMeaningClickListener) target).earn;
                int wordCount = writeWordMeaningAndEarn.answeredCount + 1;
                writeWordMeaningAndEarn.answeredCount = wordCount;
                int wordLimit = writeWordMeaningAndEarn.totalQuestions;
                Dialog wordDialog = (Dialog) argument;
                if (wordCount > wordLimit) {
                    MaxInterstitialAd wordSkipAd = writeWordMeaningAndEarn.interstitialAd;
                    if (wordSkipAd == null || !wordSkipAd.isReady()) {
                        writeWordMeaningAndEarn.loadInterstitialAd();
                    } else {
                        writeWordMeaningAndEarn.interstitialAd.showAd(writeWordMeaningAndEarn);
                    }
                    wordDialog.dismiss();
                    return;
                }
                MaxInterstitialAd wordRewardAd = writeWordMeaningAndEarn.interstitialAd;
                if (wordRewardAd == null || !wordRewardAd.isReady()) {
                    writeWordMeaningAndEarn.loadInterstitialAd();
                } else {
                    writeWordMeaningAndEarn.interstitialAd.showAd(writeWordMeaningAndEarn);
                }
                wordDialog.dismiss();
                // The credit is selectedIndex added to tempBalance, and answering is disabled
                // before the cooldown from this screen's string resource starts.
                writeWordMeaningAndEarn.tempBalance += writeWordMeaningAndEarn.selectedIndex;
                String wordMessage = writeWordMeaningAndEarn.getString(2131886330);
                writeWordMeaningAndEarn.setAnswerEnabled(false);
                AppUtils.startCooldown(writeWordMeaningAndEarn, AppUtils.parseDuration(wordMessage), writeWordMeaningAndEarn.prefsName);
                writeWordMeaningAndEarn.handler = new Handler();
                writeWordMeaningAndEarn.handler.post(writeWordMeaningAndEarn.updateTask = new CallbackRunnable(15, writeWordMeaningAndEarn));
                // showNextQuestion runs before saveProgress, and then the label is capped at
                // totalQuestions. For example, 9 of 10 gives the prefix "9/".
                writeWordMeaningAndEarn.showNextQuestion();
                writeWordMeaningAndEarn.saveProgress();
                if (writeWordMeaningAndEarn.answeredCount < writeWordMeaningAndEarn.totalQuestions) {
                    TextHelper.appendAndSetText(new StringBuilder("").append(writeWordMeaningAndEarn.answeredCount).append("/"), writeWordMeaningAndEarn.totalQuestions, writeWordMeaningAndEarn.progressText);
                    return;
                } else {
                    TextHelper.appendAndSetText(new StringBuilder("").append(writeWordMeaningAndEarn.totalQuestions).append("/"), writeWordMeaningAndEarn.totalQuestions, writeWordMeaningAndEarn.progressText);
                    return;
                }
        }
    }
}
