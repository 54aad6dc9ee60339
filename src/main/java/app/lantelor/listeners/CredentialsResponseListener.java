/*
 * Reads the server's plain-text reply to a login attempt and updates the Login screen to match. On
 * a full match it saves the entered phone number and password in private preferences, copies them
 * into static fields on MainActivity and passes control to checkAccountStatus. Two other known
 * replies put an error on the password or phone field. Any other reply shows a toast.
 */
package app.lantelor.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.alrolio.lantelor.Login;
import com.alrolio.lantelor.MainActivity;

public final class CredentialsResponseListener implements Response.Listener {
    public final  Login login;
    /**
     * Kept from the moment of the request so the reply can be tied to the values the user typed;
     * they are stored only on a full match.
     */
    public final String phoneNumber;
    public final String password;

    public CredentialsResponseListener(Login login, String phoneNumber, String password) {
        this.login = login;
        this.phoneNumber = phoneNumber;
        this.password = password;
    }

    @Override 
    public final void onResponse(Object response) {
        // This cast expects the request to deliver its body as a String; any other type throws
        // ClassCastException.
        String response2 = (String) response;
        // The phrase checks run in order and the first substring hit wins.
        if (response2.contains("Booth match")) {
            SharedPreferences.Editor edit = this.login.getSharedPreferences("isAlreadyAccountLoggedIn", Context.MODE_PRIVATE).edit();
            edit.putString("isAlreadyAccountLoggedIn", "Yes");
            edit.putString("phoneNumber",  this.phoneNumber);
            edit.putString("password", this.password);
            edit.apply();
            // A separate preference file records that an account exists, independent of the
            // logged-in flag.
            SharedPreferences.Editor edit2 = this.login.getSharedPreferences("isAlreadyAccountCreated", Context.MODE_PRIVATE).edit();
            edit2.putString("isAlreadyAccountCreated", "Yes");
            edit2.apply();
            MainActivity.phoneNumber = this.phoneNumber;
            MainActivity.password = this.password;
            // Unlike the other branches, this one leaves the dialog open and hands over to
            // checkAccountStatus.
            this.login.checkAccountStatus();
            return;
        }
        if (response2.contains("Mobile match but password not match")) {
            this.login.dismissPD();
             this.login.etPassword.setError("\u09ad\u09c1\u09b2 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1");
            return;
        }
        if (response2.contains("Booth not match")) {
            this.login.dismissPD();
             this.login.etPhone.setError("\u098f\u0987 \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a8\u09be\u09ae\u09cd\u09ac\u09be\u09b0 \u09a6\u09bf\u09df\u09c7 \u0995\u09cb\u09a8\u09cb \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u0996\u09c1\u0981\u099c\u09c7 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf");
            return;
        }
        // Fallback for any reply matching none of the three phrases, including an empty body.
        this.login.dismissPD();
        Toast.makeText(this.login, "\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7!! \u0985\u0982\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();
    }
}
