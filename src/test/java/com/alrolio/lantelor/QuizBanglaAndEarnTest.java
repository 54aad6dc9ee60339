/*
 * Robolectric tests of the Bangla quiz earn screen against the test backend, driven through the
 * shared steps in EarnSteps. Each answer opens a reward dialog whose claim raises the n/10 counter
 * kept in the quiz_banglaAndEarn preferences. The claim also starts a short answer cooldown that
 * locks the options. After the count, a claim with a tapped ad and the next button sends the saved
 * points to the backend and starts a long wait. The screen keeps the current question across
 * reopening and shows a network dialog driven by connectivity broadcasts.
 */
package com.alrolio.lantelor;

import static com.alrolio.lantelor.EarnSteps.ad;
import static com.alrolio.lantelor.EarnSteps.click;
import static com.alrolio.lantelor.EarnSteps.expireCooldown;
import static com.alrolio.lantelor.EarnSteps.idle;
import static com.alrolio.lantelor.EarnSteps.latest;
import static com.alrolio.lantelor.EarnSteps.points;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QuizBanglaAndEarnTest {
    private BackendServer backend;
    private ActivityController<QuizBanglaAndEarn> controller;

    @Before
    public void setUp() {
        backend = EarnSteps.signedIn("quiz_banglaAndEarn");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private QuizBanglaAndEarn open() {
        controller = Robolectric.buildActivity(QuizBanglaAndEarn.class).setup();
        TestSupport.setVpn(true);
        return controller.get();
    }

    /**
     * Always answers with the second option. The points are read from whatever dialog that answer
     * opened, right or wrong.
     */
    private static Dialog pick(QuizBanglaAndEarn screen) {
        assertTrue(screen.option2.isClickable());
        screen.option2.performClick();
        return latest();
    }

    private static String question(QuizBanglaAndEarn screen) {
        return ((TextView) screen.findViewById(R.id.textview_question)).getText().toString();
    }

    @Test
    public void answersUpToTheCountThenCollectsThroughTheTappedAd() {
        QuizBanglaAndEarn screen = open();
        int won = 0;
        for (int i = 1; i <= 10; i++) {
            if (i == 2) {
                String next = question(screen);
                // The image at the top leaves the screen. The reopened screen must restore both
                // the count and the question it was showing.
                screen.imageView.performClick();
                assertTrue(screen.isFinishing());
                controller.destroy();
                screen = open();
                assertEquals("1/10", screen.progressText.getText().toString());
                assertEquals(next, question(screen));
            }
            Dialog dialog = pick(screen);
            won += points(dialog, R.id.dialog_bowncount);
            click(dialog, R.id.btn_dialog_claim);
            assertEquals(i + "/10", screen.progressText.getText().toString());
            ad("close");
            // Clearing the cooldown and letting one tick run unlocks the options for the next
            // round.
            expireCooldown();
        }
        // An eleventh answer at 10/10, this time with the ad tapped, makes the claim collect.
        click(pick(screen), R.id.btn_dialog_claim);
        ad("ad");
        screen.nextButton.performClick();

        // The expected total is the 100 stored, the 250 task points and the ten counted answers'
        // points; the extra answer's points are not in the sum.
        EarnSteps.waitForBalance(backend, 100 + 250 + won);
        assertEquals("0/10", screen.progressText.getText().toString());
        assertEquals(0, screen.getSharedPreferences("quiz_banglaAndEarn", Context.MODE_PRIVATE).getInt("quiz_bangla_lastCount", -1));
        // The count is reset and the long wait starts. The text is matched by prefix because its
        // seconds vary.
        assertTrue(screen.startButton.getText().toString().startsWith("অপেক্ষা করুন 1439 মিনিট"));
        assertFalse(screen.option2.isClickable());
    }

    /** An ad tapped at the last answer is enough: the claim collects at the count itself. */
    @Test
    public void adTappedAtTheLastAnswerCollectsAtTheCount() {
        // Nine answers and 20 points are already saved, so one answer reaches the count.
        EarnSteps.prefs("quiz_banglaAndEarn").putInt("tempBalance", 20).putInt("quiz_bangla_lastCount", 9).commit();
        QuizBanglaAndEarn screen = open();
        Dialog dialog = pick(screen);
        int won = points(dialog, R.id.dialog_bowncount);
        click(dialog, R.id.btn_dialog_claim);
        ad("ad");
        screen.nextButton.performClick();
        EarnSteps.waitForBalance(backend, 100 + 250 + 20 + won);
    }

    /** An answer locks the options behind a one-minute countdown, kept on reopening; then the next question comes. */
    @Test
    public void answerCooldownCountsDownEvenAfterReopeningThenShowsTheNextQuestion() {
        QuizBanglaAndEarn screen = open();
        click(pick(screen), R.id.btn_dialog_claim);
        ad("close");
        assertFalse(screen.option1.isClickable());
        // The pattern allows 00 or 01 minutes with two-digit seconds, so the check holds whichever
        // whole-minute value the one-minute wait shows.
        assertTrue(screen.startButton.getText().toString().matches("অপেক্ষা করুন 0[01] মিনিট\n\\d\\d সেকেন্ড"));
        // Destroying the screen shows the cooldown is not held in the activity, because the
        // reopened screen still finds it.
        controller.pause().stop().destroy();

        screen = open();
        // Lets the reopened screen's first countdown tick run before checking.
        idle();
        assertFalse(screen.option1.isClickable());
        assertTrue(screen.startButton.getText().toString().startsWith("অপেক্ষা করুন 0"));
        String shown = question(screen);
        expireCooldown();
        assertTrue(screen.option1.isClickable());
        assertEquals(View.GONE, screen.startButton.getVisibility());
        // Expiry moves the screen on to a new question.
        assertNotEquals(shown, question(screen));
    }

    @Test
    public void offlineDialogSendsToTheNetworkSettingsAndGoesWhenOnline() {
        QuizBanglaAndEarn screen = open();
        ConnectivityManager manager = screen.getSystemService(ConnectivityManager.class);
        // The current network is saved so it can be restored after the offline part.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // The screen reacts to the connectivity broadcast, so one is sent after each change of
        // network state.
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        Dialog dialog = latest();
        assertTrue(dialog.isShowing());
        assertEquals("নেটওয়ার্ক কানেকশন বন্ধ আছে দয়া করে নেটওয়ার্ক কানেকশন অন করুন",
                ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        dialog.findViewById(R.id.dialog_ok_button).performClick();
        assertEquals(Settings.ACTION_NETWORK_OPERATOR_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());

        shadowOf(manager).setActiveNetworkInfo(network);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(dialog.isShowing());
    }
}
