/*
 * Holds one question text and its answers, starting as an empty string and an empty list, so reads
 * before any set give empty values rather than null.
 */
package com.ixlezo.ui.quiz;

import java.util.ArrayList;

/**
 * The quiz question and its answers, as QuizParser reads them.
 */
public class Question {
    private String question = "";
    private ArrayList<Anwser> anwsers = new ArrayList<Anwser>();

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Returns the held list itself, so adding to it changes this question.
     */
    public ArrayList<Anwser> getAnwsers() {
        return anwsers;
    }

    public void setAnwsers(ArrayList<Anwser> anwsers) {
        this.anwsers = anwsers;
    }
}
