// Stand-in for the Firebase Realtime Database type indicator: subclassed to name the wanted type.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
