// Stand-in for com.google.firebase:firebase-firestore (FirebaseFirestore), with only what the app calls.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

/**
 * Firestore of one Firebase app. Documents live in memory, shared by every app's instance (one
 * backend); a write reaches the snapshot listeners of the instance that made it as a local write
 * (pending) and those of the other instances as a server change.
 */
public class FirebaseFirestore {

    private static final Map<String, FirebaseFirestore> INSTANCES = new HashMap<>();

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        return INSTANCES.computeIfAbsent(app.getName(), name -> new FirebaseFirestore());
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }
}
