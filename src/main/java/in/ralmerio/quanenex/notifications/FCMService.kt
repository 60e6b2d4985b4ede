/*
 * Receives Firebase Cloud Messaging pushes. For data messages whose type is random_read, it shows
 * a random-read notification, and it only logs other types. Token refreshes are logged but not
 * stored. Logging happens only when debug flags are on and a Timber tree is planted.
 */
package `in`.ralmerio.quanenex.notifications

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.storage.DebugFlags
import timber.log.Timber
import reminders.RandomReadNotifier

class FCMService: FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        if (DebugFlags.enabled) {
            if (Timber.treeCount > 0) {
                Timber.d("onMessageReceived $message")
            }
        }

        // Check if message contains a data payload.
        if (message.data.isNotEmpty()) {
            if (DebugFlags.enabled) {
                if (Timber.treeCount > 0) {
                    Timber.d("Message data payload: ${message.data}")
                }
            }

            // The type key picks the action. A missing key gives null, which falls to the warning
            // branch.
            when (val type = message.data["type"]) {
                "random_read" -> {
                    RandomReadNotifier().show(this)
                }
                else -> {
                    if (DebugFlags.enabled) {
                        if (Timber.treeCount > 0) {
                            Timber.w("Unknown message type $type")
                        }
                    }
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        if (DebugFlags.enabled) {
            if (Timber.treeCount > 0) {
                Timber.d("new token $token")
            }
        }
    }

}
