package app.lantelor.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.QuizBanglaAndEarn;
import com.alrolio.lantelor.R;

import widget.CallbackRunnable;
import util.AppUtils;
import helpers.TextHelper;

public final class QuizClickListener implements View.OnClickListener{

    public final int index;
    public final QuizBanglaAndEarn quiz;

    public QuizClickListener(QuizBanglaAndEarn quiz, int index) {
        this.index = index;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                quiz.onBackPressed();
                break;
            case 1:
                if (quiz.adClicked && quiz.correctCount >= quiz.totalQuestions && quiz.vpnConnected) {
                    MainActivity.updateBalance(MainActivity.taskPoints + quiz.balance,quiz);
                    quiz.balance = 0;
                    quiz.correctCount=0;

                    quiz.adClicked=false;
                    quiz.currentIndex=0;
                    String quizEndMessage = quiz.getString(R.string.show_quiz_ending_message);
                    quiz.setOptionsClickable(false);
                    AppUtils.startCooldown(quiz, AppUtils.parseDuration(quizEndMessage), quiz.screenName);
                    quiz.handler = TextHelper.createHandler(quiz.startButton, 0);
                    quiz.refreshTask = new CallbackRunnable(10,quiz);
                    quiz.handler.post(quiz.refreshTask);

                    quiz.saveProgress();
                    TextHelper.appendAndSetText(new StringBuilder("").append(quiz.correctCount).append("/"), quiz.totalQuestions, quiz.progressText);
                    break;

                }

                if (quiz.adClicked && quiz.correctCount >= quiz.totalQuestions && !quiz.vpnConnected) {
                    Toast.makeText(quiz, "\u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8 \u0964", Toast.LENGTH_SHORT).show();
                }

                if (quiz.correctCount < quiz.totalQuestions) {
                    Toast.makeText(quiz, "\u0986\u0997\u09c7 \u099f\u09be\u0995\u09cd\u09b8 \u0995\u09ae\u09cd\u09aa\u09bf\u09b2\u09bf\u099f \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
                }

                if(!quiz.adClicked && quiz.correctCount >= quiz.totalQuestions){
                    Toast.makeText(quiz, "\u0986\u0997\u09c7 \u098f\u09a1\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                quiz.startActivity(intent);
                break;
        }
    }
}
