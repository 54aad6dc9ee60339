/*
 * StringRequest whose form body has two fields, Skey and mobile. Volley calls getParams while
 * building the body, so mobile is read from the static MainActivity.phoneNumber at send time, not
 * when the request is constructed. Method, URL and listeners are passed straight to StringRequest.
 */
package app.lantelor.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.alrolio.lantelor.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * StringRequest that posts the secret key and the user's mobile number.
 */
public final class MobileStringRequest extends StringRequest {

    public MobileStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("Skey", "YOUR_SKEY");
        params.put("mobile", MainActivity.phoneNumber);

        return params;
    }
}
