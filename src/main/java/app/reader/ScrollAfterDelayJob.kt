/*
 * Waits half a second, then records a "scroll" change in the fragment's user settings.
 */
package app.reader

import kotlinx.coroutines.delay

class ScrollAfterDelayJob(
    private val fragment: BaseReaderFragment

) {
    suspend fun invoke() {
        delay(500)
        fragment.userSettings.recordChange("scroll")
    }
}
