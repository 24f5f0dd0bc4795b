// Stand-in for Firebase Auth: signing in with a Google credential makes the one local user current.
package com.google.firebase.auth;

import android.text.TextUtils;

import com.google.android.gms.tasks.Task;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Any Google credential with a non-empty id token succeeds here, with no server check. The
        // user is held in memory only, unlike real Firebase Auth, which persists it.
        if (!(credential instanceof GoogleAuthCredential) || TextUtils.isEmpty(((GoogleAuthCredential) credential).idToken)) {
            return new Task<>(null, new IllegalArgumentException("invalid credential"));
        }
        currentUser = new FirebaseUser("local-user");
        return new Task<>(new AuthResult() {}, null);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
