/*
 * Loads a leaderboard. onCreate registers a connectivity receiver (mode 3) and shows an offline
 * dialog when there is no network. It then sends a GET JSON request whose response and error go to
 * listeners holding this activity, which can reach entries and leaderList through the public
 * fields. AppLovin SDK initialisation starts in parallel with a listener that also receives this
 * activity. initAds either loads an existing interstitial or starts initialisation again. Window
 * styling is reapplied on resume and pause, and the receiver is unregistered on destroy.
 */
package com.alrolio.lantelor;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

import util.AppUtils;

import java.util.ArrayList;

import app.lantelor.listeners.EarnActionReceiver;
import app.lantelor.listeners.JsonErrorListener;
import app.lantelor.listeners.JsonResponseListener;
import app.lantelor.listeners.LeaderClickListener;
import app.lantelor.listeners.LeaderBoardSdkInitListener;

public class LeaderBoard extends AppCompatActivity {
    public ListView leaderList;
    public EarnActionReceiver networkReceiver;
    public Dialog networkDialog;
    /**
     * Replaced with a fresh list in onCreate before the request is queued, so a recreated activity
     * starts from an empty list.
     */
    public ArrayList entries=new ArrayList();
    public TextView titleText;
    public ImageView backButton;
    /**
     * initAds loads this ad when it is set and otherwise restarts SDK initialisation.
     */
    public MaxInterstitialAd interstitialAd;
    public static final int DEFAULT_INT =0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaderboarddetails);
        backButton=findViewById(R.id.back_button);
        titleText=findViewById(R.id.l_title_text);
        leaderList=findViewById(R.id.leader_list);

        backButton.setOnClickListener(new LeaderClickListener(this,0));
        networkReceiver = new EarnActionReceiver(this,3);
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(networkReceiver, intentFilter);
        showNetworkDialogIfOffline();
        entries=new ArrayList<>();
        // The URL is built from a base-URL string resource, followed by the endpoint path and a
        // query key.
        String url = getString(R.string.url2) + "leader_board.php?Skey=YOUR_SERVER_KEY";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new JsonResponseListener(this), new JsonErrorListener(this));
        // Sets a 10000 ms timeout with one retry, so the server is tried twice before the error
        // listener runs. With the default backoff multiplier of 1, the second attempt's timeout
        // grows to 10000 + 10000 × 1 = 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The app's one shared request queue carries it.
        MainActivity.requestQueue(this).add(request);
        // Initialisation starts right after the request is queued. The two finish independently
        // and in either order.
        AppLovinSdk.initializeSdk(this, new LeaderBoardSdkInitListener(this));



    }
    /**
     * Loads the interstitial when it exists; otherwise it starts SDK initialisation again with the
     * same listener.
     */
    public final void initAds(){
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            AppLovinSdk.initializeSdk(this, new LeaderBoardSdkInitListener(this));
        }
    }
    @Override
    public final void onBackPressed(){
        super.onBackPressed();
        finish();
    }
    @Override
    public final void onResume(){
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        getWindow().setStatusBarColor(AppUtils.getColor(this,R.color.yellowTheme));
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
        getWindow().setStatusBarColor(AppUtils.getColor(this,R.color.yellowTheme));
    }
    public final void showNetworkDialogIfOffline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // A null active network, or one not connected or not available, counts as offline. The
        // dialog is built once and reused by later checks.
        if (activeNetwork == null || !activeNetwork.isConnected() || !activeNetwork.isAvailable()) {
            // Create dialog if it doesn't exist
            if (networkDialog == null) {
                networkDialog = new Dialog(this);
                networkDialog.setCancelable(false);
                networkDialog.setContentView(R.layout.network_status_dialog);

                TextView msgText = networkDialog.findViewById(R.id.status_message);
                Button connectBtn = networkDialog.findViewById(R.id.status_ok_button);
                Button cancelBtn = networkDialog.findViewById(R.id.status_cancel_button);

                connectBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);

                msgText.setText("\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09ac\u09a8\u09cd\u09a7 \u0986\u099b\u09c7 \u09a6\u09df\u09be \u0995\u09b0\u09c7 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0985\u09a8 \u0995\u09b0\u09c1\u09a8");
                connectBtn.setBackgroundColor(Color.parseColor("#0A1AA8"));
                connectBtn.setText("ওকে");

                // Mode 1 marks the dialog's OK button; mode 0 is used for the back arrow.
                connectBtn.setOnClickListener(new LeaderClickListener(this,1));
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
    @Override
    public final void onDestroy(){
        super.onDestroy();
        // Balances the registerReceiver call in onCreate so the receiver does not stay registered
        // after the activity is destroyed.
        unregisterReceiver(networkReceiver);
    }
}
