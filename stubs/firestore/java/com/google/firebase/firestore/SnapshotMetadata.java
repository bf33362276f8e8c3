// Stand-in for com.google.firebase:firebase-firestore (SnapshotMetadata), with only what the app calls.
package com.google.firebase.firestore;

/** Whether a snapshot holds this client's own writes not yet confirmed by the backend. */
public class SnapshotMetadata {

    private final boolean hasPendingWrites;

    SnapshotMetadata(boolean hasPendingWrites) {
        this.hasPendingWrites = hasPendingWrites;
    }

    public boolean hasPendingWrites() {
        return hasPendingWrites;
    }
}
