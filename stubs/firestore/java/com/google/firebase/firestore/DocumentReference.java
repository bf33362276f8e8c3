// Stand-in for com.google.firebase:firebase-firestore (DocumentReference), with only what the app calls.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One document of the in-memory backend. set() stores a map or an object's getters (named by
 * {@link PropertyName} when present); listeners hear every change on the main thread, and once when
 * they are added.
 */
public class DocumentReference {

    private static final Map<String, Map<String, Object>> DOCUMENTS = new HashMap<>();
    private static final Map<String, FirebaseFirestore> LAST_WRITER = new HashMap<>();
    private static final List<Listening> LISTENING = new ArrayList<>();

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public Task<Void> set(Object data) {
        synchronized (DOCUMENTS) {
            DOCUMENTS.put(path, toMap(data));
            LAST_WRITER.put(path, firestore);
        }
        notifyListeners();
        return Tasks.forResult(null);
    }

    /** Changes fields of an existing document; fails when there is none. */
    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        synchronized (DOCUMENTS) {
            Map<String, Object> data = DOCUMENTS.get(path);
            if (data == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path));
            }
            data.put(field, value);
            // An unpaired last vararg is silently ignored here, whereas Firestore throws
            // IllegalArgumentException when fields and values do not come in pairs.
            for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
                data.put(String.valueOf(moreFieldsAndValues[i]), moreFieldsAndValues[i + 1]);
            }
            LAST_WRITER.put(path, firestore);
        }
        notifyListeners();
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        return Tasks.forResult(snapshot());
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        Listening listening = new Listening(this, listener);
        synchronized (DOCUMENTS) {
            LISTENING.add(listening);
        }
        deliver(listening);
        return () -> {
            synchronized (DOCUMENTS) {
                LISTENING.remove(listening);
            }
        };
    }

    private DocumentSnapshot snapshot() {
        synchronized (DOCUMENTS) {
            Map<String, Object> data = DOCUMENTS.get(path);
            // hasPendingWrites is true whenever this instance made the last write, and it stays
            // true; in Firestore it turns false once the backend confirms the write.
            return new DocumentSnapshot(data == null ? null : new HashMap<>(data), LAST_WRITER.get(path) == firestore);
        }
    }

    private void notifyListeners() {
        List<Listening> targets = new ArrayList<>();
        synchronized (DOCUMENTS) {
            for (Listening l : LISTENING) {
                if (l.document.path.equals(path)) targets.add(l);
            }
        }
        for (Listening l : targets) {
            deliver(l);
        }
    }

    private static void deliver(Listening listening) {
        DocumentSnapshot snapshot = listening.document.snapshot();
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (DOCUMENTS) {
                if (!LISTENING.contains(listening)) return;
            }
            listening.listener.onEvent(snapshot, null);
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(Object data) {
        if (data instanceof Map) {
            return new HashMap<>((Map<String, Object>) data);
        }
        Map<String, Object> map = new HashMap<>();
        // Only getters become fields here; Firestore's mapper also stores an object's public
        // fields.
        for (Method m : data.getClass().getMethods()) {
            String name = m.getName();
            if (m.getParameterCount() != 0 || Modifier.isStatic(m.getModifiers()) || name.equals("getClass")) continue;
            String property = name.startsWith("get") && name.length() > 3 ? name.substring(3)
                    : name.startsWith("is") && name.length() > 2 ? name.substring(2) : null;
            if (property == null) continue;
            PropertyName annotation = m.getAnnotation(PropertyName.class);
            String key = annotation != null ? annotation.value()
                    : property.substring(0, 1).toLowerCase(Locale.ROOT) + property.substring(1);
            try {
                map.put(key, m.invoke(data));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not serialize " + key, e);
            }
        }
        return map;
    }

    private static final class Listening {
        final DocumentReference document;
        final EventListener<DocumentSnapshot> listener;

        Listening(DocumentReference document, EventListener<DocumentSnapshot> listener) {
            this.document = document;
            this.listener = listener;
        }
    }
}
