/*
 * Success callback for the withdraw POST. Each reply is compared whole with equals, so extra
 * whitespace or a different case falls through to the generic branch. Because the confirm step
 * leaves MainActivity.balance alone, the success branch is the first place the shared balance
 * drops. Every branch sets submit's clickable state explicitly, since it was disabled before
 * sending.
 */
package app.lantelor.listeners;

import android.widget.Toast;

import com.android.volley.Response;
import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.WithdrawPoint;

/**
 * Handles the response of the combined balance-update + withdraw-request POST.
 *
 * <p>Server returns one of three known strings:
 * <ul>
 *   <li>"Withdraw request recorded and balance updated successfully" — local
 *       balance updated, button disabled with success copy.
 *   <li>"Already have a pending withdraw" — balance unchanged, button disabled
 *       with an explanatory message.
 *   <li>"Failed to insert withdraw request" — rolls the local balance back to
 *       the captured old value and re-enables the submit button.
 *   <li>anything else (unknown response or null) — generic retry toast and
 *       re-enables the button so the user can try again.
 * </ul>
 */
public final class WithdrawResponseListener implements Response.Listener<String> {

    public final WithdrawPoint withdrawPoint;
    public final int newBalance;
    public final int oldBalance;

    public WithdrawResponseListener(WithdrawPoint withdrawPoint, int newBalance, int oldBalance) {
        this.withdrawPoint = withdrawPoint;
        this.newBalance = newBalance;
        this.oldBalance = oldBalance;
    }

    @Override
    public void onResponse(String response) {
        if (response != null && response.equals("Withdraw request recorded and balance updated successfully")) {


            // The chained assignment updates the shared balance and keeps a local copy for the
            // label; newBalance 70 shows "70".
            int updatedBalance = MainActivity.balance = newBalance;



            // The empty-string prefix turns the int into text, so setText gets a CharSequence
            // rather than an int, which it would treat as a resource id.
            withdrawPoint.balanceView.setText("" + updatedBalance);

            withdrawPoint.submitButton.setClickable(false);
            withdrawPoint.submitButton.setText("\u098a\u0987\u09a5\u09a1\u09cd\u09b0 \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09af\u09bc\u09c7\u099b\u09c7\u0964 \u09af\u09c7\u099f\u09be \u09aa\u09c7\u0987\u09a1 \u09b9\u09ac\u09be\u09b0 \u09aa\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u09a8\u09a4\u09c1\u09a8 \u098a\u0987\u09a5\u09a1\u09cd\u09b0 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8");

        } else if (response != null && response.equals("Failed to insert withdraw request")) {



            // This writes back the value captured before the request, for example 100 after a
            // failed attempt to withdraw 30, then passes this screen to
            // MainActivity.updateBalance.
            MainActivity.balance = oldBalance;
            MainActivity.updateBalance(0, withdrawPoint);


            withdrawPoint.submitButton.setClickable(true);

        } else if (response != null && response.equals("Already have a pending withdraw")) {
            // The balance is untouched, and the button stays disabled with new text, so no further
            // submit is possible from this screen.
            withdrawPoint.submitButton.setText("\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09c7\u09a8\u09cd\u09a1\u09bf\u0982 \u098f\u0995\u099f\u09be \u098a\u0987\u09a5\u09a1\u09cd\u09b0 \u0986\u099b\u09c7\u0964 \u09af\u09c7\u099f\u09be \u09aa\u09c7\u0987\u09a1 \u09b9\u09ac\u09be\u09b0 \u09aa\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u09a8\u09a4\u09c1\u09a8 \u098a\u0987\u09a5\u09a1\u09cd\u09b0 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8");
            withdrawPoint.submitButton.setClickable(false);
        } else {
            // Submit is re-enabled for a retry. No rollback is needed because MainActivity.balance
            // was not changed on this path.
            withdrawPoint.submitButton.setClickable(true);


            Toast.makeText(withdrawPoint, "\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7!! \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09a8 \u099a\u09c7\u0995 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();
        }
    }
}
