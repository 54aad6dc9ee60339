/*
 * Withdrawal screen that shows the balance, a spinner of payment options, tabs and a list of past
 * payments fetched from the server. onCreate binds every view, starts the ad SDK, registers a
 * connectivity receiver, checks the network once and posts the history request. The listener
 * classes receive this activity through their constructors and work on its public fields;
 * WithdrawHistoryListener and WithdrawHistoryErrorListener get the outcome of that request. The
 * no-network dialog is built lazily once and reused, and the receiver registered in onCreate is
 * released in onDestroy.
 */
package com.alrolio.lantelor;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.lantelor.listeners.WithdrawClickListener;
import app.lantelor.listeners.WithdrawTabListener;
import app.lantelor.listeners.WithdrawHistoryListener;
import app.lantelor.listeners.WithdrawHistoryErrorListener;
import app.lantelor.listeners.WithdrawHistoryRequest;
import app.lantelor.listeners.EarnActionReceiver;
import app.lantelor.listeners.IconArrayAdapter;
import app.lantelor.listeners.WithdrawPointItemSelectedListener;
import app.lantelor.listeners.AdInitListener;

public class WithdrawPoint extends AppCompatActivity {

    public static final int defaultValue=0;

    public ImageView backButton;
    public TabLayout tabLayout;
    public ListView historyList;

    public TextView balanceView,statusView,historyLabel;
    public MaxInterstitialAd interstitialAd;

    public EarnActionReceiver connectivityReceiver;
    public Dialog networkDialog;
    /**
     * Creation time as text in the device locale, set once in onCreate.
     */
    public String lastChecked;
    public Button submitButton;
    public EditText accountInput,amountInput;
    public TextInputLayout accountLayout,amountLayout;
    public String label;
    /**
     * Starts at 0, the position a Spinner selects by default.
     */
    public int selectedIndex = defaultValue;

    /**
     * Raw list that each loadPaymentHistory replaces rather than clears, so anything still holding
     * the old instance keeps the old items.
     */
    public ArrayList historyItems=new ArrayList();
    public LinearLayout emptyLayout;

    /**
     * Starts from a fresh empty list, so a reload does not add to earlier results. The response
     * goes to WithdrawHistoryListener and failures go to WithdrawHistoryErrorListener.
     */
    public void loadPaymentHistory(){
        this.historyItems=new ArrayList();
        // The base URL resource is joined without a separator, so it must already end with one for
        // the script name to form a valid path.
        String url=this.getString(R.string.base_url_endpoint)+"get_all_payment_history.php";
        Request<String> request = new WithdrawHistoryRequest(Request.Method.POST, url, new WithdrawHistoryListener(this),new WithdrawHistoryErrorListener(this));
        // Volley waits 10000 ms and retries once; with multiplier 1 the retry timeout grows to
        // 10000 + 10000*1 = 20000 ms, so an unreachable server fails after about 30 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1));
        // The app's one shared request queue carries it.
        MainActivity.requestQueue(this).add(request);
    }

    public void loadInterstitialAd() {
        // When the field is null, this call only initializes the SDK and loads nothing; loadAd
        // runs only once the field holds an instance.
        if (this.interstitialAd != null) {
            this.interstitialAd.loadAd();
        }else{
            //Initialize the SDK
            AppLovinSdk.initializeSdk( this, new AdInitListener(this));
        }
    }

    public void showNoInternetDialog(){
        ConnectivityManager connManage= (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=connManage.getActiveNetworkInfo();
        // The device counts as online only when an active network exists and reports both
        // connected and available; a dialog left open from an earlier outage is then cancelled.
        if(networkInfo!=null && networkInfo.isConnected() && networkInfo.isAvailable()){
            if(this.networkDialog!=null && this.networkDialog.isShowing()){
                this.networkDialog.cancel();
            }
        }else{
            // Built once and kept in the field, so repeated offline checks reuse one dialog
            // instead of stacking new ones.
            if(this.networkDialog==null){
                this.networkDialog=new Dialog(this);
                this.networkDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Not cancelable, so neither the back key nor an outside touch closes it; only its
                // single visible button, handled by WithdrawClickListener with 0, or a later
                // online check can.
                this.networkDialog.setCancelable(false);
                this.networkDialog.setContentView(R.layout.dialog_message_box);
                Button firstButton=networkDialog.findViewById(R.id.button_firstDialog);
                Button secondButton=networkDialog.findViewById(R.id.button_secondDialog);
                TextView messageBox=networkDialog.findViewById(R.id.messageBox);
                firstButton.setVisibility(View.VISIBLE);
                secondButton.setVisibility(View.GONE);
                messageBox.setText("\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09ac\u09a8\u09cd\u09a7 \u0986\u099b\u09c7 \u09a6\u09df\u09be \u0995\u09b0\u09c7 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0985\u09a8 \u0995\u09b0\u09c1\u09a8");
                firstButton.setBackgroundColor(Color.parseColor("#0A1AA8"));
                firstButton.setText("\u0993\u0995\u09c7");
                firstButton.setOnClickListener(new WithdrawClickListener(this,0));
            }
            this.networkDialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstance){
        super.onCreate(savedInstance);
        this.setContentView(R.layout.activity_withdraw_point);

        AppLovinSdk.initializeSdk( this, new AdInitListener(this));

        this.backButton=this.findViewById(R.id.icon_back);
        this.tabLayout=this.findViewById(R.id.tablayoutWithdraw);
        this.historyList=this.findViewById(R.id.listview_paymentHistory);
        Spinner paymentSpinner=this.findViewById(R.id.spinner_paymentOptions);

        this.balanceView=this.findViewById(R.id.amountValue);
        this.submitButton=this.findViewById(R.id.button_submit);
        this.amountLayout=this.findViewById(R.id.amountInputLayout);
        this.accountLayout=this.findViewById(R.id.accountInputLayout);
        this.amountInput=this.findViewById(R.id.amountInput);
        this.accountInput=this.findViewById(R.id.accountInput);
        this.emptyLayout=this.findViewById(R.id.emptyDataContainer);

        this.statusView=this.findViewById(R.id.statusView);
        this.historyLabel=this.findViewById(R.id.textLabel);

        this.submitButton.setClickable(false);
        this.backButton.setOnClickListener(new WithdrawClickListener(this,1));
        // This is a snapshot of MainActivity.balance taken at creation; nothing here refreshes the
        // text if the balance changes later.
        this.balanceView.setText(""+MainActivity.balance);
        this.tabLayout.addOnTabSelectedListener(new WithdrawTabListener(this));

        // Receives CONNECTIVITY_ACTION broadcasts with this activity and 10; the matching
        // unregister is in onDestroy.
        connectivityReceiver = new EarnActionReceiver(this,10);
        IntentFilter intentFilterObject=new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(connectivityReceiver,intentFilterObject);
        // The current network state is checked right away rather than waiting for the receiver to
        // fire.
        this.showNoInternetDialog();

        // hh is the 12-hour hour and a the AM/PM marker, so 15:05:07.042 is written as
        // 03:05:07.042 PM; SSS keeps the milliseconds.
        String pattern = "dd/MM/yyyy hh:mm:ss.SSS a";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        lastChecked=simpleDateFormat.format(new Date());

        Resources res = getResources();
        String[] options = res.getStringArray(R.array.withdrawOptions);

        // The same icon layout serves both the closed spinner and its dropdown rows.
        ArrayAdapter<String> adapter = new IconArrayAdapter(
                this,
                R.layout.spinner_list_item_with_icon,
                options);
        adapter.setDropDownViewResource(R.layout.spinner_list_item_with_icon);
        paymentSpinner.setAdapter(adapter);
        paymentSpinner.setOnItemSelectedListener(new WithdrawPointItemSelectedListener(this));

        // The request is started once per creation; its result reaches the listeners only after
        // onCreate has returned.
        this.loadPaymentHistory();

        this.submitButton.setOnClickListener(new WithdrawClickListener(this,2));
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        this.finish();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // This balances the registerReceiver in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        this.unregisterReceiver(this.connectivityReceiver);
    }

    @Override
    public void onResume(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // Unlike SupportCenter's bg_color, this screen uses error_text_color for the status bar,
        // on resume and again after pause.
        getWindow().setStatusBarColor(AppUtils.getColor(this,R.color.error_text_color));
        super.onResume();
    }

    @Override
    public void onPause(){
        super.onPause();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(AppUtils.getColor(this,R.color.error_text_color));
    }

}
