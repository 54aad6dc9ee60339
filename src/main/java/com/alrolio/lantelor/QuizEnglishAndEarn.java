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
import android.view.Window;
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

import app.lantelor.listeners.EarnDialogClickListener;
import app.lantelor.listeners.OptionClickListener;
import app.lantelor.listeners.EarnActionReceiver;
import app.lantelor.listeners.EnglishQuizClickListener;
import app.lantelor.listeners.EnglishQuestion;

public class QuizEnglishAndEarn extends AppCompatActivity {

    public int tempBalance = 0;
    public int progress = 0;
    public int totalCount = 0;
    public final Random random = new Random();
    public TextView titleText, progressText;
    public RelativeLayout rootLayout;
    public ImageView logoImage, hintImage;
    public Dialog networkDialog;
    public int rewardPoints = -1;
    public int savedCount = 0;
    public EarnActionReceiver connectivityReceiver;
    public Handler handler;
    public CallbackRunnable pendingTask;
    public final String prefsKey = "quizEnglishAndEarn";
    public static final int defaultCount = 0;
    public Button checkButton, nextButton;
    public ArrayList<EnglishQuestion> questions;
    public int currentIndex = 0;
    public RadioButton optionA, optionB, optionC, optionD;
    public RadioGroup optionGroup;
    public com.applovin.mediation.ads.MaxInterstitialAd interstitialAd;
    public boolean adClicked = false,vpnConnected=false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_english_today);

        MainActivity.initAppLovinSdk(this);

        interstitialAd = new com.applovin.mediation.ads.MaxInterstitialAd(getString(R.string.AL_INTER_ADS), getApplicationContext());
        interstitialAd.setListener(new AdListener(21,this));
        loadInterstitialAd();

        titleText = findViewById(R.id.text_header);
        rootLayout = findViewById(R.id.mainLayout);
        logoImage = findViewById(R.id.imageView_logo);
        hintImage = findViewById(R.id.imageView_hint);
        progressText = findViewById(R.id.textView_progress);
        checkButton = findViewById(R.id.button_check_answer);
        nextButton = findViewById(R.id.button_next);

        optionGroup = findViewById(R.id.radioGroup_options);
        optionA = findViewById(R.id.radioButton_optionA);
        optionB = findViewById(R.id.radioButton_optionB);
        optionC = findViewById(R.id.radioButton_optionC);
        optionD = findViewById(R.id.radioButton_optionD);

        titleText.setText("ইংরেজী কুইজ");
        rootLayout.setBackgroundColor(AppUtils.getColor(this, R.color.colorApps));
        logoImage.setColorFilter(AppUtils.getColor(this, R.color.colorApps));
        nextButton.setBackgroundTintList(ColorStateList.valueOf(AppUtils.getColor(this, R.color.colorApps)));

        //total english count
        totalCount = Integer.parseInt(getString(R.string.totalEnglish));

        //get last point from shared preferences
        SharedPreferences sharedPrefs = getSharedPreferences("quiz_englishAndEarn", Context.MODE_PRIVATE);
        tempBalance = sharedPrefs.getInt("tempBalance", 0);
        progress = sharedPrefs.getInt("quiz_english_lastCount", 0);

        currentIndex = progress;

        progressText.setText(progress + "/" + totalCount);

        //english quiz
        ArrayList<EnglishQuestion> questionBank = new ArrayList<>();
        questionBank.add(new EnglishQuestion("What's your name এর বাংলা অর্থ কি?", new String[]{"তোমার নাম কি?", "তুমি কেমন আছ?", "তুমি কোথায় যাচ্ছ?", "তুমি কি জানো?"},1));
        questionBank.add(new EnglishQuestion("How are you এর বাংলা অর্থ কি?", new String[]{"তুমি কোথায় আছ?", "তুমি কি ভাল আছ?", "তুমি কেমন আছ?", "তুমি কি বলছ?"},3));
        questionBank.add(new EnglishQuestion("What is your age এর বাংলা অর্থ কি?", new String[]{"তুমি কত বড়?", "তোমার বয়স কত?", "তুমি কত বছর?", "তুমি কি জানো?"},2));
        questionBank.add(new EnglishQuestion("Where do you live এর বাংলা অর্থ কি?", new String[]{"তুমি কোথায় থাকো?", "তুমি কোথায় যাও?", "তুমি কি জানো?", "তুমি কেমন আছ?"},1));
        questionBank.add(new EnglishQuestion("What do you like এর বাংলা অর্থ কি?", new String[]{"তুমি কি পছন্দ কর?", "তুমি কিভাবে আছ?", "তুমি কি বলছ?", "তুমি কি চাই?"},1));
        questionBank.add(new EnglishQuestion("What is your favorite color এর বাংলা অর্থ কি?", new String[]{"তুমি কি রঙ পছন্দ কর?", "তোমার প্রিয় রঙ কি?", "তুমি কোথায় যাচ্ছ?", "তুমি কি বলছ?"},2));
        questionBank.add(new EnglishQuestion("What do you do এর বাংলা অর্থ কি?", new String[]{"তুমি কি কর?", "তুমি কোথায় যাচ্ছ?", "তুমি কেমন আছ?", "তুমি কি পছন্দ কর?"},1));
        questionBank.add(new EnglishQuestion("What is your father's name এর বাংলা অর্থ কি?", new String[]{"তুমি বাবার কাছে যাচ্ছ?", "তোমার বাবার নাম কি?", "তুমি কি জানো?", "তুমি কোথায় যাচ্ছ?"},2));
        questionBank.add(new EnglishQuestion("What do you want to eat এর বাংলা অর্থ কি?", new String[]{"তুমি কি খেল?", "তুমি কি খেতে চাও?", "তুমি কি খাবার পছন্দ কর?", "তুমি কোথায় যাচ্ছ?"},2));
        questionBank.add(new EnglishQuestion("How old are you এর বাংলা অর্থ কি?", new String[]{"তুমি কত বছরের?", "তুমি কি জানো?", "তুমি কোথায় ছিলে?", "তুমি কি ভাল আছ?"},1));
        questionBank.add(new EnglishQuestion("Do you have any siblings এর বাংলা অর্থ কি?", new String[]{"তুমি কি বড়?", "তোমার কি ভাইবোন আছে?", "তুমি কি শুনছ?", "তুমি কি জানতে চাও?"},2));
        questionBank.add(new EnglishQuestion("What is your school name এর বাংলা অর্থ কি?", new String[]{"তুমি কোথায় পড়ছ?", "তুমি কি স্কুলে যাচ্ছ?", "তোমার স্কুলের নাম কি?", "তুমি কি জানো?"},3));
        questionBank.add(new EnglishQuestion("Where do you study এর বাংলা অর্থ কি?", new String[]{"তুমি কি পড়ছ?", "তুমি কোথায় যাচ্ছ?", "তুমি কোথায় পড়ো?", "তুমি কি জানো?"},3));
        questionBank.add(new EnglishQuestion("What is your favorite food এর বাংলা অর্থ কি?", new String[]{"তুমি কোথায় খাবার চাও?", "তুমি কি খাবার পছন্দ কর?", "তোমার প্রিয় খাবার কি?", "তুমি কি খাচ্ছ?"},3));
        questionBank.add(new EnglishQuestion("What time is it এর বাংলা অর্থ কি?", new String[]{"তুমি কি জানো?", "কতটা বাজে?", "তুমি কিভাবে জানলে?", "তুমি কি বলছ?"},2));
        questionBank.add(new EnglishQuestion("What is your hobby এর বাংলা অর্থ কি?", new String[]{"তুমি কি ভালোবাসো?", "তুমি কোথায় যাচ্ছ?", "তোমার শখ কি?", "তুমি কিভাবে থাকো?"},3));
        questionBank.add(new EnglishQuestion("Can you help me এর বাংলা অর্থ কি?", new String[]{"তুমি কি আমাকে সাহায্য করতে পার?", "তুমি কি জানো?", "তুমি কি আছ?", "তুমি কি খাচ্ছ?"},1));
        questionBank.add(new EnglishQuestion("What is your favorite sport এর বাংলা অর্থ কি?", new String[]{"তুমি কি খেলছ?", "তোমার প্রিয় খেলা কি?", "তুমি কোথায় যাচ্ছ?", "তুমি কি জানতে চাও?"},2));
        questionBank.add(new EnglishQuestion("What do you want to be when you grow up এর বাংলা অর্থ কি?", new String[]{"তুমি কি হতে চাও?", "তুমি বড় হলে কি হতে চাও?", "তুমি কোথায় যাচ্ছ?", "তুমি কি জানো?"},1));
        questionBank.add(new EnglishQuestion("How was your day এর বাংলা অর্থ কি?", new String[]{"তুমি কোথায় যাচ্ছ?", "তুমি কি বলছ?", "তোমার দিন কেমন ছিল?", "তুমি কি জানো?"},3));
        questionBank.add(new EnglishQuestion("What is your favorite animal এর বাংলা অর্থ কি?", new String[]{"তুমি কি জানো?", "তোমার প্রিয় পশু কি?", "তুমি কোথায় যাচ্ছ?", "তুমি কি পশু পছন্দ কর?"},2));
        questionBank.add(new EnglishQuestion("What do you want to learn এর বাংলা অর্থ কি?", new String[]{"তুমি কি খেলছ?", "তুমি কি শিখতে চাও?", "তুমি কোথায় যাচ্ছ?", "তুমি কি জানো?"},2));
        questionBank.add(new EnglishQuestion("What is your favorite movie এর বাংলা অর্থ কি?", new String[]{"তুমি কি দেখেছ?", "তোমার প্রিয় সিনেমা কি?", "তুমি কোথায় যাচ্ছ?", "তুমি কি জানো?"},2));
        questionBank.add(new EnglishQuestion("Do you like to read books এর বাংলা অর্থ কি?", new String[]{"তুমি কি বই পড়তে পছন্দ কর?", "তুমি কোথায় যাচ্ছ?", "তুমি কি পড়ছ?", "তুমি কি জানো?"},1));
        questionBank.add(new EnglishQuestion("What is your dream job এর বাংলা অর্থ কি?", new String[]{"তুমি কি জানো?", "তোমার স্বপ্নের কাজ কি?", "তুমি কোথায় যাচ্ছ?", "তুমি কি কাজ কর?"},2));
        questionBank.add(new EnglishQuestion("What do you want to do today এর বাংলা অর্থ কি?", new String[]{"তুমি কি যাচ্ছ?", "তুমি কি জানতে চাও?", "তুমি আজ কি করতে চাও?", "তুমি কোথায় যাচ্ছ?"},3));

        //randomize question
        AppUtils.shuffleForRound(questionBank, sharedPrefs, progress);
        questions=questionBank;

        showQuestion(currentIndex);

        if(!vpnConnected){
            Toast.makeText(getApplicationContext(), "ভিপিএন কানেক্ট করুন ।\n" +
                    "নাহলে পয়েন্ট যোগ হবেনা।", Toast.LENGTH_LONG).show();
        }

        hintImage.setOnClickListener(new EnglishQuizClickListener(this,0));

        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        connectivityReceiver = new EarnActionReceiver(this,6);
        registerReceiver(connectivityReceiver, intentFilter);

        showNetworkDialog();

        if (AppUtils.isLocked(this, prefsKey)) {
            // locked: post the pending task and disable the answers
            handler = TextHelper.createHandler(checkButton, 0);
            pendingTask = new CallbackRunnable(11, this);
            handler.post(pendingTask);
            
            setOptionsClickable(false);
        } else {
            setOptionsClickable(true);
        }

        nextButton.setOnClickListener(new EnglishQuizClickListener(this,1));
    }

    public final void showResultDialog(int index) {
        int correctAnswerIndex = questions.get(currentIndex).correctOption;
        if(index==correctAnswerIndex){
            //correct
            if(vpnConnected){
                //generate more coin
                rewardPoints=random.nextInt(11) + 20;
            }else {
                rewardPoints=5;
            }
        }else{
            //wrong
            if(vpnConnected){
                //generate less coin
                rewardPoints=random.nextInt(10) + 1;
            }else {
                rewardPoints=2;
            }
        }

        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_show_tips);
        TextView text = dialog.findViewById(R.id.text_message);
        ImageView coinImage = dialog.findViewById(R.id.image_dialog);
        Button button = dialog.findViewById(R.id.button_ok);
        coinImage.setImageResource(R.drawable.coins_success);

        if(progress<totalCount){
            String textMSG="আপনি জিতেছেন "+rewardPoints+" পয়েন্ট !!";
            text.setText(textMSG);
        }else{
            coinImage.setImageResource(R.mipmap.ic_launcher_round);
            String textMSG="ক্লেইম করুন বাটনে ক্লিক করে এডে ক্লিক করুন।\nক্লিক করার পরে প্লেষ্টোরে নিয়ে গেলে যেই অ্যাপ ইনষ্টল করতে বলবে সেটা ইনষ্টল করে ফোনে ১ দিন রেখে দিন আর যদি ওয়েবসাইটে নিয়ে যায় তাহলে ১ মিনিট ওয়েবসাইটে থাকুন।\nনিয়ম না মেনে কাজ করলে পেমেন্ট পাবেন না।";
            text.setText(textMSG);
        }

        button.setText("ক্লেইম করুন");
        button.setOnClickListener(new EarnDialogClickListener(6, this, dialog));
        dialog.show();
    }

    public final void setOptionsClickable(boolean clickable) {
        checkButton.setClickable(clickable);
        optionA.setClickable(clickable);
        optionB.setClickable(clickable);
        optionC.setClickable(clickable);
        optionD.setClickable(clickable);
    }

    public final void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            MainActivity.initAppLovinSdk(this);
            interstitialAd = new com.applovin.mediation.ads.MaxInterstitialAd(getString(R.string.AL_INTER_ADS), getApplicationContext());
            interstitialAd.setListener(new AdListener(21, this));
        }
    }

    public final void showNetworkDialog() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {

            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.cancel();
            }
        } else {
            if (networkDialog == null) {
                networkDialog = new Dialog(this);

                networkDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                networkDialog.setCancelable(false);
                networkDialog.setContentView(R.layout.dialog_show_automatic);

                TextView text = networkDialog.findViewById(R.id.text_msg_one);
                Button okButton = networkDialog.findViewById(R.id.button_yes_placing);
                Button noButton = networkDialog.findViewById(R.id.button_no_cancel);
                okButton.setVisibility(View.VISIBLE);
                noButton.setVisibility(View.GONE);

                String msg = "নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে নেটওয়ার্ক কানেকশন অন করুন";
                text.setText(msg);
                okButton.setBackgroundColor(Color.parseColor("#0A1AA8"));
                okButton.setText("ওকে");

                okButton.setOnClickListener(new EnglishQuizClickListener(this,2));
            }
            networkDialog.show();
        }
    }

    public final void saveProgress() {
        int englishCount=0;
        savedCount=englishCount;
        englishCount=Integer.parseInt(getString(R.string.totalEnglish));

        SharedPreferences sharedPrefs = getSharedPreferences("quiz_englishAndEarn", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt("tempBalance", tempBalance);
        if(progress <= englishCount){
            savedCount=progress;
        }else {
            savedCount=englishCount;
        }
        editor.putInt("quiz_english_lastCount", savedCount);
        editor.apply();
    }

    public final void showQuestion(int index) {
        if (index < questions.size()) {
            EnglishQuestion q = questions.get(index);

            TextView questionText = findViewById(R.id.textView_question);
            optionA = findViewById(R.id.radioButton_optionA);
            optionB = findViewById(R.id.radioButton_optionB);
            optionC = findViewById(R.id.radioButton_optionC);
            optionD = findViewById(R.id.radioButton_optionD);

            questionText.setText(q.label);
            optionA.setText(q.values[0]);
            optionB.setText(q.values[1]);
            optionC.setText(q.values[2]);
            optionD.setText(q.values[3]);

            optionA.setOnClickListener(new OptionClickListener(this,0));
            optionB.setOnClickListener(new OptionClickListener(this,1));
            optionC.setOnClickListener(new OptionClickListener(this,2));
            optionD.setOnClickListener(new OptionClickListener(this,3));

        } else {
            Toast.makeText(this, "Quiz Finished!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        if (handler != null) handler.removeCallbacks(pendingTask);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Immersive mode with hidden navigation bar
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.setStatusBarColor(AppUtils.getColor(this, R.color.colorApps));
    }

    @Override
    public final void onResume() {
        // Immersive mode with hidden navigation bar
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        window.setStatusBarColor(AppUtils.getColor(this, R.color.colorApps));

        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
