package app.lantelor.listeners;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class DeactivateRequest extends StringRequest {

    public final String mobile;

    public DeactivateRequest(String url,
                                DeactivateResponseListener listener,
                                DeactivateErrorListener errorListener,
                                String mobile) {
        super(Request.Method.POST, url, listener, errorListener);
        this.mobile = mobile;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("Skey", "YOUR_SKEY");
        params.put("mobile", mobile);
        return params;
    }
}
