/*
 * Tab callback for the WithdrawPoint screen; it chooses which panel is visible. Position 0 shows
 * the form fields, submit, emptyLayout and statusView and hides the history views. Any other
 * position hides the form, shows historyList and calls loadPaymentHistory. Reselecting a tab does
 * nothing, so the history reloads only when switching to it, not when tapping it again.
 */
package app.lantelor.listeners;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.alrolio.lantelor.WithdrawPoint;

/**
 * Switches the {@link WithdrawPoint} UI between the withdraw form (tab 0) and the
 * payment history list.
 *
 * <p>Both panels are part of the same Activity, so the tab listener toggles their
 * visibility and reloads the history list each time the history tab is selected.
 */
public final class WithdrawTabListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public final WithdrawPoint withdrawPoint;

    public WithdrawTabListener(WithdrawPoint withdrawPoint) {
        this.withdrawPoint = withdrawPoint;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // selectedIndex is a field of WithdrawPoint, so this write is visible to the rest of that
        // screen. It is set before the branch reads it back.
        withdrawPoint.selectedIndex = tab.getPosition();

        if (withdrawPoint.selectedIndex == 0) {
            withdrawPoint.amountInput.setVisibility(View.VISIBLE);
            withdrawPoint.amountLayout.setVisibility(View.VISIBLE);
            withdrawPoint.accountLayout.setVisibility(View.VISIBLE);
            withdrawPoint.accountInput.setVisibility(View.VISIBLE);
            withdrawPoint.submitButton.setVisibility(View.VISIBLE);
            withdrawPoint.emptyLayout.setVisibility(View.VISIBLE);
            withdrawPoint.statusView.setVisibility(View.VISIBLE);

            withdrawPoint.historyList.setVisibility(View.GONE);
            withdrawPoint.historyLabel.setVisibility(View.GONE);
        } else {
            withdrawPoint.amountLayout.setVisibility(View.GONE);
            withdrawPoint.accountLayout.setVisibility(View.GONE);
            withdrawPoint.amountInput.setVisibility(View.GONE);
            withdrawPoint.accountInput.setVisibility(View.GONE);
            withdrawPoint.submitButton.setVisibility(View.GONE);
            withdrawPoint.emptyLayout.setVisibility(View.GONE);
            withdrawPoint.statusView.setVisibility(View.GONE);

            withdrawPoint.historyList.setVisibility(View.VISIBLE);

            // This is called on every switch to a non-zero tab, after historyList has been made
            // visible.
            withdrawPoint.loadPaymentHistory();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
}
