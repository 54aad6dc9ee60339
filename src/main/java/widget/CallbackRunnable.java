/*
 * Runs one of several UI tasks, chosen by kind and applied to target, which each branch casts to
 * the type it needs. Kind 0 steps a list auto-scroll once per animation frame, and kind 6 clears a
 * stored app set ID once its expiry has passed. Kinds 7 to 14 and the default drive per-screen
 * cooldown countdowns. Every repeating branch re-posts this same instance, so progress is kept in
 * the target, and a loop ends as soon as a branch returns without re-posting.
 */
package widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.Toast;

import appset.AppSetIdManager;
import util.AppUtils;

import com.alrolio.lantelor.ColourMiliyeIncome;
import com.alrolio.lantelor.DoMathAndEarn;
import com.alrolio.lantelor.GiftBoxOpenAndEarn;
import com.alrolio.lantelor.QuizBanglaAndEarn;
import com.alrolio.lantelor.QuizEnglishAndEarn;
import com.alrolio.lantelor.QuizMathAndEarn;
import com.alrolio.lantelor.R;
import com.alrolio.lantelor.ReadArticleAndEarn;
import com.alrolio.lantelor.WatchAndEarn;
import com.alrolio.lantelor.WriteWordMeaningAndEarn;

public final class CallbackRunnable implements java.lang.Runnable {
    /**
     * Selects the switch branch in run. Any value other than 0 and 6 to 14 falls through to the
     * default branch.
     */
    public final int kind;
    /**
     * Cast differently per branch. A target whose type does not match its kind throws
     * ClassCastException when run executes.
     */
    public final java.lang.Object target;

    public CallbackRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        long remainingTime;
        long remainingTime2;
        long remainingTime3;
        long remainingTime4;
        long remainingTime5;
        long remainingTime6;
        long remainingTime7;
        switch (this.kind) {
            case 0:
                AutoScrollState scrollState = (AutoScrollState) this.target;
                AnimationState animationState;
                long uptimeMillis;
                // While running is false, the frame does nothing and posts nothing.
                if (scrollState.running) {
                    // A pending start is applied on the next frame: the start and last times are
                    // stamped with the current animation time, and endTime -1 marks the scroll as
                    // not yet ending.
                    if (scrollState.needsStart) {
                        scrollState.needsStart = false;
                        animationState = scrollState.animation;
                        uptimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        animationState.startTime = uptimeMillis;
                        animationState.endTime = -1L;
                        animationState.lastTime = uptimeMillis;
                        animationState.scale = 0.5f;
                    }

                    animationState = scrollState.animation;
                    // Scrolling continues while no end time is set, or the current time is still
                    // within timeout after it, and the state reports itself valid. Otherwise the
                    // else branch clears running, and the frame loop stops because nothing is
                    // re-posted.
                    if ((animationState.endTime <= 0L || AnimationUtils.currentAnimationTimeMillis() <= animationState.endTime + animationState.timeout) && scrollState.isValid()) {
                        if (scrollState.needsCancel) {
                            scrollState.needsCancel = false;
                            uptimeMillis = SystemClock.uptimeMillis();
                            // A synthetic ACTION_CANCEL is sent once each time the flag is set,
                            // then recycled so the event goes back to the MotionEvent pool.
                            MotionEvent motionEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                            scrollState.view.onTouchEvent(motionEvent);
                            motionEvent.recycle();
                        }
                        animationState = scrollState.animation;
                        // A zero lastTime is treated as a scroll that was never started, so
                        // computing a delta then is an error.
                        if (animationState.lastTime != 0L) {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float factor = animationState.getFraction(now);
                            long elapsed = now - animationState.lastTime;
                            animationState.lastTime = now;
                            // Maps the fraction f to 4f(1-f), which is 0 at f = 0 and f = 1 and
                            // peaks at 1 when f is 0.5. For example, f = 0.25 gives 0.75, so 16 ms
                            // elapsed at speed 2 scrolls (int)(16 × 0.75 × 2) = 24.
                            factor = -4.0f * factor * factor + 4.0f * factor;
                            // The int cast truncates toward zero, so a very short frame or a
                            // factor near zero can scroll by nothing.
                            int scrollDelta = (int) (elapsed * factor * animationState.speed);
                            scrollState.listView.scrollListBy(scrollDelta);
                            // Re-posting on the next animation frame keeps the scroll going until
                            // running is false or the check above fails.
                            scrollState.view.postOnAnimation(this);
                        } else {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                    } else {
                        scrollState.running = false;
                    }
                }
                return;
            case 6:
                AppSetIdManager appSetIdManager4 = (AppSetIdManager) this.target;
                Context context = (Context) appSetIdManager4.context;
                SharedPreferences sharedPreferences = AppSetIdManager.getPrefs(context);
                // -1 marks a missing timestamp. In that case l2 stays -1, and the method returns
                // without clearing anything.
                long l1 = sharedPreferences.getLong("app_set_id_last_used_time", -1L);
                long l2 = l1;
                if (l1 != -1L) {
                    // The expiry is the last-used time plus this fixed offset in milliseconds. For
                    // example, a last use at 1,000 gives an expiry of 33,696,001,000, and clearing
                    // happens only once the current time is later than that.
                    l2 += 33696000000L;
                }
                if (l2 == -1L || System.currentTimeMillis() <= l2) {
                    return;
                }
                context = (Context) appSetIdManager4.context;
                // The ID is removed with a synchronous commit so that a failure can be logged. A
                // failure here does not stop the timestamp removal below.
                if (!AppSetIdManager.getPrefs(context).edit().remove("app_set_id").commit()) {
                    String string3 = String.valueOf(context.getPackageName());
                    String tag = "AppSet";
                    if (string3.length() != 0) {
                        String concat = "Failed to clear app set ID generated for App ".concat(string3);
                        Log.e(tag, concat);
                    } else {
                        Log.e(tag, new String("Failed to clear app set ID generated for App "));
                    }
                }
                // The timestamp is removed from the app_set_id_storage preferences, taken directly
                // from the context rather than through getPrefs.
                if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                    String packageName = String.valueOf(context.getPackageName());
                    String name = "AppSet";
                    if (packageName.length() != 0) {
                        String concat2 = "Failed to clear app set ID last used time for App ".concat(packageName);
                        Log.e(name, concat2);
                    } else {
                        Log.e(name, new String("Failed to clear app set ID last used time for App "));
                    }
                }
                return;
            case 7:
                ColourMiliyeIncome mainActivity = (ColourMiliyeIncome) this.target;
                // Remaining cooldown in milliseconds for this screen's key. Any value of zero or
                // below, negative included, ends the countdown.
                remainingTime = AppUtils.getRemainingTime(mainActivity, mainActivity.screenKey);

                if (remainingTime > 0) {
                    // Options are disabled again on every tick while time remains.
                    mainActivity.setOptionsClickable(false);
                    // Format timer
                    long totalSeconds7 = remainingTime / 1000;
                    // Worked example: 125,500 ms gives 125 whole seconds, which shows as 02
                    // minutes and 05 seconds. The %02d format pads each part to two digits.
                    long minutes7 = totalSeconds7 / 60;
                    long seconds7 = totalSeconds7 % 60;
                    mainActivity.timerButton.setText(
                            String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes7, seconds7)
                    );
                    // Posting through the activity's handler runs this same instance again one
                    // second later. The loop ends the first time the remaining time is not
                    // positive.
                    mainActivity.handler.postDelayed(this, 1_000);
                } else {
                    // Timer finished: next question or finish quiz
                    RadioButton radio1 = mainActivity.findViewById(R.id.radio1);
                    RadioButton radio2 = mainActivity.findViewById(R.id.radio2);
                    RadioButton radio3 = mainActivity.findViewById(R.id.radio3);
                    RadioButton radio4 = mainActivity.findViewById(R.id.radio4);

                    // All four answers are unchecked before the next question is shown, so no
                    // earlier choice carries over.
                    radio1.setChecked(false);
                    radio2.setChecked(false);
                    radio3.setChecked(false);
                    radio4.setChecked(false);

                    // Advances only when a later question exists. With 5 questions and index 4,
                    // the test 4 < 4 fails and the finished toast is shown instead. An empty list
                    // also ends up there, since the bound is -1.
                    if (mainActivity.questionIndex < mainActivity.questions.size() - 1) {
                        mainActivity.questionIndex++;
                        mainActivity.showQuestion(mainActivity.questionIndex);
                    } else {
                        Toast.makeText(mainActivity, "Quiz Finished!", Toast.LENGTH_SHORT).show();
                    }

                    // The timer button is hidden and options are re-enabled whether or not another
                    // question was loaded.
                    mainActivity.timerButton.setVisibility(View.GONE);
                    mainActivity.setOptionsClickable(true);
                }
                return;
            case 8:

                DoMathAndEarn mathQuizActivity = (DoMathAndEarn) this.target;
                // Same cooldown pattern as kind 7, keyed by prefsName. Here the submit button
                // carries the countdown, and when it ends the button gets the result label and is
                // re-enabled, with no change of question.
                remainingTime3 = AppUtils.getRemainingTime(mathQuizActivity, mathQuizActivity.prefsName);

                if (remainingTime3 > 0) {
                    mathQuizActivity.setSubmitEnabled(false);
                    long totalSeconds4 = remainingTime3 / 1000;
                    long minutes4 = totalSeconds4 / 60;
                    long seconds4 = totalSeconds4 % 60;

                    mathQuizActivity.submitButton.setText(
                            String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes4, seconds4)
                    );

                    mathQuizActivity.handler.postDelayed(this, 1000);
                } else {
                    mathQuizActivity.submitButton.setText("রেজাল্ট");
                    mathQuizActivity.setSubmitEnabled(true);
                }
                return;
            case 9:
                GiftBoxOpenAndEarn gameActivity = (GiftBoxOpenAndEarn) this.target;
                remainingTime4 = AppUtils.getRemainingTime(gameActivity, gameActivity.prefsName);

                // While the cooldown runs, both box images are hidden on every tick. When it ends,
                // only the left image is made visible again and the open button is restored.
                if (remainingTime4 > 0) {
                    gameActivity.setOpenEnabled(false);
                    long totalSeconds5 = remainingTime4 / 1000;
                    long minutes5 = totalSeconds5 / 60;
                    long seconds5 = totalSeconds5 % 60;

                    gameActivity.openButton.setText(
                            String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes5, seconds5)
                    );

                    gameActivity.handler.postDelayed(this, 1000);
                    gameActivity.findViewById(R.id.left_box_image).setVisibility(View.GONE);
                    gameActivity.findViewById(R.id.right_box_image).setVisibility(View.GONE);
                } else {
                    gameActivity.openButton.setText("খুলুন");
                    gameActivity.setOpenEnabled(true);
                    gameActivity.findViewById(R.id.left_box_image).setVisibility(View.VISIBLE);
                }
                return;
            case 10:
                QuizBanglaAndEarn quizActivity4 = (QuizBanglaAndEarn) this.target;
                // Countdown keyed by screenName and shown on the start button. On expiry it clears
                // the option group's selection, then advances or shows the finished toast using
                // the same bound as kind 7.
                remainingTime5 = AppUtils.getRemainingTime(quizActivity4, quizActivity4.screenName);
                if (remainingTime5 > 0) {
                    quizActivity4.setOptionsClickable(false);

                    // Timer text update
                    long totalSeconds6 = remainingTime5 / 1000;
                    long minutes6 = totalSeconds6 / 60;
                    long seconds6 = totalSeconds6 % 60;
                    quizActivity4.startButton.setText(String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes6, seconds6));

                    quizActivity4.handler.postDelayed(this, 1000);
                } else {
                    // টাইমার শেষ → পরের প্রশ্ন বা কুইজ শেষ
                    quizActivity4.optionGroup.clearCheck();

                    if (quizActivity4.currentIndex < quizActivity4.questions.size() - 1) {
                        quizActivity4.currentIndex++;
                        quizActivity4.showQuestion(quizActivity4.currentIndex);  // পরের প্রশ্ন লোড করো
                    } else {
                        // কুইজ শেষ হলে ম্যাসেজ দেখাও
                        Toast.makeText(quizActivity4, "Quiz Finished!", Toast.LENGTH_SHORT).show();
                    }

                    // Besides being hidden, the button has its label reset before options are
                    // re-enabled.
                    quizActivity4.startButton.setVisibility(View.GONE);
                    quizActivity4.startButton.setText("স্পিন করুন");  // ← ডিফল্ট টেক্সট
                    quizActivity4.setOptionsClickable(true);
                }
                return;
            case 11:
                QuizEnglishAndEarn quizActivity5 = (QuizEnglishAndEarn) this.target;
                // Same flow as kind 10, but keyed by prefsKey and using the check button.
                remainingTime6 = AppUtils.getRemainingTime(quizActivity5, quizActivity5.prefsKey);
                if (remainingTime6 > 0) {
                    quizActivity5.setOptionsClickable(false);

                    // টাইমার টেক্সট আপডেট
                    long totalSeconds6 = remainingTime6 / 1000;
                    long minutes6 = totalSeconds6 / 60;
                    long seconds6 = totalSeconds6 % 60;
                    quizActivity5.checkButton.setText(String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes6, seconds6));

                    quizActivity5.handler.postDelayed(this, 1000);
                } else {
                    // টাইমার শেষ → পরের প্রশ্ন বা কুইজ শেষ
                    quizActivity5.optionGroup.clearCheck();

                    if (quizActivity5.currentIndex < quizActivity5.questions.size() - 1) {
                        quizActivity5.currentIndex++;
                        quizActivity5.showQuestion(quizActivity5.currentIndex);
                    } else {
                        Toast.makeText(quizActivity5, "Quiz Finished!", Toast.LENGTH_SHORT).show();
                    }

                    // বাটন apna original text + visibility-te reset
                    quizActivity5.checkButton.setVisibility(View.GONE);
                    quizActivity5.checkButton.setText("স্পিন করুন");
                    quizActivity5.setOptionsClickable(true);           // option আবার chalu
                }
                return;
            case 12:
                QuizMathAndEarn quizActivity6 = (QuizMathAndEarn) this.target;
                // Same flow as kind 10, but keyed by prefsName and using the confirm button.
                remainingTime7 = AppUtils.getRemainingTime(quizActivity6, quizActivity6.prefsName);

                if (remainingTime7 > 0) {
                    quizActivity6.setOptionsClickable(false);
                    long totalSeconds7 = remainingTime7 / 1000;
                    long minutes7 = totalSeconds7 / 60;
                    long seconds7 = totalSeconds7 % 60;

                    quizActivity6.confirmButton.setText(
                            String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes7, seconds7)
                    );

                    quizActivity6.handler.postDelayed(this, 1000);
                } else {
                    quizActivity6.optionGroup.clearCheck();

                    if (quizActivity6.currentIndex < quizActivity6.questions.size() - 1) {
                        quizActivity6.currentIndex++;
                        quizActivity6.showQuestion(quizActivity6.currentIndex);
                    } else {
                        Toast.makeText(quizActivity6, "Quiz Finished!", Toast.LENGTH_SHORT).show();
                    }

                    quizActivity6.confirmButton.setVisibility(View.GONE);
                    quizActivity6.confirmButton.setText("স্পিন করুন");
                    quizActivity6.setOptionsClickable(true);
                }
                return;
            case 13:
                ReadArticleAndEarn readerActivity = (ReadArticleAndEarn) this.target;
                // Countdown on the next button keyed by articleKey. On expiry it restores the
                // next-article label and makes the button clickable, with no question handling.
                remainingTime = AppUtils.getRemainingTime(readerActivity, readerActivity.articleKey);

                if (remainingTime > 0) {
                    readerActivity.setNextClickable(false);
                    long totalSeconds = remainingTime / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;

                    readerActivity.nextButton.setText(
                            String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes, seconds)
                    );

                    readerActivity.handler.postDelayed(this, 1000);
                } else {
                    readerActivity.nextButton.setText("পরবর্তী আর্টিকেল");
                    readerActivity.setNextClickable(true);
                }
                return;
            case 14:
                WatchAndEarn rewardActivity = (WatchAndEarn) this.target;
                // Same as kind 13, but keyed by preferencesName and gating the reward button
                // through setRewardEnabled.
                remainingTime = AppUtils.getRemainingTime(rewardActivity, rewardActivity.preferencesName);

                if (remainingTime > 0) {
                    rewardActivity.setRewardEnabled(false);
                    long totalSeconds = remainingTime / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;

                    rewardActivity.rewardButton.setText(
                            String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes, seconds)
                    );

                    rewardActivity.handler.postDelayed(this, 1000);
                } else {
                    rewardActivity.rewardButton.setText("পরবর্তী এড");
                    rewardActivity.setRewardEnabled(true);
                }
                return;
            default:
                // Also reached for every kind not listed above, including 1 to 5 and any value
                // above 14. The target must then be a WriteWordMeaningAndEarn, or the cast throws.
                WriteWordMeaningAndEarn wordGameActivity = (WriteWordMeaningAndEarn) this.target;
                // Countdown keyed by prefsName on the next button. On expiry the button gets the
                // result label and answering is re-enabled.
                remainingTime2 = AppUtils.getRemainingTime(wordGameActivity, wordGameActivity.prefsName);

                if (remainingTime2 > 0) {
                    wordGameActivity.setAnswerEnabled(false);
                    long totalSeconds2 = remainingTime2 / 1000;
                    long minutes2 = totalSeconds2 / 60;
                    long seconds2 = totalSeconds2 % 60;

                    wordGameActivity.nextButton.setText(
                            String.format("অপেক্ষা করুন %02d মিনিট\n%02d সেকেন্ড", minutes2, seconds2)
                    );

                    wordGameActivity.handler.postDelayed(this, 1000);
                } else {
                    wordGameActivity.nextButton.setText("রেজাল্ট");
                    wordGameActivity.setAnswerEnabled(true);
                }
        }
        return;
    }
}
