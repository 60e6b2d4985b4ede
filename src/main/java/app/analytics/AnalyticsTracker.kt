/*
 * Wraps a single FirebaseAnalytics instance, fetched once per tracker from the context. It logs
 * either a bare named event or a screen-view event that carries the screen name.
 */
package app.analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Sends the app's named events and screen views to Firebase Analytics. */
class AnalyticsTracker(context: Context) {

    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun trackEvent(name: String) {
        // Passing a null bundle sends the event without parameters.
        firebaseAnalytics.logEvent(name, null)
    }

    fun trackScreen(screenName: String) {
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
    }
}
