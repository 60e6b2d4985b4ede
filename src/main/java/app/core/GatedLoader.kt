/*
 * Caps how many store loads run at once. Each load waits for a semaphore permit, runs the blocking
 * store load interruptibly, and gives the permit back in finally, even on failure or cancellation.
 */
package app.core

import app.config.MediaConfig
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore

internal class GatedLoader(
    private val store: Store,
    private val config: MediaConfig,
    private val semaphore: Semaphore,
    private val limit: Int,
) : Loader {
    override suspend fun load(): LoadResult {
        semaphore.acquire()
        return try {
            runInterruptible { store.load(config, limit) }
        } finally {
            semaphore.release()
        }
    }
}
