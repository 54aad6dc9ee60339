/*
 * Supplies a ListView with one history_row view per withdrawal record. Each view's four text
 * fields are filled from string values in that record's map, read by fixed keys.
 */
package app.lantelor.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrolio.lantelor.R;
import com.alrolio.lantelor.WithdrawPoint;

import java.util.ArrayList;
import java.util.Map;

// Withdraw history rows: the maps WithdrawHistoryListener puts in historyItems, one row each
public final class HistoryAdapter extends BaseAdapter {

    public final int kind;
    public final WithdrawPoint withdrawPoint;
    // The list this adapter was built on; loadPaymentHistory later swaps in a new one.
    public final ArrayList items;

    public HistoryAdapter(WithdrawPoint withdrawPoint, int kind) {
        this.kind = kind;
        this.withdrawPoint = withdrawPoint;
        this.items = withdrawPoint.historyItems;
    }

    @Override
    public final int getCount() {
        // Counts only the list captured at construction.
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id; no field of the record is used as a key.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView passes one, so rows are not inflated again on
        // every scroll. Passing false leaves attaching the view to the ListView.
        View row = convertView != null ? convertView
                : LayoutInflater.from(withdrawPoint).inflate(R.layout.history_row, parent, false);
        // Each item must be a Map whose four values are Strings, or the casts throw. A missing key
        // gives null, which the TextView shows as empty text.
        Map item = (Map) items.get(position);
        ((TextView) row.findViewById(R.id.history_number)).setText((String) item.get("paymentNumber"));
        ((TextView) row.findViewById(R.id.history_date)).setText((String) item.get("date"));
        ((TextView) row.findViewById(R.id.history_method)).setText((String) item.get("paymentMethod"));
        ((TextView) row.findViewById(R.id.history_status)).setText((String) item.get("payment_status"));
        return row;
    }
}
