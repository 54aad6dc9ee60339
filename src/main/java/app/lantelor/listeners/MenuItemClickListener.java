package app.lantelor.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.alrolio.lantelor.MainActivity;

public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final MainActivity activity;

    public MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == 2131296690) {
            item.setIcon(2131231053);
            if (this.activity.noticeRequested) {
                this.activity.showMessageDialog(this.activity.message);
            } else {
                this.activity.showMessageDialog("কোনো নোটিশ পাওয়া যায়নি");
            }
        }

        return false;
    }
}
