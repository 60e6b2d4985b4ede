package app.context

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import `in`.ralmerio.quanenex.sync.SyncWorker

/**
 * Starts the Drive sync worker with the app's context. Application enqueues the periodic sync
 * under [uniqueName]; the sync screen, the bookshelf and the reader start one sync now, under
 * [syncNowName].
 */
class ContextHelper(val context: Context) {

    val uniqueName = "sync"

    val syncNowName = "sync_now"

    companion object {
        /**
         * Enqueues one SyncWorker run, which waits for a connected network. While one is queued or
         * running, it is kept and no second one starts.
         */
        @JvmStatic
        fun startSync(helper: ContextHelper) {
            val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            val request = OneTimeWorkRequest.Builder(SyncWorker::class.java).setConstraints(constraints).build()
            WorkManager.getInstance(helper.context).enqueueUniqueWork(helper.syncNowName, ExistingWorkPolicy.KEEP, request)
        }
    }
}
