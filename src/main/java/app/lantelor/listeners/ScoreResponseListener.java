package app.lantelor.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.alrolio.lantelor.MainActivity;

public final class ScoreResponseListener implements Response.Listener {

    public final MainActivity activity;

    public ScoreResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onResponse(Object response) {
        String res = (String)response;
        if (res != null) {
            MainActivity.taskPoints = 0;
            MainActivity.taskPoints = Integer.parseInt(res);
        } else {
            Toast.makeText(this.activity, "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();
        }

    }
}
