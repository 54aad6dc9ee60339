/*
 * Opens the dialler or a view intent from the SupportCenter screen, building each target from a
 * string resource.
 */
package app.lantelor.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alrolio.lantelor.R;
import com.alrolio.lantelor.SupportCenter;

// Support icons: 0 opens the dialler on the support number, 1 opens the support chat link
public final class ViewClickListener implements View.OnClickListener {

    public final int action;
    public final SupportCenter activity;

    public ViewClickListener(SupportCenter activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // ACTION_DIAL only fills in the number in the dialler and places no call.
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.getString(R.string.support_number))));
                return;
            // Any action other than 0 opens the chat link.
            default:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.support_chat_link))));
        }
    }
}
