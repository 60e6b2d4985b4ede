package `in`.ralmerio.quanenex.notifications

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.storage.DebugFlags
import logging.LogHolder
import reminders.RandomReadNotifier

class NotificationWorker(private val appContext: Context, workerParams: WorkerParameters):
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        if (DebugFlags.enabled) {
            val logger = LogHolder.logger
            if (LogHolder.outputs.size > 0) {
                logger.debug("dowork for notification")
            }
        }

        // Shows the notification on every run and always reports success, so WorkManager never
        // retries this work.
        RandomReadNotifier().show(appContext)

        return Result.success()
    }

}
