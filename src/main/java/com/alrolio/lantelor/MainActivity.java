/*
 * Runs the app's home screen. It wires fifteen option tiles, the toolbar menu and the navigation
 * drawer to listener objects, and sends every server call through one shared Volley queue. On the
 * first resume it checks for developer mode and su files, and if either is found it blocks the
 * screen with a warning sheet and repeats the check on later resumes. Otherwise it marks the
 * screen loaded, shows a static loading sheet, starts the AppLovin SDK and requests the balance,
 * app version and task points. Static fields hold the balance, task points, credentials and
 * loading sheet that the listener classes and later instances of this screen share.
 */
package com.alrolio.lantelor;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;

import util.AppUtils;

import java.io.File;

import org.json.JSONArray;

import app.lantelor.listeners.RootDialogClickListener;
import app.lantelor.listeners.NavigationClickListener;
import app.lantelor.listeners.MenuItemClickListener;
import app.lantelor.listeners.ScoreResponseListener;
import app.lantelor.listeners.MainErrorListener;
import app.lantelor.listeners.SkeyStringRequest;
import app.lantelor.listeners.CoinsResponseListener;
import app.lantelor.listeners.MainErrorToastListener;
import app.lantelor.listeners.MobileParamsRequest;
import app.lantelor.listeners.NoticeResponseListener;
import app.lantelor.listeners.SecondaryErrorToastListener;
import app.lantelor.listeners.BalanceUpdateListener;
import app.lantelor.listeners.DrawerItemSelectedListener;
import app.lantelor.listeners.ContextErrorToastListener;
import app.lantelor.listeners.BalanceUpdateRequest;
import app.lantelor.listeners.VersionCheckListener;
import app.lantelor.listeners.LogErrorListener;
import app.lantelor.listeners.AppLovinInitListener;
import app.lantelor.listeners.EarnActionReceiver;

public class MainActivity extends AppCompatActivity {

    public static boolean flagC = true;
    public static boolean flagD = true;
    /**
     * Static, so the listener classes and later screens read the same value; fetchTaskPoints
     * restores 250 whenever it finds zero or below.
     */
    public static int taskPoints = 250;
    /**
     * Shared loading sheet. onResume creates it only when it is null, while fetchNotice and
     * onDestroy dismiss it and set it back to null so a later first load can show a new one.
     */
    public static BottomSheetDialog loadingDialog;
    /**
     * Checked by initAppLovinSdk to skip repeat initialisation; nothing in this class sets it.
     */
    public static boolean sdkInitialized;
    /**
     * Coin balance shown in balanceText and used by updateBalance as the base the added amount
     * goes onto.
     */
    public static int balance;
    public static boolean accountActive, accountFound;
    /**
     * Login credentials kept static across instances of this screen; onCreate fills them from the
     * isAlreadyAccountLoggedIn preferences only when either one is empty.
     */
    public static String phoneNumber, password;
    /**
     * Null until the first call to requestQueue(Context), so read it through that method rather
     * than directly.
     */
    public static RequestQueue requestQueue;

    /**
     * The no-internet and exit dialogs are built once and shown again on each need, while the
     * message dialog is rebuilt on every call.
     */
    public Dialog messageDialog, noInternetDialog, exitDialog;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    public EarnActionReceiver connectivityReceiver;

    public DrawerLayout drawerLayout;
    public MaterialToolbar toolbar;
    public NavigationView navigationView;

    public TextView noticeText, balanceText;

    /**
     * Fifteen tappable tiles, each handed its own NavigationClickListener code in onCreate.
     */
    public LinearLayout firstOptionLayout, secondOptionLayout, thirdOptionLayout, fourthOptionLayout, fifthOptionLayout, sixthOptionLayout, seventhOptionLayout, eighthOptionLayout, ninthOptionLayout, tenthOptionLayout, eleventhOptionLayout, twelfthOptionLayout, thirteenthOptionLayout, fourteenthOptionLayout, fifteenthOptionLayout;

    /**
     * Blocking sheet for developer mode or root, dismissed and rebuilt on every resume while
     * either condition holds.
     */
    public BottomSheetDialog rootWarningDialog;
    public String message;
    /**
     * Becomes true once onResume passes the device checks; after that, resumes only refresh the
     * balance text and task points.
     */
    public boolean loaded = false;
    /**
     * Cleared by fetchNotice before it queues the notice request.
     */
    public boolean noticeRequested = false;


    /** The app's one request queue, so that requests do not each start dispatcher threads that are never stopped. */
    public static RequestQueue requestQueue(Context context) {
        // Built from the application context, so the static queue does not keep a destroyed
        // activity alive.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public static void fetchNotice(MainActivity activity) {
        activity.noticeRequested = false;
        // The GET URL joins the main_url resource, the notice path and the Skey query parameter;
        // replies go to NoticeResponseListener and failures to a toast listener.
        String url = activity.getString(R.string.main_url) + "admin/get_notice.php" + "?Skey=YOUR_SECRET_KEY";
        Request<JSONArray> request = new JsonArrayRequest(Request.Method.GET, url, null, new NoticeResponseListener(activity), new SecondaryErrorToastListener(activity));
        // Allows 10 seconds per try with Volley's default retry count and backoff, twice the
        // 5-second timeout the other requests here use.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue(activity).add(request);

        // This runs as soon as the request is queued, not when its reply arrives, so the loading
        // sheet closes without waiting for the notice.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public static void initAppLovinSdk(Context context) {
        if (sdkInitialized) return;

        // The configuration takes the app_lovin_key resource with MAX as mediation provider;
        // completion is reported to AppLovinInitListener.
        AppLovinSdkInitializationConfiguration config =
                AppLovinSdkInitializationConfiguration.builder(
                                context.getString(R.string.app_lovin_key),
                                context
                        )
                        .setMediationProvider(AppLovinMediationProvider.MAX)
                        .build();

        AppLovinSdk.getInstance(context).initialize(config, new AppLovinInitListener());
    }

    public static void updateBalance(int amount, Context context) {
        // The new total is sent to the server along with the added amount
        int newBalance = balance + amount;
        String url = context.getString(R.string.main_url) + "update_balance.php";
        // The static balance is not changed here. For example, a balance of 500 and an amount of
        // 250 send 750, and BalanceUpdateListener receives the 250.
        Request<String> request = new BalanceUpdateRequest(url, new BalanceUpdateListener(amount, context), new ContextErrorToastListener(context), newBalance);
        // 5000 ms per try; with Volley's default of one retry and a backoff multiplier of 1, the
        // retry waits up to 10000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue(context).add(request);
    }

    public final void fetchTaskPoints() {
        String url = getString(R.string.main_url) + "admin/get_task_point.php";
        // The POST reply goes to ScoreResponseListener and failures to MainErrorListener.
        Request<String> request = new SkeyStringRequest(Request.Method.POST, url, new ScoreResponseListener(this), new MainErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue(this).add(request);

        // Volley delivers replies later on the main thread, so this check sees the value from
        // before this request: a stored 0 or negative count becomes 250 at once.
        if (taskPoints <= 0) {
            taskPoints = 250;
        }
    }

    public final void checkAppVersion() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Counts as online only when an active network exists and reports both connected and
        // available; anything else shows the offline dialog.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        if (isConnected) {
            String url = getString(R.string.main_url) + "controlVersion.php" + "?Skey=YOUR_SECRET_KEY";
            // Replies go to VersionCheckListener, while errors reach only LogErrorListener, so a
            // failed check shows nothing to the user.
            StringRequest request = new StringRequest(Request.Method.GET, url, new VersionCheckListener(this), new LogErrorListener());
            requestQueue(this).add(request);

            // Cancelling keeps the dialog object, so a later offline check shows the same instance
            // instead of building another.
            if (noInternetDialog != null && noInternetDialog.isShowing()) {
                noInternetDialog.cancel();
            }
        } else {
            // Built on the first offline check and reused. It cannot be closed by back or outside
            // taps, so its continue button, wired to NavigationClickListener code 10, is the only
            // way out.
            if (noInternetDialog == null) {
                noInternetDialog = new Dialog(this);
                noInternetDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                noInternetDialog.setCancelable(false);
                noInternetDialog.setContentView(R.layout.message_dialog);

                TextView msgText = noInternetDialog.findViewById(R.id.msg_text);
                Button dialogCloseBtn = noInternetDialog.findViewById(R.id.continue_btn);
                Button dialogCancelBtn = noInternetDialog.findViewById(R.id.cancel_btn);

                // Only the continue button is shown; the cancel button is hidden.
                dialogCloseBtn.setVisibility(View.VISIBLE);
                dialogCancelBtn.setVisibility(View.GONE);

                msgText.setText("\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u09ac\u09a8\u09cd\u09a7 \u0986\u099b\u09c7 \u09a6\u09df\u09be \u0995\u09b0\u09c7 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u0985\u09a8 \u0995\u09b0\u09c1\u09a8");

                dialogCloseBtn.setBackgroundColor(Color.parseColor("#0A1AA8"));

                dialogCloseBtn.setText("\u0993\u0995\u09c7");
                dialogCloseBtn.setOnClickListener(new NavigationClickListener(this, 10));
            }
            noInternetDialog.show();
        }
    }

    public final void showMessageDialog(String message) {
        // A message dialog still on screen is closed first so two never stack, and a hidden one is
        // simply replaced.
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.cancel();
            messageDialog.dismiss();
            messageDialog = null;
        }
        messageDialog = new Dialog(this);
        // Not cancellable, so the OK button with NavigationClickListener code 9 is the only way to
        // leave it.
        messageDialog.setCancelable(false);
        messageDialog.setContentView(R.layout.alert_dialog_for_notice);

        // Full width and content height are applied only when the dialog has a window.
        if (messageDialog.getWindow() != null) {
            messageDialog.getWindow().setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
            );
        }

        TextView messageBody = messageDialog.findViewById(R.id.msg_body);
        ImageView image = messageDialog.findViewById(R.id.image);
        Button okButton = messageDialog.findViewById(R.id.ok_btn);

        image.setImageResource(R.drawable.ic_warning_24px);
        messageBody.setText(message);

        okButton.setText("\u0986\u099a\u09cd\u099b\u09be");
        okButton.setOnClickListener(new NavigationClickListener(this, 9));
        messageDialog.show();
    }

    public final void applySystemBarColors() {
        // Hides the bars in sticky immersive mode while laying content out behind them, and asks
        // for dark navigation icons on a light bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        );
        // Called from onPause, onRestart, onResume and on regaining focus, so these flags and
        // colours are put back after each of those steps.
        getWindow().setStatusBarColor(AppUtils.getColor(this, R.color.light_blue_100));
        getWindow().setNavigationBarColor(AppUtils.getColor(this, R.color.green_200));
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so back never closes the screen directly. It only
        // shows this confirmation, built on first use and reused afterwards.
        if (exitDialog == null) {
            exitDialog = new Dialog(MainActivity.this);
            exitDialog.setCancelable(false);
            exitDialog.setContentView(R.layout.message_dialog);

            TextView msgText = exitDialog.findViewById(R.id.msg_text);
            Button dialogCloseBtn = exitDialog.findViewById(R.id.continue_btn);
            Button dialogCancelBtn = exitDialog.findViewById(R.id.cancel_btn);

            dialogCloseBtn.setVisibility(View.VISIBLE);
            dialogCancelBtn.setVisibility(View.VISIBLE);

            msgText.setText("\u0986\u09aa\u09a8\u09bf \u0995\u09bf \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u0985\u09cd\u09af\u09be\u09aa \u09a5\u09c7\u0995\u09c7 \u09ac\u09c7\u09b0 \u09b9\u09a4\u09c7 \u099a\u09be\u099a\u09cd\u099b\u09c7\u09a8?");

            dialogCloseBtn.setBackgroundColor(Color.parseColor("#1F00E3"));
            dialogCancelBtn.setBackgroundColor(Color.parseColor("#035800"));

            dialogCloseBtn.setText("\u09b9\u09cd\u09af\u09be\u0981");
            dialogCancelBtn.setText("\u09a8\u09be");
            // Cancel and continue get separate codes, 11 and 12, so the listener can tell the two
            // buttons apart.
            dialogCancelBtn.setOnClickListener(new NavigationClickListener(this, 11));
            dialogCloseBtn.setOnClickListener(new NavigationClickListener(this, 12));

        }
        exitDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        drawerLayout = findViewById(R.id.drawer_layout);
        toolbar = findViewById(R.id.topAppBar);
        navigationView = findViewById(R.id.navView);
        noticeText = findViewById(R.id.notice);
        balanceText = findViewById(R.id.balanceText);

        firstOptionLayout = findViewById(R.id.firstOption);
        secondOptionLayout = findViewById(R.id.secondOption);
        thirdOptionLayout = findViewById(R.id.thirdOption);
        fourthOptionLayout = findViewById(R.id.fourthOption);
        fifthOptionLayout = findViewById(R.id.fifthOption);
        sixthOptionLayout = findViewById(R.id.sixthOption);
        seventhOptionLayout = findViewById(R.id.seventhOption);
        eighthOptionLayout = findViewById(R.id.eighthOption);
        ninthOptionLayout = findViewById(R.id.ninthOption);
        tenthOptionLayout = findViewById(R.id.tenthOption);
        eleventhOptionLayout = findViewById(R.id.eleventhOption);
        twelfthOptionLayout = findViewById(R.id.twelfthOption);
        thirteenthOptionLayout = findViewById(R.id.thirteenthOption);
        fourteenthOptionLayout = findViewById(R.id.fourteenthOption);
        fifteenthOptionLayout = findViewById(R.id.fifteenthOption);

        // The first six tiles use codes 13 to 18 and the other nine use 0 to 8. The codes reach
        // NavigationClickListener as they are, so changing a tile's number changes how that
        // listener handles its tap.
        firstOptionLayout.setOnClickListener(new NavigationClickListener(this, 13));
        secondOptionLayout.setOnClickListener(new NavigationClickListener(this, 14));
        thirdOptionLayout.setOnClickListener(new NavigationClickListener(this, 15));
        fourthOptionLayout.setOnClickListener(new NavigationClickListener(this, 16));
        fifthOptionLayout.setOnClickListener(new NavigationClickListener(this, 17));
        sixthOptionLayout.setOnClickListener(new NavigationClickListener(this, 18));
        seventhOptionLayout.setOnClickListener(new NavigationClickListener(this, 0));
        eighthOptionLayout.setOnClickListener(new NavigationClickListener(this, 1));
        ninthOptionLayout.setOnClickListener(new NavigationClickListener(this, 2));
        tenthOptionLayout.setOnClickListener(new NavigationClickListener(this, 3));
        eleventhOptionLayout.setOnClickListener(new NavigationClickListener(this, 4));
        twelfthOptionLayout.setOnClickListener(new NavigationClickListener(this, 5));
        thirteenthOptionLayout.setOnClickListener(new NavigationClickListener(this, 6));
        fourteenthOptionLayout.setOnClickListener(new NavigationClickListener(this, 7));
        fifteenthOptionLayout.setOnClickListener(new NavigationClickListener(this, 8));

        // A marquee only scrolls when the text is single-line, scrolls horizontally and is
        // selected, so these settings are needed together.
        noticeText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        noticeText.setMarqueeRepeatLimit(-3);
        noticeText.setHorizontallyScrolling(true);
        noticeText.setSingleLine();
        noticeText.setSelected(true);

        // A null tint list makes the drawer draw item icons in their own colours.
        navigationView.setItemIconTintList(null);

        String pendingMessage = "\u274c\u274c \u0995\u09be\u099c \u09b6\u09c1\u09b0\u09c1 \u0995\u09b0\u09be\u09b0 \u0986\u0997\u09c7\u0987 \u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964 \u0995\u09be\u099c \u09b6\u09c1\u09b0\u09c1\u09b0 \u0986\u0997\u09c7 \u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u09a8\u09be \u0995\u09b0\u09b2\u09c7 \u09ac\u09cd\u09af\u09be\u09b2\u09c7\u09a8\u09cd\u09b8\u09c7 \u0995\u09df\u09c7\u09a8 \u09af\u09cb\u0997 \u09b9\u09ac\u09c7 \u09a8\u09be\u0964 \u09af\u09be\u09b0\u09be \u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8 \u09a8\u09be\u0964\u09a4\u09be\u09b0\u09be \u0985\u09cd\u09af\u09be\u09aa\u09c7\u09b0 \u09ad\u09c7\u09a4\u09b0 \u0995\u09be\u099c\u09c7\u09b0 \u09a8\u09bf\u09df\u09ae \u09a8\u09be\u09ae\u09c7 \u098f\u0995\u099f\u09bf \u0985\u09cd\u09af\u09be\u09aa\u09b6\u09a8 \u0986\u099b\u09c7 \u09b8\u09c7\u099f\u09be\u09a4\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c7 See connect video \u09a8\u09be\u09ae\u09c7 \u09af\u09c7 \u09ac\u09be\u099f\u09a8 \u0986\u099b\u09c7 \u09b8\u09c7\u099f\u09bf\u09a4\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c1\u09a8 \u09a4\u09be\u09b9\u09b2\u09c7 \u098f\u0995\u099f\u09bf \u09ad\u09bf\u09a1\u09bf\u0993 \u0986\u09b8\u09ac\u09c7 \u09b8\u09c7\u099f\u09bf \u09ae\u09a8\u09cb\u09af\u09cb\u0997 \u09a6\u09bf\u09df\u09c7 \u09a6\u09c7\u0996\u09c1\u09a8\u0964 \u09a4\u09be\u09b9\u09b2\u09c7 \u09ac\u09c1\u099d\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8 \u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09bf\u09ad\u09be\u09ac\u09c7 \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7\u0964 \u0986\u09b0 \u0985\u09ac\u09b6\u09cd\u09af\u0987 \u09ad\u09bf\u09aa\u09bf\u098f\u09a8\u09c7 US, Canada, UK, \u098f\u0987 \u09a4\u09bf\u09a8\u099f\u09bf \u0995\u09be\u09a8\u09cd\u099f\u09cd\u09b0\u09bf \u09a5\u09c7\u0995\u09c7 \u09af\u09c7 \u0995\u09cb\u09a8 \u098f\u0995\u099f\u09bf \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c7 \u0995\u09be\u099c \u0995\u09b0\u09a4\u09c7 \u09b9\u09ac\u09c7 \u098f\u0987\u099f\u09be \u09ac\u09be\u09a7\u09cd\u09af\u09a4\u09be\u09ae\u09c2\u09b2\u0995\u0964 \u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u099b\u09be\u09dc\u09be \u0995\u09be\u099c \u0995\u09b0\u09b2\u09c7 \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u09aa\u09be\u09ac\u09c7\u09a8 \u09a8\u09be \u098f\u09ac\u0982 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09b8\u09be\u09b8\u09aa\u09c7\u09a8\u09cd\u09b8 \u0995\u09b0\u09be \u09b9\u09ac\u09c7\u0964\u274c\u274c";
        // Shown on every creation of the screen, before any credential or device check.
        showMessageDialog(pendingMessage);



        toolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));

        // The toggle links the toolbar's navigation button to the drawer; syncState sets the icon
        // to match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(new DrawerItemSelectedListener(this));



        // The static credentials last as long as the process, so preferences are read only when
        // either is missing; absent keys leave them null.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(password)) {
            SharedPreferences preferences = getSharedPreferences("isAlreadyAccountLoggedIn", MODE_PRIVATE);
            phoneNumber = preferences.getString("phoneNumber", null);
            password = preferences.getString("password", null);
        }

        // Listens for connectivity broadcasts with code 4; it is unregistered in onDestroy.
        connectivityReceiver = new EarnActionReceiver(this, 4);
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Must match the registerReceiver call in onCreate, since unregistering a receiver that
        // was never registered throws.
        unregisterReceiver(connectivityReceiver);
        // The loading sheet is static; a cancelled one must not outlive this screen or stop the next one from showing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public final void onPause() { applySystemBarColors(); super.onPause(); }

    @Override
    public final void onRestart() { applySystemBarColors(); super.onRestart(); }

    @Override
    public final void onResume() {
        applySystemBarColors();

        // After the first successful load only the balance text and task points are refreshed; the
        // notice, version and balance requests are not repeated.
        if (loaded) {
            balanceText.setText(balance + " \u0995\u09df\u09c7\u09a8");
            fetchTaskPoints();
        } else {
            // Closes a sheet left by an earlier resume so the checks below start afresh.
            if (rootWarningDialog != null && rootWarningDialog.isShowing()) rootWarningDialog.dismiss();

            // Reads the developer-options switch; a missing value counts as 0, meaning off.
            boolean isDevMode = Settings.Secure.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;

            // Usual locations of the su binary and Superuser app on rooted devices
            String[] paths = { "/sbin/su", "/system/bin/su", "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su", "/vendor/bin/su", "/system/app/Superuser.apk", "/data/local/su" };
            boolean isRooted = false;
            // Stops at the first path that exists; a single hit is enough to count as rooted.
            for (String path : paths) {
                if (new File(path).exists()) {
                    isRooted = true;
                    break;
                }
            }

            // loaded stays false on this path, so every later resume repeats the checks and shows
            // the sheet again.
            if (isDevMode || isRooted) {
                // Any sheet shown before was dismissed above, so this builds a fresh one on each
                // resume that finds either condition.
                if (rootWarningDialog == null || !rootWarningDialog.isShowing()) {
                    rootWarningDialog = new BottomSheetDialog(MainActivity.this);
                    View dialogView = LayoutInflater.from(MainActivity.this).inflate(R.layout.root_bottomsheet, null);
                    rootWarningDialog.setContentView(dialogView);

                    TextView error = dialogView.findViewById(R.id.error);
                    Button button = dialogView.findViewById(R.id.button);

                    // When both conditions hold, the developer-mode text is shown, while the
                    // listener still receives both flags.
                    if (isDevMode) {
                        error.setText("\u0986\u09aa\u09a8\u09be\u09b0 \u09ab\u09cb\u09a3\u09c7 \u09a1\u09c7\u09ad\u09c7\u09b2\u09aa\u09be\u09b0 \u09ae\u09c1\u09a1 \u099a\u09be\u09b2\u09c1 \u0986\u099b\u09c7\u0964 \u098f\u099f\u09bf \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0995\u09be\u09b0\u09cd\u09af\u0995\u09cd\u09b0\u09ae\u09c7\u09b0 \u09a8\u09bf\u09b0\u09be\u09aa\u09a4\u09cd\u09a4\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u099d\u09c1\u0981\u0995\u09bf \u09a4\u09c8\u09b0\u09bf \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u0964 \u09a6\u09df\u09be \u0995\u09b0\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0985\u09cd\u09af\u09be\u09aa \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u09a1\u09c7\u09ad\u09c7\u09b2\u09aa\u09be\u09b0 \u09ae\u09c1\u09a1 \u09ac\u09a8\u09cd\u09a7 \u0995\u09b0\u09c1\u09a8\u0964");
                    } else if (isRooted) {
                        error.setText("\u0986\u09aa\u09a8\u09be\u09b0 \u09a1\u09bf\u09ad\u09be\u0987\u09b8 \u09b0\u09c1\u099f \u0995\u09b0\u09be \u0986\u099b\u09c7! \u098f\u099f\u09bf \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0995\u09be\u09b0\u09cd\u09af\u0995\u09cd\u09b0\u09ae\u09c7\u09b0 \u09a8\u09bf\u09b0\u09be\u09aa\u09a4\u09cd\u09a4\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u099d\u09c1\u0981\u0995\u09bf \u09a4\u09c8\u09b0\u09bf \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u0964 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u0985\u09cd\u09af\u09be\u09aa \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u09a6\u09af\u09bc\u09be \u0995\u09b0\u09c7 \u0986\u09a8\u09b0\u09c1\u099f \u0995\u09b0\u09c1\u09a8 \u0985\u09a5\u09ac\u09be \u0985\u09a8\u09cd\u09af \u09a1\u09bf\u09ad\u09be\u0987\u09b8 \u09ac\u09cd\u09af\u09ac\u09b9\u09be\u09b0 \u0995\u09b0\u09c1\u09a8\u0964");
                    }

                    button.setOnClickListener(new RootDialogClickListener(this, isDevMode, isRooted));

                    // Not cancellable, so only its button can act on it.
                    rootWarningDialog.setCancelable(false);
                    rootWarningDialog.show();
                }
            } else {
                // Set before the requests below, so a resume while they are pending takes the
                // short path instead of starting them again.
                loaded = true;

                // Show loading dialog while initializing
                if (loadingDialog == null) {
                    loadingDialog = new BottomSheetDialog(MainActivity.this);
                    // The user may cancel this sheet; fetchNotice and onDestroy clear the static
                    // reference.
                    loadingDialog.setCancelable(true);
                    loadingDialog.setContentView(R.layout.loading_dailog);
                    loadingDialog.show();
                }

                initAppLovinSdk(this);

                // Fetch balance from server
                String url = getString(R.string.main_url) + "load_balance.php";
                // The balance reply goes to CoinsResponseListener and failures to
                // MainErrorToastListener.
                Request<String> request = new MobileParamsRequest(Request.Method.POST, url,
                        new CoinsResponseListener(this), new MainErrorToastListener(this));
                request.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // The balance text set below shows the static value held before this reply
                // arrives, for example 0 on a fresh process.
                requestQueue(this).add(request);

                // Check for new version of the app
                checkAppVersion();

                // Update UI balance text
                balanceText.setText(balance + " \u0995\u09df\u09c7\u09a8");

                // Fetch latest task points from server
                fetchTaskPoints();
            }
        }
        // super.onResume runs after the checks in both branches.
        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus comes back when dialogs and system overlays close, so the bar look is reapplied
        // only on gaining focus, not on losing it.
        if (hasFocus) applySystemBarColors();
    }
}
