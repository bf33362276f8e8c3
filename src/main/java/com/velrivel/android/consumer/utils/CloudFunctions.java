package com.velrivel.android.consumer.utils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.functions.FirebaseFunctions;

/**
 * Holds the app-wide Cloud Functions client of the named Firebase app.
 */
public class CloudFunctions {

    private static FirebaseFunctions functions;

    /** Creates the client for the given Firebase app and keeps it; returns it. */
    public static FirebaseFunctions newInstance(FirebaseApp firebaseApp) {
        functions = FirebaseFunctions.getInstance(firebaseApp);
        return functions;
    }
}
