/*
 * POST request that sends a mobile number and password as form fields, together with the fixed
 * Skey value.
 */
package app.lantelor.listeners;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class LoginStringRequest extends StringRequest {
    public final String mobile;
    public final String password;

    /**
     * The credentials are kept in fields because Volley calls getParams later, when it builds the
     * request body.
     */
    public LoginStringRequest(String url, CredentialsResponseListener responseListener, CredentialsErrorListener errorListener, String mobile, String password) {
        super(Request.Method.POST, url, responseListener, errorListener);
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("Skey", "YOUR_SKEY");
        hashMap.put("mobile", this.mobile);
        hashMap.put("password", this.password);
        return hashMap;
    }
}
