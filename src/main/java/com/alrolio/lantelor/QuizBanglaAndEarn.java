package com.alrolio.lantelor;

import app.lantelor.listeners.EarnActionReceiver;
import app.lantelor.listeners.EarnDialogClickListener;
import app.lantelor.listeners.QuizClickListener;
import app.lantelor.listeners.QuizOptionClickListener;
import app.lantelor.listeners.QuizQuestion;

import app.compat.AdListener;

import widget.CallbackRunnable;

import helpers.TextHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import util.AppUtils;

import java.util.ArrayList;
import java.util.Random;

public class QuizBanglaAndEarn extends AppCompatActivity {

    public ImageView imageView;
    public Button startButton, nextButton;
    public TextView progressText;
    public RadioGroup optionGroup;
    public RadioButton option1, option2, option3, option4;
    public final String screenName = "quizBanglaAndEarn";
    public EarnActionReceiver connectivityReceiver;
    public boolean adClicked = false;
    public Dialog networkDialog;
    public MaxInterstitialAd interstitialAd;
    public int balance = 0, correctCount = 0, totalQuestions = 0;
    public final Random random = new Random();
    public int coinsEarned = -1;
    public int savedCount = 0;
    public int currentIndex = 0;
    public ArrayList<QuizQuestion> questions;
    public boolean vpnConnected = false;

    public Handler handler;
    public CallbackRunnable refreshTask;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);

        if (handler != null)
            handler.removeCallbacks(refreshTask);
    }

    @Override
    public final void onPause() {
        super.onPause();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(AppUtils.getColor(this, R.color.white));
    }

    @Override
    public final void onResume() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        getWindow().setStatusBarColor(AppUtils.getColor(this, R.color.white));
        super.onResume();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.watch_update_posts_get_rewards);

        MainActivity.initAppLovinSdk(this);
        interstitialAd = new MaxInterstitialAd(getString(R.string.applovinInterstitialAdunit), getApplicationContext());
        interstitialAd.setListener(new AdListener(20, this));
        loadInterstitialAd();

        imageView = findViewById(R.id.imageview_back_click);
        progressText = findViewById(R.id.textview_progress_count);
        startButton = findViewById(R.id.button_start_quiz);
        nextButton = findViewById(R.id.button_next_claim_reward);
        optionGroup = findViewById(R.id.radiogroup_option);
        option1 = findViewById(R.id.radiobtn_option_1);
        option2 = findViewById(R.id.radiobtn_option_2);
        option3 = findViewById(R.id.radiobtn_option_3);
        option4 = findViewById(R.id.radiobtn_option_4);


        totalQuestions = Integer.parseInt(getString(R.string.quiz_bangla_needed_point));

        SharedPreferences pref = getSharedPreferences("quiz_banglaAndEarn", MODE_PRIVATE);
        balance = pref.getInt("tempBalance", 0);

        correctCount = pref.getInt("quiz_bangla_lastCount", 0);   // সেভ করা প্রোগ্রেস
        currentIndex = correctCount;  // সেভ করা ইনডেক্স থেকে শুরু
        // প্রোগ্রেস UI আপডেট করো
        progressText.setText(correctCount  + "/" + totalQuestions);

        questions = new ArrayList<>();

        // প্রশ্ন + অপশন + correct index
        questions.add(new QuizQuestion("বাংলাদেশের রাজদানীর নাম কি?",
                new String[]{"বরিশাল", "চট্টগ্রাম", "কুমিল্লা", "ঢাকা"}, 4));
        questions.add(new QuizQuestion("বাংলা স্বরবর্ণ কয়টি?",
                new String[]{"১৪", "১১", "১৬", "১২"}, 2));
        questions.add(new QuizQuestion("বাংলাদেশের প্রথম রাষ্ট্রপতি কে?",
                new String[]{"জিয়াউর রহমান", "সিরাজুল আলম", "এম এ গনি", "শেখ মুজিবুর রহমান"}, 4));
        questions.add(new QuizQuestion("বাংলার জাতীয় ফুল কোনটি?",
                new String[]{"গোলাপ", "শাপলা", "মালা", "পদ্ম"}, 2));
        questions.add(new QuizQuestion("বাংলাদেশের জাতীয় পাখি কোনটি?",
                new String[]{"মিনহাজ", "পিতল", "হংস", "দোয়েল"}, 4));

        questions.add(new QuizQuestion("ঢাকার বিখ্যাত স্থান কোনটি?",
                new String[]{"লালবাগ কেল্লা", "কক্সবাজার", "সুন্দরবন", "রামুর"}, 1));
        questions.add(new QuizQuestion("বাংলাদেশের মোট জেলা কয়টি?",
                new String[]{"৬৪", "৬১", "৬৫", "৭০"}, 1));
        questions.add(new QuizQuestion("বিশ্বের বৃহত্তম মিঠাপানির নদীর নাম কি?",
                new String[]{"পদ্মা", "গঙ্গা", "বঙ্গোপসাগর", "মেঘনা"}, 2));
        questions.add(new QuizQuestion("হিন্দু পঞ্জিকায় বাংলা ক্যালেন্ডারের প্রথম মাস কোনটি?",
                new String[]{"ফাল্গুন", "চৈত্র", "বৈশাখ", "জ্যৈষ্ঠ"}, 2));
        questions.add(new QuizQuestion("বঙ্গভবন কোথায় অবস্থিত?",
                new String[]{"ঢাকা", "বরিশাল", "চট্টগ্রাম", "রাজশাহী"}, 1));

        questions.add(new QuizQuestion("বাংলাদেশের প্রধান নদী কোনটি?",
                new String[]{"যমুনা", "গঙ্গা", "পদ্মা", "মেঘনা"}, 3));
        questions.add(new QuizQuestion("বাংলাদেশের সর্ববৃহৎ শহর কোনটি?",
                new String[]{"চট্টগ্রাম", "সিলেট", "রাজশাহী", "ঢাকা"}, 4));
        questions.add(new QuizQuestion("বিশ্বের সবচেয়ে বড় ম্যানগ্রোভ বন কোনটি?",
                new String[]{"সুন্দরবন", "টাঙ্গাইল", "কক্সবাজার", "মংলা"}, 1));
        questions.add(new QuizQuestion("পৃথিবীর সর্বোচ্চ পর্বত কোনটি?",
                new String[]{"অ্যাপাচি", "এভারেস্ট", "ফুজি", "কিলিমাঞ্জারো"}, 2));
        questions.add(new QuizQuestion("বাংলাদেশের মুদ্রার নাম কি?",
                new String[]{"রুপি", "টাকা", "ডলার", "পাউন্ড"}, 2));

        questions.add(new QuizQuestion("বাংলাদেশের জাতীয় সঙ্গীত কোনটি?",
                new String[]{"আমার সোনার বাংলা", "জয় বাংলা", "ধন ধান্য পুষ্প ভরা", "আসরে আসরে মালা"}, 1));
        questions.add(new QuizQuestion("বিশ্বের সবচেয়ে বেশী হয় কোন সবজি?",
                new String[]{"পালং", "বেগুন", "শাক", "টমেটো"}, 2));
        questions.add(new QuizQuestion("ঢাকায় কতোটি থানা নাম আছে?",
                new String[]{"৫০", "২৫", "৩০", "২০"}, 1));
        questions.add(new QuizQuestion("য়ামাদের মাতৃভাষা কি?",
                new String[]{"বাংলা", "হিন্দি", "ইংরেজী", "পাঞ্জাবী"}, 1));
        questions.add(new QuizQuestion("বাংলাদেশের জাতীয় খেলা কি?",
                new String[]{"ক্রিকেট", "ফুটবল", "হকি", "ব্যাডমিন্টন"}, 3));
        questions.add(new QuizQuestion("বাংলাদেশের প্রধান রপ্তানি পণ্য কি?",
                new String[]{"গার্মেন্ট", "চিংড়ি", "কাপড়", "ধান"}, 1));
        questions.add(new QuizQuestion("জলবায়ুর পরিবর্তন কি?",
                new String[]{"গ্লোবাল ওয়ার্মিং", "হিমশীতল", "শীতল", "গরম"}, 1));
        questions.add(new QuizQuestion("বাংলাদেশের মুক্তিযুদ্ধের প্রধান সময়কাল কত?",
                new String[]{"৯ মাস", "১ বছর", "৩ মাস", "৬ মাস"}, 1));
        questions.add(new QuizQuestion("বাংলাদেশের প্রথম মহিলা প্রধানমন্ত্রী কে?",
                new String[]{"শেখ হাসিনা", "খালেদা জিয়া", "মমতা বন্দ্যোপাধ্যায়", "সুরাইয়া সারোয়ার"}, 2));
        questions.add(new QuizQuestion("বাংলাদেশের জনপ্রিয় পত্রিকা কোনটি?",
                new String[]{"বিডি নিউজ", "দৈনিক প্রথম আলো", "প্রথম আলো", "বণিক বার্তা"}, 2));


        AppUtils.shuffleForRound(questions, pref, correctCount);
        showQuestion(currentIndex);

        if (!vpnConnected) {
            Toast.makeText(getApplicationContext(), "ভিপিএন কানেক্ট করুন ।\nনাহলে পয়েন্ট যোগ হবেনা।", Toast.LENGTH_LONG).show();
        }




        imageView.setOnClickListener(new QuizClickListener(this, 0));

        connectivityReceiver = new EarnActionReceiver(this, 5);
        IntentFilter f = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(connectivityReceiver, f);

        checkNetworkState();
        // While locked, a task runs on the start button's handler and the options stay disabled
        if (AppUtils.isLocked(this, screenName)) {
            handler = TextHelper.createHandler(startButton,0);
            refreshTask = new CallbackRunnable(10, this);
            handler.post(refreshTask);

            setOptionsClickable(false);
        }
        else
            setOptionsClickable(true);

        nextButton.setOnClickListener(new QuizClickListener(this, 1));

    }

    public final void showRewardDialog(int option) {
        int correctIndex = questions.get(currentIndex).correctChoiceIndex;

        if (option == correctIndex) {
            if (vpnConnected)
                coinsEarned = 20 + random.nextInt(11); // 20 - 30
            else
                coinsEarned = 5;
        } else {
            if (vpnConnected)
                coinsEarned = 1 + random.nextInt(10); // 1 - 10
            else
                coinsEarned = 2;
            // কোনো কয়েন কাটবে না
        }

        // ডাইলগ বানাও (শেষ হোক বা না হোক – যেকোনো প্রশ্নের পর)
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_quiz_and_earn);

        TextView pointText = dialog.findViewById(R.id.dialog_bowncount);
        ImageView img = dialog.findViewById(R.id.dialog_imageview);
        Button claimBtn = dialog.findViewById(R.id.btn_dialog_claim);

        img.setImageResource(R.drawable.coin);

        if (correctCount < totalQuestions) {
            pointText.setText("আপনি জিতেছেন " + coinsEarned + " পয়েন্ট !!");
        }else {
            // target reached: show the claim instructions
            img.setImageResource(R.drawable.cup);
            pointText.setText(
                            "ক্লেইম করুন বাটনে ক্লিক করে এডে ক্লিক করুন।\n" +
                            "ক্লিক করার পরে প্লেষ্টোরে নিয়ে গেলে যেই অ্যাপ ইনষ্টল করতে বলবে সেটা ইনষ্টল করে ফোনে ১ দিন রেখে দিন আর যদি ওয়েবসাইটে নিয়ে যায় তাহলে ১ মিনিট ওয়েবসাইটে থাকুন।\n" +
                            "নিয়ম না মেনে কাজ করলে পেমেন্ট পাবেন না।");
        }
        claimBtn.setText("ক্লেইম করুন");

claimBtn.setOnClickListener(new EarnDialogClickListener(5, this, dialog));
        dialog.show();
    }
    public final void setOptionsClickable(boolean clicked) {
        startButton.setClickable(clicked);
        option1.setClickable(clicked);
        option2.setClickable(clicked);
        option3.setClickable(clicked);
        option4.setClickable(clicked);
    }
    public final void loadInterstitialAd() {
        if (interstitialAd != null)
            interstitialAd.loadAd();
        else {
            MainActivity.initAppLovinSdk(this);
            interstitialAd = new MaxInterstitialAd(getString(R.string.applovinInterstitialAdunit), getApplicationContext());
            interstitialAd.setListener(new AdListener(20, this));
        }
    }
    public final void checkNetworkState() {

        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

        if (networkInfo == null || !networkInfo.isConnected() || !networkInfo.isAvailable()) {
            if (networkDialog == null) {
                networkDialog = new Dialog(this);
                networkDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                networkDialog.setCancelable(false);
                networkDialog.setContentView(R.layout.dialog_with_one_button);

                TextView message = networkDialog.findViewById(R.id.dialog_message);
                Button button = networkDialog.findViewById(R.id.dialog_ok_button);
                Button closeButton = networkDialog.findViewById(R.id.dialog_close_button);

                button.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.GONE);

                message.setText("নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে নেটওয়ার্ক কানেকশন অন করুন");
                button.setBackgroundColor(Color.parseColor("#0A1AA8"));

                button.setText("ওকে");

                button.setOnClickListener(new QuizClickListener(this, 2));
            }
            networkDialog.show();
        } else {
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.cancel();
            }
        }
    }

    public final void saveProgress() {
        savedCount = 0;
        int needed = Integer.parseInt(getString(R.string.quiz_bangla_needed_point));

        SharedPreferences pref = getSharedPreferences("quiz_banglaAndEarn", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.putInt("tempBalance", balance);

        savedCount = correctCount <= needed ? correctCount : needed;

        editor.putInt("quiz_bangla_lastCount", savedCount);

        editor.apply();
    }
    public final void showQuestion(int index) {
        if (index >= questions.size()) {
            Toast.makeText(this, "Quiz Finished!", Toast.LENGTH_SHORT).show();
            return;  // শেষ হয়ে গেলে আর কিছু করবে না
        }

        QuizQuestion question = questions.get(index);

        // UI আপডেট করো
        TextView questionText = findViewById(R.id.textview_question);
        option1 = findViewById(R.id.radiobtn_option_1);
        option2 = findViewById(R.id.radiobtn_option_2);
        option3 = findViewById(R.id.radiobtn_option_3);
        option4 = findViewById(R.id.radiobtn_option_4);

        questionText.setText(question.questionText);
        option1.setText(question.choices[0]);
        option2.setText(question.choices[1]);
        option3.setText(question.choices[2]);
        option4.setText(question.choices[3]);

        option1.setOnClickListener(new QuizOptionClickListener(this, 0));
        option2.setOnClickListener(new QuizOptionClickListener(this, 1));
        option3.setOnClickListener(new QuizOptionClickListener(this, 2));
        option4.setOnClickListener(new QuizOptionClickListener(this, 3));
    }
}
