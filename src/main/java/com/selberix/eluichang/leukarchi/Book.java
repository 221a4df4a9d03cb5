/*
 * Wraps one favourite title so that lists and the favourites store can pass it around.
 */
package com.selberix.eluichang.leukarchi;

/**
 * A favourite song, kept by FavLKRDatabaseHelper. Its toString() is the title.
 */
public class Book {
    private String title;

    public Book(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
