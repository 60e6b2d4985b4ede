// Stand-in for Firebase Authentication: only what the app calls (not the real SDK).
package com.google.firebase.auth;

public final class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    /** The stand-in checks no token: any Google credential signs in the local user. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential();
    }
}
