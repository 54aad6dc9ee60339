package com.alrolio.lantelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportAndRulesTest {

    @Test
    public void supportCallsChatsAndCloses() {
        SupportCenter screen = Robolectric.buildActivity(SupportCenter.class).setup().get();
        screen.callIcon.performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + screen.getString(R.string.support_number), call.getDataString());

        screen.chatIcon.performClick();
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals(screen.getString(R.string.support_chat_link), chat.getDataString());

        screen.backIcon.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rulesAndTermsOpenTheirLinksAndBackCloses() {
        KajerNiyom screen = Robolectric.buildActivity(KajerNiyom.class).setup().get();
        screen.rulesButton.performClick();
        Intent rules = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rules.getAction());
        assertEquals("play.google.com", rules.getData().getHost());

        screen.termsButton.performClick();
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(screen.getString(R.string.vpnGooglePlay), terms.getDataString());

        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }
}
