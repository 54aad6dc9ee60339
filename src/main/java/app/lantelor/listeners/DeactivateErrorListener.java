package app.lantelor.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.alrolio.lantelor.DeactivateAccount;

public final class DeactivateErrorListener implements Response.ErrorListener {

    public final DeactivateAccount account;

    public DeactivateErrorListener(DeactivateAccount account) {
        this.account = account;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        DeactivateAccount.dismissBottomSheet(account);
        DeactivateAccount.showMessageDialog(account, "\u09a1\u09bf\u09b2\u09bf\u099f \u09ac\u09cd\u09af\u09b0\u09cd\u09a5 \u09b9\u09df\u09c7\u099b\u09c7\n\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964");
    }
}
