/*
 * Reacts to a failed Volley credential request by hiding the Login screen's progress dialog and
 * showing a fixed message in a long toast.
 */
package app.lantelor.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.alrolio.lantelor.Login;

public final class CredentialsErrorListener implements Response.ErrorListener {
     /**
      * The Login activity that owns the progress dialog and also serves as the Context for the
      * toast.
      */
     public final Login login;

    public CredentialsErrorListener(Login login) {
        this.login = login;
    }

    @Override 
    public final void onErrorResponse(VolleyError volleyError) {
        // Any network or server error takes this same path, so the user sees one generic message
        // whatever the cause.
        this.login.dismissPD();
        Toast.makeText(this.login, "\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7!! \u0985\u0982\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();
    }
}
