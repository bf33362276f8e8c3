package com.velrivel.android.consumer;

import com.google.firebase.FirebaseApp;

/**
 * The application of the app's tests (robolectric.properties of this package): each test starts a
 * new application in the same process, so the Firebase apps the previous one registered (the
 * shipped "firestore" app) are dropped first.
 */
public class VelrivelTestApplication extends VelrivelApplication {

    @Override
    public void onCreate() {
        FirebaseApp.clearInstancesForTest();
        super.onCreate();
    }
}
