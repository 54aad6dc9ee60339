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
                income.showResultDialog(1);
                break;
            case 1:
                income.showResultDialog(2);
                break;
            case 2:
                income.showResultDialog(3);
                break;
            default:
                income.showResultDialog(4);
                break;
        }
    }
}
