/*
 * Reacts to a spinner choice on the WithdrawPoint screen. It stores the chosen item's text as the
 * label and fills the account input with a string resource that matches that label.
 */
package app.lantelor.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.alrolio.lantelor.R;
import com.alrolio.lantelor.WithdrawPoint;

public final class WithdrawPointItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final WithdrawPoint withdrawPoint;

    public WithdrawPointItemSelectedListener(WithdrawPoint withdrawPoint) {
        this.withdrawPoint = withdrawPoint;
    }

    @Override 
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // The label is read through the adapter, so it matches the text shown in the row.
        this.withdrawPoint.label = adapterView.getItemAtPosition(position).toString();
        // Any label other than the two fixed strings gets the bkash text. The first fixed string
        // gets nagad, and the second, reached only through the final else, gets paypal.
        if (!this.withdrawPoint.label.equals("\u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09b0\u09bf\u099a\u09be\u09b0\u09cd\u099c \u09e8\u09e6 \u099f\u09be\u0995\u09be") && !this.withdrawPoint.label.equals("\u09aa\u09c7\u09df\u09be\u09b0 \u09e7\u09e6\u09e6 \u099f\u09be\u0995\u09be")) {
            this.withdrawPoint.accountInput.setText(this.withdrawPoint.getString(R.string.bkash));
        } else if (this.withdrawPoint.label.equals("\u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09b0\u09bf\u099a\u09be\u09b0\u09cd\u099c \u09e8\u09e6 \u099f\u09be\u0995\u09be")) {
            this.withdrawPoint.accountInput.setText(this.withdrawPoint.getString(R.string.nagad));
        } else {
            this.withdrawPoint.accountInput.setText(this.withdrawPoint.getString(R.string.paypal));
        }
    }

    /**
     * When nothing is selected, the previous label and account text are kept.
     */
    @Override 
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
