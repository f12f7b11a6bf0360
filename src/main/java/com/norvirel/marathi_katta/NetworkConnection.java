package com.norvirel.marathi_katta;

import android.content.Context;

/**
 * Holds the context that the network checks of the screens use.
 */
public class NetworkConnection {
    private final Context context;

    public NetworkConnection(Context context) {
        this.context = context;
    }
}
