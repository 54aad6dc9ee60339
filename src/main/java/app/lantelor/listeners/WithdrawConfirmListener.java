/*
 * Positive-button callback of the withdraw confirmation dialog. It disables submit, works out the
 * balance after the withdrawal from MainActivity.balance, and queues a WithdrawRequest. The reply
 * goes to WithdrawResponseListener, which gets both the new and the previous balance, or to
 * WithdrawErrorListener. MainActivity.balance itself is not changed here; only a success reply
 * writes it.
 */
package app.lantelor.listeners;

import android.content.DialogInterface;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.R;
import com.alrolio.lantelor.WithdrawPoint;

/**
 * "Confirm" positive-button handler inside the withdraw confirmation dialog.
 *
 * <p>Sends the withdraw request, then shows the interstitial ad if one is ready
 * or loads one otherwise.
 */
public final class WithdrawConfirmListener implements DialogInterface.OnClickListener {

    public final WithdrawClickListener outer;
    public final int amount;

    public WithdrawConfirmListener(WithdrawClickListener outer, int amount) {
        this.outer = outer;
        this.amount = amount;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WithdrawPoint target = outer.withdrawPoint;

        // Taps on submit are ignored while the request is outstanding. The response and error
        // listeners decide whether to enable it again.
        target.submitButton.setClickable(false);

        // Withdraw: deduct from balance and create a withdraw request
        int newBalance = MainActivity.balance - amount;
        int previousBalance = MainActivity.balance;
        String updateBalanceApiUrl = target.getString(R.string.api_base_url) + "update_balance_and_inser_withdraw.php";

        Request<String> balanceUpdateRequest = new WithdrawRequest(target, updateBalanceApiUrl, new WithdrawResponseListener(target, newBalance, previousBalance), new WithdrawErrorListener(target), newBalance);

        // This allows 10 seconds for the first attempt and one retry. With multiplier 1.0 the
        // retry gets 20 seconds.
        balanceUpdateRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0f));

        RequestQueue balanceUpdateQueue = MainActivity.requestQueue(target);


        balanceUpdateQueue.add(balanceUpdateRequest);

        // Show the interstitial if it is ready, otherwise load one
        if (target.interstitialAd != null && target.interstitialAd.isReady()) {

            target.interstitialAd.showAd(target);
        } else {

            target.loadInterstitialAd();
        }


        dialog.dismiss();
    }
}
