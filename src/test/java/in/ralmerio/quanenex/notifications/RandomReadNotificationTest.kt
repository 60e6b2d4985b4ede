/*
 * Runs NotificationWorker through WorkManager, and FCMService's message handler, against the real
 * graph, reading what they post from the NotificationManager shadow. dailyNotification clears
 * earlier notifications, enqueues one run, waits until exactly one is posted, checks its channel
 * and returns its text, so each call sees only its own run. With an empty shelf the text is
 * generic; after two books are imported, every run must name one of them. Push messages are
 * handled on a separate single-thread executor; a sync message posts nothing, while random_read
 * posts a text naming a book.
 */
package `in`.ralmerio.quanenex.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.book.BookManager
import app.book.FileToImport
import app.book.writeTestEpub
import com.google.firebase.messaging.RemoteMessage
import `in`.ralmerio.quanenex.model.BookSource
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ManifestProviders
import start.await

/** The real Application (its Koin graph and WorkManager) runs the daily worker; the push comes off the main thread as Firebase delivers it. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class RandomReadNotificationTest {

  private val context = RuntimeEnvironment.getApplication()
  private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
  /**
   * Field initializers run for each test instance, so every test gets the manager from its own
   * Application.
   */
  private val notifications = shadowOf(manager)

  @After
  fun tearDown() = stopKoin()

  /**
   * single() throws when no notification, or more than one, is posted.
   */
  private fun text() = notifications.allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString()

  /** One run of the daily worker as WorkManager runs it; returns its notification's text. */
  private fun dailyNotification(): String {
    // Without clearing, the previous run's notification would make singleOrNull return null and
    // the wait would never end.
    manager.cancelAll()
    WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(NotificationWorker::class.java))
    await("the daily notification") { notifications.allNotifications.singleOrNull() }
    assertEquals("random_reading", notifications.allNotifications.single().channelId)
    return text()
  }

  @Test
  fun dailyWorkerAndRandomReadMessageNameABookFromTheShelfOtherMessagesPostNothing() {
    assertEquals("Open a book and read a few pages today.", dailyNotification())

    val files = listOf(writeTestEpub(File(context.filesDir, "harbour.epub"), "A Quiet Harbour", "Zoe Writer", "urn:test:harbour"),
        writeTestEpub(File(context.filesDir, "trains.epub"), "Night Trains", "Al Porter", "urn:test:trains"))
    val books: BookManager = GlobalContext.get().get()
    runBlocking(Dispatchers.IO) { books.importBooks(files.map { FileToImport(it, it.absolutePath) }, BookSource.USER_IMPORTED) }
    val named = setOf("Read a few pages of A Quiet Harbour by Zoe Writer today.", "Read a few pages of Night Trains by Al Porter today.")
    // Twenty runs collapsed into a set must equal both texts: every run names a shelf book and
    // both get named. If the pick were even, missing one book in 20 runs would have a chance of 2
    // × (1/2)^20, about two in a million.
    assertEquals(named, List(20) { dailyNotification() }.toSet())

    manager.cancelAll()
    val service = Robolectric.setupService(FCMService::class.java)
    val firebase = Executors.newSingleThreadExecutor()
    // get() blocks until the handler returns, so the count below sees whatever it posted.
    firebase.submit { service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "sync").build()) }.get()
    assertEquals(0, notifications.allNotifications.size)
    firebase.submit { service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "random_read").build()) }.get()
    assertTrue(text() in named)
    // Shuts the executor down so its worker thread does not outlive the test.
    firebase.shutdown()
  }
}
