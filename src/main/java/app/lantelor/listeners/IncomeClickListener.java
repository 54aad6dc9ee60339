package app.lantelor.listeners;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.alrolio.lantelor.ColourMiliyeIncome;
import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.R;

import widget.CallbackRunnable;
import util.AppUtils;
import helpers.TextHelper;

public final class IncomeClickListener implements View.OnClickListener{

    public final int index;
    public final ColourMiliyeIncome income;

    public IncomeClickListener(ColourMiliyeIncome income, int index) {
        this.index = index;
        this.income = income;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                income.onBackPressed();
                break;
            case 1:
                if (income.adClicked && income.lastCount >= income.maxCount && income.vpnConnected) {
                    MainActivity.updateBalance(MainActivity.taskPoints + income.balance,income);
                    income.balance = 0;
                    income.lastCount=0;
                    income.adClicked=false;
                    income.questionIndex=0;
                    String shareText = income.getString(R.string.result_share_text);
                    income.setOptionsClickable(false);
                    AppUtils.startCooldown(income, AppUtils.parseDuration(shareText), income.screenKey);
                    income.handler = TextHelper.createHandler(income.timerButton, 0);
                    income.pollingTask = new CallbackRunnable(7,income);
                    income.handler.post(income.pollingTask);
                    income.saveProgress();
                    TextHelper.appendAndSetText(new StringBuilder("").append(income.lastCount).append("/"), income.maxCount, income.progressText);
                    break;
                }

                if (income.adClicked && income.lastCount >= income.maxCount && !income.vpnConnected) {
                    Toast.makeText(income, "\u09ad\u09bf\u09aa\u09bf\u098f\u09a8 \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c1\u09a8 \u0964", Toast.LENGTH_SHORT).show();
                }

                if (income.lastCount < income.maxCount) {
                    Toast.makeText(income, "\u0986\u0997\u09c7 \u099f\u09be\u0995\u09cd\u09b8 \u0995\u09ae\u09cd\u09aa\u09bf\u09b2\u09bf\u099f \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
                }

                if(!income.adClicked && income.lastCount >= income.maxCount){
                    Toast.makeText(income, "\u0986\u0997\u09c7 \u098f\u09a1\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                Intent intent = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
                income.startActivity(intent);
                break;
        }
    }
}
