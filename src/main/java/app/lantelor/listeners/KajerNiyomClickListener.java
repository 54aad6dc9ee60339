/*
 * Routes three buttons of the KajerNiyom screen by action code. Code 0 opens a fixed Play Store
 * page, 1 opens the address held in the vpnGooglePlay string resource, and any other code goes
 * back.
 */
package app.lantelor.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alrolio.lantelor.KajerNiyom;
import com.alrolio.lantelor.R;

public final class KajerNiyomClickListener implements View.OnClickListener {
    public final int action;
    public final KajerNiyom kajerNiyom;

    public KajerNiyomClickListener(KajerNiyom kajerNiyom, int i) {
        this.action = i;
        this.kajerNiyom = kajerNiyom;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // A VIEW intent with a web URI lets the system pick the app that handles it.
                Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.jrzheng.supervpnfree"));
                this.kajerNiyom.startActivity(i);
                return;
            case 1:
                Context activity = this.kajerNiyom;
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.vpnGooglePlay))));
                return;
            default:
                this.kajerNiyom.onBackPressed();
                return;
        }
    }
}
