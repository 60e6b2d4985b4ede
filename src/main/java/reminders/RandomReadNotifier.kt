package reminders

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import `in`.ralmerio.mohit.english.novels.books.R

/**
 * The "random reading of the day" notification, on the channel the Application registers
 * (channel_id). Tapping it opens the app.
 */
class RandomReadNotifier {

    fun show(context: Context) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val contentIntent = launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) }
        val notification = NotificationCompat.Builder(context, context.getString(R.string.channel_id))
            .setSmallIcon(R.drawable.bokcover)
            .setContentTitle(context.getString(R.string.random_read_title))
            .setContentText(context.getString(R.string.random_read_text))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val NOTIFICATION_ID = 1001
    }
}
