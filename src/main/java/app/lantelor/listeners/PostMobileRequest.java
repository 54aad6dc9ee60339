/*
 * A Volley POST string request carrying the mobile number and a fixed Skey as form fields. Results
 * go to a ReferCodeResponseListener and failures to ErrorToastListener.
 */
package app.lantelor.listeners;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class PostMobileRequest extends StringRequest {
    public final String mobile;

    public PostMobileRequest(String url, ReferCodeResponseListener listener, ErrorToastListener errorListener, String mobile) {
        super(Request.Method.POST, url, listener, errorListener);
        this.mobile = mobile;
    }

    @Override
    public final Map getParams() {
        Map<String, String> params = new HashMap();
        params.put("Skey", "YOUR_SERVER_KEY");
        params.put("mobile", this.mobile);
        return params;
    }
}
