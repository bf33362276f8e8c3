// Stand-in for com.google.firebase:firebase-functions (FirebaseFunctions), with only what the app calls.
package com.google.firebase.functions;

import com.google.firebase.FirebaseApp;

/**
 * Cloud Functions client of one Firebase app. It calls no functions.
 */
public class FirebaseFunctions {

    public static FirebaseFunctions getInstance(FirebaseApp app) {
        return new FirebaseFunctions();
    }
}
