/*
 * Drives the colour earn screen against the test backend through whole rounds: answering, closing
 * or tapping the ad, waiting out cooldowns and finally claiming. The tests rely on the progress,
 * the question order and the temporary balance surviving a closed screen, and on the claim paying
 * only after an ad tap. Before any claim the backend balance is 100, as the third test asserts,
 * and a successful claim adds 250 plus the gathered points.
 */
package com.alrolio.lantelor;

import static com.alrolio.lantelor.EarnSteps.ad;
import static com.alrolio.lantelor.EarnSteps.click;
import static com.alrolio.lantelor.EarnSteps.expireCooldown;
import static com.alrolio.lantelor.EarnSteps.latest;
import static com.alrolio.lantelor.EarnSteps.points;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ColourMiliyeIncomeTest {
    private BackendServer backend;
    private ActivityController<ColourMiliyeIncome> controller;

    @Before
    public void setUp() {
        // Gets a running backend from EarnSteps, which tearDown stops after each test.
        backend = EarnSteps.signedIn("colour_miliye");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private ColourMiliyeIncome open() {
        controller = Robolectric.buildActivity(ColourMiliyeIncome.class).setup();
        // The VPN flag is switched on only after setup, so it is in place before any pick these
        // tests make.
        TestSupport.setVpn(true);
        return controller.get();
    }

    /** Picks the first colour; the reward dialog it opens. */
    private static Dialog pick(ColourMiliyeIncome screen) {
        // Fails fast if the screen is still under a cooldown, since a locked option is not
        // clickable.
        assertTrue(screen.answerOption1.isClickable());
        screen.answerOption1.performClick();
        return latest();
    }

    /** One answer below the count: claims its points, closes the ad and waits out the cooldown. */
    private static int earn(ColourMiliyeIncome screen) {
        Dialog dialog = pick(screen);
        // Reads the points before the action button closes the dialog.
        int won = points(dialog, R.id.rewardMessage);
        click(dialog, R.id.actionButton);
        ad("close");
        // Without expiring the cooldown, the next pick would find the option locked.
        expireCooldown();
        return won;
    }

    @Test
    public void answersUpToTheCountThenCollectsThroughTheTappedAd() {
        ColourMiliyeIncome screen = open();
        int won = earn(screen);
        // Remembered so the reopened screen can be shown to continue with this same question.
        String next = TestSupport.text(screen.findViewById(R.id.questionText));
        // Tapping startImage must finish the screen, so that destroy and a fresh build start over
        // from saved state.
        screen.startImage.performClick();
        assertTrue(screen.isFinishing());
        controller.destroy();

        screen = open();
        assertEquals("1/10", screen.progressText.getText().toString());
        assertEquals(next, TestSupport.text(screen.findViewById(R.id.questionText)));
        // Nine more answers take the count from 1 to 10, and won sums all ten rewards.
        for (int i = 2; i <= 10; i++) {
            won += earn(screen);
        }
        assertEquals("10/10", screen.progressText.getText().toString());
        // At the count the pick adds no points; only the tapped ad matters before the claim.
        click(pick(screen), R.id.actionButton);
        ad("ad");
        screen.submitButton.performClick();

        EarnSteps.waitForBalance(backend, 100 + 250 + won);
        // The claim resets the label and the stored count and starts the long cooldown, so the
        // options lock again.
        assertEquals("0/10", screen.progressText.getText().toString());
        assertEquals(0, screen.getSharedPreferences("colour_miliye", Context.MODE_PRIVATE).getInt("colour_miliye_lastCount", -1));
        assertTrue(screen.timerButton.getText().toString().startsWith("অপেক্ষা করুন 1439 মিনিট"));
        assertFalse(screen.answerOption1.isClickable());
    }

    /** An ad tapped at the last answer is enough: the claim collects at the count itself. */
    @Test
    public void adTappedAtTheLastAnswerCollectsAtTheCount() {
        // Count 9 plus one answer reaches 10, so this single pick both earns won and opens the
        // claim, with 20 already saved.
        EarnSteps.prefs("colour_miliye").putInt("tempBalance", 20).putInt("colour_miliye_lastCount", 9).commit();
        ColourMiliyeIncome screen = open();
        Dialog dialog = pick(screen);
        int won = points(dialog, R.id.rewardMessage);
        click(dialog, R.id.actionButton);
        ad("ad");
        screen.submitButton.performClick();
        EarnSteps.waitForBalance(backend, 100 + 250 + 20 + won);
    }

    /** The final claim waits for a tap on the ad; a closed ad is not enough. */
    @Test
    public void finalClaimAsksForTheAdClickUntilTheAdIsTapped() {
        EarnSteps.prefs("colour_miliye").putInt("tempBalance", 40).putInt("colour_miliye_lastCount", 10).commit();
        ColourMiliyeIncome screen = open();
        assertEquals("10/10", screen.progressText.getText().toString());

        Dialog dialog = pick(screen);
        // At the count the dialog asks for a claim with an ad tap instead of offering points.
        assertTrue(((TextView) dialog.findViewById(R.id.rewardMessage)).getText().toString().startsWith("ক্লেইম করুন বাটনে ক্লিক করে এডে ক্লিক করুন"));
        click(dialog, R.id.actionButton);
        ad("close");
        screen.submitButton.performClick();
        assertEquals("আগে এডে ক্লিক করুন", ShadowToast.getTextOfLatestToast());
        // The refused claim left the backend balance unchanged at 100.
        assertEquals(Integer.valueOf(100), backend.balanceOf(EarnSteps.MOBILE));

        click(pick(screen), R.id.actionButton);
        ad("ad");
        screen.submitButton.performClick();
        // Only the saved 40 is paid, because picks made at the count added nothing.
        EarnSteps.waitForBalance(backend, 100 + 250 + 40);
    }
}
