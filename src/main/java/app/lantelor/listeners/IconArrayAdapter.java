/*
 * Array adapter that draws a payment logo to the left of each row's text, both in the closed view
 * and in the drop-down list. Both view paths let the superclass build the row and then pass it
 * through applyIcon.
 */
package app.lantelor.listeners;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alrolio.lantelor.R;

public final class IconArrayAdapter extends  ArrayAdapter {
    public IconArrayAdapter(Context context, int i, Object[] objArr) {
        super(context, i, objArr);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View dropDownView = super.getDropDownView(position, convertView, parent);
        applyIcon(position, dropDownView);
        return dropDownView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        applyIcon(position, view);
        return view;
    }

    // The first four entries get one logo, all later entries the other.
    public static void applyIcon(int position, View view) {
        // The cast holds only if the row layout given to the constructor is a bare TextView.
        TextView textView = (TextView) view;
        // For example, position 3 gets bkash_logo1 and position 4 gets nagad_logo1.
        textView.setCompoundDrawablesWithIntrinsicBounds((position == 0 || position == 1 || position == 2 || position == 3) ? R.drawable.bkash_logo1 : R.drawable.nagad_logo1, 0, 0, 0);
        // setCompoundDrawablePadding takes raw pixels, so the gap is 16 px whatever the screen
        // density.
        textView.setCompoundDrawablePadding(16);
    }
}
