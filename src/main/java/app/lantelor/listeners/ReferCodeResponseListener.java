package app.lantelor.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.alrolio.lantelor.RefferAndEarn;

// Refer code API response
public final class ReferCodeResponseListener implements Response.Listener<String> {

    public final RefferAndEarn activity;

    public ReferCodeResponseListener(RefferAndEarn activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        if (response != null &&
                !response.contains("db not connected") &&
                !response.contains("Not found") &&
                !response.contains("Who are you?")) {

            SharedPreferences prefs = activity.getSharedPreferences("isAlreadyRefferCodeExtracted", Context.MODE_PRIVATE);
            prefs.edit().putString("refferCode", response).apply();

            activity.referCodeText.setText(response);

        } else {
            Toast.makeText(activity, "\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7!! \u0985\u0982\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();
        }
    }
}
