/*
 * Drives the WatchAndEarn screen's buttons by action number: 0 picks a reward and opens a claim
 * dialog, 1 goes back, 2 pays out the held balance when every condition holds, and any other value
 * opens network operator settings. It reads and writes the screen's public state directly:
 * vpnConnected, articleIndex, dailyLimit, adClicked, tempBalance and pointsWon. The dialog's claim
 * button gets an EarnDialogClickListener of kind 9 built with this holder, so that listener
 * reaches the same screen.
 */
package app.lantelor.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.R;
import com.alrolio.lantelor.WatchAndEarn;

import widget.CallbackRunnable;
import helpers.TextHelper;
import util.AppUtils;

// Listener for the ad watching screen's buttons
public final class WatchAndEarnHolder implements View.OnClickListener {

    public final int action;
    public final WatchAndEarn earn;

    public WatchAndEarnHolder(WatchAndEarn earn, int action) {
        this.action = action;
        this.earn = earn;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: // reward dialog
                if (earn.vpnConnected) {
                    // nextInt(11) returns 0 to 10, so a VPN-connected user wins 20 to 30 points;
                    // without a VPN the prize is a fixed 5.
                    earn.pointsWon = earn.random.nextInt(11) + 20;
                } else {
                    earn.pointsWon = 5;
                }
                Dialog dialog = new Dialog(earn);
                // Back presses and outside taps don't close the dialog, which leaves the claim
                // button as the way forward.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.sample_dialog);
                TextView msgTxt = dialog.findViewById(R.id.msg_txt);
                ImageView img = dialog.findViewById(R.id.dialog_icon);
                Button okBtn = dialog.findViewById(R.id.claim_button);
                img.setImageResource(R.drawable.star);

                // Below the daily limit, the text states the points won. At or past the limit, the
                // icon switches to ic_promo and a longer instruction message replaces the points
                // text.
                if (earn.articleIndex < earn.dailyLimit) {
                    msgTxt.setText("আপনি জিতেছেন " + earn.pointsWon + " \u09aa\u09df\u09c7\u09a8\u09cd\u099f !!");
                } else {
                    img.setImageResource(R.mipmap.ic_promo);
                    msgTxt.setText("\u0995\u09cd\u09b2\u09c7\u0987\u09ae \u0995\u09b0\u09c1\u09a8 \u09ac\u09be\u099f\u09a8\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c7 \u098f\u09a1\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c1\u09a8\u0964\n\u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09be\u09b0 \u09aa\u09b0\u09c7 \u09aa\u09cd\u09b2\u09c7\u09b7\u09cd\u099f\u09cb\u09b0\u09c7 \u09a8\u09bf\u09df\u09c7 \u0997\u09c7\u09b2\u09c7 \u09af\u09c7\u0987 \u0985\u09cd\u09af\u09be\u09aa \u0987\u09a8\u09b7\u09cd\u099f\u09b2 \u0995\u09b0\u09a4\u09c7 \u09ac\u09b2\u09ac\u09c7 \u09b8\u09c7\u099f\u09be \u0987\u09a8\u09b7\u09cd\u099f\u09b2 \u0995\u09b0\u09c7 \u09ab\u09cb\u09a8\u09c7 \u09e7 \u09a6\u09bf\u09a8 \u09b0\u09c7\u0996\u09c7 \u09a6\u09bf\u09a8 \u0986\u09b0 \u09af\u09a6\u09bf \u0993\u09df\u09c7\u09ac\u09b8\u09be\u0987\u099f\u09c7 \u09a8\u09bf\u09df\u09c7 \u09af\u09be\u09df \u09a4\u09be\u09b9\u09b2\u09c7 \u09e7 \u09ae\u09bf\u09a8\u09bf\u099f \u0993\u09df\u09c7\u09ac\u09b8\u09be\u0987\u099f\u09c7 \u09a5\u09be\u0995\u09c1\u09a8\u0964\n\u09a8\u09bf\u09df\u09ae \u09a8\u09be \u09ae\u09c7\u09a8\u09c7 \u0995\u09be\u099c \u0995\u09b0\u09b2\u09c7 \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u09aa\u09be\u09ac\u09c7\u09a8 \u09a8\u09be\u0964");
                }

                okBtn.setText("ক্লেইম করুন");
                okBtn.setOnClickListener(new EarnDialogClickListener(9, this, dialog));
                dialog.show();
                break;

            case 1: // back button
                earn.onBackPressed();
                break;

            case 2: // claim / add earnings
                // Pays only when all three hold: an ad click, the daily count reached, and a VPN.
                // The amount sent is MainActivity.taskPoints plus tempBalance, so 100 and 30 send
                // 130.
                if (earn.adClicked && earn.articleIndex >= earn.dailyLimit && earn.vpnConnected) {
                    MainActivity.updateBalance(MainActivity.taskPoints + earn.tempBalance, earn);
                    // Clearing tempBalance, articleIndex and adClicked before saving restarts the
                    // round from zero. While dailyLimit is above zero, a second tap can't take
                    // this branch again.
                    earn.tempBalance = 0;
                    earn.articleIndex = 0;
                    earn.adClicked = false;
                    String msg = earn.getString(R.string.article_completion_message);
                    earn.setRewardEnabled(false);
                    // The cooldown's length is parsed from the completion message resource and
                    // keyed by the screen's preferencesName.
                    AppUtils.startCooldown(earn, AppUtils.parseDuration(msg), earn.preferencesName);

                    earn.handler = new Handler();
                    // A new Handler replaces any earlier one. The posted runnable is also kept in
                    // pendingRunnable, so the screen holds a reference to it.
                    earn.handler.post(earn.pendingRunnable = new CallbackRunnable(14, earn));
                    earn.saveProgress();
                    // Refreshes progressText from the reset count and the limit.
                    TextHelper.appendAndSetText(new StringBuilder("").append(earn.articleIndex).append("/"), earn.dailyLimit, earn.progressText);
                    break;
                }
                // With the payout branch ruled out, exactly one of the three messages below shows:
                // a missing VPN, an unfinished count, or a missing ad click.
                if (earn.adClicked && earn.articleIndex >= earn.dailyLimit && !earn.vpnConnected) {
                    Toast.makeText(earn, "ভিপিএন কানেক্ট করুন ।", Toast.LENGTH_SHORT).show();
                }
                if (earn.articleIndex < earn.dailyLimit) {
                    Toast.makeText(earn, "আগে টাক্স কম্পিলিট করুন", Toast.LENGTH_SHORT).show();
                }
                if (!earn.adClicked && earn.articleIndex >= earn.dailyLimit) {
                    Toast.makeText(earn, "আগে এডে ক্লিক করুন", Toast.LENGTH_SHORT).show();
                }
                break;

            // Any action other than 0, 1 and 2 opens the settings.
            default: // network operator settings
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                earn.startActivity(intent);
                break;
        }
    }
}
