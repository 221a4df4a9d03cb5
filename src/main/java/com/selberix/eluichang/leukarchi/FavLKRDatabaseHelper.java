/*
 * Stores favourite song titles in a small SQLite table that SQLiteOpenHelper creates on first
 * access. Each row carries an autoincrement id, which gives the listing its insertion order. It
 * also carries a title column that the add, lookup and delete calls all match on. Nothing makes
 * titles unique, so callers check with checkIfExist before adding.
 */
package com.selberix.eluichang.leukarchi;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourites store: one row per saved song title, in the order they were added.
 */
public class FavLKRDatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "favourites.db";
    private static final String TABLE_BOOKS = "books";
    private static final String KEY_TITLE = "title";

    public FavLKRDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_BOOKS + " (id integer primary key autoincrement, " + KEY_TITLE + " text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Inserts unconditionally, so a title added twice appears twice in the list.
     */
    public void addBook(Book book) {
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, book.toString());
        getWritableDatabase().insert(TABLE_BOOKS, null, values);
    }

    /**
     * Matches the exact title with SQLite's default case-sensitive comparison, so "river song"
     * does not find "River Song".
     */
    public boolean checkIfExist(String title) {
        Cursor cursor = getReadableDatabase().query(TABLE_BOOKS, null, KEY_TITLE + " = ?",
                new String[]{title}, null, null, null);
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }

    public List<Book> getAllFavBooks() {
        List<Book> books = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_BOOKS, new String[]{KEY_TITLE}, null,
                null, null, null, "id");
        while (cursor.moveToNext()) {
            books.add(new Book(cursor.getString(0)));
        }
        cursor.close();
        return books;
    }

    // Same list and order as getAllFavBooks(): FavLKRActivity removes by the shown position.
    public List<Book> getAllBooks() {
        return getAllFavBooks();
    }

    /**
     * Removes every row with this title, not only the one at the tapped position.
     */
    public void deleteBook(Book book) {
        getWritableDatabase().delete(TABLE_BOOKS, KEY_TITLE + " = ?", new String[]{book.toString()});
    }
}
