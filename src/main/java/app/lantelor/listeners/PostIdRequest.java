/*
 * A Volley POST string request that sends the stored id together with a fixed Skey as form
 * parameters; responses and failures go to the deactivate listeners passed in.
 */
package app.lantelor.listeners;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class PostIdRequest extends StringRequest {
    public final String id;

    public PostIdRequest(String url, DeactivateResponseListener listener, DeactivateErrorListener errorListener, String id) {
        super(Request.Method.POST, url, listener, errorListener);
        this.id = id;
    }

    @Override
    public final Map getParams() {
        Map<String, String> params = new HashMap();
        params.put("Skey", "YOUR_SERVER_KEY");
        params.put("id", this.id);
        return params;
    }
}
