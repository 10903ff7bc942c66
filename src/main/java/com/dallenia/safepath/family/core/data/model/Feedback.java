package com.dallenia.safepath.family.core.data.model;

/** The user's rating of the app, with an optional comment. */
public class Feedback {
    private final int rating;
    private final String comment;

    public Feedback(int rating, String comment) {
        this.rating = rating;
        this.comment = comment;
    }

    public int getRating() {
        return rating;
    }

    public String getComment() {
        return comment;
    }
}
