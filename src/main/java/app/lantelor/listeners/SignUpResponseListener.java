/*
 * Handles the sign-up server's text reply. A reply containing the success phrase marks this
 * install as having an account, shows a toast, opens Login and closes the sign-up screen. Any
 * other reply is shown as a toast exactly as received.
 */
package app.lantelor.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.alrolio.lantelor.Login;
import com.alrolio.lantelor.SingUp;

public final class SignUpResponseListener implements Response.Listener<String> {

    public final SingUp signUp;
    public final String email;

    public SignUpResponseListener(SingUp signUp, String email) {
        this.signUp = signUp;
        this.email = email;
    }

    @Override
    public final void onResponse(String response) {
        SingUp.dismissProgressDialog(signUp);
        // This is a substring match, so extra text around the phrase still counts as success.
        if (response.contains("Signup successful")) {
            // This device now has an account, as a login would record.
            SharedPreferences.Editor editor = signUp.getSharedPreferences("isAlreadyAccountCreated", Context.MODE_PRIVATE).edit();
            editor.putString("isAlreadyAccountCreated", "Yes");
            // apply writes to disk in the background, but the value is readable right away.
            // Login's create-account link then refuses a second form, as SignUpTest checks.
            editor.apply();
            Toast.makeText(signUp, "\u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09a4\u09c8\u09b0\u09bf \u09b9\u09df\u09c7\u099b\u09c7, \u098f\u0996\u09a8 \u09b2\u0997\u0987\u09a8 \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();
            signUp.startActivity(new Intent(signUp, Login.class));
            // Removes the sign-up screen from the back stack, so backing out of Login doesn't
            // return to the submitted form.
            signUp.finish();
            return;
        }
        // For example, "Device already has an account" appears as is, and the screen stays open.
        Toast.makeText(signUp, response, Toast.LENGTH_LONG).show();
    }
}
