/*
 * WorkManager job that logs when debugging is on, then shows a random-read notification using the
 * app context and reports success.
 */
package `in`.ralmerio.quanenex.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.storage.DebugFlags
import timber.log.Timber
import reminders.RandomReadNotifier

class NotificationWorker(private val appContext: Context, workerParams: WorkerParameters):
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        if (DebugFlags.enabled) {
            if (Timber.treeCount > 0) {
                Timber.d("dowork for notification")
            }
        }

        RandomReadNotifier().show(appContext)

        // Success is reported whenever show returns without throwing.
        return Result.success()
    }

}
