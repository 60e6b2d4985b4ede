package reminders

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import app.bookshelf.BookDataSource
import `in`.ralmerio.mohit.english.novels.books.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The "random reading of the day" notification, on the channel the Application registers
 * (channel_id): a book picked at random from the shelf, or the general text when the shelf is
 * empty. Tapping it opens the app.
 */
class RandomReadNotifier : KoinComponent {

    /** Reads the shelf on the caller's thread: the daily worker and the push service call it off the main thread. */
    fun show(context: Context) {
        val book = get<BookDataSource>().getAllBooks().randomOrNull()
        val text = when {
            book == null -> context.getString(R.string.random_read_text)
            book.author.isNullOrEmpty() -> context.getString(R.string.random_read_book_text, book.title)
            else -> context.getString(R.string.random_read_book_by_text, book.title, book.author)
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val contentIntent = launch?.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) }
        val notification = NotificationCompat.Builder(context, context.getString(R.string.channel_id))
            .setSmallIcon(R.drawable.bokcover)
            .setContentTitle(context.getString(R.string.random_read_title))
            .setContentText(text)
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
