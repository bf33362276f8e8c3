// Stand-in for com.google.firebase:firebase-firestore (FirebaseFirestoreException), with only what the app calls.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/** A failed Firestore operation. */
public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
