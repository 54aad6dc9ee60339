package com.alrolio.lantelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.lantelor.listeners.WithdrawResponseListener;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawPointTest {
    private static final String MOBILE = "01833333333";
    private static final String NUMBER = "01899999999";
    // Option 1 of withdrawOptions, "mobile recharge 20 taka"; it fills in the amount 20.
    private static final String RECHARGE = "\u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09b0\u09bf\u099a\u09be\u09b0\u09cd\u099c \u09e8\u09e6 \u099f\u09be\u0995\u09be";
    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.startBackend();
        server.addAccount(MOBILE, "secret", "Rahim", "r@example.com", "dev1", 1000);
        TestSupport.loggedIn(MOBILE, "secret");
        MainActivity.balance = 1000;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the screen, picks mobile recharge, enters the number and taps submit. */
    private static WithdrawPoint fillAndSubmit() {
        WithdrawPoint screen = Robolectric.buildActivity(WithdrawPoint.class).setup().get();
        ((Spinner) screen.findViewById(R.id.spinner_paymentOptions)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("20", screen.accountInput.getText().toString());
        screen.amountInput.setText(NUMBER);
        screen.submitButton.performClick();
        return screen;
    }

    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void withdrawIsPostedAndListedInHistory() {
        WithdrawPoint screen = fillAndSubmit();
        assertEquals("1000", screen.balanceView.getText().toString());
        confirm();
        TestSupport.waitUntil(() -> MainActivity.balance == 980);
        assertEquals(Integer.valueOf(980), server.balanceOf(MOBILE));
        assertEquals("980", screen.balanceView.getText().toString());
        assertFalse(screen.submitButton.isClickable());

        screen.tabLayout.getTabAt(1).select();
        TestSupport.waitUntil(() -> screen.historyList.getAdapter() != null);
        ListAdapter adapter = screen.historyList.getAdapter();
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, screen.historyList);
        assertEquals(NUMBER, text(row, R.id.history_number));
        assertEquals(screen.lastChecked, text(row, R.id.history_date));
        assertEquals(RECHARGE, text(row, R.id.history_method));
        assertEquals(BackendServer.PENDING, text(row, R.id.history_status));
    }

    @Test
    public void secondWithdrawWhilePendingIsRefused() {
        WithdrawPoint screen = fillAndSubmit();
        confirm();
        TestSupport.waitUntil(() -> MainActivity.balance == 980);
        // The button is only made unclickable; a direct click still reaches the server.
        screen.submitButton.performClick();
        confirm();
        // "You have a pending withdraw ..."
        TestSupport.waitUntil(() -> screen.submitButton.getText().toString().startsWith("\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09c7\u09a8\u09cd\u09a1\u09bf\u0982"));
        assertFalse(screen.submitButton.isClickable());
        assertEquals(980, MainActivity.balance);
        assertEquals(Integer.valueOf(980), server.balanceOf(MOBILE));
    }

    @Test
    public void failedInsertGivesTheServerTheOldBalanceBack() {
        WithdrawPoint screen = Robolectric.buildActivity(WithdrawPoint.class).setup().get();
        // The server took the new balance but could not record the withdraw.
        server.addAccount(MOBILE, "secret", "Rahim", "r@example.com", "dev1", 900);
        new WithdrawResponseListener(screen, 900, 1000).onResponse("Failed to insert withdraw request");
        TestSupport.waitUntil(() -> server.balanceOf(MOBILE) != 900);
        assertEquals(Integer.valueOf(1000), server.balanceOf(MOBILE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1000, MainActivity.balance);
        assertTrue(screen.submitButton.isClickable());
    }

    /** A user with no withdraw yet: the history tab says it is empty, with no error. */
    @Test
    public void historyOfAUserWithNoWithdrawIsEmpty() {
        WithdrawPoint screen = Robolectric.buildActivity(WithdrawPoint.class).setup().get();
        screen.tabLayout.getTabAt(1).select();
        TestSupport.waitUntil(() -> screen.historyLabel.getVisibility() == View.VISIBLE);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void emptyOrOverBalanceAmountAndBlockedAccountAreRefused() {
        WithdrawPoint empty = Robolectric.buildActivity(WithdrawPoint.class).setup().get();
        empty.accountInput.setText("");
        empty.submitButton.performClick();
        // "Enter the amount"
        assertEquals("\u09aa\u09b0\u09bf\u09ae\u09be\u09a3 \u09b2\u09bf\u0996\u09c1\u09a8", String.valueOf(empty.accountInput.getError()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivity.balance = 10;
        fillAndSubmit();
        // "Not enough points."
        assertEquals("\u09aa\u09b0\u09cd\u09af\u09be\u09aa\u09cd\u09a4 \u09aa\u09df\u09c7\u09a8\u09cd\u099f \u09a8\u09c7\u0987\u0964", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MainActivity.balance = 1000;
        MainActivity.accountActive = false;
        WithdrawPoint screen = fillAndSubmit();
        AlertDialog blocked = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(blocked.isShowing());
        blocked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(blocked.isShowing());
        TestSupport.assertOpens(SupportCenter.class, shadowOf(screen).getNextStartedActivity());
        assertEquals(Integer.valueOf(1000), server.balanceOf(MOBILE));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
