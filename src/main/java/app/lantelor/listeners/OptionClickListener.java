/*
 * Sends a tapped answer option to QuizEnglishAndEarn.showResultDialog, turning the zero-based
 * position fixed at construction into a one-based choice number.
 */
package app.lantelor.listeners;

import android.view.View;

import com.alrolio.lantelor.QuizEnglishAndEarn;

/**
 * Handles option selection using switch-case
 */
public final class OptionClickListener implements View.OnClickListener {
    public final QuizEnglishAndEarn activity;
    public final int optionPosition;
    
    public OptionClickListener(QuizEnglishAndEarn activity, int position) {
        this.optionPosition = position;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v) {
        // Positions 0, 1 and 2 become 1, 2 and 3. Any other value, including 3, 7 or a negative
        // number, becomes 4.
        switch (optionPosition) {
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
