/*
 * Sends the sign-up form as a Volley POST with form parameters. The name and email are read from
 * the SingUp screen's fields when the parameters are built, while the mobile and password come
 * from the caller.
 */
package app.lantelor.listeners;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.alrolio.lantelor.Login;
import com.alrolio.lantelor.SingUp;

import java.util.HashMap;
import java.util.Map;

/** Posts the sign-up form, with this device's id so the server can tie the account to it. */
public final class PostRequest extends StringRequest {

    public final SingUp signUp;
    public final String mobile;
    public final String password;

    public PostRequest(SingUp signUp, String url, SignUpResponseListener listener, SignUpErrorListener errorListener, String mobile, String password) {
        super(Request.Method.POST, url, listener, errorListener);
        this.signUp = signUp;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public final Map<String, String> getParams() {
        // Builds a new map on each call, so the fields hold whatever the screen shows at that
        // moment, not at construction.
        Map<String, String> params = new HashMap<>();
        params.put("Skey", "YOUR_SKEY");
        params.put("name", signUp.nameField.getText().toString());
        params.put("mobile", mobile);
        params.put("email", signUp.emailField.getText().toString());
        params.put("password", password);
        // Read from the static in Login at send time, so Login must have set deviceId first;
        // SignUpTest sets it in setUp.
        params.put("deviceId", Login.deviceId);
        return params;
    }
}
