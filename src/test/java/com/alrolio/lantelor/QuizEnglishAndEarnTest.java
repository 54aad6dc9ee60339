/*
 * Robolectric tests of the English quiz earn screen. The rounds follow the same structure as the
 * other earn screens: answer, claim in the reward dialog, close the ad, and expire the cooldown.
 * After 10/10, the points are collected with a tapped ad and the next button. The hint image
 * leaves the screen, and on reopening the progress and question come back from the
 * quiz_englishAndEarn preferences. Tests also reach into the screen's question list to show any
 * question directly.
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
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class QuizEnglishAndEarnTest {
    private BackendServer backend;
    private ActivityController<QuizEnglishAndEarn> controller;

    @Before
    public void setUp() {
        backend = EarnSteps.signedIn("quiz_englishAndEarn");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private QuizEnglishAndEarn open(boolean vpn) {
        controller = Robolectric.buildActivity(QuizEnglishAndEarn.class).setup();
        TestSupport.setVpn(vpn);
        return controller.get();
    }

    /**
     * Takes the option to press, so the last test can try each answer. The dialog returned is
     * whichever one is latest after the click.
     */
    private static Dialog pick(RadioButton option) {
        assertTrue(option.isClickable());
        option.performClick();
        return latest();
    }

    @Test
    public void answersUpToTheCountThenCollectsThroughTheTappedAd() {
        QuizEnglishAndEarn screen = open(true);
        int won = 0;
        for (int i = 1; i <= 10; i++) {
            if (i == 2) {
                String next = TestSupport.text(screen.findViewById(R.id.textView_question));
                screen.hintImage.performClick();
                assertTrue(screen.isFinishing());
                controller.destroy();
                screen = open(true);
                assertEquals("1/10", screen.progressText.getText().toString());
                assertEquals(next, TestSupport.text(screen.findViewById(R.id.textView_question)));
            }
            Dialog dialog = pick(screen.optionC);
            won += points(dialog, R.id.text_message);
            click(dialog, R.id.button_ok);
            assertEquals(i + "/10", screen.progressText.getText().toString());
            ad("close");
            expireCooldown();
        }
        // An extra answer at 10/10 with the ad tapped collects; its own points are not in the
        // expected sum.
        click(pick(screen.optionC), R.id.button_ok);
        ad("ad");
        screen.nextButton.performClick();

        EarnSteps.waitForBalance(backend, 100 + 250 + won);
        assertEquals("0/10", screen.progressText.getText().toString());
        assertEquals(0, screen.getSharedPreferences("quiz_englishAndEarn", Context.MODE_PRIVATE).getInt("quiz_english_lastCount", -1));
        // After collecting, the options stay locked behind the long wait, which is checked by
        // prefix.
        assertTrue(screen.checkButton.getText().toString().startsWith("অপেক্ষা করুন 1439 মিনিট"));
        assertFalse(screen.optionC.isClickable());
    }

    /** An ad tapped at the last answer is enough: the claim collects at the count itself. */
    @Test
    public void adTappedAtTheLastAnswerCollectsAtTheCount() {
        // Nine answers and 20 points are saved, so one more answer reaches the count.
        EarnSteps.prefs("quiz_englishAndEarn").putInt("tempBalance", 20).putInt("quiz_english_lastCount", 9).commit();
        QuizEnglishAndEarn screen = open(true);
        Dialog dialog = pick(screen.optionC);
        int won = points(dialog, R.id.text_message);
        click(dialog, R.id.button_ok);
        ad("ad");
        screen.nextButton.performClick();
        EarnSteps.waitForBalance(backend, 100 + 250 + 20 + won);
    }

    /** "What do you want to learn" is answered by "তুমি কি শিখতে চাও?": 5 points without a VPN, a wrong pick 2. */
    @Test
    public void learnQuestionCountsItsBanglaMeaningAsRight() {
        QuizEnglishAndEarn screen = open(false);
        int index = 0;
        // Walks the question list to the first label with that prefix. If there is no such
        // question, the index runs past the end and get throws.
        while (!screen.questions.get(index).label.startsWith("What do you want to learn ")) {
            index++;
        }
        // Both the index and the shown question are set, jumping straight to the found question.
        screen.currentIndex = index;
        screen.showQuestion(index);

        RadioButton[] options = {screen.optionA, screen.optionB, screen.optionC, screen.optionD};
        for (RadioButton option : options) {
            boolean right = option.getText().toString().equals("তুমি কি শিখতে চাও?");
            // The option text is the failure message, naming which answer got the wrong points.
            // Each pick opens its own dialog without claiming.
            assertEquals(option.getText().toString(), right ? 5 : 2, points(pick(option), R.id.text_message));
        }
    }
}
