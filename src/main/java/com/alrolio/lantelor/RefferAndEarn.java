/*
 * Shows the user's referral code and sets up ads. The code is read first from the
 * "isAlreadyRefferCodeExtracted" preferences, and when it is missing a Volley POST to
 * get_reffer_code.php carries MainActivity.phoneNumber, with ReferCodeResponseListener and
 * ErrorToastListener receiving the outcome. The AppLovin SDK is started with an SdkInitListener;
 * initAds loads the interstitial when one is set and otherwise starts the SDK again.
 */
package com.alrolio.lantelor;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.applovin.mediation.ads.MaxInterstitialAd;
import app.lantelor.listeners.CloseClickListener;
import com.applovin.sdk.AppLovinSdk;

import util.AppUtils;

import app.lantelor.listeners.ErrorToastListener;
import app.lantelor.listeners.PostMobileRequest;
import app.lantelor.listeners.ReferClickListener;
import app.lantelor.listeners.ReferCodeResponseListener;
import app.lantelor.listeners.SdkInitListener;

public class RefferAndEarn extends AppCompatActivity {
    public static final int ZERO_VALUE = 0;
    public ImageView backIcon;
    public TextView referCodeText;
    /**
     * Nothing in this class assigns it; initAds branches on whether it is set.
     */
    public MaxInterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reffer_and_earn);

        backIcon = findViewById(R.id.back);
        referCodeText = findViewById(R.id.reffer_code);



        // The SDK starts before any click handling, with a listener that gets this activity.
        AppLovinSdk.initializeSdk(this, new SdkInitListener(this));
        //click on reffer code
        referCodeText.setOnClickListener(new ReferClickListener( 1,this));

        //back click
        backIcon.setOnClickListener(new CloseClickListener(4, this));

       //getting refference code which refferCode was saved in locale earlier.
        SharedPreferences referCodePreferences = getSharedPreferences("isAlreadyRefferCodeExtracted", Context.MODE_PRIVATE);
        // A null default marks a code that was never stored and leads to the network request.
        String refCode = referCodePreferences.getString("refferCode",null);
        if (refCode != null) {
            referCodeText.setText(refCode);
        }
        else {
            //getting refferCode if not saved in local

            String url = getString(R.string.local_host_domain) + "get_reffer_code.php";

            // The request is built with this activity's listeners and MainActivity.phoneNumber as
            // the posted value.
            Request<String> request = new PostMobileRequest(url,
                    new ReferCodeResponseListener(this),
                    new ErrorToastListener(this),MainActivity.phoneNumber);

            // The first try times out at 5000 ms; with one retry and a backoff multiplier of 1.0,
            // the retry waits 5000 + 5000 × 1.0 = 10000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(5000,1,1.0f));
            // The app's one shared request queue carries it.
            MainActivity.requestQueue(this).add(request);




        }
    }


    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish(); // close current activity
    }
    public final void initAds() {
        // With an ad set, this only loads it; otherwise SDK setup is repeated with a new
        // SdkInitListener.
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        } else {
            AppLovinSdk.initializeSdk(this, new SdkInitListener(this));

        }
    }

    //immersive system UI and status bar color
    @Override
    public final void onResume() {
        // Flags and status bar colour are applied before super.onResume on each resume.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(AppUtils.getColor(this,R.color.reffer_n_earn));
        super.onResume();
    }


    @Override
    public final void onPause() {
        super.onPause();
        // The same flags and colour are reapplied after super.onPause.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(AppUtils.getColor(this,R.color.reffer_n_earn));
    }

}
