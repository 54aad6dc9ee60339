/*
 * Success callback for the account-status request. It stores the raw reply in Login.serverResponse
 * and maps marker phrases found in the reply onto the shared static flags
 * MainActivity.accountFound and MainActivity.accountActive. It then closes the login progress
 * dialog. A null reply, or a NumberFormatException, sets both flags true and shows a long toast.
 * Any screen that reads those flags relies on this callback having run first.
 */
package app.lantelor.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.alrolio.lantelor.Login;
import com.alrolio.lantelor.MainActivity;

/**
 * Sets the {@code accountFound} and {@code accountActive} flags from the
 * account check response.
 */
public final class AccountCheckListener implements Response.Listener<String> {

    public final Login login;

    public AccountCheckListener(Login login) {
        this.login = login;
    }

    @Override
    public void onResponse(String response) {
        // The reply is stored before any matching, so the raw text stays available even when no
        // phrase matches.
        Login.serverResponse = response;
        try {
            if (response != null) {

                // These are substring tests checked in order. A reply that contains none of the
                // three phrases leaves both flags at whatever values they held before, and shows
                // no toast.
                if (response.contains("Found And Account Active")) {
                    // Account found and active
                    MainActivity.accountFound = true;
                    MainActivity.accountActive = true;

                } else if (response.contains("Found And Account Blocked")) {
                    // Account found but blocked
                    MainActivity.accountActive = false;
                    MainActivity.accountFound = true;

                } else if (response.contains("Not Found")) {
                    // Account not found
                    MainActivity.accountFound = false;
                    MainActivity.accountActive = false;

                }

            } else {
                // No response → be lenient and set both flags true
                MainActivity.accountActive = true;
                MainActivity.accountFound = true;

                Toast.makeText(login, "\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7!! \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();
            }

        } catch (NumberFormatException e) {
            MainActivity.accountActive = true;
            MainActivity.accountFound = true;
            e.printStackTrace();

            Toast.makeText(login, "\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7!! \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();
        }

        // This runs after every branch, including the unmatched one and the catch, so the dialog
        // does not stay open after this reply arrives.
        login.dismissPD();
    }
}
