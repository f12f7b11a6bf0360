package com.norvirel.marathi_katta;

import android.content.Context;

/**
 * Network helper of MainActivity, which only constructs it; the screens check the network
 * themselves.
 */
public class NetworkConnection {
    private final Context context;

    /**
     * Keeps the given context for as long as this object lives.
     */
    public NetworkConnection(Context context) {
        this.context = context;
    }
}
