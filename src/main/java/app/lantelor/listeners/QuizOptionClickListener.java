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
                quiz.showRewardDialog(1);
                break;
            case 1:
                quiz.showRewardDialog(2);
                break;
            case 2:
                quiz.showRewardDialog(3);
                break;
            default:
                quiz.showRewardDialog(4);
                break;
        }
    }
}
