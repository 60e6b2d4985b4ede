// Stand-in for Firebase Authentication: only what the app calls (not the real SDK).
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
