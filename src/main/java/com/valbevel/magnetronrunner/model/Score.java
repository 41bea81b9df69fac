/*
 * Holds one name and score; toString joins them as "name : score" for each list row, and getScore
 * alone drives the best-first sort.
 */
package com.valbevel.magnetronrunner.model;

/**
 * One player's name and score, as the database holds them and the ranking list shows them.
 */
public class Score {
    private String name;
    private int score;

    public Score(String name, int score) {
        this.name = name;
        this.score = score;
    }

    public int getScore() { return score; }

    @Override
    public String toString() { return name + " : " + score; }
}
