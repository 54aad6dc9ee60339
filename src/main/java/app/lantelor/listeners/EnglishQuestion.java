/*
 * Holds one English question: its label, the option strings and a number naming the correct
 * option.
 */
package app.lantelor.listeners;

public final class EnglishQuestion {
    public final String label;
    public final String[] values;
    public final int correctOption;

    public EnglishQuestion(String label, String[] values, int correctOption) {
        this.label = label;
        this.values = values;
        this.correctOption = correctOption;
    }
}
