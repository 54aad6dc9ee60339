package app.lantelor.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.QuizEnglishAndEarn;
import com.alrolio.lantelor.R;

import widget.CallbackRunnable;
import helpers.TextHelper;
import util.AppUtils;

public final class EnglishQuizClickListener implements View.OnClickListener {

    public final int action;
    public final QuizEnglishAndEarn activity;

    public EnglishQuizClickListener(QuizEnglishAndEarn activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: // back button
                activity.onBackPressed();
                break;

            case 1: // claim earnings
                if (activity.adClicked && activity.progress >= activity.totalCount && activity.vpnConnected) {
                    // Move earnings to main balance
                    MainActivity.updateBalance(
                            MainActivity.taskPoints + activity.tempBalance,
                            activity);

                    activity.tempBalance = 0;
                    activity.progress = 0;
                    activity.adClicked = false;
                    activity.currentIndex = 0;

                    String msg = activity.getString(R.string.english_completion_message);
                    activity.setOptionsClickable(false);
                    AppUtils.startCooldown(activity, AppUtils.parseDuration(msg), activity.prefsKey);

                    activity.handler = TextHelper.createHandler(activity.checkButton, 0);
                    activity.handler.post(activity.pendingTask = new CallbackRunnable(11, activity));
                    activity.saveProgress();
                    TextHelper.appendAndSetText(new StringBuilder("").append(activity.progress).append("/"), activity.totalCount, activity.progressText);
                    break;
                }
                if (activity.adClicked && activity.progress >= activity.totalCount && !activity.vpnConnected) {
                    Toast.makeText(activity, "ভিপিএন কানেক্ট করুন ।", Toast.LENGTH_SHORT).show();
                }
                if (activity.progress < activity.totalCount) {
                    Toast.makeText(activity, "আগে টাক্স কম্পিলিট করুন", Toast.LENGTH_SHORT).show();
                }
                if (!activity.adClicked && activity.progress >= activity.totalCount) {
                    Toast.makeText(activity, "আগে এডে ক্লিক করুন", Toast.LENGTH_SHORT).show();
                }
                break;

            default: // network operator settings
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                activity.startActivity(intent);
                break;
        }
    }
}
