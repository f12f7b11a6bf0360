/*
 * SQLiteOpenHelper calls onCreate only when the database file does not exist yet; this helper then
 * replays the asset script against the new database. The version is fixed at 1 and onUpgrade is
 * empty, so an existing file is kept as it is.
 */
package com.norvirel.marathi_katta.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Creates the bundled database on first open from the SQL script in the assets, one statement a
 * line.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "marathi_katta.db";
    private static final String SCRIPT = "marathi_katta.sql";
    private static final int DATABASE_VERSION = 1;
    private final Context context;

    public DatabaseOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(SCRIPT), StandardCharsets.UTF_8))) {
            String line;
            // Each line must be one complete statement, because execSQL receives it on its own.
            while ((line = reader.readLine()) != null) {
                // Blank lines and lines that start with "--" are skipped; a line with leading
                // spaces before "--" is still executed.
                if (!line.trim().isEmpty() && !line.startsWith("--")) {
                    db.execSQL(line);
                }
            }
        } catch (IOException e) {
            // An unreadable script aborts creation with an unchecked exception, and
            // SQLiteOpenHelper runs onCreate inside a transaction, so a half-built schema is not
            // committed.
            throw new IllegalStateException("Cannot read " + SCRIPT, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
