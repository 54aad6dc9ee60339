/*
 * Runs a gift box opening round built like the quiz screen, but with no question list. onCreate
 * restores the balance and opened count from the "openGiftBoxAndEarn" preferences, shows capped
 * progress, and wires GiftBoxClickListener modes 0 to 3 to the open, back and next buttons and the
 * offline dialog's OK button. A connectivity receiver (mode 2) and an interstitial ad (AdListener
 * code 18) act on this activity's public fields. saveProgress persists the balance and count, and
 * a posted runnable (code 9) runs while opening is locked by the cooldown.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxInterstitialAd;

import util.AppUtils;

import java.util.Random;

import app.lantelor.listeners.EarnActionReceiver;
import app.lantelor.listeners.GiftBoxClickListener;

public class GiftBoxOpenAndEarn extends AppCompatActivity {
    public EarnActionReceiver networkReceiver;
    public ImageView backButton;
    public int selectedIndex=-1;
    /**
     * Used both as the preferences file name and as the lock key passed to AppUtils.isLocked.
     */
    public final String prefsName="openGiftBoxAndEarn";
    public boolean adClicked=false;
    public TextView progressText,balanceText;
    public Dialog networkDialog;
    /**
     * lastCount is the working count restored at start. savedCount only holds the capped value
     * saveProgress last wrote.
     */
    public int balance=0,lastCount=0,savedCount=0,maxCount=0;
    public Button openButton,nextButton;
    public final Random random = new Random();
    public CallbackRunnable timerTask;
    public Handler handler;
    public MaxInterstitialAd interstitialAd;
    public boolean vpnConnected=false;
    public static final int DEFAULT_INT =0;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftboxopen_and_earn);
        MainActivity.initAppLovinSdk(this);
        // The ad unit id is read from a string resource, and listener code 18 routes the ad
        // callbacks to this activity.
        interstitialAd= new MaxInterstitialAd(getString(R.string.test_interstitial_ad_unit), getApplicationContext());
        interstitialAd.setListener(new AdListener(18,this));
        loadInterstitial();
        backButton=findViewById(R.id.back_button);
        progressText=findViewById(R.id.progress_status);
        openButton=findViewById(R.id.btnSubmit);
        nextButton=findViewById(R.id.next_button);
        balanceText=findViewById(R.id.balance_text);
        // Parsed from a string resource; a non-numeric value throws NumberFormatException before
        // any button is wired.
        maxCount=Integer.parseInt(getString(R.string.openGiftBoxAndEarnCount));
        SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        balance = prefs.getInt("tempBalance", 0);
        lastCount = prefs.getInt("openGiftBoxlastCount", 0);
        // Example: with a maximum of 5, a stored count of 7 shows 5/5 and a stored count of 3
        // shows 3/5.
        if(lastCount<maxCount){
            TextHelper.appendAndSetText(new StringBuilder("").append(lastCount).append("/"), maxCount, progressText);
        }else {
            TextHelper.appendAndSetText(new StringBuilder("").append(maxCount).append("/"), maxCount, progressText);
        }
        openButton.setOnClickListener(new GiftBoxClickListener(this,0));
        if (!vpnConnected) {
            Toast.makeText(getApplicationContext(), "\u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8 \u0964\n\u09a8\u09be\u09b9\u09b2\u09c7 \u09aa\u09df\u09c7\u09a8\u09cd\u099f \u09af\u09cb\u0997 \u09b9\u09ac\u09c7\u09a8\u09be\u0964", Toast.LENGTH_LONG).show();
        }
        backButton.setOnClickListener(new GiftBoxClickListener(this,1));
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        networkReceiver = new EarnActionReceiver(this,2);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
        showNetworkDialogIfOffline();
        // Keep opening disabled while the cooldown is running
        if (AppUtils.isLocked(this, prefsName)) {
            // The handler exists only in this branch, hence the null check in onDestroy.
            handler = new Handler();
            timerTask = new CallbackRunnable(9 ,this);
            handler.post(timerTask);
            // Only clickability changes, through setOpenEnabled, while the cooldown task is
            // running.
            setOpenEnabled(false);

        } else {
            setOpenEnabled(true);
        }
        nextButton.setOnClickListener(new GiftBoxClickListener(this,2));



    }

    @Override
    public final void onResume(){
        // Flags and color are applied before super.onResume. onPause reapplies them after
        // super.onPause.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setStatusBarColor(AppUtils.getColor(this,R.color.colorTheme9));
        super.onResume();
    }
    @Override
    public final void onPause() {
        super.onPause();
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setStatusBarColor(AppUtils.getColor(this,R.color.colorTheme9));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkReceiver);
        if (handler != null) {
            // Removes the pending cooldown runnable so it does not touch the destroyed activity.
            handler.removeCallbacks(timerTask);
        }

    }

    @Override
    public final void onBackPressed(){
        super.onBackPressed();
        finish();
    }
    // Stores the balance and the opened count, capped at the configured maximum
    public final void saveProgress() {
        savedCount = 0;
        // Re-read locally, shadowing the field, so the cap follows the resource.
        int maxCount = Integer.parseInt(getString(R.string.openGiftBoxAndEarnCount));
        SharedPreferences prefs = getSharedPreferences(prefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("tempBalance", balance);
        // A value equal to the maximum is stored as is; only larger values are clamped. For
        // example, lastCount 6 with a maximum of 5 stores 5.
        if (lastCount <= maxCount) {
            savedCount = lastCount;
        }else {
            savedCount = maxCount;
        }
        editor.putInt("openGiftBoxlastCount", savedCount);
        // Takes effect in memory immediately; the disk write happens in the background.
        editor.apply();
    }
    public final void setOpenEnabled(boolean enabled) {
        if (!enabled) {
            openButton.setClickable(false);
        } else {
            openButton.setClickable(true);
        }
    }
    /**
     * Loads an existing ad. When the field is null it only re-initialises the SDK and recreates
     * the ad with listener code 18, without loading it in that call.
     */
    public final void loadInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            MainActivity.initAppLovinSdk(this);
            interstitialAd = new MaxInterstitialAd(getString(R.string.test_interstitial_ad_unit), getApplicationContext());
            interstitialAd.setListener(new AdListener(18,this));
        }
    }
    /**
     * A null active network, or one not connected or not available, counts as offline. The dialog
     * is created once and then reshown; it is cancelled when the network is back.
     */
    public final void showNetworkDialogIfOffline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        if (activeNetwork == null || !activeNetwork.isConnected() || !activeNetwork.isAvailable()) {
            // Create dialog if it doesn't exist
            if (networkDialog == null) {
                networkDialog = new Dialog(this);
                networkDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                networkDialog.setCancelable(false);
                networkDialog.setContentView(R.layout.network_status_dialog);

                TextView msgText = networkDialog.findViewById(R.id.status_message);
                Button connectBtn = networkDialog.findViewById(R.id.status_ok_button);
                Button cancelBtn = networkDialog.findViewById(R.id.status_cancel_button);

                // Always show OK, hide Cancel
                connectBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);

                msgText.setText("\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09ac\u09a8\u09cd\u09a7 \u0986\u099b\u09c7 \u09a6\u09df\u09be \u0995\u09b0\u09c7 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0985\u09a8 \u0995\u09b0\u09c1\u09a8");
                connectBtn.setBackgroundColor(Color.parseColor("#0A1AA8"));
                connectBtn.setText("ওকে");

                // Mode 3 marks this listener as the offline dialog's OK button.
                connectBtn.setOnClickListener(new GiftBoxClickListener(this,3));
            }
            // Show the dialog (whether newly created or existing)
            networkDialog.show();
        } else {
            // Dismiss dialog if network is available
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.cancel();
            }
        }
    }
}
