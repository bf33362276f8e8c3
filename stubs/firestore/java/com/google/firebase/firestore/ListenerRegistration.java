// Stand-in for com.google.firebase:firebase-firestore (ListenerRegistration), with only what the app calls.
package com.google.firebase.firestore;

/** Stops a snapshot listener. */
public interface ListenerRegistration {
    void remove();
}
