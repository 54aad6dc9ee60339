package app.lantelor.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alrolio.lantelor.ColourMiliyeIncome;
import com.alrolio.lantelor.DoMathAndEarn;
import com.alrolio.lantelor.GiftBoxOpenAndEarn;
import com.alrolio.lantelor.KajerNiyom;
import com.alrolio.lantelor.LeaderBoard;
import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.QuizBanglaAndEarn;
import com.alrolio.lantelor.QuizEnglishAndEarn;
import com.alrolio.lantelor.QuizMathAndEarn;
import com.alrolio.lantelor.ReadArticleAndEarn;
import com.alrolio.lantelor.RefferAndEarn;
import com.alrolio.lantelor.WatchAndEarn;
import com.alrolio.lantelor.WithdrawPoint;
import com.alrolio.lantelor.WriteWordMeaningAndEarn;

public final class NavigationClickListener implements View.OnClickListener {

    public final int action;
    public final MainActivity activity;

    public NavigationClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.startActivity(new Intent(this.activity, QuizMathAndEarn.class));
                break;
            case 1:
                this.activity.startActivity(new Intent(this.activity, QuizBanglaAndEarn.class));
                break;
            case 2:
                this.activity.startActivity(new Intent(this.activity, QuizEnglishAndEarn.class));
                break;
            case 3:
                this.activity.startActivity(new Intent(this.activity, ReadArticleAndEarn.class));
                break;
            case 4:
                this.activity.startActivity(new Intent(this.activity, GiftBoxOpenAndEarn.class));
                break;
            case 5:
                this.activity.startActivity(new Intent(this.activity, WriteWordMeaningAndEarn.class));
                break;
            case 6:
                this.activity.startActivity(new Intent(this.activity, RefferAndEarn.class));
                break;
            case 7:
                this.activity.startActivity(new Intent(this.activity, WithdrawPoint.class));
                break;
            case 8:
                // Opens the link kept in the string resources
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.getString(2131886325))));
                break;
            case 9:
                this.activity.messageDialog.dismiss();
                this.activity.messageDialog = null;
                break;
            case 10:
                Intent settingsIntent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
                this.activity.startActivity(settingsIntent);
                break;
            case 11:
                Dialog exitDialog = this.activity.exitDialog;
                if (exitDialog != null && exitDialog.isShowing()) {
                    this.activity.exitDialog.cancel();
                }
                break;
            case 12:
                this.activity.finishAffinity();
                break;
            case 13:
                this.activity.startActivity(new Intent(this.activity, KajerNiyom.class));
                break;
            case 14:
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.getString(2131886182))));
                break;
            case 15:
                this.activity.startActivity(new Intent(this.activity, LeaderBoard.class));
                break;
            case 16:
                this.activity.startActivity(new Intent(this.activity, ColourMiliyeIncome.class));
                break;
            case 17:
                this.activity.startActivity(new Intent(this.activity, DoMathAndEarn.class));
                break;
            default:
                this.activity.startActivity(new Intent(this.activity, WatchAndEarn.class));
        }

    }
}
