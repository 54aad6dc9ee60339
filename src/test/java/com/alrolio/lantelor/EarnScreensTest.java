/*
 * Runs each earn screen through the same cycle against a backend started in setUp and stopped in
 * tearDown. First it seeds counts or balances in shared preferences, then builds the activity,
 * checks that a network loss shows a dialog, and reaches the count of ten. The tasks use press,
 * which asserts clickability and idles the looper, and claimWithAd, which taps through the reward
 * dialog and its ad. After the cooldown is cut short, a task done with the VPN on and the ad
 * tapped allows the final claim. Each test then waits for the backend balance and checks that the
 * count is back to 0.
 */
package com.alrolio.lantelor;

import static com.alrolio.lantelor.EarnSteps.MOBILE;
import static com.alrolio.lantelor.EarnSteps.ad;
import static com.alrolio.lantelor.EarnSteps.expireCooldown;
import static com.alrolio.lantelor.EarnSteps.idle;
import static com.alrolio.lantelor.EarnSteps.latest;
import static com.alrolio.lantelor.EarnSteps.prefs;
import static com.alrolio.lantelor.EarnSteps.waitForBalance;
import static com.alrolio.lantelor.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.lantelor.listeners.MathQuestion;
import backend.BackendServer;

/** QuizMath, WriteWordMeaning, ReadArticle and WatchAndEarn: from opening to the final claim, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class EarnScreensTest {
    /**
     * Tests compare with startsWith because the label goes on past this text.
     */
    private static final String WAIT_A_DAY = "অপেক্ষা করুন 1439 মিনিট";
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = EarnSteps.signedIn();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void quizMathFromAnswersToFinalClaim() {
        // Seeds a balance of 40 and a count of 9, so one answered question reaches the count.
        prefs("quiz_mathAndEarn").putInt("tempBalance", 40).putInt("quiz_math_lastCount", 9).commit();
        QuizMathAndEarn a = Robolectric.buildActivity(QuizMathAndEarn.class).setup().get();
        assertEquals("9/10", text(a.progressText));
        // On this screen, the offline dialog's button to settings is tryAgain.
        offlineDialog(a, R.id.tryAgain);
        // Claiming before the tasks are done is refused with a toast.
        press(a.nextButton);
        assertEquals("আগে টাক্স কম্পিলিট করুন", ShadowToast.getTextOfLatestToast());

        // An answer given without the VPN and without tapping the ad still raises the count to
        // ten.
        press(a.optionTwo);
        claimWithAd(R.id.collect_btn, false);
        assertEquals("10/10", text(a.progressText));
        assertEquals(10, saved("quiz_mathAndEarn", "quiz_math_lastCount"));
        // While the cooldown runs, the options are locked and confirmButton shows the waiting
        // text.
        assertFalse(a.optionOne.isClickable());
        assertTrue(text(a.confirmButton).startsWith("অপেক্ষা করুন"));
        expireCooldown();

        TestSupport.setVpn(true);
        press(a.optionOne);
        claimWithAd(R.id.collect_btn, true);
        // This answer's points are not fixed in advance, so the expected sum takes the screen's
        // own tempBalance, which must have grown past the seeded 40.
        int expected = 100 + 250 + a.tempBalance;
        assertTrue(a.tempBalance > 40);
        press(a.nextButton);
        waitForBalance(backend, expected);
        assertEquals("0/10", text(a.progressText));
        assertEquals(0, saved("quiz_mathAndEarn", "quiz_math_lastCount"));
        assertTrue(text(a.confirmButton).startsWith(WAIT_A_DAY));
        press(a.backIcon);
        assertTrue(a.isFinishing());
    }

    /** Each entry's marked answer is its worked-out result (the 5 points of a right answer, 2 of a wrong one). */
    @Test
    public void quizMathMarksTheWorkedOutResultRight() {
        QuizMathAndEarn a = Robolectric.buildActivity(QuizMathAndEarn.class).setup().get();
        RadioButton[] options = {a.optionOne, a.optionTwo, a.optionThree, a.optionFour};
        // Each question is shown in turn; setting currentIndex inline keeps the screen's index
        // matched with the question on display.
        for (int i = 0; i < a.questions.size(); i++) {
            a.showQuestion(a.currentIndex = i);
            // Labels use Bengali digits, parsed by number, for example "১২ + ৩".
            String[] q = ((MathQuestion) a.questions.get(i)).label.split(" ");
            int x = number(q[0]);
            int y = number(q[2]);
            // Any operator other than +, - and × is taken as integer division, mirroring solve in
            // the typed-answer test.
            int result = q[1].equals("+") ? x + y : q[1].equals("-") ? x - y : q[1].equals("×") ? x * y : x / y;
            for (RadioButton option : options) {
                option.performClick();
                String message = text(latest().findViewById(R.id.earn_msg));
                // The padding spaces keep a 5 or 2 inside a larger number in the message from
                // matching.
                String points = number(text(option)) == result ? " 5 " : " 2 ";
                assertTrue(q[0] + q[1] + q[2] + " → " + text(option), message.contains(points));
            }
        }
    }

    /** Also: the final claim's countdown is the one onDestroy removes (updateTask). */
    @Test
    public void wordMeaningFromAnswersToFinalClaim() {
        // Seeds a balance of 40 and a count of 9, so one right answer gives 40 + 5 = 45 at the
        // count of ten.
        prefs("wordMeaningAndEarn").putInt("tempBalance", 40).putInt("wordMeaninglastCount", 9).commit();
        ActivityController<WriteWordMeaningAndEarn> c = Robolectric.buildActivity(WriteWordMeaningAndEarn.class).setup();
        WriteWordMeaningAndEarn a = c.get();
        assertEquals("9/10", text(a.progressText));
        offlineDialog(a, R.id.button_firstDialog);
        // Claiming before the tasks are done is refused with a toast.
        press(a.checkButton);
        assertEquals("আগে টাক্স কমপ্লিট করুন", ShadowToast.getTextOfLatestToast());

        // currentAnswer is the screen's own right answer, so typing it always gives the
        // right-answer dialog.
        a.answerInput.setText(a.currentAnswer);
        press(a.nextButton);
        assertTrue(text(latest().findViewById(R.id.word_result_text)).contains("সঠিক"));
        claimWithAd(R.id.word_result_button, false);
        assertEquals("10/10", text(a.progressText));
        assertEquals(45, a.tempBalance);
        // nextButton is locked while the cooldown runs.
        assertFalse(a.nextButton.isClickable());
        expireCooldown();

        TestSupport.setVpn(true);
        a.answerInput.setText(a.currentAnswer);
        press(a.nextButton);
        claimWithAd(R.id.word_result_button, true);
        // checkButton sends the claim, and the expected sum stays at the 45 reached before this
        // answer.
        press(a.checkButton);
        waitForBalance(backend, 100 + 250 + 45);
        assertEquals("0/10", text(a.progressText));
        assertTrue(text(a.nextButton).startsWith(WAIT_A_DAY));

        // After destroy, the label is overwritten and three seconds of looper time are run. The
        // label still reading "gone" shows that no countdown callback fired after destroy.
        c.pause().stop().destroy();
        a.nextButton.setText("gone");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("gone", text(a.nextButton));
    }

    @Test
    public void wordMeaningWrongOrEmptyAnswer() {
        WriteWordMeaningAndEarn a = Robolectric.buildActivity(WriteWordMeaningAndEarn.class).setup().get();
        press(a.nextButton);
        // An empty answer only sets the field error, and no dialog has been shown at all, so
        // latest is null.
        assertEquals("আগে উত্তর লিখুন", String.valueOf(a.answerInput.getError()));
        assertEquals(null, latest());

        // Appending "x" makes the answer always differ from currentAnswer, and a wrong answer adds
        // 3 to an empty balance.
        a.answerInput.setText(a.currentAnswer + "x");
        press(a.nextButton);
        assertTrue(text(latest().findViewById(R.id.word_result_text)).contains("ভুল"));
        claimWithAd(R.id.word_result_button, false);
        assertEquals(3, a.tempBalance);
    }

    /** Also: the last article part shows (mended bound), and a reopened screen restores what saveReadState saved. */
    @Test
    public void readArticleFromReadingToFinalClaim() {
        // Seeds 40 and a count of 9; "readAricle" is spelled as the screen's preference keys are.
        prefs("readAricleAndEarn").putInt("tempBalance", 40).putInt("readAriclelastCount", 9).commit();
        ActivityController<ReadArticleAndEarn> c = Robolectric.buildActivity(ReadArticleAndEarn.class).setup();
        ReadArticleAndEarn a = c.get();
        assertEquals("9/10", text(a.progressText));
        offlineDialog(a, R.id.dialog_ok_btn);

        // Reading the last part and claiming, without an ad tap, raises the count to ten and
        // leaves the last part on screen.
        press(a.nextButton);
        claimWithAd(R.id.claim_button, false);
        String lastPart = a.articleParts.get(a.articleParts.size() - 1);
        assertEquals("10/10", text(a.progressText));
        assertEquals(lastPart, text(a.contentView));
        assertTrue(text(a.nextButton).startsWith("অপেক্ষা করুন"));
        // The screen is destroyed and a new one built, which must restore the count and the shown
        // part from what was saved.
        c.pause().stop().destroy();

        a = Robolectric.buildActivity(ReadArticleAndEarn.class).setup().get();
        assertEquals("10/10", text(a.progressText));
        assertEquals(lastPart, text(a.contentView));
        // The ad was not tapped at the last part, so the claim is refused with a toast.
        press(a.claimButton);
        assertEquals("আগে এডে ক্লিক করুন", ShadowToast.getTextOfLatestToast());
        expireCooldown();

        TestSupport.setVpn(true);
        press(a.nextButton);
        claimWithAd(R.id.claim_button, true);
        press(a.claimButton);
        waitForBalance(backend, 100 + 250 + 45);
        assertEquals("0/10", text(a.progressText));
        assertTrue(text(a.nextButton).startsWith(WAIT_A_DAY));
        press(a.findViewById(R.id.back_button));
        assertTrue(a.isFinishing());
    }

    @Test
    public void watchFromAdsToFinalClaim() {
        prefs("watchAndEarn").putInt("tempBalance", 40).putInt("watchAdlastCount", 9).commit();
        WatchAndEarn a = Robolectric.buildActivity(WatchAndEarn.class).setup().get();
        assertEquals("9/10", text(a.progressText));
        offlineDialog(a, R.id.dialog_ok_btn);

        // Each rewardButton press opens the reward dialog; the last one raises the count to ten
        // and locks the button.
        press(a.rewardButton);
        claimWithAd(R.id.claim_button, false);
        assertEquals("10/10", text(a.progressText));
        assertEquals("সব এড দেখা হয়েছে, এখন ক্লেইম করুন", text(a.contentView));
        assertFalse(a.rewardButton.isClickable());
        expireCooldown();

        press(a.rewardButton);
        claimWithAd(R.id.claim_button, true);
        // The ad is tapped before the VPN is set, but the claim itself is still refused until the
        // VPN is on, so the check happens when the claim is made.
        press(a.claimButton);
        assertEquals("ভিপিএন কানেক্ট করুন ।", ShadowToast.getTextOfLatestToast());
        TestSupport.setVpn(true);
        press(a.claimButton);
        waitForBalance(backend, 100 + 250 + 45);
        assertEquals("0/10", text(a.progressText));
        assertEquals(0, saved("watchAndEarn", "watchAdlastCount"));
        assertTrue(text(a.rewardButton).startsWith(WAIT_A_DAY));
        press(a.findViewById(R.id.back_button));
        assertTrue(a.isFinishing());
    }

    @Test
    public void watchRewardButtonOffersNextAdWhenCooldownEnds() {
        // Starts from an empty count; once the cooldown is cut short, the button must be clickable
        // again with its next-ad label.
        WatchAndEarn a = Robolectric.buildActivity(WatchAndEarn.class).setup().get();
        press(a.rewardButton);
        claimWithAd(R.id.claim_button, false);
        assertTrue(text(a.rewardButton).startsWith("অপেক্ষা করুন"));
        expireCooldown();
        assertEquals("পরবর্তী এড", text(a.rewardButton));
        assertTrue(a.rewardButton.isClickable());
    }

    /** An ad tapped at the last task is enough: each screen's claim collects at the count itself. */
    @Test
    public void adTappedAtTheLastTaskCollectsAtTheCount() {
        // Only counts are seeded, so each claim carries just what its one task added.
        prefs("quiz_mathAndEarn").putInt("quiz_math_lastCount", 9).commit();
        prefs("wordMeaningAndEarn").putInt("wordMeaninglastCount", 9).commit();
        prefs("readAricleAndEarn").putInt("readAriclelastCount", 9).commit();
        prefs("watchAndEarn").putInt("watchAdlastCount", 9).commit();

        QuizMathAndEarn math = Robolectric.buildActivity(QuizMathAndEarn.class).setup().get();
        // The VPN is set again after each screen is built, as in the other tests.
        TestSupport.setVpn(true);
        press(math.optionOne);
        claimWithAd(R.id.collect_btn, true);
        // Each later claim adds 250 plus that screen's tempBalance on top of the balance already
        // reached.
        int expected = 100 + 250 + math.tempBalance;
        press(math.nextButton);
        waitForBalance(backend, expected);

        WriteWordMeaningAndEarn word = Robolectric.buildActivity(WriteWordMeaningAndEarn.class).setup().get();
        TestSupport.setVpn(true);
        word.answerInput.setText(word.currentAnswer);
        press(word.nextButton);
        claimWithAd(R.id.word_result_button, true);
        expected += 250 + word.tempBalance;
        press(word.checkButton);
        waitForBalance(backend, expected);

        ReadArticleAndEarn article = Robolectric.buildActivity(ReadArticleAndEarn.class).setup().get();
        TestSupport.setVpn(true);
        press(article.nextButton);
        claimWithAd(R.id.claim_button, true);
        expected += 250 + article.tempBalance;
        press(article.claimButton);
        waitForBalance(backend, expected);

        WatchAndEarn watch = Robolectric.buildActivity(WatchAndEarn.class).setup().get();
        TestSupport.setVpn(true);
        press(watch.rewardButton);
        claimWithAd(R.id.claim_button, true);
        expected += 250 + watch.tempBalance;
        press(watch.claimButton);
        waitForBalance(backend, expected);
    }

    /** A reopened quiz goes on with the question that came next, not a new order. */
    @Test
    public void reopenedQuizMathAndWordMeaningGoOnWithTheNextQuestion() {
        ActivityController<QuizMathAndEarn> math = Robolectric.buildActivity(QuizMathAndEarn.class).setup();
        press(math.get().optionOne);
        claimWithAd(R.id.collect_btn, false);
        // The question read once the cooldown ends is the one a reopened screen must show.
        expireCooldown();
        String next = text(math.get().findViewById(R.id.mainQuestion));
        math.pause().stop().destroy();
        assertEquals(next, text(Robolectric.buildActivity(QuizMathAndEarn.class).setup().get().findViewById(R.id.mainQuestion)));

        ActivityController<WriteWordMeaningAndEarn> word = Robolectric.buildActivity(WriteWordMeaningAndEarn.class).setup();
        word.get().answerInput.setText(word.get().currentAnswer);
        press(word.get().nextButton);
        claimWithAd(R.id.word_result_button, false);
        // For word meaning, the next question is read from questionText right after the claim,
        // with no cooldown step first.
        next = text(word.get().questionText);
        word.pause().stop().destroy();
        assertEquals(next, text(Robolectric.buildActivity(WriteWordMeaningAndEarn.class).setup().get().questionText));
    }

    /**
     * Returns -1 when the key is absent, so a count that was never written fails comparisons with
     * 0 or 10.
     */
    private static int saved(String name, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).getInt(key, -1);
    }

    /** Clicks a view the user can click at that moment. */
    private static void press(View view) {
        assertTrue(view.isClickable());
        view.performClick();
        // Idling the main looper lets dialogs, toasts and backend callbacks that the click posted
        // run before the next assertion.
        idle();
    }

    /** Taps the reward dialog's claim button, then, on the stand-in ad it shows, the ad itself if asked, and its close. */
    private static void claimWithAd(int claimId, boolean tapAd) {
        // The claim button is found in the latest dialog, so this must follow the press that
        // opened that dialog. The ad tap has to come before its close.
        press(latest().findViewById(claimId));
        if (tapAd) {
            ad("ad");
        }
        ad("close");
    }

    /** The network drops: the screen's dialog opens, its button leads to the network settings; it closes when back. */
    private static void offlineDialog(Activity screen, int buttonId) {
        ConnectivityManager manager = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network so it can be put back once the dialog has been checked.
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        // Clearing the active network is not enough by itself; the screen reacts only to the
        // connectivity broadcast, delivered once the looper idles.
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        Dialog dialog = latest();
        assertTrue(dialog.isShowing());
        press(dialog.findViewById(buttonId));
        // The dialog's button must open the network operator settings.
        assertEquals(Settings.ACTION_NETWORK_OPERATOR_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        // Putting the network back and broadcasting again must dismiss the same dialog.
        shadowOf(manager).setActiveNetworkInfo(network);
        screen.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Parses Bengali digits: they are contiguous in Unicode, so subtracting '০' gives 0 to 9. For
     * example, "১২" gives 1 × 10 + 2 = 12. An empty string gives 0, and other characters give
     * meaningless values rather than an exception.
     */
    private static int number(String banglaDigits) {
        int n = 0;
        for (char digit : banglaDigits.toCharArray()) {
            n = n * 10 + digit - '০';
        }
        return n;
    }
}
