/*
 * Copies the song database from the assets to the app's database path, then opens that file
 * read-only in SQLite. The copy happens only while the target file is absent, so later calls reuse
 * the file already there.
 */
package com.selberix.eluichang.leukarchi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the database that the app ships in its assets, copied to the app's database path on
 * first use.
 */
public class DataBaseHelper {
    private Context context;
    private String name;

    public DataBaseHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public SQLiteDatabase openDataBase() {
        File file = context.getDatabasePath(name);
        // An existing file is kept as it is, even if the bundled asset has changed.
        if (!file.exists()) {
            // The databases folder may not exist yet on a fresh install, and FileOutputStream
            // fails without it.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(name);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot copy " + name, e);
            }
        }
        // Each call returns a new handle that the caller must close, and writes through it fail.
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }
}
