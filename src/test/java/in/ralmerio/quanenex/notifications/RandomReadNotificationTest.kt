package `in`.ralmerio.quanenex.notifications

import android.app.NotificationManager
import android.content.Context
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.UUID
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RandomReadNotificationTest {

  private val context = RuntimeEnvironment.getApplication()
  private val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

  @Test
  fun dailyWorkerAndRandomReadMessagePostTheNotificationOtherMessagesDoNot() {
    val executor = Executors.newSingleThreadExecutor()
    val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
        executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
        ProgressUpdater { _, _, _ -> SettableFuture.create() }, ForegroundUpdater { _, _, _ -> SettableFuture.create() })
    val result = runBlocking { NotificationWorker(context, params).doWork() }
    assertEquals(ListenableWorker.Result.success(), result)
    assertEquals("random_reading", notifications.allNotifications.single().channelId)
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

    val service = Robolectric.setupService(FCMService::class.java)
    service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "sync").build())
    assertEquals(0, notifications.allNotifications.size)
    service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "random_read").build())
    assertEquals("random_reading", notifications.allNotifications.single().channelId)
    executor.shutdown()
  }
}
