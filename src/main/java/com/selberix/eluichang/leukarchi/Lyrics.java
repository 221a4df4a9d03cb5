/*
 * Holds one song row as read from the song database. It has either a title and lyrics, or, through
 * the no-argument constructor and setTitle, a title alone with null lyrics.
 */
package com.selberix.eluichang.leukarchi;

/**
 * One song row: its title, and the lyrics (or, from DataSource.NextLKR/PreviousLKR, the
 * neighbour's title).
 */
public class Lyrics {
    private String title;
    private String lyrics;

    public Lyrics() {
    }

    public Lyrics(String title, String lyrics) {
        this.title = title;
        this.lyrics = lyrics;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLyrics() {
        return lyrics;
    }

    // Shown by the song list's ArrayAdapter.
    @Override
    public String toString() {
        return title;
    }
}
