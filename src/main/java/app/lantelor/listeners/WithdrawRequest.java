/*
 * POST request for a withdrawal. It carries Skey, mobile, the already-computed new balance, and
 * three values read from the WithdrawPoint screen. The balance is captured in the constructor. The
 * phone number and screen fields are read in getParams when Volley builds the body, so they
 * reflect their state at send time.
 */
package app.lantelor.listeners;

import com.android.volley.toolbox.StringRequest;
import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.WithdrawPoint;

import java.util.HashMap;
import java.util.Map;

/**
 * StringRequest subclass that sends the new balance and the withdraw fields
 * as {@link #getParams() POST params}.
 */
public final class WithdrawRequest extends StringRequest {

    public final WithdrawPoint withdrawPoint;
    public final int balance;

    public WithdrawRequest(WithdrawPoint withdrawPoint, String updateBalanceApiUrl, WithdrawResponseListener withdrawResponseListener, WithdrawErrorListener withdrawErrorListener, int newBalance) {
        super(Method.POST, updateBalanceApiUrl, withdrawResponseListener, withdrawErrorListener);
        this.withdrawPoint = withdrawPoint;
        this.balance = newBalance;

    }

    @Override
    public Map<String, String> getParams() {
        // Post params to be sent to the server
        Map<String, String> params = new HashMap<String, String>();
        params.put("Skey", "YOUR_SKEY");
        params.put("mobile", MainActivity.phoneNumber);

        // Balance after the withdrawal
        params.put("balance", String.valueOf(balance));

        // Withdraw date
        params.put("date", withdrawPoint.lastChecked);

        // Payment method
        params.put("payment_method", withdrawPoint.label);

        // Payment number
        params.put("paymentNumber", withdrawPoint.amountInput.getText().toString());
        return params;
    }

}
