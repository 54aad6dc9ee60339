/*
 * Click handler shared by the withdraw-screen views; it branches on the action fixed at
 * construction. The submit path parses the amount typed in accountInput and compares it with the
 * static MainActivity.balance. If the amount fits, it opens either a confirmation dialog whose
 * positive button is a WithdrawConfirmListener, or, when MainActivity.accountActive is false, a
 * blocked-account dialog. No request is sent here; only the confirmation button sends one.
 */
package app.lantelor.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.WithdrawPoint;

/**
 * Dispatches clicks on the withdraw screen.
 *
 * <ul>
 *   <li>action=0 — opens the network operator settings.
 *   <li>action=1 — closes the screen.
 *   <li>any other action — checks the entered amount against the balance and asks
 *       for confirmation, or tells a blocked account that it cannot withdraw.
 * </ul>
 */
public final class WithdrawClickListener implements View.OnClickListener {

    public final int action;
    public final WithdrawPoint withdrawPoint;

    public WithdrawClickListener(WithdrawPoint withdrawPoint, int action) {
        this.action = action;
        this.withdrawPoint = withdrawPoint;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            Intent settingsIntent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
            withdrawPoint.startActivity(settingsIntent);
        } else if (action == 1) {
            withdrawPoint.onBackPressed();
        } else {

            String amountText = withdrawPoint.accountInput.getText().toString();

            int withdrawAmount;
            try {
                // parseInt throws for empty text, spaces, decimals such as "50.5", and values
                // beyond the int range, and all of these reach the catch. A signed value such as
                // "-20" parses and is compared like any other.
                withdrawAmount = Integer.parseInt(amountText);
            } catch (NumberFormatException e) {
                // "Enter the amount"
                withdrawPoint.accountInput.setError("\u09aa\u09b0\u09bf\u09ae\u09be\u09a3 \u09b2\u09bf\u0996\u09c1\u09a8");
                // The early return leaves the balance untouched and opens no dialog; the only
                // visible result is the error on the field.
                return;
            }

            // The balance is checked before the account status. With balance 100 and amount 150,
            // the shortage toast appears even for a blocked account. An amount equal to the
            // balance (100) passes.
            if (withdrawAmount <= MainActivity.balance) {
                if (MainActivity.accountActive) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(withdrawPoint);

                    builder.setMessage("\u0989\u0987\u09a5\u09a1\u09cd\u09b0 \u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u0995\u09b0\u09c1\u09a8");

                    // The amount is fixed now, so editing the field while the dialog is open does
                    // not change what gets withdrawn. The confirm listener reaches the screen
                    // through this object's withdrawPoint.
                    builder.setPositiveButton("\u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4", new WithdrawConfirmListener(this, withdrawAmount));


                    builder.setNegativeButton("\u09a8\u09bf\u09b6\u09cd\u099a\u09bf\u09a4 \u09a8\u09be", new DismissDialogListener(0));

                    // The dialog is not cancelable, so back or a touch outside does not close it;
                    // one of the two buttons has to be pressed.
                    builder.setCancelable(false);

                    final AlertDialog alertDialog = builder.create();

                    alertDialog.show();
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(withdrawPoint);


                    builder.setTitle("\u098f\u0995\u09be\u0989\u09a8\u09cd\u099f \u09ac\u09cd\u09b2\u0995");

                    builder.setMessage("\u09b8\u09a8\u09cd\u09a6\u09c7\u09b9\u099c\u09a8\u0995 \u0995\u09be\u099c \u0995\u09b0\u09be\u09b0 \u099c\u09a8\u09cd\u09af \u0986\u09aa\u09a8\u09be\u09b0 \u098f\u0995\u09be\u0989\u09a8\u09cd\u099f\u099f\u09bf \u09ac\u09cd\u09b2\u0995 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7 \u098f\u0987 \u09ae\u09c1\u09b9\u09c1\u09b0\u09cd\u09a4\u09c7 \u0986\u09aa\u09a8\u09bf \u0989\u0987\u09a5\u09a1\u09cd\u09b0 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8 \u09a8\u09be\u0964 \n" +
                            "\u09af\u09c7\u0995\u09cb\u09a8\u09cb \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8\u09c7 \u0986\u09ae\u09be\u09a6\u09c7\u09b0 \u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u09b8\u09c7\u09a8\u09cd\u099f\u09be\u09b0\u09c7 \u0995\u09a5\u09be \u09ac\u09b2\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8\u0964");


                    builder.setPositiveButton("\u0986\u099a\u09cd\u099b\u09be", new DismissDialogListener(1));

                    builder.setNegativeButton("\u09b8\u09be\u09aa\u09cb\u09b0\u09cd\u099f \u09b8\u09c7\u09a8\u09cd\u099f\u09be\u09b0", new DialogClickListener(1, this));

                    builder.setCancelable(false);

                    final AlertDialog alertDialog = builder.create();

                    alertDialog.show();
                }

            } else {
                Toast.makeText(withdrawPoint, "\u09aa\u09b0\u09cd\u09af\u09be\u09aa\u09cd\u09a4 \u09aa\u09df\u09c7\u09a8\u09cd\u099f \u09a8\u09c7\u0987\u0964", Toast.LENGTH_LONG).show();
            }
        }
    }
}
