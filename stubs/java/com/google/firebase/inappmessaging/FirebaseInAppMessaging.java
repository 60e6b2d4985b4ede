// Stand-in for Firebase In-App Messaging: only what the app calls (not the real SDK).
package com.google.firebase.inappmessaging;

/** There are no campaigns to show, so a trigger shows nothing. */
public final class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging instance = new FirebaseInAppMessaging();

    private FirebaseInAppMessaging() {
    }

    public static FirebaseInAppMessaging getInstance() {
        return instance;
    }

    public void triggerEvent(String eventName) {
    }
}
