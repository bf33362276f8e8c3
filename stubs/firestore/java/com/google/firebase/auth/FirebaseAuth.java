// Stand-in for com.google.firebase:firebase-auth (FirebaseAuth), with only what the app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

/**
 * E-mail and password sign-in of one Firebase app. Any account with a non-empty e-mail address
 * and password signs in; an empty one fails as the real client does.
 */
public class FirebaseAuth {

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return new FirebaseAuth();
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        return Tasks.forResult(new AuthResult() { });
    }
}
