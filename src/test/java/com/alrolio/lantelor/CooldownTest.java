/*
 * Checks the cooldown lock end to end on real screens. An answer starts a deadline, a reopened
 * screen reads the same deadline, and moving it into the past unlocks the screen within a second
 * of looper time. A second test toggles the shadow network's VPN transport and checks both
 * AppUtils.isVpnActive and the points a reward click draws.
 */
package com.alrolio.lantelor;

import static com.alrolio.lantelor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import util.AppUtils;

/** A cooldown locks a screen and counts down until its deadline passes; the VPN check. */
@RunWith(RobolectricTestRunner.class)
public class CooldownTest {

    @Test
    public void answerLocksTheScreenUntilItsDeadlinePasses() {
        QuizMathAndEarn screen = Robolectric.buildActivity(QuizMathAndEarn.class).setup().get();
        screen.optionOne.performClick();
        // Collecting starts the cooldown; idling the main looper runs the posted countdown, so the
        // button shows the time left.
        ShadowDialog.getLatestDialog().findViewById(R.id.collect_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertLockedWithMinuteLeft(screen);

        // The deadline is stored rather than held by the activity, so a fresh instance is locked
        // too.
        QuizMathAndEarn reopened = Robolectric.buildActivity(QuizMathAndEarn.class).setup().get();
        assertLockedWithMinuteLeft(reopened);
        String question = text(reopened.findViewById(R.id.mainQuestion));
        // A deadline 1 ms in the past makes getRemainingTime negative, so the next tick finds the
        // screen unlocked.
        reopened.getSharedPreferences("cooldowns", Context.MODE_PRIVATE).edit()
                .putLong(reopened.prefsName, System.currentTimeMillis() - 1).commit();
        // One second of looper time lets the countdown run again and unlock the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(reopened.optionOne.isClickable());
        assertTrue(reopened.confirmButton.isClickable());
        assertEquals(View.GONE, reopened.confirmButton.getVisibility());
        // Unlocking also moves on to a new question.
        assertNotEquals(question, text(reopened.findViewById(R.id.mainQuestion)));

        QuizMathAndEarn later = Robolectric.buildActivity(QuizMathAndEarn.class).setup().get();
        assertTrue(later.optionFour.isClickable());
        // A screen opened after expiry shows no waiting text at all.
        assertFalse(text(later.confirmButton).startsWith("অপেক্ষা"));
    }

    /** The VPN flag each screen keeps from isVpnActive decides 20 to 30 points against 5. */
    @Test
    public void isVpnActiveTellsVpnFromPlainNetwork() {
        WatchAndEarn screen = Robolectric.buildActivity(WatchAndEarn.class).setup().get();
        TestSupport.setVpn(false);
        assertFalse(AppUtils.isVpnActive(screen));
        // Without a VPN the reward is fixed at 5.
        screen.rewardButton.performClick();
        assertEquals(5, screen.pointsWon);

        TestSupport.setVpn(true);
        assertTrue(AppUtils.isVpnActive(screen));
        screen.rewardButton.performClick();
        assertTrue(screen.pointsWon >= 20 && screen.pointsWon <= 30);
        assertTrue(text(ShadowDialog.getLatestDialog().findViewById(R.id.msg_txt)).contains(" " + screen.pointsWon + " "));
    }

    private static void assertLockedWithMinuteLeft(QuizMathAndEarn screen) {
        assertFalse(screen.optionOne.isClickable());
        assertFalse(screen.confirmButton.isClickable());
        // The pattern demands 00 minutes and 50 to 59 seconds, so right after collecting less than
        // a minute, but at least 50 seconds, must remain.
        assertTrue(text(screen.confirmButton), text(screen.confirmButton).matches("অপেক্ষা করুন 00 মিনিট\n5\\d সেকেন্ড"));
    }
}
