// Stand-in for Firebase Authentication: only what the app calls (not the real SDK).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Keeps the signed-in user in memory; a Google credential signs in the one local user. */
public final class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        FirebaseUser user = new FirebaseUser("local-user", FirebaseUser.LOCAL_EMAIL);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}
