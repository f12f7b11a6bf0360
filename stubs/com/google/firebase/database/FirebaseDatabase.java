// Stand-in for the Firebase Realtime Database: a small in-memory tree that really stores what is
// set and tells listeners on the main thread. As the real database does, the child events of one
// read come before its value events.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final Map<String, Object> root = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object[]> childListeners = new ArrayList<>();
    private final List<Object[]> pendingChildReads = new ArrayList<>();
    private final List<Object[]> pendingValueReads = new ArrayList<>();
    private boolean flushPosted;
    private long pushed;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    synchronized String pushKey() {
        // Keys here are decimal digits: 13 for the clock in milliseconds, then the counter padded
        // to 6. Firebase's push ids are 20-character strings instead, though both sort by creation
        // time.
        return String.format("%013d%06d", System.currentTimeMillis(), pushed++);
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void set(List<String> path, Object value) {
        List<Object[]> events = new ArrayList<>();
        for (Object[] listener : childListeners) {
            List<String> at = (List<String>) listener[0];
            if (path.size() > at.size() && path.subList(0, at.size()).equals(at)) {
                List<String> childPath = path.subList(0, at.size() + 1);
                // Unlike Firebase, a write below a watched path only ever gives onChildAdded or
                // onChildChanged, chosen by whether the child existed before the write, so a
                // removal never gives onChildRemoved.
                events.add(new Object[]{listener[1], childPath, get(childPath) != null});
            }
        }
        Map<String, Object> node = root;
        for (String key : path.subList(0, path.size() - 1)) {
            Object next = node.get(key);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                node.put(key, next);
            }
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (value == null) {
            node.remove(last);
        } else {
            // The value is stored as given, unlike Firebase, which turns written objects into
            // JSON-like values; snapshots copy only nested maps.
            node.put(last, value);
        }
        for (Object[] event : events) {
            final ChildEventListener listener = (ChildEventListener) event[0];
            List<String> childPath = (List<String>) event[1];
            final DataSnapshot snapshot = snapshot(childPath);
            final boolean existed = (Boolean) event[2];
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // previousChildName is always null here, whereas Firebase passes the key of
                    // the sibling before.
                    if (existed) {
                        listener.onChildChanged(snapshot, null);
                    } else {
                        listener.onChildAdded(snapshot, null);
                    }
                }
            });
        }
    }

    synchronized void addChildListener(List<String> path, ChildEventListener listener) {
        pendingChildReads.add(new Object[]{path, listener});
        postFlush();
    }

    synchronized void addSingleValueListener(List<String> path, ValueEventListener listener) {
        pendingValueReads.add(new Object[]{path, listener});
        postFlush();
    }

    private void postFlush() {
        if (flushPosted) {
            return;
        }
        flushPosted = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                flush();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void flush() {
        List<Object[]> childReads;
        List<Object[]> valueReads;
        List<DataSnapshot[]> children = new ArrayList<>();
        List<DataSnapshot> values = new ArrayList<>();
        synchronized (this) {
            flushPosted = false;
            childReads = new ArrayList<>(pendingChildReads);
            valueReads = new ArrayList<>(pendingValueReads);
            pendingChildReads.clear();
            pendingValueReads.clear();
            for (Object[] read : childReads) {
                List<String> path = (List<String>) read[0];
                Object node = get(path);
                List<DataSnapshot> list = new ArrayList<>();
                if (node instanceof Map) {
                    for (Object key : ((Map<?, ?>) node).keySet()) {
                        List<String> childPath = new ArrayList<>(path);
                        childPath.add((String) key);
                        list.add(snapshot(childPath));
                    }
                }
                children.add(list.toArray(new DataSnapshot[0]));
                childListeners.add(read);
            }
            for (Object[] read : valueReads) {
                values.add(snapshot((List<String>) read[0]));
            }
        }
        for (int i = 0; i < childReads.size(); i++) {
            ChildEventListener listener = (ChildEventListener) childReads.get(i)[1];
            for (DataSnapshot child : children.get(i)) {
                listener.onChildAdded(child, null);
            }
        }
        for (int i = 0; i < valueReads.size(); i++) {
            ((ValueEventListener) valueReads.get(i)[1]).onDataChange(values.get(i));
        }
    }

    private DataSnapshot snapshot(List<String> path) {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), copy(get(path)));
    }

    private static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }
}
