/*
 * Runs a reading-and-reward screen. On create, the activity restores a saved balance and page
 * index from shared preferences, shows one short text from an in-memory list, and shows progress
 * against a count read from a string resource. Clicks go to ArticleClickListener instances built
 * with this activity and a code. saveReadState writes the balance and index back under the keys
 * onCreate reads. An interstitial ad is created and loaded at start, a connectivity receiver stays
 * registered until onDestroy, and a non-cancelable dialog covers the screen while no network is
 * active.
 */
package com.alrolio.lantelor;

import app.compat.AdListener;

import widget.CallbackRunnable;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import helpers.TextHelper;
import util.AppUtils;

import java.util.ArrayList;
import java.util.Random;

import app.lantelor.listeners.ArticleClickListener;
import app.lantelor.listeners.EarnActionReceiver;

public class ReadArticleAndEarn extends AppCompatActivity  {
    /**
     * Key passed to AppUtils.isLocked to decide whether the next button starts unclickable.
     */
    public final String articleKey = "readArticleAndEarn";
    public TextView contentView, progressText;
    public ImageView articleImage;
    public MaxInterstitialAd interstitialAd;
    public boolean adClicked = false;
    public Button nextButton,claimButton;
    public Dialog noInternetDialog;
    public CallbackRunnable delayedTask;
    public Handler handler;
    /**
     * Balance restored from preferences in onCreate and written back by saveReadState.
     */
    public int tempBalance = 0;
    /**
     * Zero-based page index into articleParts, which also serves as the progress count shown
     * before the slash.
     */
    public int currentIndex = 0;
    public static final int DEFAULT_COUNT = 0;
    /**
     * Parsed from a string resource, so a non-numeric value there makes Integer.parseInt throw
     * during onCreate.
     */
    public int maxReadCount = 0;
    public final Random random = new Random();
    public int selectedIndex = -1;
    public ArrayList<String>articleParts = new ArrayList<>();
    public EarnActionReceiver networkReceiver;
    /**
     * Holds the value that saveReadState last wrote, which is currentIndex capped at maxReadCount.
     */
    public int lastCount = 0;
    public boolean vpnConnected =false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_article);
        MainActivity.initAppLovinSdk(this);
        interstitialAd = new MaxInterstitialAd(getString(R.string.applovin_inter_ad_id), getApplicationContext());
        interstitialAd.setListener(new AdListener(23, this));
        // The ad listener is attached before loading, so load callbacks reach AdListener.
        loadInterstitialAd();
        contentView = findViewById(R.id.article_content);
        progressText = findViewById(R.id.progress_text);
        articleImage = findViewById(R.id.article_image);
        nextButton = findViewById(R.id.next_button);
        claimButton = findViewById(R.id.claim_points_button);
        maxReadCount = Integer.parseInt(getString(R.string.read_article_count));
        // The same file and keys that saveReadState writes.
        SharedPreferences readState = getSharedPreferences("readAricleAndEarn", MODE_PRIVATE);
        tempBalance = readState.getInt("tempBalance", 0);
        currentIndex = readState.getInt("readAriclelastCount", 0);
        articleParts.add("নিয়মিত বই পড়া জ্ঞান বাড়ায় এবং মনকে সতেজ রাখে।");
        articleParts.add("প্রতিদিন সকালে হাঁটা শরীরের জন্য উপকারী।");
        articleParts.add("বেশি করে পানি পান করলে শরীর সুস্থ থাকে।");
        articleParts.add("গাছ আমাদের অক্সিজেন দেয়, তাই বেশি করে গাছ লাগান।");
        articleParts.add("সময়মতো ঘুমালে কাজে মনোযোগ বাড়ে।");
        articleParts.add("ফল ও শাকসবজি খাওয়া স্বাস্থ্যের জন্য ভালো।");
        articleParts.add("নিয়মিত হাত ধুলে অনেক রোগ থেকে বাঁচা যায়।");
        articleParts.add("পরিষ্কার পরিবেশ সবার জন্য জরুরি।");
        articleParts.add("প্রতিদিন কিছু সময় পরিবারের সাথে কাটান।");
        articleParts.add("নতুন কিছু শেখা মনকে সক্রিয় রাখে।");
        articleParts.add("সময়ের কাজ সময়ে করা ভালো অভ্যাস।");
        // This runs after all eleven parts are added, so any restored index from 0 to 10 shows
        // text. Index 11 or more shows the finished toast instead.
        showCurrentPage();
        // The progress prefix is capped. For example, with a saved index of 7 and maxReadCount 5,
        // the prefix becomes "5/" instead of "7/".
        if (currentIndex < maxReadCount) {
            TextHelper.appendAndSetText(new StringBuilder("").append(currentIndex).append("/"), maxReadCount, progressText);
        } else {
            TextHelper.appendAndSetText(new StringBuilder("").append(maxReadCount).append("/"), maxReadCount, progressText);
        }
        // Listener codes: 0 reward dialog, 1 back, 2 claim, 3 network dialog button.
        nextButton.setOnClickListener(new ArticleClickListener(this, 0));
        // The toast shows whenever vpnConnected is false when onCreate reaches this line.
        if (!vpnConnected) {
            Toast.makeText(getApplicationContext(), "\u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8 \u0964\n\u09a8\u09be\u09b9\u09b2\u09c7 \u09aa\u09df\u09c7\u09a8\u09cd\u099f \u09af\u09cb\u0997 \u09b9\u09ac\u09c7\u09a8\u09be\u0964", Toast.LENGTH_LONG).show();
        }
        findViewById(R.id.back_button).setOnClickListener(new ArticleClickListener(this, 1));
        // Code 8 selects this screen in the shared receiver; it is unregistered in onDestroy.
        networkReceiver = new EarnActionReceiver(this, 8);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
        checkNetworkAndShowDialog();
        // Keep the next button disabled while the cooldown is running
        if (AppUtils.isLocked(this, articleKey)) {
            handler = new Handler();
            delayedTask = new CallbackRunnable(13, this);
            handler.post(delayedTask);
            // This must come after setOnClickListener on nextButton, because setting a click
            // listener makes the view clickable again.
            setNextClickable(false);
        } else {
            setNextClickable(true);
        }
        claimButton.setOnClickListener(new ArticleClickListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The receiver was registered unconditionally in onCreate, so it is unregistered
        // unconditionally here.
        unregisterReceiver(networkReceiver);
        // The handler exists only when onCreate took the locked branch.
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * setClickable only stops click handling. The button's enabled state and appearance stay
     * unchanged.
     */
    public final void setNextClickable(boolean isClickable) {
        if(!isClickable){
            nextButton.setClickable(false);
        }else {
            nextButton.setClickable(true);
        }
    }

    /**
     * An existing ad is loaded directly. A null ad is only rebuilt with its listener here, and it
     * is not loaded until a later call.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            MainActivity.initAppLovinSdk(this);
            interstitialAd = new MaxInterstitialAd(getString(R.string.applovin_inter_ad_id), getApplicationContext());
            interstitialAd.setListener(new AdListener(23, this));
        }
    }

    public final void checkNetworkAndShowDialog() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // There is no usable network when no active network exists, or when it reports itself as
        // not connected or not available.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable()) {
            // The dialog is built once and reused, so repeated connectivity changes only show or
            // cancel the same instance.
            if (noInternetDialog == null) {
                noInternetDialog = new Dialog(this);
                noInternetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Making the dialog non-cancelable means back presses and outside touches cannot
                // dismiss it. Only the button listener or a later connected check can.
                noInternetDialog.setCancelable(false);
                noInternetDialog.setContentView(R.layout.no_internet_layout_dialog);
                TextView dialogTextView = noInternetDialog.findViewById(R.id.dialogText);
                Button retryBtn = noInternetDialog.findViewById(R.id.dialog_ok_btn);
                Button dialogNo = noInternetDialog.findViewById(R.id.dialog_no_btn);

                retryBtn.setVisibility(View.VISIBLE);
                dialogNo.setVisibility(View.GONE);

                dialogTextView.setText("নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে নেটওয়ার্ক কানেকশন অন করুন");
                retryBtn.setBackgroundColor(Color.parseColor("#0A1AA8"));
                retryBtn.setText("ওকে");
                retryBtn.setOnClickListener(new ArticleClickListener(this, 3));
            }
            noInternetDialog.show();
        } else {
            // The dialog is cancelled only if it was created and is showing, so a connected first
            // check does nothing.
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.cancel();
            }
        }
    }

    public final void showCurrentPage() {
        // Text is set while the index is within the list; past its end the toast shows.
        if(currentIndex < articleParts.size()){
            String currentText = articleParts.get(currentIndex);
            contentView.setText(currentText);
        }else{
            Toast.makeText(this, "Article Finished!", Toast.LENGTH_SHORT).show();
        }
    }

    public final void saveReadState() {
        lastCount = 0;
        // This local variable shadows the field and re-reads the resource, so it gives the same
        // limit onCreate used.
        int maxReadCount = Integer.parseInt(getString(R.string.read_article_count));
        SharedPreferences readState = getSharedPreferences("readAricleAndEarn",MODE_PRIVATE);
        SharedPreferences.Editor editor = readState.edit();
        editor.putInt("tempBalance",tempBalance);
        // The saved index is capped at the limit. For example, currentIndex 8 with limit 5 saves
        // 5, while currentIndex 3 saves 3.
        lastCount =currentIndex <=maxReadCount?currentIndex:maxReadCount;
        editor.putInt("readAriclelastCount", lastCount);
        // apply writes asynchronously, and in-process reads of the same preferences see the new
        // values at once.
        editor.apply();
    }
}
