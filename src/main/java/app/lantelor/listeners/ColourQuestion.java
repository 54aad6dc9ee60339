/*
 * Holds one colour question: its label, the option strings and a number naming the correct option.
 */
package app.lantelor.listeners;

public final class ColourQuestion {
    public final String label;
    public final String[] values;
    public final int correctOption;

    public ColourQuestion(String label, String[] values, int correctOption) {
        this.label = label;
        this.values = values;
        this.correctOption = correctOption;
    }
}
