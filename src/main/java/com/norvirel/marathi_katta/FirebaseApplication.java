/*
 * Opens a SharedPreferences file named "settings" in onCreate and exposes static string get and
 * put helpers over it, then initialises Firebase. The helpers need onCreate to have run first,
 * because the static field is null until then.
 */
package com.norvirel.marathi_katta;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

/**
 * Starts Firebase and keeps the app's settings, such as the chosen font size under "AppliedTheme".
 */
public class FirebaseApplication extends Application {

    private static SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        FirebaseApp.initializeApp(this);
    }

    public static String preferenceGetString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void preferencePutString(String key, String value) {
        // commit writes synchronously and blocks the caller until the value is stored; its boolean
        // result is ignored.
        preferences.edit().putString(key, value).commit();
    }
}
