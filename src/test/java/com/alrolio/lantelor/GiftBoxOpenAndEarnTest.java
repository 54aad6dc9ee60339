/*
 * Robolectric tests of the gift-box earn screen against the test backend. Each round opens the
 * box, reads the points from the reward dialog, claims through the home button, and closes or taps
 * the placeholder ad. Progress kept in the openGiftBoxAndEarn preferences drives the n/10 counter
 * and survives leaving and reopening. After the count, a claim through a tapped ad and the next
 * button adds the saved points to the backend balance. The VPN flag chooses between full rewards
 * and a fixed 5-point reward that cannot be collected.
 */
package com.alrolio.lantelor;

import static com.alrolio.lantelor.EarnSteps.ad;
import static com.alrolio.lantelor.EarnSteps.click;
import static com.alrolio.lantelor.EarnSteps.expireCooldown;
import static com.alrolio.lantelor.EarnSteps.latest;
import static com.alrolio.lantelor.EarnSteps.points;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class GiftBoxOpenAndEarnTest {
    private BackendServer backend;
    private ActivityController<GiftBoxOpenAndEarn> controller;

    @Before
    public void setUp() {
        backend = EarnSteps.signedIn("openGiftBoxAndEarn");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The VPN flag is set after setup has run, so it holds for the clicks the test makes next.
     */
    private GiftBoxOpenAndEarn open(boolean vpn) {
        controller = Robolectric.buildActivity(GiftBoxOpenAndEarn.class).setup();
        TestSupport.setVpn(vpn);
        return controller.get();
    }

    private static void pass(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Opens the box and lets its animation and the delayed reward dialog run; that dialog. */
    private static Dialog openBox(GiftBoxOpenAndEarn screen) {
        assertTrue(screen.openButton.isClickable());
        screen.openButton.performClick();
        // 1600 ms covers the box animation plus the delayed dialog. The VPN-less test shows the
        // box already gone at 600 ms, with the dialog coming only after a further 1000 ms.
        pass(1600);
        assertTrue(latest().isShowing());
        return latest();
    }

    @Test
    public void opensUpToTheCountThenCollectsThroughTheTappedAd() {
        GiftBoxOpenAndEarn screen = open(true);
        int won = 0;
        for (int i = 1; i <= 10; i++) {
            // On the second round the back button closes the screen, and a fresh screen must
            // restore the one opening already made from saved progress.
            if (i == 2) {
                screen.backButton.performClick();
                assertTrue(screen.isFinishing());
                controller.destroy();
                screen = open(true);
                assertEquals("1/10", screen.progressText.getText().toString());
            }
            Dialog dialog = openBox(screen);
            won += points(dialog, R.id.detailsTV);
            click(dialog, R.id.homeBtn);
            assertEquals(i + "/10", screen.progressText.getText().toString());
            // The count already rose on the claim click. Closing the ad rather than tapping it
            // ends the round without collecting.
            ad("close");
            expireCooldown();
            assertEquals("খুলুন", screen.openButton.getText().toString());
        }
        // An eleventh opening at 10/10 is still allowed. Only this one ends with a tapped ad,
        // which together with the next button collects.
        click(openBox(screen), R.id.homeBtn);
        ad("ad");
        screen.nextButton.performClick();

        // The expected total is the 100 stored, plus the 250 task points seeded by signedIn, plus
        // the ten counted rounds' points; the extra opening's points are not in the sum.
        EarnSteps.waitForBalance(backend, 100 + 250 + won);
        assertEquals("0/10", screen.progressText.getText().toString());
        assertEquals(0, screen.getSharedPreferences("openGiftBoxAndEarn", Context.MODE_PRIVATE).getInt("openGiftBoxlastCount", -1));
        // Matched by prefix because the seconds part of the long wait depends on timing.
        assertTrue(screen.openButton.getText().toString().startsWith("অপেক্ষা করুন 2879 মিনিট"));
        assertFalse(screen.openButton.isClickable());
    }

    /** An ad tapped at the last opening is enough: the claim collects at the count itself. */
    @Test
    public void adTappedAtTheLastOpeningCollectsAtTheCount() {
        // Saved progress of 9 with 20 points pending means a single opening reaches the count.
        EarnSteps.prefs("openGiftBoxAndEarn").putInt("tempBalance", 20).putInt("openGiftBoxlastCount", 9).commit();
        GiftBoxOpenAndEarn screen = open(true);
        Dialog dialog = openBox(screen);
        int won = points(dialog, R.id.detailsTV);
        click(dialog, R.id.homeBtn);
        ad("ad");
        assertEquals("10/10", screen.progressText.getText().toString());
        screen.nextButton.performClick();
        EarnSteps.waitForBalance(backend, 100 + 250 + 20 + won);
    }

    /** Without a VPN: the box gives 5 points, shown a second after its animation, and nothing is collected. */
    @Test
    public void withoutVpnTheBoxGivesFiveAndTheFinalClaimAsksForTheVpn() {
        EarnSteps.prefs("openGiftBoxAndEarn").putInt("tempBalance", 20).putInt("openGiftBoxlastCount", 9).commit();
        GiftBoxOpenAndEarn screen = open(false);
        assertEquals("9/10", screen.progressText.getText().toString());
        Dialog before = latest();
        screen.openButton.performClick();
        pass(600);
        assertEquals(View.GONE, screen.findViewById(R.id.giftBoxIcon).getVisibility());
        assertEquals("5", screen.balanceText.getText().toString());
        // At 600 ms no new dialog exists yet; latest still returns the one from before the click.
        assertSame(before, latest());
        pass(1000);
        Dialog dialog = latest();
        assertNotSame(before, dialog);
        assertTrue(dialog.isShowing());
        assertEquals(5, points(dialog, R.id.detailsTV));
        click(dialog, R.id.homeBtn);
        assertEquals("10/10", screen.progressText.getText().toString());
        // The 20 pending points plus the 5 just won.
        assertEquals(25, screen.getSharedPreferences("openGiftBoxAndEarn", Context.MODE_PRIVATE).getInt("tempBalance", -1));
        ad("close");
        expireCooldown();

        click(openBox(screen), R.id.homeBtn);
        ad("ad");
        screen.nextButton.performClick();
        // The looper is idled before reading the backend, so the unchanged 100 is checked after
        // any queued work has run.
        assertEquals("ভিপিএন কানেক্ট করুন ।", ShadowToast.getTextOfLatestToast());
        EarnSteps.idle();
        assertEquals(Integer.valueOf(100), backend.balanceOf(EarnSteps.MOBILE));
    }
}
