/*
 * Drives the DeactivateAccount screen under Robolectric against a local BackendServer that holds
 * one account for MOBILE, signed in before each test. Each test builds the screen, types a
 * password and clicks submit through the submit helper, then checks the dialogs, toasts, started
 * activities and shared preferences that follow. setUp starts the backend and adds the account,
 * and tearDown stops it, so every test sees the account present. Tests that sign in with another
 * number change only the signed-in details before building their screen.
 */
package com.alrolio.lantelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.InputType;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DeactivateAccountTest {
    /**
     * The number the account is added under and signed in with; the delete test checks that the
     * backend holds no balance for it afterwards.
     */
    private static final String MOBILE = "01844444444";
    private BackendServer server;

    @Before
    public void setUp() {
        // A new backend per test, so an account deleted by one test is there again for the next.
        server = TestSupport.startBackend();
        // The password must be "secret", the one the tests type as right, or the right-password
        // paths would stop at the password check.
        server.addAccount(MOBILE, "secret", "Rahim", "r@example.com", "dev1", 70);
        // A later loggedIn call in a test replaces these details before that test builds its
        // screen.
        TestSupport.loggedIn(MOBILE, "secret");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a resumed screen, types the password into confirmInput and clicks submit. It then
     * idles the main looper so that the check, and any dialog or toast it posts, have happened
     * before the caller asserts.
     */
    private static DeactivateAccount submit(String password) {
        DeactivateAccount screen = Robolectric.buildActivity(DeactivateAccount.class).setup().get();
        screen.confirmInput.setText(password);
        screen.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void confirmedDeleteRemovesAccountAndReturnsToLogin() {
        DeactivateAccount screen = submit("secret");
        // The first submit only opens a confirmation dialog, and its no_dialog_btn closes it
        // without touching the backend.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.no_dialog_btn).performClick();
        assertFalse(confirm.isShowing());

        // A second submit opens the confirmation again, and add_button confirms it. The delete
        // ends asynchronously, so the test waits on isFinishing before checking the backend.
        screen.submitButton.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.add_button).performClick();
        TestSupport.waitUntil(screen::isFinishing);
        // A null balance means the backend no longer has the number.
        assertNull(server.balanceOf(MOBILE));
        TestSupport.assertOpens(Login.class, shadowOf(screen).getNextStartedActivity());
        // Both stored flags must read "No" after a delete, and "Yes" stays while a delete fails.
        assertEquals("No", screen.getSharedPreferences("isAlreadyAccountLoggedIn", 0).getString("isAlreadyAccountLoggedIn", null));
        assertEquals("No", screen.getSharedPreferences("isAlreadyAccountCreated", 0).getString("isAlreadyAccountCreated", null));
    }

    @Test
    public void failedDeleteSaysSoAndStays() {
        // Replaces the signed-in number with one the backend never had, which makes the delete
        // fail.
        TestSupport.loggedIn("01855555555", "secret");
        DeactivateAccount screen = submit("secret");
        ShadowDialog.getLatestDialog().findViewById(R.id.add_button).performClick();
        // The failure message lives in a dialog shown only after the backend replies, so the test
        // polls until that view exists.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.refer_store_msg) != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.refer_store_msg);
        // "Delete failed ..."
        assertTrue(message.getText().toString().startsWith("\u09a1\u09bf\u09b2\u09bf\u099f \u09ac\u09cd\u09af\u09b0\u09cd\u09a5"));
        assertFalse(screen.isFinishing());
        assertEquals("Yes", screen.getSharedPreferences("isAlreadyAccountLoggedIn", 0).getString("isAlreadyAccountLoggedIn", null));
    }

    @Test
    public void wrongPasswordAndDemoNumberAreRefused() {
        // A wrong password sets an error on the field and opens no dialog at all.
        DeactivateAccount wrong = submit("guess");
        // "Please enter the right password"
        assertEquals("\u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u09b8\u09a0\u09bf\u0995 \u09aa\u09be\u09b8\u0993\u09df\u09be\u09b0\u09cd\u09a1 \u09b2\u09bf\u0996\u09c1\u09a8",
                wrong.confirmInput.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());

        // With the right password, this number is refused by a toast before any dialog opens.
        TestSupport.loggedIn("01712345678", "secret");
        submit("secret");
        assertEquals("This is a demo account deletion is not permitted.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void eyeTogglesPasswordOnItsOwnIconAndBackCloses() {
        DeactivateAccount screen = Robolectric.buildActivity(DeactivateAccount.class).setup().get();
        // The hidden state combines the text class with the password variation, while the shown
        // state is the visible-password variation alone; the test compares exact values.
        int password = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        int visible = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        assertEquals(password, screen.confirmInput.getInputType());

        // Each click on closeButton flips the field's input type and swaps closeButton's own icon,
        // leaving backButton's icon as it was.
        screen.closeButton.performClick();
        assertEquals(visible, screen.confirmInput.getInputType());
        assertEquals(R.drawable.ic_pass_visible, iconOf(screen.closeButton));
        screen.closeButton.performClick();
        assertEquals(password, screen.confirmInput.getInputType());
        assertEquals(R.drawable.ic_pass_hidden, iconOf(screen.closeButton));
        assertEquals(android.R.drawable.ic_menu_revert, iconOf(screen.backButton));

        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * Reads, through the drawable's shadow, the resource id it was created from, so icons compare
     * by id rather than by drawable instance.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
