// Stand-in for com.google.firebase:firebase-firestore (DocumentSnapshot), with only what the app calls.
package com.google.firebase.firestore;

import java.util.Map;

/** A document's fields at one moment; getData() is null when it does not exist. */
public class DocumentSnapshot {

    private final Map<String, Object> data;
    private final SnapshotMetadata metadata;

    DocumentSnapshot(Map<String, Object> data, boolean hasPendingWrites) {
        this.data = data;
        this.metadata = new SnapshotMetadata(hasPendingWrites);
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }
}
