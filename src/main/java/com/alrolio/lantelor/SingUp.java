/*
 * Sets up the sign-up form: five text fields, two password visibility toggles, a sign-up button
 * and an underlined login link. Each click goes to a SignUpClickListener built with this activity
 * and a code: 0 for the password toggle, 1 for the confirm toggle, 2 for sign-up and 3 for the
 * login link. The static dismissProgressDialog closes and clears the progressDialog field.
 */
package com.alrolio.lantelor;

import android.app.Dialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import util.AppUtils;

import app.lantelor.listeners.SignUpClickListener;

public class SingUp extends AppCompatActivity  {
    public Button signUpButton;
    public TextView loginLink;
    public EditText nameField,emailField, passwordField, confirmPasswordField, phoneField;
    public ImageView passwordToggle,confirmToggle;
    /**
     * Null whenever no progress dialog is held; dismissProgressDialog sets it back to null after
     * closing it.
     */
    public Dialog progressDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_singup);

        nameField = findViewById(R.id.name_field);
        phoneField = findViewById(R.id.phone_field);
        emailField = findViewById(R.id.email_field);
        passwordField = findViewById(R.id.password_field);
        confirmPasswordField = findViewById(R.id.retype_password_field);
        passwordToggle = findViewById(R.id.password_toggle);
        confirmToggle = findViewById(R.id.retype_password_toggle);

        signUpButton = findViewById(R.id.signUp_btn);
        loginLink = findViewById(R.id.login_link);


        // password visibility toggles
        passwordToggle.setOnClickListener(new SignUpClickListener(this,0));
        // The confirm field's toggle uses code 1, so the listener can tell it apart from the first
        // toggle.
        confirmToggle.setOnClickListener(new SignUpClickListener(this, 1));

        //for LogIn Link
        loginLink.setPaintFlags(loginLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        signUpButton.setOnClickListener(new SignUpClickListener(this, 2));

        //for LogIn Link
        loginLink.setOnClickListener(new SignUpClickListener(this,3));

    }

    /**
     * Static and given the activity, so code holding a SingUp reference can close its dialog.
     */
    public static void dismissProgressDialog(SingUp loginSignup) {
        // It acts only on a dialog that exists and is showing; a dialog that is not showing keeps
        // its reference.
        if (loginSignup.progressDialog != null && loginSignup.progressDialog.isShowing()) {
            loginSignup.progressDialog.cancel();
            loginSignup.progressDialog.dismiss();
            // Clearing the field makes the null check above treat the dialog as gone on later
            // calls.
            loginSignup.progressDialog = null;
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        finish(); // close current activity
    }

    //immersive system UI and status bar color
    @Override
    public final void onResume() {
        // Flags and status bar colour are applied before super.onResume on each resume.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(AppUtils.getColor(this, R.color.loginBG));
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The same flags and colour are reapplied after super.onPause.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_IMMERSIVE|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().setStatusBarColor(AppUtils.getColor(this,R.color.loginBG));
    }


}
