// Stand-in for the Firebase core SDK: keeps the app's context; the options read the sender id
// from the app's string resource gcm_defaultSenderId when it has one.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;
    private final FirebaseOptions options;

    private FirebaseApp(Context context) {
        this.context = context;
        int id = context.getResources().getIdentifier("gcm_defaultSenderId", "string", context.getPackageName());
        this.options = new FirebaseOptions(id == 0 ? null : context.getString(id));
    }

    public static FirebaseApp initializeApp(Context context) {
        // Each call replaces the instance; the SDK returns the existing default app.
        instance = new FirebaseApp(context.getApplicationContext());
        return instance;
    }

    public static FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
