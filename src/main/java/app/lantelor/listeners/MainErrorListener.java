package app.lantelor.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.alrolio.lantelor.MainActivity;

public final class MainErrorListener implements Response.ErrorListener {

   public final MainActivity activity;

   public MainErrorListener(MainActivity activity) {
      this.activity = activity;
   }

   public void onErrorResponse(VolleyError error) {
      Toast.makeText(this.activity, "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();
   }
}
