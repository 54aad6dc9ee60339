package app.lantelor.listeners;

import android.view.View;

import com.alrolio.lantelor.QuizBanglaAndEarn;

public final class QuizOptionClickListener  implements View.OnClickListener {

    public final int index;
    public final QuizBanglaAndEarn quiz;

    public QuizOptionClickListener(QuizBanglaAndEarn quiz, int index) {
        this.index = index;
        this.quiz = quiz;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                int initialValue = QuizBanglaAndEarn.initialValue;
                quiz.showRewardDialog(1);
                break;
            case 1:
                int n = QuizBanglaAndEarn.initialValue;
                quiz.showRewardDialog(2);
                break;
            case 2:
                int initialValue1 = QuizBanglaAndEarn.initialValue;
                quiz.showRewardDialog(3);
                break;
            default:
                int initialValue2 = QuizBanglaAndEarn.initialValue;
                quiz.showRewardDialog(4);
                break;
        }
    }
}
