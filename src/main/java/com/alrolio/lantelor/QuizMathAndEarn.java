/*
 * Runs a math quiz that awards points for each answer and keeps progress between launches.
 * onCreate reads tempBalance and the last answered count from the "quiz_mathAndEarn" preferences,
 * builds a fixed list of 32 questions, passes that list to AppUtils.shuffleForRound with the same
 * preferences and index, and shows the question at the restored index. Option and button clicks go
 * to listener objects that get this activity and a numeric code, while progress, balance and
 * reward live in public fields that showResultDialog and saveProgress read. A registered
 * connectivity receiver and checkInternetConnection show a blocking dialog while offline, and
 * onDestroy unregisters the receiver, removes the pending callback and dismisses that dialog.
 */
package com.alrolio.lantelor;

import app.compat.AdListener;

import widget.CallbackRunnable;

import helpers.TextHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import util.AppUtils;

import java.util.ArrayList;
import java.util.Random;

import app.lantelor.listeners.EarnActionReceiver;
import app.lantelor.listeners.EarnDialogClickListener;
import app.lantelor.listeners.MathQuestion;
import app.lantelor.listeners.MathOptionClickListener;
import app.lantelor.listeners.MathQuizClickListener;

public class QuizMathAndEarn extends AppCompatActivity {
    /**
     * Default for the restored balance and the starting index when no saved value exists.
     */
    public static final int ZERO_VALUE = 0;
    public boolean adClicked = false;
    /**
     * Points held locally; onCreate restores them and saveProgress writes them back under the key
     * "tempBalance".
     */
    public int tempBalance = 0;
    public Handler handler;
    /**
     * Only set on the locked path of onCreate; it is kept so onDestroy can remove it from the
     * handler.
     */
    public CallbackRunnable delayedRunnable;
    /**
     * Starts equal to the restored index; saveProgress caps it at the question total before
     * storing it, and showResultDialog compares it with totalQuestions to pick the message.
     */
    public int answeredCount = 0;

    /**
     * Comes from a string resource, not from questions.size(), so showQuestion bounds by the list
     * while showResultDialog and saveProgress bound by this number.
     */
    public int totalQuestions = 0;
    public final Random random = new Random();
    /**
     * Stays -1 until the first showResultDialog call sets it.
     */
    public int rewardAmount = -1;

    /**
     * Holds the count that saveProgress last wrote as "quiz_math_lastCount".
     */
    public int savedCount = 0;
    /**
     * Raw list of MathQuestion objects, so every get is cast at the point of use.
     */
    public ArrayList questions;
    public Button nextButton, confirmButton;
    public RadioGroup optionGroup;

    public RadioButton optionOne, optionTwo, optionThree, optionFour;
    public TextView titleText, progressText;
    public ImageView badgeIcon, backIcon;
    public RelativeLayout rootLayout;
    public MaxInterstitialAd interstitialAd;
    /**
     * Position in the reordered question list; onCreate overwrites it from preferences.
     */
    public int currentIndex = ZERO_VALUE;
    /**
     * Name passed to AppUtils.isLocked; it differs from the "quiz_mathAndEarn" file used for
     * progress.
     */
    public final String prefsName = "quizMathAndEarn";
    public EarnActionReceiver connectivityReceiver;
    public Dialog noInternetDialog;
    /**
     * Nothing in this class sets it to true; showResultDialog uses random ranges when it is true
     * and fixed amounts when it is false.
     */
    public boolean vpnConnected = false; //default false



    //========================onCreate=========================
    //==========================================================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_math_earn);


        //ads

        MainActivity.initAppLovinSdk(this);
        // The ad unit comes from a string resource, and listener code 22 handles the ad's
        // callbacks.
        interstitialAd = new MaxInterstitialAd(getString(R.string.interstitial_ads), getApplicationContext());
        AdListener adListener = new AdListener(22, this);
        interstitialAd.setListener(adListener);
        // interstitialAd is non-null by now, so this takes the loadAd branch.
        loadInterstitialAd();

        titleText = findViewById(R.id.title_tit);
        rootLayout = findViewById(R.id.quizLay);
        badgeIcon = findViewById(R.id.badge_icon);
        backIcon = findViewById(R.id.back);
        progressText = findViewById(R.id.progress);
        confirmButton = findViewById(R.id.confirm);
        nextButton = findViewById(R.id.nextBn);
        optionGroup = findViewById(R.id.optionG);

        optionOne = findViewById(R.id.option1);
        optionTwo = findViewById(R.id.option2);
        optionThree = findViewById(R.id.option3);
        optionFour = findViewById(R.id.option4);

        titleText.setText("\u0985\u0982\u0995 \u0995\u09c1\u0987\u099c");
        rootLayout.setBackgroundColor(AppUtils.getColor(this, R.color.quiz_engAndMathAndSpelling));
        badgeIcon.setColorFilter(AppUtils.getColor(this,R.color.quiz_engAndMathAndSpelling));
        nextButton.setBackgroundTintList(ColorStateList.valueOf((AppUtils.getColor(this, R.color.quiz_engAndMathAndSpelling))));

        // parseInt throws NumberFormatException if the resource is not plain integer text.
        totalQuestions = Integer.parseInt(getString(R.string.totalQuestionNumber)); //local
        //==========================================================
        SharedPreferences prefs = getSharedPreferences("quiz_mathAndEarn", Context.MODE_PRIVATE);
        tempBalance = prefs.getInt("tempBalance", ZERO_VALUE);
        // The count is restored, and below the round's order, so a resumed index points to the
        // next question.
        currentIndex = prefs.getInt("quiz_math_lastCount", 0);
        // With a saved count of 5, the label below reads "5/" followed by totalQuestions.
        answeredCount = currentIndex;

        // show saved progress
        progressText.setText(answeredCount + "/" + totalQuestions);


        // Questions as (QuestionText, optionsArray, answerIndex: 1 = first option, 2 = second, 3 = third, 4 = forth)
        // Start of Math question set
        ArrayList questionsList = new ArrayList();

        // The list holds 32 entries; a restored index at or past its size reaches showQuestion's
        // finish branch instead of a question.
        questionsList.add(new MathQuestion("৮ - ২ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 1));
        questionsList.add(new MathQuestion("৫ + ৩ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 3));
        questionsList.add(new MathQuestion("১০ - ৪ = কত?", new String[]{"৫", "৬", "৭", "৮"}, 2));
        questionsList.add(new MathQuestion("৭ + ২ = কত?", new String[]{"৮", "৯", "১০", "১১"}, 2));
        questionsList.add(new MathQuestion("৩ × ৩ = কত?", new String[]{"৫", "৬", "৭", "৯"}, 4));
        questionsList.add(new MathQuestion("১২ ÷ ৪ = কত?", new String[]{"২", "৩", "৪", "৫"}, 2));
        questionsList.add(new MathQuestion("৬ + ৪ = কত?", new String[]{"৮", "৯", "১০", "১১"}, 3));
        questionsList.add(new MathQuestion("৯ - ৫ = কত?", new String[]{"৩", "৪", "৫", "৬"}, 2));
        questionsList.add(new MathQuestion("৮ ÷ ২ = কত?", new String[]{"৩", "৪", "৫", "৬"}, 2));
        questionsList.add(new MathQuestion("৫ × ২ = কত?", new String[]{"৭", "৮", "৯", "১০"}, 4));
        questionsList.add(new MathQuestion("১০ - ৩ = কত?", new String[]{"৫", "৬", "৭", "৮"}, 3));
        questionsList.add(new MathQuestion("৭ + ১ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 3));
        questionsList.add(new MathQuestion("১২ - ৯ = কত?", new String[]{"২", "৩", "৪", "৫"}, 2));
        questionsList.add(new MathQuestion("৩ × ২ = কত?", new String[]{"৫", "৬", "৭", "৮"}, 2));
        questionsList.add(new MathQuestion("১০ ÷ ৫ = কত?", new String[]{"১", "২", "৩", "৪"}, 2));
        questionsList.add(new MathQuestion("৪ + ৪ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 3));
        questionsList.add(new MathQuestion("৬ - ৩ = কত?", new String[]{"১", "২", "৩", "৪"}, 3));
        questionsList.add(new MathQuestion("৮ ÷ ৪ = কত?", new String[]{"২", "৩", "৪", "৫"}, 1));
        questionsList.add(new MathQuestion("২ + ৫ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 2));
        questionsList.add(new MathQuestion("৯ - ২ = কত?", new String[]{"৬", "৭", "৮", "৯"}, 2));
        questionsList.add(new MathQuestion("৩ × ৪ = কত?", new String[]{"১০", "১১", "১২", "১৩"}, 3));
        questionsList.add(new MathQuestion("১০ ÷ ২ = কত?", new String[]{"৩", "৪", "৫", "৬"}, 3));
        questionsList.add(new MathQuestion("৫ + ৫ = কত?", new String[]{"৮", "৯", "১০", "১১"}, 3));
        questionsList.add(new MathQuestion("৭ - ৩ = কত?", new String[]{"৩", "৪", "৫", "৬"}, 2));
        questionsList.add(new MathQuestion("৪ × ৩ = কত?", new String[]{"৮", "৯", "১০", "১২"}, 4));
        questionsList.add(new MathQuestion("৯ ÷ ৩ = কত?", new String[]{"২", "৩", "৪", "৫"}, 2));
        questionsList.add(new MathQuestion("৫ - ১ = কত?", new String[]{"২", "৩", "৪", "৫"}, 3));
        questionsList.add(new MathQuestion("১০ + ২ = কত?", new String[]{"১০", "১১", "১২", "১৩"}, 3));
        questionsList.add(new MathQuestion("৬ - ৪ = কত?", new String[]{"১", "২", "৩", "৪"}, 2));
        questionsList.add(new MathQuestion("৮ + ৩ = কত?", new String[]{"১০", "১১", "১২", "১৩"}, 2));
        questionsList.add(new MathQuestion("৭ ÷ ১ = কত?", new String[]{"৫", "৬", "৭", "৮"}, 3));
        questionsList.add(new MathQuestion("৪ - ২ = কত?", new String[]{"১", "২", "৩", "৪"}, 2));



        // Shuffle for randomness
        AppUtils.shuffleForRound(questionsList, prefs, currentIndex);
        // questions refers to the same list object that shuffleForRound received, and showQuestion
        // and showResultDialog both index into it, so they see the same order.
        questions = questionsList;

        //show question from the saved position
        showQuestion(currentIndex);

        //if not connected to VPN, notify user
        if (!vpnConnected) {
            // This runs on every onCreate, because vpnConnected is still at its false default
            // here.
            Toast.makeText(getApplicationContext(),"\u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8 \u0964\n\u09a8\u09be\u09b9\u09b2\u09c7 \u09aa\u09df\u09c7\u09a8\u09cd\u099f \u09af\u09cb\u0997 \u09b9\u09ac\u09c7\u09a8\u09be\u0964",Toast.LENGTH_LONG).show();
        }

        //==========================================================================================
        //back click
        backIcon.setOnClickListener(new MathQuizClickListener(this, 0));

        // check internet connectivity using broadcast receiver
        connectivityReceiver = new EarnActionReceiver(this,7);
        // Registered on every onCreate; onDestroy unregisters it unconditionally, so the two must
        // stay paired.
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        //check internet using method
        checkInternetConnection();


        //disable answering while locked
        if (AppUtils.isLocked(this, prefsName)) {
            // The handler comes from TextHelper around confirmButton, and the code-12 runnable is
            // posted at once.
            handler = TextHelper.createHandler(confirmButton,0);
            delayedRunnable = new CallbackRunnable(12, this);
            handler.post(delayedRunnable);
            // While locked, confirmButton and all four options stop taking clicks.
            setOptionsClickable(false);

        } else {
            setOptionsClickable(true);
        }

//===============================next button click===========================================
//===========================================================================================
        nextButton.setOnClickListener(new MathQuizClickListener(this, 1));
    }

    //======================showQuestion=========================
    //===========================================================

    public final void showQuestion(int index) {

        //question shown here
        if (index < questions.size()) {
            // Indexes below zero are not guarded and would make get throw.
            MathQuestion question = (MathQuestion) questions.get(index);

            //question title
            TextView questionText = findViewById(R.id.mainQuestion);

            //Set options
            optionOne = findViewById(R.id.option1);
            // The option views are looked up again on each call with the same ids as onCreate, so
            // the fields stay bound to the current layout.
            optionTwo = findViewById(R.id.option2);
            optionThree = findViewById(R.id.option3);
            optionFour = findViewById(R.id.option4);

            //setting questions to title
            questionText.setText(question.label);

            //setting options to option button
            optionOne.setText(question.values[0]);
            // values must hold at least four strings, or these lookups throw
            // ArrayIndexOutOfBoundsException.
            optionTwo.setText(question.values[1]);
            optionThree.setText(question.values[2]);
            optionFour.setText(question.values[3]);

            //option click handlers
            optionOne.setOnClickListener(new MathOptionClickListener(this,0));
            // Listeners are rebuilt for each question with zero-based positions 0 to 3.
            optionTwo.setOnClickListener(new MathOptionClickListener(this, 1));
            optionThree.setOnClickListener(new MathOptionClickListener(this, 2));
            optionFour.setOnClickListener(new MathOptionClickListener(this, 3));

        } else {
            // Past the end only a toast appears; the views keep showing the previous question.
            Toast.makeText(this, "Quiz Finished!", Toast.LENGTH_SHORT).show();
        }
    }
    //===============================on Back==================================
    //========================================================================
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish(); // close current activity
    }

    //======================================================================================================
    // Save temporary coin count and progress to SharedPreferences
    //======================================================================================================

    public final void saveProgress() {
        // Reset before it is recomputed, so no earlier value survives.
        savedCount = 0;

        int limit = Integer.parseInt(getString(R.string.totalQuestionNumber));
        SharedPreferences.Editor editor = getSharedPreferences("quiz_mathAndEarn", Context.MODE_PRIVATE).edit();
        editor.putInt("tempBalance", tempBalance);
        // Clamp example: with a limit of 32, an answeredCount of 35 stores 32 and an answeredCount
        // of 10 stores 10.
        savedCount = (answeredCount <= limit) ? answeredCount : limit;
        editor.putInt("quiz_math_lastCount", savedCount);
        // apply writes in the background, and later reads in this process see the new values at
        // once.
        editor.apply();

    }

    //========================================================================
    //====================LOAD INTERSTITIALS ADS==========================================
    //========================================================================
    public final void loadInterstitialAd() {
       // With an ad present it only loads; the null branch builds the ad and its listener but does
       // not load, so another call is needed to start loading.
       if (interstitialAd != null) {
           interstitialAd.loadAd();
       }
       else  {
           MainActivity.initAppLovinSdk(this);
           interstitialAd = new MaxInterstitialAd(getString(R.string.interstitial_ads), getApplicationContext());
           AdListener adListener = new AdListener(22, this);
           interstitialAd.setListener(adListener);
       }
    }

    //================check internet=============
    //======================================================
    public final void checkInternetConnection() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which the check below treats as offline.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // Offline means no info, or info that is not both connected and available.
        if  (!(networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable())) {

            // The dialog is built once and reused; later offline checks only show it again.
            if (noInternetDialog == null) {
                noInternetDialog = new Dialog(this);
                // A transparent window background lets the layout's own shape show instead of the
                // default dialog frame.
                noInternetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // It cannot be cancelled, so back presses and outside touches leave it open until
                // a later connected check or the try-again handler closes it.
                noInternetDialog.setCancelable(false);
                noInternetDialog.setContentView(R.layout.gadget_no_internet);

                TextView text = noInternetDialog.findViewById(R.id.no_internet_text);
                Button tryAgain = noInternetDialog.findViewById(R.id.tryAgain);
                Button quit = noInternetDialog.findViewById(R.id.quitButton);

                tryAgain.setVisibility(View.VISIBLE);
                // Only the try-again button is offered; the quit button is hidden.
                quit.setVisibility(View.GONE);

                text.setText("\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09ac\u09a8\u09cd\u09a7 \u0986\u099b\u09c7 \u09a6\u09df\u09be \u0995\u09b0\u09c7 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0985\u09a8 \u0995\u09b0\u09c1\u09a8");
                tryAgain.setBackgroundColor(Color.parseColor("#0A1AA8"));
                tryAgain.setText("ওকে");


                tryAgain.setOnClickListener(new MathQuizClickListener(this, 2));


            }

            noInternetDialog.show();



        } //default condition
        else {
            // When connected, it is cancelled only if it exists and is showing.
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.cancel();
            }
        }
    }

    //+++++++++ release resource ++++++++++++++++
    //+++++++++++++++++++++++++++++++++++++++++++++++++
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receiver is always registered in onCreate, so this call always has a match.
        unregisterReceiver(connectivityReceiver);
        if (handler != null) {
            // handler is null unless onCreate took the locked path.
            handler.removeCallbacks(delayedRunnable);
        }
        if (noInternetDialog != null) {
            // Dismissed here so the window does not outlive the activity.
            noInternetDialog.dismiss();
        }
    }

    //===============set optionClickable===================
    //=====================================================
    public final void setOptionsClickable(boolean clickable) {
        //enable or disable the confirm button and options
        confirmButton.setClickable(clickable);
        // The confirm button and the four options are always switched together.
        optionOne.setClickable(clickable);
        optionTwo.setClickable(clickable);
        optionThree.setClickable(clickable);
        optionFour.setClickable(clickable);

    }
    //====================showResultDialog================
    //====================================================

    public final void showResultDialog(int selectedAnsPosition) {

        //chcking what reward on what condition
        int correctAnswerIndex = ((MathQuestion)questions.get(currentIndex)).correctOption;
        if (selectedAnsPosition == correctAnswerIndex){
            if (vpnConnected) {
                // nextInt(11) yields 0 to 10, so a correct answer gives 20 to 30 points with VPN
                // and a flat 5 without.
                rewardAmount = 20 + random.nextInt(11);
            }
            else {
                rewardAmount = 5;
            }
        }
        else {
            if (vpnConnected) {
                // A wrong answer gives 1 to 10 points with VPN and a flat 2 without.
                rewardAmount = 1 + random.nextInt(10);
            }
            else {
                rewardAmount = 2;
            }
        }

        //Create and set the dialog view
        Dialog resultDialog = new Dialog(this);
        // Back presses do not close it; the collect button's listener receives the dialog.
        resultDialog.setCancelable(false);
        resultDialog.setContentView(R.layout.dialog_answer_result);

        //Initialize dialog content on the basis of question or pass complete
        TextView congratsMsg = resultDialog.findViewById(R.id.earn_msg);
        ImageView dialogImg = resultDialog.findViewById(R.id.earn_img);
        Button collectButton = resultDialog.findViewById(R.id.collect_btn);
        dialogImg.setImageResource(R.drawable.congrat);

        // While answeredCount is below totalQuestions the message shows rewardAmount; otherwise
        // the completion image and the fixed closing text replace it.
        if (answeredCount < totalQuestions) {
            congratsMsg.setText("\u0986\u09aa\u09a8\u09bf \u099c\u09bf\u09a4\u09c7\u099b\u09c7\u09a8 " + rewardAmount + " \u09aa\u09df\u09c7\u09a8\u09cd\u099f !!");
        } else {
        dialogImg.setImageResource(R.mipmap.complete);
        String finalMsg = "\u0995\u09cd\u09b2\u09c7\u0987\u09ae \u0995\u09b0\u09c1\u09a8 \u09ac\u09be\u099f\u09a8\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c7 \u098f\u09a1\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c1\u09a8\u0964\n" +
                "\u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09be\u09b0 \u09aa\u09b0\u09c7 \u09aa\u09cd\u09b2\u09c7\u09b7\u09cd\u099f\u09cb\u09b0\u09c7 \u09a8\u09bf\u09df\u09c7 \u0997\u09c7\u09b2\u09c7 \u09af\u09c7\u0987 \u0985\u09cd\u09af\u09be\u09aa \u0987\u09a8\u09b7\u09cd\u099f\u09b2 \u0995\u09b0\u09a4\u09c7 \u09ac\u09b2\u09ac\u09c7 \u09b8\u09c7\u099f\u09be \u0987\u09a8\u09b7\u09cd\u099f\u09b2 \u0995\u09b0\u09c7 \u09ab\u09cb\u09a8\u09c7 \u09e7 \u09a6\u09bf\u09a8 \u09b0\u09c7\u0996\u09c7 \u09a6\u09bf\u09a8 \u0986\u09b0 " +
                "\u09af\u09a6\u09bf \u0993\u09df\u09c7\u09ac\u09b8\u09be\u0987\u099f\u09c7 \u09a8\u09bf\u09df\u09c7 \u09af\u09be\u09df \u09a4\u09be\u09b9\u09b2\u09c7 \u09e7 \u09ae\u09bf\u09a8\u09bf\u099f \u0993\u09df\u09c7\u09ac\u09b8\u09be\u0987\u099f\u09c7 \u09a5\u09be\u0995\u09c1\u09a8\u0964\n\u09a8\u09bf\u09df\u09ae \u09a8\u09be \u09ae\u09c7\u09a8\u09c7 \u0995\u09be\u099c \u0995\u09b0\u09b2\u09c7 \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u09aa\u09be\u09ac\u09c7\u09a8 \u09a8\u09be\u0964";

        congratsMsg.setText(finalMsg);
    }

        collectButton.setText("ক্লেইম করুন");
         // Code 7 selects this listener's behaviour, and it gets both the activity and the dialog.
         collectButton.setOnClickListener(new EarnDialogClickListener(7,this,
                 resultDialog));

        // Show dialog
        resultDialog.show();
    }







    //===============================================================================
    //===================activity RESUME & PAUSE======================//
    //===============================================================================

    //immersive system UI and status bar color
    @Override
    public final void onResume() {
        // These flags and the status bar colour are applied again on each resume, before
        // super.onResume.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(AppUtils.getColor(this, R.color.quiz_engAndMathAndSpelling));
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The same flags and colour are reapplied after super.onPause.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(AppUtils.getColor(this, R.color.quiz_engAndMathAndSpelling));
    }



    //===============================================================================
}
