/*
 * Volley string request whose form body carries the fixed Skey value and the device id from
 * Login's static field.
 */
package app.lantelor.listeners;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.alrolio.lantelor.Login;

import java.util.HashMap;
import java.util.Map;

public final class DeviceStringRequest extends  StringRequest {
    public DeviceStringRequest(int i, String str, Response.Listener listener, Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
    }

    @Override
    public final Map getParams() {
        // The map is rebuilt on every call, so the device id is read when Volley builds the body.
        HashMap hashMap = new HashMap();
        hashMap.put("Skey", "YOUR_SKEY");
        hashMap.put("deviceId", Login.deviceId);
        return hashMap;
    }
}
