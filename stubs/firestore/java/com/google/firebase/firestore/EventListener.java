// Stand-in for com.google.firebase:firebase-firestore (EventListener), with only what the app calls.
package com.google.firebase.firestore;

/** Hears a snapshot, or the error that ended listening. */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
