package app.lantelor.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.WriteWordMeaningAndEarn;

import widget.CallbackRunnable;
import helpers.TextHelper;
import util.AppUtils;

public final class WordMeaningClickListener implements View.OnClickListener {

    public final int action;
    public final WriteWordMeaningAndEarn earn;

    public WordMeaningClickListener(WriteWordMeaningAndEarn earn, int action) {
        this.action = action;
        this.earn = earn;
    }


    public void onClick(View view) {
        switch (this.action) {
            case 0:
                String answer = this.earn.answerInput.getText().toString();
                if (!TextUtils.isEmpty(answer)) {
                    String verdict;
                    if (!TextUtils.isEmpty(this.earn.currentAnswer) && answer.equals(this.earn.currentAnswer)) {
                        if (this.earn.vpnConnected) {
                            this.earn.selectedIndex = this.earn.random.nextInt(11) + 20;
                        } else {
                            this.earn.selectedIndex = 5;
                        }

                        verdict = "সঠিক";
                    } else {
                        this.earn.selectedIndex = 3;
                        verdict = "ভুল";
                    }

                    Dialog dialog = new Dialog(this.earn);
                    dialog.setCancelable(false);
                    dialog.setContentView(2131492908);
                    TextView messageView = dialog.findViewById(2131296661);
                    ImageView imageView = dialog.findViewById(2131296466);
                    Button claimButton = dialog.findViewById(2131296660);
                    imageView.setImageResource(2131230948);
                    int answered = this.earn.answeredCount;
                    int total = this.earn.totalQuestions;
                    if (answered < total) {
                        messageView.setText(TextHelper.join("আপনার উত্তর ", verdict, " আপনি পেয়েছেন\n") + this.earn.selectedIndex + " পয়েন্ট !!");
                    } else {
                        imageView.setImageResource(2131689474);
                        messageView.setText("ক্লেইম করুন বাটনে ক্লিক করে এডে ক্লিক করুন।\nক্লিক করার পরে প্লেষ্টোরে নিয়ে গেলে যেই অ্যাপ ইনষ্টল করতে বলবে সেটা ইনষ্টল করে ফোনে ১ দিন রেখে দিন আর যদি ওয়েবসাইটে নিয়ে যায় তাহলে ১ মিনিট ওয়েবসাইটে থাকুন।\nনিয়ম না মেনে কাজ করলে পেমেন্ট পাবেন না।");
                    }

                    claimButton.setText("ক্লেইম করুন");
                    claimButton.setOnClickListener(new EarnDialogClickListener(10, this, dialog));
                    dialog.show();
                } else if (TextUtils.isEmpty(answer)) {
                    this.earn.answerInput.setError("আগে উত্তর লিখুন");
                }
                break;
            case 1:
                this.earn.onBackPressed();
                break;
            case 2:
                WriteWordMeaningAndEarn activity = this.earn;
                // Credits the collected points once the round is finished
                if (activity.adClicked && activity.answeredCount >= activity.totalQuestions && activity.vpnConnected) {
                    MainActivity.updateBalance(MainActivity.taskPoints + activity.tempBalance, activity);
                    activity.tempBalance = 0;
                    activity.answeredCount = 0;
                    activity.adClicked = false;
                    String resourceText = activity.getString(2131886331);
                    activity.setAnswerEnabled(false);
                    AppUtils.startCooldown(activity, AppUtils.parseDuration(resourceText), activity.prefsName);
                    activity.handler = new Handler();
                    activity.updateTask = new CallbackRunnable(15, activity);
                    activity.handler.post(activity.updateTask);
                    activity.saveProgress();
                    TextView progressView = activity.progressText;
                    StringBuilder progress = new StringBuilder();
                    progress.append("");
                    progress.append(activity.answeredCount);
                    progress.append("/");
                    TextHelper.appendAndSetText(progress, activity.totalQuestions, progressView);
                    break;
                }
                if (activity.adClicked && activity.answeredCount >= activity.totalQuestions && !activity.vpnConnected) {
                    Toast.makeText(activity, "ভিপিএন কানেক্ট করুন ।", Toast.LENGTH_SHORT).show();
                }
                if (activity.answeredCount < activity.totalQuestions) {
                    Toast.makeText(activity, "আগে টাক্স কমপ্লিট করুন", Toast.LENGTH_SHORT).show();
                }
                if (!activity.adClicked && activity.answeredCount >= activity.totalQuestions) {
                    Toast.makeText(activity, "আগে এডে ক্লিক করুন", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                Intent settingsIntent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
                this.earn.startActivity(settingsIntent);
        }

    }
}
