/*
 * Holds one answer option for a quiz question: its text and its correctness flag, both as raw
 * strings.
 */
package com.ixlezo.ui.quiz;

public class Anwser {
    public String anwserText;
    /**
     * Holds the flag exactly as set, so it can be null when no value was given.
     */
    public String correct;

    /**
    * @return anwserText .
     */
    public String getAnwserText() {
        return anwserText;
    }

    public void setAnwserText(String anwserText) {
        this.anwserText = anwserText;
    }

    /**
     * @return correct .
     */
    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }
}
