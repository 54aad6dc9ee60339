package app.lantelor.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.alrolio.lantelor.MainActivity;

import java.util.HashMap;
import java.util.Map;

public final class WithdrawHistoryRequest extends StringRequest {

    public WithdrawHistoryRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public Map getParams() {
        HashMap params = new HashMap();
        params.put("Skey", "SKEY_PLACEHOLDER");
        params.put("mobileNumber", MainActivity.phoneNumber);
        return params;
    }
}
