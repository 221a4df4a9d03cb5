/*
 * Gives read access to the song table HELEU in the bundled SQLite file. The file is opened once
 * through DataBaseHelper and kept in a field that every query reuses. Title lookups compare
 * lower(title) with lower(?), so case does not matter, and neighbour lookups order songs by id.
 * Each method copies cursor rows into a new list and closes the cursor before returning.
 */
package com.selberix.eluichang.leukarchi;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DataSource {
    private SQLiteDatabase lkrdatabase;
    private Context context;

    public DataSource(Context context){
        this.context = context;
        DataBaseHelper database = new DataBaseHelper(context,"lkr_database.db");
        lkrdatabase = database.openDataBase();
    }

    public ArrayList<Lyrics> getLKRTitle() {
        ArrayList<Lyrics> lkrtitle = new ArrayList<>();
        String selectHlsq = "select title from HELEU";
        Cursor cursor  = lkrdatabase.rawQuery(selectHlsq,null);
        // moveToFirst is false on an empty table, so the do-while body never runs and an empty
        // list is returned.
        if (cursor.moveToFirst()){
            do {
                Lyrics lyrics = new Lyrics();
                lyrics.setTitle(cursor.getString(0));

                lkrtitle.add(lyrics);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return lkrtitle;
    }

    /*
     * Used to display a specified LKR
     */
    public ArrayList<Lyrics> getLKR(String title){
        String getLKR = "select lyrics from HELEU where lower(title) = lower(?);";
        Cursor cursor =  lkrdatabase.rawQuery(getLKR,new String[]{title});
        cursor.moveToFirst();
        ArrayList<Lyrics> lyrics = new ArrayList<>();
        // Each matching row adds one entry that pairs the requested title with that row's lyrics;
        // with no match getCount is 0 and the list stays empty.
        for (int i = 0; i < cursor.getCount(); i++){
            Lyrics lyrics1 = new Lyrics(title,cursor.getString(0));
            lyrics.add(lyrics1);
            cursor.moveToNext();
        }
        cursor.close();
        return lyrics;
    }

    /* Check if the LKR exist and return boolean*/
    boolean checkIfLKRExist(String title){
        String getLKR = "select title from HELEU where lower(title) = lower(?);";
        Cursor cursor =  lkrdatabase.rawQuery(getLKR,new String[]{title});
        if (cursor.moveToFirst()){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }
    /**
     * Select the next lkr song, the first one with a higher id
     * */
    public ArrayList<Lyrics> NextLKR(String title){
        // If the title is absent, the subquery yields NULL, the id comparison is never true, and
        // the list comes back empty; the same happens for the song with the highest id.
        String NextLKRSQL = "select title from HELEU where id > (select id from HELEU where lower(title) = lower(?)) limit 1;";
        Cursor cursor = lkrdatabase.rawQuery(NextLKRSQL,new String[]{title});
        cursor.moveToFirst();
        ArrayList<Lyrics>lyricsArrayList = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++){
            // The found title goes into the lyrics slot and the passed title into the title slot;
            // LKRActivity reads the neighbour back with getLyrics().
            Lyrics lyrics1 = new Lyrics(title,cursor.getString(0));
            lyricsArrayList.add(lyrics1);
            cursor.moveToNext();
        }
        cursor.close();
        return lyricsArrayList;
    }
    public ArrayList<Lyrics> PreviousLKR(String title){
        // Descending id order with limit 1 picks the closest lower id: with ids 3, 5 and 7 and a
        // current id of 7, the result is the song with id 5.
        String PreviousLKRSQL = "select title from HELEU where id < (select id from HELEU where lower(title) = lower(?)) order by id desc limit 1 ;";
        Cursor cursor = lkrdatabase.rawQuery(PreviousLKRSQL,new String[]{title});
        cursor.moveToFirst();
        ArrayList<Lyrics>lyricsArrayList = new ArrayList<>();
        for (int i = 0; i < cursor.getCount(); i++){
            Lyrics lyrics1 = new Lyrics(title,cursor.getString(0));
            lyricsArrayList.add(lyrics1);
            cursor.moveToNext();
        }
        cursor.close();
        return lyricsArrayList;
    }

}
