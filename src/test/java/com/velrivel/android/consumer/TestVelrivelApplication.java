package com.velrivel.android.consumer;

import com.google.firebase.FirebaseApp;

/**
 * The application of the tests (robolectric.properties): each test starts a new application in the
 * same process, so the Firebase apps the previous one registered (the shipped "firestore" app) are
 * dropped first.
 */
public class TestVelrivelApplication extends VelrivelApplication {

    @Override
    public void onCreate() {
        FirebaseApp.clearInstancesForTest();
        super.onCreate();
    }
}
