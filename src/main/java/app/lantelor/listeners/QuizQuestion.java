/*
 * Holds one quiz question, its answer choices and the index of the correct choice.
 */
package app.lantelor.listeners;

/**
 * Question data model
 */
public final class QuizQuestion {
    public final String questionText;
    /**
     * The array reference is stored as passed, so later changes by the caller show up here.
     */
    public final String[] choices;
    /**
     * The constructor does not check this index against choices.length.
     */
    public final int correctChoiceIndex;
    
    public QuizQuestion(String question, String[] options, int correctIndex) {
        this.questionText = question;
        this.choices = options;
        this.correctChoiceIndex = correctIndex;
    }
}
