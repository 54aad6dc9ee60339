package app.lantelor.listeners;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.alrolio.lantelor.MainActivity;

import java.util.HashMap;
import java.util.Map;

public final class BalanceUpdateRequest extends StringRequest {
    public final int balance;

    public BalanceUpdateRequest(
            String url,
            BalanceUpdateListener listener,
            ContextErrorToastListener errorListener,
            int balance
    ) {
        super(Request.Method.POST, url, listener, errorListener);
        this.balance = balance;
    }
    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("Skey", "YOUR_SECRET_KEY");
        params.put("mobile", MainActivity.phoneNumber);
        params.put("balance", String.valueOf(balance));
        return params;
    }
}
