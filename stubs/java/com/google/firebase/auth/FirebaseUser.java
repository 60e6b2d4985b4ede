// Stand-in for Firebase Authentication: only what the app calls (not the real SDK).
package com.google.firebase.auth;

public final class FirebaseUser {
    /** The address of the local user: the same local Google account that the Google Sign-In stand-in gives. */
    static final String LOCAL_EMAIL = "reader@example.com";

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
