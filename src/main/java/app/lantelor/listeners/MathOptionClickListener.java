package app.lantelor.listeners;

import android.view.View;

import com.alrolio.lantelor.QuizMathAndEarn;

// Listener for Math quiz option buttons
public final class MathOptionClickListener implements View.OnClickListener {

    public final int option;
    public final QuizMathAndEarn activity;

    public MathOptionClickListener(QuizMathAndEarn activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (option) {
            case 0:
                activity.showResultDialog(1);
                break;
            case 1:
                activity.showResultDialog(2);
                break;
            case 2:
                activity.showResultDialog(3);
                break;
            default:
                activity.showResultDialog(4);
                break;
        }
    }
}
