package com.velrivel.android.consumer.utils;

import android.app.Activity;
import android.util.Log;

import com.velrivel.android.consumer.VelrivelApplication;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.checkoutfirestore.CheckoutFirestore;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.Map;

/**
 * The Scan &amp; Go checkout ticket in the Firestore of the named Firebase app
 * VelrivelApplication.firestoreInstanceName: signs in with the store's account, writes the ticket
 * and listens to it, passing on the changes the self-checkout terminal makes. Only one listener is
 * kept: each createDocument replaces the earlier one.
 */
public class CloudFirestoreManager {

    private static final String TAG = "CloudFirestoreManager";

    public interface FirebaseCallbackListner {
        void onDataChanged(Map<String, Object> data);
    }

    private final FirebaseFirestore firestore;
    private final FirebaseAuth auth;
    private ListenerRegistration registration;

    private CloudFirestoreManager(FirebaseApp app) {
        this.firestore = FirebaseFirestore.getInstance(app);
        this.auth = FirebaseAuth.getInstance(app);
    }

    /** null when there is no activity or the app has no named Firebase app for Firestore. */
    public static CloudFirestoreManager newInstance(Activity activity) {
        if (activity == null) return null;
        try {
            return new CloudFirestoreManager(FirebaseApp.getInstance(VelrivelApplication.firestoreInstanceName));
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /**
     * Writes data as collectionPath/documentId once signed in, then listens to that document.
     * Firestore rejects an empty document id, so nothing is written without one. The listener hears
     * a Status other than the one this device wrote last (its own writes come back first as local
     * snapshots, and as echoes once the backend confirms them).
     */
    public void createDocument(String collectionPath, String documentId, String email, String password,
                               CheckoutFirestore data, FirebaseCallbackListner listener) {
        if (DataHelper.isNullOrEmpty(documentId)) {
            Log.w(TAG, "createDocument - no document id for " + collectionPath);
            return;
        }
        auth.signInWithEmailAndPassword(email, password).addOnSuccessListener(result -> {
            DocumentReference document = firestore.collection(collectionPath).document(documentId);
            removeFirestoreListener();
            document.set(data);
            String written = data.getStatus();
            registration = document.addSnapshotListener((snapshot, error) -> {
                if (error != null || snapshot == null || !snapshot.exists() || snapshot.getMetadata().hasPendingWrites()) return;
                Object status = snapshot.get("Status");
                if (status != null && status.toString().equals(written)) return;
                listener.onDataChanged(snapshot.getData());
            });
        }).addOnFailureListener(e -> Log.w(TAG, "createDocument - sign-in failed: " + e.getMessage()));
    }

    public void removeFirestoreListener() {
        if (registration != null) {
            registration.remove();
            registration = null;
        }
    }
}
