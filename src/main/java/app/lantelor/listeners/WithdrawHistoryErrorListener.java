package app.lantelor.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.alrolio.lantelor.WithdrawPoint;

public final class WithdrawHistoryErrorListener implements Response.ErrorListener {

    public final WithdrawPoint activity;

    public WithdrawHistoryErrorListener(WithdrawPoint activity) {
        this.activity = activity;
    }

    public void onErrorResponse(VolleyError error) {
        this.activity.historyLabel.setVisibility(View.VISIBLE);
        Toast
                .makeText(
                        this.activity,
                        "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন",
                        Toast.LENGTH_LONG
                )
                .show();
    }
}
