package app.lantelor.listeners;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.alrolio.lantelor.DeactivateAccount;
import com.alrolio.lantelor.Login;

public final class DeactivateResponseListener implements Response.Listener<String> {

    public final DeactivateAccount account;

    public DeactivateResponseListener(DeactivateAccount account) {
        this.account = account;
    }

    @Override
    public final void onResponse(String response) {
        if (response != null && response.contains("Delete sucessfully")) {
            DeactivateAccount.dismissBottomSheet(account);
            DeactivateAccount.showMessageDialog(account, "\u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f\u099f\u09bf \u09a1\u09bf\u09b2\u09bf\u099f \u09b9\u09df\u09c7\u099b\u09c7");
            account.getSharedPreferences("isAlreadyAccountLoggedIn", Context.MODE_PRIVATE)
                    .edit().putString("isAlreadyAccountLoggedIn", "No").apply();
            account.getSharedPreferences("isAlreadyAccountCreated", Context.MODE_PRIVATE)
                    .edit().putString("isAlreadyAccountCreated", "No").apply();
            account.startActivity(new Intent(account, Login.class));
            account.finish();
        } else {
            DeactivateAccount.dismissBottomSheet(account);
            DeactivateAccount.showMessageDialog(account, "\u09a1\u09bf\u09b2\u09bf\u099f \u09ac\u09cd\u09af\u09b0\u09cd\u09a5 \u09b9\u09df\u09c7\u099b\u09c7\n\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8\u0964");
        }
    }
}
