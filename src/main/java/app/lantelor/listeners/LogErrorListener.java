package app.lantelor.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LogErrorListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        Log.d("FadeMove", "" + error);
    }
}
