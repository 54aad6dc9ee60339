package app.lantelor.listeners;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class LoginStringRequest extends StringRequest {
    public final String mobile;
    public final String password;

    public LoginStringRequest(String str, CredentialsResponseListener loginResponseListener, CredentialsErrorListener loginErrorListener, String str2, String str3) {
        super(1, str, loginResponseListener, loginErrorListener);
        this.mobile = str2;
        this.password = str3;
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
