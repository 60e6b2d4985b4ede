/*
 * Runs ReadingGoalsWork synchronously for any received broadcast except boot-completed and
 * package-replaced, which only log.
 */
package `in`.ralmerio.quanenex.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import readinggoals.ReadingGoalsWork

class ReadingGoalsNotificationService : BroadcastReceiver(), KoinComponent {

    override fun onReceive(context: Context, intent: Intent?) {
        val action = intent?.action
        // A null intent gives a null action, which matches neither constant, so the work runs.
        if (action != Intent.ACTION_BOOT_COMPLETED && action != Intent.ACTION_MY_PACKAGE_REPLACED) {
            runBlocking(Dispatchers.IO) { ReadingGoalsWork(this@ReadingGoalsNotificationService, context).run() }
        } else {
            Log.d("jdoe","do not show notification")
        }
    }
}
