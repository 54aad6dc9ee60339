/*
 * Exercises the DoMathAndEarn screen, where each typed answer to an arithmetic question earns
 * points kept in a temporary balance until the count reaches ten, and a claim then posts them to
 * the backend. Tests sign in through EarnSteps with the doMathAndEarn preferences, then open the
 * screen with a chosen VPN state. They drive it with submit together with EarnSteps' dialog, ad
 * and cooldown steps. Progress and the temporary balance sit in shared preferences, so both a
 * reopened screen and a count seeded before opening continue from the stored values.
 */
package com.alrolio.lantelor;

import static com.alrolio.lantelor.EarnSteps.ad;
import static com.alrolio.lantelor.EarnSteps.click;
import static com.alrolio.lantelor.EarnSteps.expireCooldown;
import static com.alrolio.lantelor.EarnSteps.latest;
import static com.alrolio.lantelor.EarnSteps.points;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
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
public class DoMathAndEarnTest {
    private BackendServer backend;
    /**
     * Kept so the first test can destroy the screen it leaves and build a new one.
     */
    private ActivityController<DoMathAndEarn> controller;

    @Before
    public void setUp() {
        backend = EarnSteps.signedIn("doMathAndEarn");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds and resumes a screen. The VPN state is set only after setup has run.
     */
    private DoMathAndEarn open(boolean vpn) {
        controller = Robolectric.buildActivity(DoMathAndEarn.class).setup();
        TestSupport.setVpn(vpn);
        return controller.get();
    }

    /** Works out the question on screen, such as "12 ÷ 3 =". */
    private static String solve(DoMathAndEarn screen) {
        // Splits on single spaces into operand, operator and operand. For example, "12 ÷ 3 ="
        // gives ["12","÷","3","="], and the default branch returns 12 / 3 = 4. Any operator other
        // than the three listed is treated as integer division.
        String[] parts = screen.questionText.getText().toString().split(" ");
        int a = Integer.parseInt(parts[0]);
        int b = Integer.parseInt(parts[2]);
        switch (parts[1]) {
            case "+": return String.valueOf(a + b);
            case "-": return String.valueOf(a - b);
            case "×": return String.valueOf(a * b);
            default: return String.valueOf(a / b);
        }
    }

    /** Types the answer and submits it; the result dialog. */
    private static Dialog submit(DoMathAndEarn screen, String answer) {
        // Fails at once if the button is still locked by a cooldown, rather than later on a dialog
        // that never opened.
        assertTrue(screen.submitButton.isClickable());
        screen.answerInput.setText(answer);
        screen.submitButton.performClick();
        // When a submit is refused, no new dialog opens, so this returns whatever dialog was last
        // shown, as the empty-answer test checks with assertSame.
        return latest();
    }

    private static String text(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.detailsTV)).getText().toString();
    }

    @Test
    public void typedAnswersUpToTheCountThenCollectsThroughTheTappedAd() {
        DoMathAndEarn screen = open(true);
        // Sums the points of the ten counted answers to build the balance the claim must reach.
        int won = 0;
        for (int i = 1; i <= 10; i++) {
            // On the second pass, the screen is left and reopened mid-run. The stored count (1/10)
            // and the question that was up next must both survive.
            if (i == 2) {
                String next = screen.questionText.getText().toString();
                screen.backButton.performClick();
                assertTrue(screen.isFinishing());
                controller.destroy();
                screen = open(true);
                assertEquals("1/10", screen.progressText.getText().toString());
                assertEquals(next, screen.questionText.getText().toString());
            }
            Dialog dialog = submit(screen, solve(screen));
            int points = points(dialog, R.id.detailsTV);
            // With the VPN on, every right answer earns between 20 and 30 points.
            assertTrue(text(dialog), points >= 20 && points <= 30);
            won += points;
            click(dialog, R.id.homeBtn);
            assertEquals(i + "/10", screen.progressText.getText().toString());
            // The ad is closed without a tap, and the cooldown is cut short, so the next submit is
            // clickable and the label is back to its ready text.
            ad("close");
            expireCooldown();
            assertEquals("রেজাল্ট", screen.submitButton.getText().toString());
        }
        // With the count at ten, one more answer opens a dialog leading to an ad, which is tapped
        // this time, and nextButton then sends the claim. This answer's points are left out of
        // won.
        click(submit(screen, solve(screen)), R.id.homeBtn);
        ad("ad");
        screen.nextButton.performClick();

        // Polls the backend until the balance equals the written-out sum plus the points won.
        EarnSteps.waitForBalance(backend, 100 + 250 + won);
        // After the claim, the count is reset to 0 both on screen and in preferences. Submit stays
        // locked under the long waiting label.
        assertEquals("0/10", screen.progressText.getText().toString());
        assertEquals(0, screen.getSharedPreferences("doMathAndEarn", Context.MODE_PRIVATE).getInt("doMathlastCount", -1));
        assertTrue(screen.submitButton.getText().toString().startsWith("অপেক্ষা করুন 1439 মিনিট"));
        assertFalse(screen.submitButton.isClickable());
    }

    /** An ad tapped at the last answer is enough: the claim collects at the count itself. */
    @Test
    public void adTappedAtTheLastAnswerCollectsAtTheCount() {
        // Seeds a balance of 20 and a count of 9, so a single answer reaches the count and the
        // claim must also carry the seeded 20.
        EarnSteps.prefs("doMathAndEarn").putInt("tempBalance", 20).putInt("doMathlastCount", 9).commit();
        DoMathAndEarn screen = open(true);
        Dialog dialog = submit(screen, solve(screen));
        int won = points(dialog, R.id.detailsTV);
        click(dialog, R.id.homeBtn);
        ad("ad");
        screen.nextButton.performClick();
        EarnSteps.waitForBalance(backend, 100 + 250 + 20 + won);
    }

    @Test
    public void withoutVpnARightAnswerEarnsFiveAWrongOneThreeAndAnEmptyOneNone() {
        // VPN off, which gives the small fixed rewards below.
        DoMathAndEarn screen = open(false);
        Dialog before = latest();
        // An empty answer only sets an error on the field, with no dialog and no points.
        assertSame(before, submit(screen, ""));
        assertEquals("আগে উত্তর লিখুন", screen.answerInput.getError().toString());

        // Appending "1" to the right result always gives a different number, such as 4 becoming
        // 41, so the answer is surely wrong.
        Dialog dialog = submit(screen, solve(screen) + "1");
        assertTrue(text(dialog).startsWith("আপনার উত্তর ভুল"));
        assertEquals(3, points(dialog, R.id.detailsTV));
        click(dialog, R.id.homeBtn);
        // A wrong answer also starts the cooldown, so it is cut short before the next submit.
        expireCooldown();

        dialog = submit(screen, solve(screen));
        assertTrue(text(dialog).startsWith("আপনার উত্তর সঠিক"));
        assertEquals(5, points(dialog, R.id.detailsTV));
        click(dialog, R.id.homeBtn);
        // The 3 for the wrong answer plus the 5 for the right one make the stored 8.
        assertEquals(8, screen.getSharedPreferences("doMathAndEarn", Context.MODE_PRIVATE).getInt("tempBalance", -1));
    }
}
