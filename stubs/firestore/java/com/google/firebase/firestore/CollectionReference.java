// Stand-in for com.google.firebase:firebase-firestore (CollectionReference), with only what the app calls.
package com.google.firebase.firestore;

/** A collection path such as "org/site/Checkout". */
public class CollectionReference {

    private final FirebaseFirestore firestore;
    private final String path;

    CollectionReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** Throws IllegalArgumentException for an empty id, as Firestore does. */
    public DocumentReference document(String documentPath) {
        if (documentPath == null || documentPath.isEmpty()) {
            throw new IllegalArgumentException("Provided document path must not be null or empty.");
        }
        return new DocumentReference(firestore, path + "/" + documentPath);
    }
}
