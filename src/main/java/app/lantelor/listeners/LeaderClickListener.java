/*
 * Handles two buttons of the LeaderBoard screen, choosing what to do by the action number fixed at
 * construction.
 */
package app.lantelor.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.alrolio.lantelor.LeaderBoard;

// Leaderboard buttons: 0 back, 1 network operator settings (offline dialog OK)
public final class LeaderClickListener implements View.OnClickListener {

    public final int action;
    public final LeaderBoard activity;

    public LeaderClickListener(LeaderBoard activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.onBackPressed();
                return;
            // Every action other than 0 opens the network operator settings, so any unknown value
            // ends up here.
            default:
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                activity.startActivity(intent);
        }
    }
}
