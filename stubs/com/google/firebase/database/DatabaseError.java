// Stand-in for the Firebase Realtime Database error: the in-memory tree never fails a read, so
// none is made.
package com.google.firebase.database;

public final class DatabaseError {
}
