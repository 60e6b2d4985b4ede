// Stand-in for Firebase Cloud Messaging's entry point FirebaseMessaging (not the real SDK). The real
// class (firebase-messaging, on the class path for FirebaseMessagingService and RemoteMessage) needs
// a FirebaseApp set up from the app's google-services values, which this build does not have, so
// its getInstance() throws; this one is compiled over it. Topic subscriptions reach no server.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static synchronized FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Completes at once; no server is told. */
    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
