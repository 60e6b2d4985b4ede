package messaging

import com.google.firebase.messaging.FirebaseMessaging

/** The push topics the app listens to; Application resolves it from Koin and tags its topics at start. */
class PushTopics {

    companion object {
        /** Subscribes this install to the Firebase Cloud Messaging topic. */
        @JvmStatic
        fun tag(topic: String) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
        }
    }
}
