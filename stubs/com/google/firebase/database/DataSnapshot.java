// Stand-in for the Firebase Realtime Database snapshot: the key and a copy of the node's value
// (nested maps for a node with children).
package com.google.firebase.database;

public final class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        // The indicator is ignored and the value cast unchecked; Firebase converts it.
        return (T) value;
    }
}
