/*
 * Runs when the gift-box opening animation started by GiftBoxClickListener finishes, turning the
 * animation into a reward. It hides the box, reveals the balance text with the new point value,
 * and prepares a non-cancelable popup whose claim button is handled by EarnDialogClickListener.
 * The popup is not shown at once; it is posted to the main looper with a one-second delay through
 * ShowDialogRunnable. All state comes from the GiftBoxOpenAndEarn activity reached through the
 * click listener.
 */
package app.lantelor.listeners;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolio.lantelor.GiftBoxOpenAndEarn;
import com.alrolio.lantelor.R;

public final class GiftBoxAnimationListener implements Animation.AnimationListener {
    /**
     * Gives access to the activity and is handed on to the dialog's claim listener.
     */
    public final GiftBoxClickListener listener;

    public GiftBoxAnimationListener(GiftBoxClickListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing happens at the start; all work waits for the end of the animation.
     */
    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        GiftBoxOpenAndEarn earn = this.listener.earn;
        earn.findViewById(R.id.giftBoxIcon).setVisibility(View.GONE);
        earn.balanceText.setVisibility(View.VISIBLE);

        if (earn.vpnConnected) {
            // Same rule as the math quiz: 20 to 30 points (nextInt(11) + 20) when the VPN flag is
            // set, otherwise a fixed 5.
            earn.selectedIndex = earn.random.nextInt(11) + 20;
        } else {
            earn.selectedIndex = 5;
        }
        // Concatenating with an empty string turns the int into its decimal text, e.g. 27 becomes
        // "27".
        earn.balanceText.setText(earn.selectedIndex + "");
        Dialog dialog = new Dialog(earn);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.popup);
        TextView msgView = (TextView) dialog.findViewById(R.id.detailsTV);
        ImageView ic = (ImageView) dialog.findViewById(R.id.ic);
        Button claimButton = dialog.findViewById(R.id.homeBtn);
        ic.setImageResource(R.drawable.winner);
        // Below maxCount the popup states the points won; at or past it, the claim instructions
        // replace that text.
        if (earn.lastCount < earn.maxCount) {
            msgView.setText("\u0986\u09aa\u09a8\u09bf \u099c\u09bf\u09a4\u09c7\u099b\u09c7\u09a8 " + earn.selectedIndex + " \u09aa\u09df\u09c7\u09a8\u09cd\u099f !!");
        } else {
            ic.setImageResource(R.drawable.winner);
            msgView.setText("\u0995\u09cd\u09b2\u09c7\u0987\u09ae \u0995\u09b0\u09c1\u09a8 \u09ac\u09be\u099f\u09a8\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c7 \u098f\u09a1\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c1\u09a8\u0964\n\u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09be\u09b0 \u09aa\u09b0\u09c7 \u09aa\u09cd\u09b2\u09c7\u09b7\u09cd\u099f\u09cb\u09b0\u09c7 \u09a8\u09bf\u09df\u09c7 \u0997\u09c7\u09b2\u09c7 \u09af\u09c7\u0987 \u0985\u09cd\u09af\u09be\u09aa \u0987\u09a8\u09b7\u09cd\u099f\u09b2 \u0995\u09b0\u09a4\u09c7 \u09ac\u09b2\u09ac\u09c7 \u09b8\u09c7\u099f\u09be \u0987\u09a8\u09b7\u09cd\u099f\u09b2 \u0995\u09b0\u09c7 \u09ab\u09cb\u09a8\u09c7 \u09e7 \u09a6\u09bf\u09a8 \u09b0\u09c7\u0996\u09c7 \u09a6\u09bf\u09a8 \u0986\u09b0 \u09af\u09a6\u09bf \u0993\u09df\u09c7\u09ac\u09b8\u09be\u0987\u099f\u09c7 \u09a8\u09bf\u09df\u09c7 \u09af\u09be\u09df \u09a4\u09be\u09b9\u09b2\u09c7 \u09e7 \u09ae\u09bf\u09a8\u09bf\u099f \u0993\u09df\u09c7\u09ac\u09b8\u09be\u0987\u099f\u09c7 \u09a5\u09be\u0995\u09c1\u09a8\u0964\n\u09a8\u09bf\u09df\u09ae \u09a8\u09be \u09ae\u09c7\u09a8\u09c7 \u0995\u09be\u099c \u0995\u09b0\u09b2\u09c7 \u09aa\u09c7\u09ae\u09c7\u09a8\u09cd\u099f \u09aa\u09be\u09ac\u09c7\u09a8 \u09a8\u09be\u0964");
        }
        claimButton.setText("\u0995\u09cd\u09b2\u09c7\u0987\u09ae \u0995\u09b0\u09c1\u09a8");
        claimButton.setOnClickListener(new EarnDialogClickListener(3, this, dialog));
        Handler handler = new Handler(Looper.getMainLooper());
        // Because of the 1000 ms delay, the revealed value stays visible for about a second before
        // the popup appears over it.
        handler.postDelayed(new ShowDialogRunnable(18, dialog), 1000L);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
