package app.lantelor.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.alrolio.lantelor.WithdrawPoint;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WithdrawHistoryListener implements Response.Listener {
    public final WithdrawPoint withdrawPoint;

    public WithdrawHistoryListener(WithdrawPoint withdrawPoint) {
        this.withdrawPoint = withdrawPoint;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String)response;
        WithdrawPoint w = this.withdrawPoint;
        if (res != null
                && !res.equals("Failed to retrieve withdraw history")
                && !res.equals("Failed to connect to the database")
                && !res.equals("No records found for this mobile number")) {

            try {
                JSONObject jsonResponse = new JSONObject(res);


                if (jsonResponse.has("withdraw_request")) {
                    JSONArray historyArray = jsonResponse.getJSONArray("withdraw_request");
                    for (int i = 0; i < historyArray.length(); ++i) {
                        JSONObject historyItem = historyArray.getJSONObject(i);
                        String date = historyItem.getString("date");
                        String paymentNumber = historyItem.getString("paymentNumber");
                        String paymentMethod = historyItem.getString("payment_method");
                        String payment_status = historyItem.getString("payment_status");

                        Map historyMap = new HashMap();
                        historyMap.put("paymentNumber", paymentNumber);
                        historyMap.put("date", date);
                        historyMap.put("paymentMethod", paymentMethod);
                        historyMap.put("payment_status", payment_status);
                        w.historyItems.add(historyMap);

                        w.submitButton.setText("আপনার পেন্ডিং একটা ঊইথড্র আছে। যেটা পেইড হবার পরে আবার নতুন ঊইথড্র করতে পারবেন");

                    }
                }

                // A pending request blocks a new withdraw
                if (w.historyItems.isEmpty()) {

                    w.submitButton.setClickable(true);
                }
                else{

                    w.submitButton.setClickable(false);
                }
                if (jsonResponse.has("withdraw_history")) {
                    JSONArray historyArray = jsonResponse.getJSONArray("withdraw_history");
                    for (int i = 0; i < historyArray.length(); ++i) {
                        JSONObject historyItem = historyArray.getJSONObject(i);
                        String date = historyItem.getString("date");
                        String paymentNumber = historyItem.getString("paymentNumber");
                        String paymentMethod = historyItem.getString("payment_method");
                        String payment_status = historyItem.getString("payment_status");

                        Map historyMap = new HashMap();
                        historyMap.put("paymentNumber", paymentNumber);
                        historyMap.put("date", date);
                        historyMap.put("paymentMethod", paymentMethod);
                        historyMap.put("payment_status", payment_status);
                        w.historyItems.add(historyMap);

                    }

                    if (!w.historyItems.isEmpty()) {
                        HistoryAdapter adapter = new HistoryAdapter(w, 1);
                        w.historyList.setAdapter(adapter);
                        w.historyLabel.setVisibility(View.GONE);
                    } else if (w.selectedIndex == 1) {
                        w.historyLabel.setVisibility(View.VISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                w.historyLabel.setVisibility(View.VISIBLE);
                Toast.makeText(w, "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();
            }

        } else if ("No records found for this mobile number".equals(res)) {
            // No withdraw yet: nothing blocks a new one, and the history tab says it is empty
            w.submitButton.setClickable(true);
            if (w.selectedIndex == 1) {
                w.historyLabel.setVisibility(View.VISIBLE);
            }
        } else {
            Toast.makeText(w, "কোনো সমস্যা হয়েছে!! অনুগ্রহ করে আপনার নেটওয়ার্ক কানেকশন চেক করে আবার চেষ্টা করুন", Toast.LENGTH_LONG).show();

        }
    }
}
