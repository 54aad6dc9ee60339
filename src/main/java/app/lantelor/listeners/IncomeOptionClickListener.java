package app.lantelor.listeners;

import android.view.View;

import com.alrolio.lantelor.ColourMiliyeIncome;

public final class IncomeOptionClickListener  implements View.OnClickListener {

    public final int index;
    public final ColourMiliyeIncome income;

    public IncomeOptionClickListener(ColourMiliyeIncome income, int index) {
        this.index = index;
        this.income = income;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                int initialValue = ColourMiliyeIncome.INITIAL_VALUE;
                income.showResultDialog(1);
                break;
            case 1:
                int n = ColourMiliyeIncome.INITIAL_VALUE;
                income.showResultDialog(2);
                break;
            case 2:
                int initialValue1 = ColourMiliyeIncome.INITIAL_VALUE;
                income.showResultDialog(3);
                break;
            default:
                int initialValue2 = ColourMiliyeIncome.INITIAL_VALUE;
                income.showResultDialog(4);
                break;
        }
    }
}
