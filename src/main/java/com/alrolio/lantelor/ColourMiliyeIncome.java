package com.alrolio.lantelor;

import app.compat.AdListener;

import widget.CallbackRunnable;

import android.app.Dialog;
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

import java.util.ArrayList;
import java.util.Random;

import app.lantelor.listeners.EarnActionReceiver;
import app.lantelor.listeners.EarnDialogClickListener;
import app.lantelor.listeners.IncomeClickListener;
import app.lantelor.listeners.IncomeOptionClickListener;
import app.lantelor.listeners.ColourQuestion;
import util.AppUtils;
import helpers.TextHelper;

public class ColourMiliyeIncome extends AppCompatActivity {
    public final String screenKey = "colourMiliyeIncome";
    public TextView colorBlock1, colorBlock2, colorBlock3, colorBlock4; // চারটি ভিউ সংজ্ঞা
    public RelativeLayout rootLayout;
    public ImageView coinImage, startImage;
    public TextView progressText;
    public Button timerButton, submitButton;
    public RadioGroup answerGroup;
    public RadioButton answerOption1, answerOption2, answerOption3, answerOption4;
    public boolean adClicked = false;
    public int balance = 0, lastCount = 0, maxCount = 0;
    public final Random random = new Random();
    public int reward = -1, clampedCount = 0, questionIndex = 0;
    public boolean vpnConnected = false;
    public Handler handler;
    public MaxInterstitialAd interstitialAd;
    public CallbackRunnable pollingTask;
    public Dialog connectionDialog;
    public EarnActionReceiver connectivityReceiver;
    public ArrayList<ColourQuestion> questions;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_colour_miliye);

        MainActivity.initAppLovinSdk(this);

        interstitialAd = new MaxInterstitialAd(getString(R.string.interstitialAd), getApplicationContext());
        AdListener adListener = new AdListener(16, this);
        interstitialAd.setListener(adListener);

        loadInterstitial();

        TextView headerText = findViewById(R.id.headerText3);
        rootLayout = findViewById(R.id.rootLayout);
        coinImage = findViewById(R.id.coinImage);
        startImage = findViewById(R.id.startImage);
        progressText = findViewById(R.id.progressText);
        timerButton = findViewById(R.id.timerButton);
        submitButton = findViewById(R.id.submitButton);
        answerGroup = findViewById(R.id.answerGroup);
        answerOption1 = findViewById(R.id.option1);
        answerOption2 = findViewById(R.id.option2);
        answerOption3 = findViewById(R.id.option3);
        answerOption4 = findViewById(R.id.option4);

        colorBlock1 = findViewById(R.id.colorBlock1);
        colorBlock2 = findViewById(R.id.colorBlock2);
        colorBlock3 = findViewById(R.id.colorBlock3);
        colorBlock4 = findViewById(R.id.colorBlock4);

        rootLayout.setBackgroundColor(AppUtils.getColor(this, R.color.colorSecondary));
        coinImage.setColorFilter(AppUtils.getColor(this, R.color.colorSecondary));
        submitButton.setBackgroundTintList(ColorStateList.valueOf(AppUtils.getColor(this, R.color.colorSecondary)));

        maxCount = Integer.parseInt(getString(R.string.ads_progress_bar_count)); // Parse once
        SharedPreferences sp = getSharedPreferences("colour_miliye", MODE_PRIVATE);
        balance = sp.getInt("tempBalance", 0);
        lastCount = sp.getInt("colour_miliye_lastCount", 0);
        questionIndex = lastCount;

        progressText.setText(lastCount + "/" + maxCount);

        // কালার কোডগুলোর স্ট্রিং অ্যারে
        ArrayList<ColourQuestion> questionBank = new ArrayList<>();
// প্রশ্ন 1: নীল রঙটি কোনটি? -> উত্তর 2 (নীল হল বর্তমানে #0000FF)
        questionBank.add(new ColourQuestion("নীল রঙটি কোনটি?", new String[]{"#FF0000", "#0000FF", "#00FF00", "#FFFF00"}, 2));
// প্রশ্ন 2: সবুজ রঙ কোনটি? -> উত্তর 1
        questionBank.add(new ColourQuestion("সবুজ রঙ কোনটি?", new String[]{"#008000", "#0000FF", "#FF00FF", "#FFA500"}, 1));
// প্রশ্ন 3: লাল রঙটি চিহ্নিত করুন -> উত্তর 1 (উজ্জ্বল লাল হল #FF0000)
        questionBank.add(new ColourQuestion("লাল রঙটি চিহ্নিত করুন", new String[]{"#FF0000", "#00FFFF", "#000000", "#808080"}, 1));
// প্রশ্ন 4: হলুদ রঙটি নির্বাচন করুন -> উত্তর 4 (হলুদ হল #FFFF00)
        questionBank.add(new ColourQuestion("হলুদ রঙটি নির্বাচন করুন", new String[]{"#800080", "#FFA500", "#FFFFFF", "#FFFF00"}, 4));
// প্রশ্ন 5: কালো রঙ কোনটি? -> উত্তর 2 (কালো হল #000000)
        questionBank.add(new ColourQuestion("কালো রঙ কোনটি?", new String[]{"#808000", "#000000", "#ADD8E6", "#800000"}, 2));
// প্রশ্ন 6: সাদা রঙ চয়ন করুন -> উত্তর 3 (সাদা হল #FFFFFF)
        questionBank.add(new ColourQuestion("সাদা রঙ চ\u09af\u09bc\u09a8 করুন", new String[]{"#008080", "#F5F5F5", "#FFFFFF", "#A52A2A"}, 3));
// প্রশ্ন 7: বেগুনি রঙ কোনটি? -> উত্তর 1 (বেগুনি হল #800080)
        questionBank.add(new ColourQuestion("বেগুনি রঙ কোনটি?", new String[]{"#800080", "#00FF00", "#FF4500", "#DAA520"}, 1));
// প্রশ্ন 8: কমলা রঙটি নির্বাচন করুন -> উত্তর 1 (কমলা হল #FFA500)
        questionBank.add(new ColourQuestion("কমলা রঙটি নির্বাচন করুন", new String[]{"#FFA500", "#4B0082", "#2E8B57", "#DC143C"}, 1));
// প্রশ্ন 9: আকাশি রঙটি সনাক্ত করুন -> উত্তর 1 (আকাশি বা ব্লু হল #ADD8E6)
        questionBank.add(new ColourQuestion("আকাশি রঙটি সনাক্ত করুন", new String[]{"#ADD8E6", "#8B0000", "#7FFF00", "#D2691E"}, 1));
// প্রশ্ন 10: গাঢ় লাল রঙ কোনটি? -> উত্তর 1
        questionBank.add(new ColourQuestion("গাঢ় লাল রঙ কোনটি?", new String[]{"#A52A2A", "#FF0000", "#0000CD", "#6A5ACD"}, 1));
// প্রশ্ন 11: ছাই রঙটি কোনটি? -> উত্তর 1 (ছাই বা ধূসর অন্ধকার হল #808080)
        questionBank.add(new ColourQuestion("ছাই রঙটি কোনটি?", new String[]{"#808080", "#000000", "#00FFFF", "#000000"}, 1));
// প্রশ্ন 12: গাঢ় সবুজ রঙ কোনটি? -> উত্তর 1
        questionBank.add(new ColourQuestion("গাঢ় সবুজ রঙ কোনটি?", new String[]{"#006400", "#FF00FF", "#00FF00", "#8B008B"}, 1));
// প্রশ্ন 13: হালকা হলুদ রঙ কোনটি? -> উত্তর 1
        questionBank.add(new ColourQuestion("হালকা হলুদ রঙ কোনটি?", new String[]{"#FFFFE0", "#FF69B4", "#0000FF", "#DC143C"}, 1));
// প্রশ্ন 14: গাঢ় নীল রঙ কোনটি? -> উত্তর 1 (গাঢ় নীল হল #00008B)
        questionBank.add(new ColourQuestion("গাঢ় নীল রঙ কোনটি?", new String[]{"#00008B", "#00CED1", "#FFD700", "#FF6347"}, 1));
// প্রশ্ন 15: গোলাপি রঙটি চিহ্নিত করুন -> উত্তর 1 (গোলাপি হল #FFC0CB)
        questionBank.add(new ColourQuestion("গোলাপি রঙটি চিহ্নিত করুন", new String[]{"#FFC0CB", "#008080", "#FFFF00", "#CD5C5C"}, 1));
// প্রশ্ন 16: হালকা নীল রঙ কোনটি? -> উত্তর 1 (হালকা নীল হল #87CEFA)
        questionBank.add(new ColourQuestion("হালকা নীল রঙ কোনটি?", new String[]{"#87CEFA", "#800000", "#FFA500", "#4B0082"}, 1));
// প্রশ্ন 17: গাঢ় বাদামী রঙ কোনটি? -> উত্তর 1 (ব্রাউন হল #8B4513)
        questionBank.add(new ColourQuestion("গাঢ় বাদামী রঙ কোনটি?", new String[]{"#8B4513", "#FFFFFF", "#00FF00", "#000000"}, 1));
// প্রশ্ন 18: গাঢ় ধূসর রঙ কোনটি? -> উত্তর 1
        questionBank.add(new ColourQuestion("গাঢ় ধূসর রঙ কোনটি?", new String[]{"#A9A9A9", "#ADD8E6", "#FF00FF", "#00FFFF"}, 1));
// প্রশ্ন 19: আকাশী নীল কোনটি? -> উত্তর 1 (আকাশী নীল বা স্কাই ব্লু হল #87CEEB)
        questionBank.add(new ColourQuestion("আকাশী নীল কোনটি?", new String[]{"#87CEEB", "#FF1493", "#B22222", "#556B2F"}, 1));
// প্রশ্ন 20: হালকা সবুজ রঙ কোনটি? -> উত্তর 1 (হালকা সবুজ হল #90EE90)
        questionBank.add(new ColourQuestion("হালকা সবুজ রঙ কোনটি?", new String[]{"#90EE90", "#FF0000", "#DAA520", "#8B008B"}, 1));

// --- আরও কিছু প্রশ্ন যোগ করা হলো ---

// প্রশ্ন 21: টিল রঙটি নির্বাচন করুন -> উত্তর 1 (টিল হল #008080)
        questionBank.add(new ColourQuestion("টিল রঙটি নির্বাচন করুন", new String[]{"#008080", "#FF6347", "#BA55D3", "#4682B4"}, 1));
// প্রশ্ন 22: চকলেট রঙ কোনটি? -> উত্তর 1 (চকলেট হল #D2691E)
        questionBank.add(new ColourQuestion("চকলেট রঙ কোনটি?", new String[]{"#D2691E", "#FA8072", "#20B2AA", "#B0E0E6"}, 1));
// প্রশ্ন 23: গাঢ় গোলাপি কোনটি? -> উত্তর 1 (ডীপ পিঙ্ক হল #FF1493)
        questionBank.add(new ColourQuestion("গাঢ় গোলাপি কোনটি?", new String[]{"#FF1493", "#FFD700", "#0000FF", "#2E8B57"}, 1));
// প্রশ্ন 24: মেরুন রঙটি কোনটি? -> উত্তর 1 (মেরুন হল #800000)
        questionBank.add(new ColourQuestion("মেরুন রঙটি কোনটি?", new String[]{"#800000", "#00FFFF", "#DDA0DD", "#CD853F"}, 1));
// প্রশ্ন 25: অলিভ রঙ কোনটি? -> উত্তর 1 (অলিভ হল #808000)
        questionBank.add(new ColourQuestion("অলিভ রঙ কোনটি?", new String[]{"#808000", "#FF4500", "#8A2BE2", "#7FFF00"}, 1));
// প্রশ্ন 26: হালকা ধূসর কোনটি? -> উত্তর 1 (হালকা ধূসর হল #D3D3D3)
        questionBank.add(new ColourQuestion("হালকা ধূসর কোনটি?", new String[]{"#D3D3D3", "#000000", "#FF00FF", "#4B0082"}, 1));
// প্রশ্ন 27: গাঢ় বেগুনি কোনটি? -> উত্তর 1
        questionBank.add(new ColourQuestion("গাঢ় বেগুনি কোনটি?", new String[]{"#4B0082", "#FFDAB9", "#DA70D6", "#008B8B"}, 1));
// প্রশ্ন 28: হালকা বেগুনি কোনটি? -> উত্তর 1 (হালকা বেগুনি হল #D8BFD8)
        questionBank.add(new ColourQuestion("হালকা বেগুনি কোনটি?", new String[]{"#D8BFD8", "#000080", "#FFFF00", "#9932CC"}, 1));
// প্রশ্ন 29: গাঢ় কমলা কোনটি? -> উত্তর 1 (ডার্ক অরেঞ্জ হল #FF8C00)
        questionBank.add(new ColourQuestion("গাঢ় কমলা কোনটি?", new String[]{"#FF8C00", "#40E0D0", "#FFE4E1", "#ADFF2F"}, 1));
// প্রশ্ন 30: গাঢ় নীলচে সবুজ কোনটি? -> উত্তর 1 (লাইট সী গ্রিন হল #20B2AA)
        questionBank.add(new ColourQuestion("গাঢ় নীলচে সবুজ কোনটি?", new String[]{"#20B2AA", "#DC143C", "#B0C4DE", "#DEB887"}, 1));
        AppUtils.shuffleForRound(questionBank, sp, lastCount);
        questions = questionBank;

        showQuestion(questionIndex);

        if (!vpnConnected) {
            Toast.makeText(getApplicationContext(), "ভিপিএন কানেক্ট করুন ।\nনাহলে পয়েন্ট যোগ হবেনা।", Toast.LENGTH_LONG).show();
        }

        startImage.setOnClickListener(new IncomeClickListener(this, 0));

        // রিসিভার নিবন্ধন করুন
        connectivityReceiver = new EarnActionReceiver(this, 0);

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
        checkNetwork();
        if (AppUtils.isLocked(ColourMiliyeIncome.this, screenKey)) {
            handler = TextHelper.createHandler(timerButton, 0);
            pollingTask = new CallbackRunnable(7, this);
            handler.post(pollingTask);
            setOptionsClickable(false);
        } else {
            setOptionsClickable(true);
        }

        submitButton.setOnClickListener(new IncomeClickListener(this, 1));

    }


    public final void showQuestion(int index) {
        if (index < questions.size()) {
            ColourQuestion currentQuestion = questions.get(index);
            TextView questionText = findViewById(R.id.questionText);

            answerOption1 = findViewById(R.id.option1);
            answerOption2 = findViewById(R.id.option2);
            answerOption3 = findViewById(R.id.option3);
            answerOption4 = findViewById(R.id.option4);

            questionText.setText(currentQuestion.label);


            colorBlock1.setBackgroundColor(Color.parseColor(currentQuestion.values[0]));


            colorBlock2.setBackgroundColor(Color.parseColor(currentQuestion.values[1]));


            colorBlock3.setBackgroundColor(Color.parseColor(currentQuestion.values[2]));


            colorBlock4.setBackgroundColor(Color.parseColor(currentQuestion.values[3]));

            answerOption1.setOnClickListener(new IncomeOptionClickListener(this, 0));

            answerOption2.setOnClickListener(new IncomeOptionClickListener(this, 1));

            answerOption3.setOnClickListener(new IncomeOptionClickListener(this, 2));

            answerOption4.setOnClickListener(new IncomeOptionClickListener(this, 3));


        } else {
            Toast.makeText(this, "Quiz Finished!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final void onPause() {
        super.onPause();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(AppUtils.getColor(this, R.color.colorSecondary));
    }

    @Override
    public final void onResume() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(AppUtils.getColor(this, R.color.colorSecondary));
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // এখানে আপনার কনফিগারেশন চেকার কে আনরেজিস্টার করুন
        unregisterReceiver(connectivityReceiver);
        //  Always remove callbacks in onDestroy
        if (handler != null) {
            handler.removeCallbacks(pollingTask);
        }
        if (connectionDialog != null) {
            connectionDialog.dismiss();
        }
    }

    //✅ ভিডিও বা ইন্টারস্টিশিয়াল এড লোড করতে এই মেথড কল করুন
    public final void loadInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            // অ্যাড অবজেক্ট তৈরি করা হয়নি
            MainActivity.initAppLovinSdk(this);
            interstitialAd = new MaxInterstitialAd(getString(R.string.interstitialAd), getApplicationContext());
            AdListener adListener = new AdListener(16, this);
            interstitialAd.setListener(adListener);
        }
    }

    public final void setOptionsClickable(boolean bool) {

        timerButton.setClickable(bool);

        answerOption1.setClickable(bool);

        answerOption2.setClickable(bool);


        answerOption3.setClickable(bool);


        answerOption4.setClickable(bool);

    }

    public final void showResultDialog(int selectedOption) {

        if (selectedOption == questions.get(questionIndex).correctOption) {
            if (vpnConnected) {
                reward = 20 + random.nextInt(11);
            } else {
                reward = 5;
            }
        } else {
            if (vpnConnected) {
                reward = 1 + random.nextInt(10);
            } else {
                reward = 2;
            }
        }

        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_earn_reward_layout);

        TextView message = dialog.findViewById(R.id.rewardMessage);
        ImageView image = dialog.findViewById(R.id.successImage);
        Button watchAdBtn = dialog.findViewById(R.id.actionButton);

        // Set the UI based on the result
        image.setImageResource(R.drawable.ic_baseline_check_circle_24);

        if (lastCount >= maxCount) {
            image.setImageResource(R.drawable.ic_no_ads);
            message.setText("ক্লেইম করুন বাটনে ক্লিক করে এডে ক্লিক করুন।\nক্লিক করার পরে প্লেষ্টোরে নিয়ে গেলে যেই অ্যাপ ইনষ্টল করতে বলবে সেটা ইনষ্টল করে ফোনে ১ দিন রেখে দিন আর যদি ওয়েবসাইটে নিয়ে যায় তাহলে ১ মিনিট ওয়েবসাইটে থাকুন।\nনিয়ম না মেনে কাজ করলে পেমেন্ট পাবেন না।");
        } else {
            message.setText("আপনি জিতেছেন " + reward + " পয়েন্ট !!");

        }


        watchAdBtn.setText("ক্লেইম করুন");


        watchAdBtn.setOnClickListener(new EarnDialogClickListener(0, this, dialog));
        dialog.show();
    }


    public final void checkNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        //if connected go back.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
            if (connectionDialog != null && connectionDialog.isShowing()) {
                connectionDialog.cancel();
            }
            return;
        }

        if (connectionDialog == null) {
            connectionDialog = new Dialog(this);
            connectionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            connectionDialog.setCancelable(false);
            connectionDialog.setContentView(R.layout.dialog_internet_connection);

            //initializing the ui components of the connection dialog
            TextView message = connectionDialog.findViewById(R.id.message);
            Button positiveBtn = connectionDialog.findViewById(R.id.btnPositive);
            Button negativeBtn = connectionDialog.findViewById(R.id.btnNegative);
            positiveBtn.setVisibility(View.VISIBLE);
            negativeBtn.setVisibility(View.GONE);
            message.setText("নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে নেটওয়ার্ক কানেকশন অন করুন");
            //initializing the parameters of the dialog box
            positiveBtn.setBackgroundColor(Color.parseColor("#0A1AA8"));
            positiveBtn.setText("ওকে");
            positiveBtn.setOnClickListener(new IncomeClickListener(this, 2));
        }
        connectionDialog.show();
    }


    public final void saveProgress() {
        clampedCount = 0;

        int val = Integer.parseInt(getString(R.string.ads_progress_bar_count));
        SharedPreferences sp = getSharedPreferences("colour_miliye", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt("tempBalance", balance);

        if (lastCount <= val) {
            clampedCount = lastCount;
        } else {
            clampedCount = val;
        }

        editor.putInt("colour_miliye_lastCount", clampedCount);
        editor.apply();

        // PT বারের প্রগ্রেস গণনা এবং আপডেট করা
        if (lastCount < maxCount) {
            TextHelper.appendAndSetText(new StringBuilder("").append(lastCount).append("/"), maxCount, progressText);
            return;
        }
        TextHelper.appendAndSetText(new StringBuilder("").append(maxCount).append("/"), maxCount, progressText);
    }
}
