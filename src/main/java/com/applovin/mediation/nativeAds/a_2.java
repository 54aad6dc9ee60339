package com.applovin.mediation.nativeAds;

import android.app.Dialog;
import android.view.View;

import com.alrolio.lantelor.DeactivateAccount;
import com.alrolio.lantelor.RefferAndEarn;
import com.alrolio.lantelor.SupportCenter;

/**
 * The app's own click listener; only its package name is the ad SDK's. kind 2 closes
 * DeactivateAccount, 3 dismisses the Dialog it is given, 4 closes RefferAndEarn, 5 closes
 * SupportCenter.
 */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public a_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 2:
                ((DeactivateAccount) target).onBackPressed();
                return;
            case 3:
                ((Dialog) target).dismiss();
                return;
            case 4:
                ((RefferAndEarn) target).onBackPressed();
                return;
            default:
                ((SupportCenter) target).onBackPressed();
        }
    }
}
