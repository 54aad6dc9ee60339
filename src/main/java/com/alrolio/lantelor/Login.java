/*
 * The login screen. onCreate binds the views and reads flags and saved credentials from private
 * preferences. Depending on those flags, it posts a device check, an account status check, or
 * both, through the shared request queue. A progress dialog stays up while they run. The views and
 * the dialog are public fields, so the listener objects built with this activity can reach them.
 */
package com.alrolio.lantelor;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import util.AppUtils;

import app.lantelor.listeners.EarnDialogClickListener;
import app.lantelor.listeners.LoginClickListener;
import app.lantelor.listeners.LoginResponseListener;
import app.lantelor.listeners.LoginErrorListener;
import app.lantelor.listeners.MobileStringRequest;
import app.lantelor.listeners.AccountCheckListener;
import app.lantelor.listeners.ErrorDetailListener;
import app.lantelor.listeners.DeviceStringRequest;

public class Login extends AppCompatActivity {

    /**
     * Filled in onCreate from the system's ANDROID_ID and kept static, so any class can read it
     * without holding this activity.
     */
    public static String deviceId;
    // The device check's answer; sign-up is offered only once it has arrived.
    public static String serverResponse;
    public EditText etPhone, etPassword;
    public Button btnLogin;
    public ImageView showPassword;
    public TextView tvCreateAccount, tvForgotPassword;
    public Dialog dialogPD;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        etPhone = findViewById( R.id.et_phone );
        etPassword = findViewById( R.id.et_password );
        showPassword = findViewById( R.id.iv_show_password );
        btnLogin = findViewById( R.id.btn_login );
        tvCreateAccount = findViewById( R.id.tv_create_account );
        tvForgotPassword = findViewById( R.id.tv_forgot_password );
        deviceId = Settings.Secure.getString( this.getContentResolver(), Settings.Secure.ANDROID_ID );

        SharedPreferences logInPreferences = getSharedPreferences( "isAlreadyAccountCreated", Context.MODE_PRIVATE );
        String isAlreadyCreated = logInPreferences.getString( "isAlreadyAccountCreated", null );
        SharedPreferences loginStatusPreferences = getSharedPreferences( "isAlreadyAccountLoggedIn", Context.MODE_PRIVATE );
        String isLoggedIn = loginStatusPreferences.getString( "isAlreadyAccountLoggedIn", null );
        // If nothing is saved, the fallback is whatever the fields hold this early, which is the
        // layout's initial text.
        MainActivity.phoneNumber = loginStatusPreferences.getString( "phoneNumber", etPhone.getText().toString() );
        MainActivity.password = loginStatusPreferences.getString( "password", etPassword.getText().toString() );

        tvCreateAccount.setPaintFlags( tvCreateAccount.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );
        tvForgotPassword.setPaintFlags( tvForgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG );

        // No account created on this device yet: ask the server about this device
        if( deviceId != null && isAlreadyCreated == null ){

            // Clearing any old dialog first means the showPD call builds a fresh one.
            dismissPD();
            showPD();

            String url = getString( R.string.base_url ) + "check_device.php";
            DeviceStringRequest deviceStringRequest = new DeviceStringRequest( Request.Method.POST, url, new AccountCheckListener( this ), new ErrorDetailListener( this ) );
            // A 5000 ms timeout with one retry; the multiplier of 1 keeps the retry's timeout at
            // 5000 ms.
            deviceStringRequest.setRetryPolicy( new DefaultRetryPolicy( 5000, 1, 1f ) );
            // The app's one shared request queue carries it.
            MainActivity.requestQueue( this ).add( deviceStringRequest );

        }


        // This is a substring test, so any stored value containing "Yes" starts the status check.
        // If the device check also ran, showPD finds the dialog already set and adds no second
        // one.
        if( isLoggedIn != null && isLoggedIn.contains( "Yes" ) ){
            showPD();
            checkAccountStatus();
        }

        // The listener gets the created-account flag as read here. It will not see a later change
        // to the preference unless the activity is created again.
        tvCreateAccount.setOnClickListener(new EarnDialogClickListener(4, this, isAlreadyCreated));

        // The three controls share one listener class, told apart by the codes 0, 1 and 2.
        tvForgotPassword.setOnClickListener(new LoginClickListener(this, 0));

        btnLogin.setOnClickListener(new LoginClickListener(this, 1));

        showPassword.setOnClickListener(new LoginClickListener(this, 2));

    }

    /**
     * This uses the same endpoint base and retry policy as the device check. Replies go to
     * LoginResponseListener and failures to LoginErrorListener, both of which are given this
     * activity.
     */
    public final void checkAccountStatus(){
        String url = getString( R.string.base_url ) + "check_acc_status.php";
        MobileStringRequest request = new MobileStringRequest( Request.Method.POST, url, new LoginResponseListener( this ), new LoginErrorListener( this ) );
        request.setRetryPolicy( new DefaultRetryPolicy( 5000,1,1f ));
        MainActivity.requestQueue( this ).add( request );
    }

    public final void showPD(){

        // While a dialog exists, further calls do nothing, so repeated requests stack at most one
        // spinner.
        if( dialogPD == null ){

            dialogPD = new Dialog(this);
            dialogPD.setCancelable(true);
            dialogPD.setContentView(R.layout.progress_bar);
            dialogPD.show();

        }

    }

    public final void dismissPD(){

        // The dialog is released only if it is on screen. Setting the field to null is what lets
        // the next showPD create one again.
        if( dialogPD != null && dialogPD.isShowing() ){
            dialogPD.cancel();
            dialogPD.dismiss();
            dialogPD = null;
        }

    }

    @Override
    public final void onResume()
    {
        // Immersive sticky mode hides the navigation bar and lets the layout extend under it. It
        // is reapplied on each resume.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        getWindow().setStatusBarColor( AppUtils.getColor( this ,R.color.white ) );
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This reapplies the same flags and status bar colour as onResume.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
        getWindow().setStatusBarColor( AppUtils.getColor( this ,R.color.white ) );
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // finish runs after the default back handling.
        finish();
    }

}
