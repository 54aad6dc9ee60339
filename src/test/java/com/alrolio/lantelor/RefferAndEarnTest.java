/*
 * Tests the referral screen under Robolectric against a local backend holding one logged-in
 * account. The code must be fetched, saved to preferences, copied to the clipboard on tap, and
 * shown again from the saved copy after the backend is stopped. A mobile the backend doesn't know
 * must produce the error toast and save nothing.
 */
package com.alrolio.lantelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class RefferAndEarnTest {
    private static final String MOBILE = "01811111111";
    private BackendServer server;

    @Before
    public void setUp() {
        // Each test gets its own backend with the account added and the login state set for it.
        server = TestSupport.startBackend();
        server.addAccount(MOBILE, "secret", "Rahim", "r@example.com", "dev1", 0);
        TestSupport.loggedIn(MOBILE, "secret");
    }

    @After
    public void tearDown() {
        // The null check is needed because the first test stops the server itself and clears this
        // field.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void fetchesKeepsShowsAndCopiesTheCode() {
        String code = server.referCodeOf(MOBILE);
        RefferAndEarn screen = Robolectric.buildActivity(RefferAndEarn.class).setup().get();
        // The fetch runs asynchronously, so the test waits until the shown text equals the
        // server's code before checking the stored copy.
        TestSupport.waitUntil(() -> code.equals(screen.referCodeText.getText().toString()));
        assertEquals(code, screen.getSharedPreferences("isAlreadyRefferCodeExtracted", 0).getString("refferCode", null));

        screen.referCodeText.performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        screen.backIcon.performClick();
        assertTrue(screen.isFinishing());

        // The kept code is shown again without the backend.
        server.stop();
        server = null;
        RefferAndEarn again = Robolectric.buildActivity(RefferAndEarn.class).setup().get();
        assertEquals(code, again.referCodeText.getText().toString());
    }

    @Test
    public void unknownMobileShowsErrorAndKeepsNothing() {
        // Points the screen at a mobile the backend was never given, so the request fails.
        MainActivity.phoneNumber = "01899999999";
        RefferAndEarn screen = Robolectric.buildActivity(RefferAndEarn.class).setup().get();
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast must start with the same error prefix that the app's network error listeners
        // use.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u0995\u09cb\u09a8\u09cb \u09b8\u09ae\u09b8\u09cd\u09af\u09be"));
        assertNull(screen.getSharedPreferences("isAlreadyRefferCodeExtracted", 0).getString("refferCode", null));
    }
}
