// Stand-in for com.google.firebase:firebase-auth (AuthResult), with only what the app calls.
package com.google.firebase.auth;

/** The outcome of a sign-in. */
public interface AuthResult {
}
