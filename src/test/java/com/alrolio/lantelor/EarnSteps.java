/*
 * Shared helpers for the earn-screen tests under Robolectric. signedIn seeds a backend account and
 * the app's static balance fields, and prefs and clear reset each screen's saved state. idle,
 * click and ad drive the main looper so that dialogs and the placeholder ad's callbacks run in
 * step with the test. Tests call signedIn in setup, then use latest, points, click and ad on each
 * reward dialog, expireCooldown between rounds, and waitForBalance to wait for a claim that
 * finishes off the main thread.
 */
package com.alrolio.lantelor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

/** Steps the earn-screen tests share: a signed-in user, the dialogs, the ad and the cooldowns. */
final class EarnSteps {
    static final String MOBILE = "01711000001";

    private EarnSteps() {
    }

    /** Starts the backend with a user holding 100 coins, signs them in, and clears saved progress. */
    static BackendServer signedIn(String... prefs) {
        BackendServer backend = TestSupport.startBackend();
        backend.addAccount(MOBILE, "pw", "Rahim", "r@x.bd", "dev-1", 100);
        TestSupport.loggedIn(MOBILE, "pw");
        MainActivity.balance = 100;
        MainActivity.taskPoints = 250;
        // Cooldowns are cleared on every start, so a wait left by an earlier test cannot lock the
        // screen. The extra names passed in are the screens' own progress files.
        clear("cooldowns");
        for (String name : prefs) {
            clear(name);
        }
        TestSupport.setVpn(false);
        return backend;
    }

    static void clear(String prefs) {
        prefs(prefs).clear().commit();
    }

    static SharedPreferences.Editor prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the running cooldown run out and the screen's countdown take its next tick. */
    static void expireCooldown() {
        clear("cooldowns");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    /** The number of points the dialog's text names. */
    static int points(Dialog dialog, int textId) {
        // Every character outside ASCII 0-9 is dropped, so "won 15 points" gives 15. Digits in two
        // places would run together, and text with no digits throws NumberFormatException.
        return Integer.parseInt(((TextView) dialog.findViewById(textId)).getText().toString().replaceAll("\\D", ""));
    }

    /** Clicks a view of the dialog, then lets the ad and its callbacks run. */
    static void click(Dialog dialog, int viewId) {
        dialog.findViewById(viewId).performClick();
        idle();
    }

    /** The placeholder ad now on screen: taps it ("ad") or closes it ("close"). */
    static void ad(String tag) {
        View view = latest().getWindow().getDecorView().findViewWithTag(tag);
        if (view == null) {
            throw new AssertionError("no ad on screen");
        }
        view.performClick();
        idle();
    }

    /** Waits until the backend holds the new balance and the app has taken its answer. */
    static void waitForBalance(BackendServer backend, int expected) {
        // Comparing through Integer.valueOf makes a null balance from the backend a plain mismatch
        // rather than an exception. Both the backend and MainActivity.balance must agree before
        // the wait ends.
        TestSupport.waitUntil(() -> Integer.valueOf(expected).equals(backend.balanceOf(MOBILE)) && MainActivity.balance == expected);
    }
}
