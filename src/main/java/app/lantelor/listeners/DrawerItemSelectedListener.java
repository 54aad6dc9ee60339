package app.lantelor.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.alrolio.lantelor.DeactivateAccount;
import com.alrolio.lantelor.MainActivity;
import com.alrolio.lantelor.R;

public final class DrawerItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public DrawerItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.more_apps_button){
            String url = "https://play.google.com/store/apps/developer?id=" + Uri.encode(activity.getString(R.string.more_apps));
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }else if (item.getItemId() == R.id.privacy_button){
            String privacyUrl = activity.getString(R.string.privacyurl);
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)));
        }else if(item.getItemId() == R.id.deleteAccountButton){
            activity.startActivity(new Intent(activity, DeactivateAccount.class));
        } else if (item.getItemId() == R.id.shareButtonFromDrawer) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            activity.startActivity(Intent.createChooser(sendIntent, "Share App"));
        }
        return false;
    }
}
