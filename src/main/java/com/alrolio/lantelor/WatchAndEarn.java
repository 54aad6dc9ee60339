/*
 * Runs the ad-watching earn screen. onCreate restores the watch count and the unclaimed balance
 * from the "watchAndEarn" preferences, shows progress as "n/limit" and wires each button to
 * WatchAndEarnHolder by a numeric code. It also starts watching connectivity; the receiver and
 * checkConnectivity share one reusable offline dialog. A cooldown kept by AppUtils in its separate
 * "cooldowns" file under the same key disables the reward button from creation onward.
 * saveProgress writes the count back, capped at the daily limit, so a reopened screen resumes
 * where it stopped, and onDestroy undoes the receiver registration and any pending countdown post.
 */
package com.alrolio.lantelor;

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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import util.AppUtils;

import java.util.Random;

import app.lantelor.listeners.EarnActionReceiver;
import app.lantelor.listeners.WatchAndEarnHolder;

/**
 * Ad watching screen. The watch count and temporary balance persist in the "watchAndEarn"
 * preferences, and a cooldown checked under the same name blocks the reward button.
 */
public class WatchAndEarn extends AppCompatActivity {
    /**
     * Serves both as this screen's own preferences file and as its key in the AppUtils cooldown
     * file, so renaming it loses the saved progress and any running lock at once.
     */
    public final String preferencesName = "watchAndEarn";
    public TextView contentView, progressText;
    public MaxInterstitialAd interstitialAd;
    public boolean adClicked = false;
    public Button rewardButton, claimButton;
    public Dialog noInternetDialog;
    public CallbackRunnable pendingRunnable;
    public Handler handler;
    /**
     * Points gathered but not yet claimed; restored in onCreate and persisted by saveProgress.
     */
    public int tempBalance = 0;
    /**
     * Ads watched so far, compared against dailyLimit to pick the message and the progress label.
     */
    public int articleIndex = 0;
    /**
     * Stays zero until onCreate parses the watch_ad_count resource.
     */
    public int dailyLimit = 0;
    public final Random random = new Random();
    /**
     * Starts at -1, before any reward is drawn; the tests read it after a reward click and expect
     * 5 without a VPN and 20 to 30 with one.
     */
    public int pointsWon = -1;
    public EarnActionReceiver networkReceiver;
    public boolean vpnConnected = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_and_earn);
        MainActivity.initAppLovinSdk(this);
        interstitialAd = new MaxInterstitialAd(getString(R.string.watch_inter_ad_id), getApplicationContext());
        interstitialAd.setListener(new AdListener(25, this));
        // The SDK was initialised and the ad built just above, so this call takes the branch that
        // loads it.
        initInterstitialAd();
        contentView = findViewById(R.id.watch_content);
        progressText = findViewById(R.id.progress_text);
        rewardButton = findViewById(R.id.reward_button);
        claimButton = findViewById(R.id.claim_points_button);
        // Must be set before showCurrentArticle and the progress label, which both compare against
        // it; a non-numeric resource makes parseInt throw here.
        dailyLimit = Integer.parseInt(getString(R.string.watch_ad_count));
        // The same file and keys that saveProgress writes.
        SharedPreferences prefs = getSharedPreferences(preferencesName, MODE_PRIVATE);
        tempBalance = prefs.getInt("tempBalance", 0);
        articleIndex = prefs.getInt("watchAdlastCount", 0);
        showCurrentArticle();
        // A stored count above the limit still shows as limit/limit: with a limit of 10, a count
        // of 12 reads "10/10".
        if (articleIndex < dailyLimit) {
            TextHelper.appendAndSetText(new StringBuilder("").append(articleIndex).append("/"), dailyLimit, progressText);
        } else {
            TextHelper.appendAndSetText(new StringBuilder("").append(dailyLimit).append("/"), dailyLimit, progressText);
        }
        // Listener codes: 0 reward dialog, 1 back, 2 claim, 3 network dialog button.
        rewardButton.setOnClickListener(new WatchAndEarnHolder(this, 0));
        if (!vpnConnected) {
            Toast.makeText(getApplicationContext(), "\u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8 \u0964\n\u09a8\u09be\u09b9\u09b2\u09c7 \u09aa\u09df\u09c7\u09a8\u09cd\u099f \u09af\u09cb\u0997 \u09b9\u09ac\u09c7\u09a8\u09be\u0964", Toast.LENGTH_LONG).show();
        }
        findViewById(R.id.back_button).setOnClickListener(new WatchAndEarnHolder(this, 1));
        // Code 9 selects this screen in the shared receiver; it is unregistered in onDestroy.
        networkReceiver = new EarnActionReceiver(this, 9);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
        // Checks once right away, so the offline dialog can appear before any connectivity
        // broadcast arrives.
        checkConnectivity();
        // Keep the reward button disabled while the cooldown is running
        if (AppUtils.isLocked(this, preferencesName)) {
            // The handler exists only while locked, which is why onDestroy checks it for null
            // before removing the post.
            handler = new Handler();
            pendingRunnable = new CallbackRunnable(14, this);
            handler.post(pendingRunnable);
            setRewardEnabled(false);
        } else {
            setRewardEnabled(true);
        }
        claimButton.setOnClickListener(new WatchAndEarnHolder(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        if (handler != null) {
            handler.removeCallbacks(pendingRunnable);
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Only clickability changes; the button keeps its appearance whether locked or not.
     */
    public final void setRewardEnabled(boolean enabled) {
        if (!enabled) {
            rewardButton.setClickable(false);
        } else {
            rewardButton.setClickable(true);
        }
    }

    /**
     * Loads an existing ad. Otherwise it only creates and wires one, leaving the load to a later
     * call.
     */
    public final void initInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            MainActivity.initAppLovinSdk(this);
            interstitialAd = new MaxInterstitialAd(getString(R.string.watch_inter_ad_id), getApplicationContext());
            interstitialAd.setListener(new AdListener(25, this));
        }
    }

    /**
     * A null, unconnected or unavailable network counts as offline. The dialog is built once, then
     * only shown or cancelled.
     */
    public final void checkConnectivity() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable()) {
            // Built on the first offline check only; later checks reuse it, so its texts and its
            // code-3 listener are set once.
            if (noInternetDialog == null) {
                noInternetDialog = new Dialog(this);
                noInternetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Back presses and outside touches cannot dismiss it.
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
                retryBtn.setOnClickListener(new WatchAndEarnHolder(this, 3));
            }
            noInternetDialog.show();
        } else {
            // Cancels only a dialog that is showing; when online and no dialog was ever built,
            // nothing happens.
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.cancel();
            }
        }
    }

    public final void showCurrentArticle() {
        // Under the daily limit it asks for the next ad; once the limit is reached, for the claim.
        if (articleIndex < dailyLimit) {
            contentView.setText("পরবর্তী এড দেখতে নিচের বাটনে ক্লিক করুন");
        } else {
            contentView.setText("সব এড দেখা হয়েছে, এখন ক্লেইম করুন");
        }
    }

    // Stores the balance and the watch count, capped at the daily limit
    public final void saveProgress() {
        // With a limit of 10, an index of 11 is stored as 10, so the label reads "10/10" on
        // reopening.
        int savedCount = articleIndex <= dailyLimit ? articleIndex : dailyLimit;
        SharedPreferences prefs = getSharedPreferences(preferencesName, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tempBalance", tempBalance);
        editor.putInt("watchAdlastCount", savedCount);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after already sees the new numbers.
        editor.apply();
    }
}
