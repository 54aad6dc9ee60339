package com.alrolio.lantelor;

import app.compat.AdListener;

import widget.CallbackRunnable;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.ArrayList;
import java.util.Random;

import app.lantelor.listeners.ArticleClickListener;
import app.lantelor.listeners.EarnActionReceiver;

public class ReadArticleAndEarn extends AppCompatActivity  {
    public final String articleKey = "readArticleAndEarn";
    public TextView contentView, progressText;
    public ImageView articleImage;
    public MaxInterstitialAd interstitialAd;
    public boolean adLoaded = false;
    public Button nextButton,claimButton;
    public Dialog noInternetDialog;
    public CallbackRunnable delayedTask;
    public Handler handler;
    public int tempBalance = 0;
    public int currentIndex = 0;
    public static final int DEFAULT_COUNT = 0;
    public int maxReadCount = 0;
    public final Random random = new Random();
    public int selectedIndex = -1;
    public ArrayList<String>articleParts = new ArrayList<>();
    public EarnActionReceiver dataStore;
    public int lastCount = 0;
    public boolean isFinished =false;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public final void setNextClickable(boolean isClickable) {
        if(!isClickable){
            nextButton.setClickable(false);
        }else {
            nextButton.setClickable(true);
        }
    }

    /**
     * The first call only initialises the SDK, creates the ad and attaches its listener without
     * loading it; only a later call, once the ad exists, starts a load.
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
        // A null active network means no connection at all, so the dialog is shown.
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable()) {
            // The dialog is built only once and reused on later checks.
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
                retryBtn.setOnClickListener(new ArticleClickListener(this, 3));
            }
            noInternetDialog.show();
        } else {
            // Once connected again, a dialog left open from an earlier check is closed.
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.cancel();
            }
        }
    }

    public final void showCurrentPage() {
        // With an empty list the bound is -1, so the toast shows; text is set only while the index
        // is below the last position.
        if(currentIndex < articleParts.size() - 1){
            String currentText = articleParts.get(currentIndex);
            contentView.setText(currentText);
        }else{
            Toast.makeText(this, "Article Finished!", Toast.LENGTH_SHORT).show();
        }
    }

    public final void saveReadState() {
        lastCount = 0;
        // This local shadows the field and is read from a resource, so a non-numeric value throws
        // NumberFormatException.
        int maxReadCount = Integer.parseInt(getString(R.string.read_article_count));
        SharedPreferences readState = getSharedPreferences("readAricleAndEarn",MODE_PRIVATE);
        SharedPreferences.Editor editor = readState.edit();
        editor.putInt("tempBalance",tempBalance);
        // The stored count is capped, e.g. index 12 with a limit of 10 saves 10.
        lastCount =currentIndex <=maxReadCount?currentIndex:maxReadCount;
        editor.putInt("readAriclelastCount", lastCount);
        // apply() writes asynchronously and does not report failure.
        editor.apply();
    }
}
