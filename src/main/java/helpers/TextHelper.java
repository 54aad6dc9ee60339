/*
 * Static helpers with no state of their own for the earn screens. The builder-based ones let a
 * caller prebuild the "n/" part of a progress label and finish it here.
 */
package helpers;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.lantelor.listeners.Question;

/**
 * Small helpers shared by the earn screens: the countdown handler, the "n/max" progress label,
 * string joining and the question list.
 */
public final class TextHelper {

    private TextHelper() {
    }

    /**
     * A handler on the main looper. It is made here rather than taken from the view, because
     * screens call this in onCreate, before the view is attached.
     */
    public static Handler createHandler(View view, int flags) {
        return new Handler(Looper.getMainLooper());
    }

    /** Completes the "n/" already in progress with max and shows it. */
    public static void appendAndSetText(StringBuilder progress, int max, TextView textView) {
        // Appends to the caller's builder, so that builder changes too; a builder holding "3/"
        // with max 10 sets the text "3/10".
        textView.setText(progress.append(max).toString());
    }

    public static StringBuilder concat(String first, String second, String third) {
        // Returns the builder so the caller can keep appending, unlike join, which gives a
        // finished String.
        return new StringBuilder(first).append(second).append(third);
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static void addQuestion(String question, String answer, ArrayList<Question> questions) {
        questions.add(new Question(question, answer));
    }
}
