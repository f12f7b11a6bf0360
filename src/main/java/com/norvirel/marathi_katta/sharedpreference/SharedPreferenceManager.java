/*
 * Wraps one private SharedPreferences file with typed getters and setters, each of which opens the
 * file through connectDB first. Setters stage the value on the editor, then commit it in closeDB.
 * The int and boolean getters also commit the unchanged editor. The no-argument constructor leaves
 * context null, so connectDB and every accessor need the Context constructor.
 */
package com.norvirel.marathi_katta.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

    private static final String PREFS_NAME = "guruji_jokes";

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private Context context;

    public SharedPreferenceManager() {
    }

    public SharedPreferenceManager(Context context) {
        this.context = context;
    }

    public void connectDB() {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public void closeDB() {
        // commit writes the staged changes to storage synchronously before returning.
        editor.commit();
    }

    public void setInt(String key, int value) {
        connectDB();
        editor.putInt(key, value);
        closeDB();
    }

    /**
     * A missing key reads as 0 for int and long, false for boolean and an empty string for string.
     */
    public int getInt(String key) {
        connectDB();
        int pref_var = prefs.getInt(key, 0);
        closeDB();
        return pref_var;
    }

    public void setBoolean(String key, boolean value) {
        connectDB();
        editor.putBoolean(key, value);
        closeDB();
    }

    public boolean getBoolean(String key) {
        connectDB();
        boolean prefs_boolean = prefs.getBoolean(key, false);
        closeDB();
        return prefs_boolean;
    }

    public void setString(String key, String value) {
        connectDB();
        editor.putString(key, value);
        closeDB();
    }

    public void setLong(String key, long value) {
        connectDB();
        editor.putLong(key, value);
        closeDB();
    }

    public String getString(String key) {
        connectDB();
        return prefs.getString(key, "");
    }

    public long getLong(String key) {
        connectDB();
        return prefs.getLong(key, 0);
    }

}
