package app.lantelor.listeners;

/** A question of the math task and the answer the user must type. */
public final class Question {
    public final String questionText;
    public final String answer;

    public Question(String questionText, String answer) {
        this.questionText = questionText;
        this.answer = answer;
    }
}
