/*
 * Waits for the tracker's new-session delay, then flags that a new session is needed.
 */
package com.appodeal.ads.utils.session

import kotlinx.coroutines.delay

class DelayedNewSession(
    private val tracker: SessionManagerImpl
) {
    suspend fun run() {
        delay(tracker.tracker.newSessionDelayMs())
        tracker.sessionState.value = TrackerState.NeedToStartNew
    }
}
