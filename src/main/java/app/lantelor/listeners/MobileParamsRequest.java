package app.lantelor.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.alrolio.lantelor.MainActivity;

import java.util.HashMap;
import java.util.Map;

public final class MobileParamsRequest extends StringRequest {
    public MobileParamsRequest(
            int method,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener
    ) {
        super(method, url, listener, errorListener);
    }
    @Override
    public final Map<String,String> getParams() {
        Map<String,String> params = new HashMap<>();
        params.put("Skey", "YOUR_SECRET_KEY");
        params.put("mobile", MainActivity.phoneNumber);
        return params;
    }
}
