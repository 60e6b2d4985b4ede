/*
 * Checks that ReadingGoalsScheduler turns the stored reminder time into a daily repeating alarm,
 * and that sending that alarm's PendingIntent posts the goal notification while a boot-completed
 * broadcast posts none. The notification path reads GoalInfoRepository from Koin, so Koin is
 * started with an in-memory database only after scheduling and before any broadcast. tearDown
 * stops Koin so the next test can start its own graph.
 */
package `in`.ralmerio.quanenex.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.room.Room
import app.book.ReadingGoalsScheduler
import app.storage.PreferenceStore
import draretra.GoalInfoRepository
import `in`.ralmerio.quanenex.db.BookDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReadingGoalsNotificationServiceTest {

  @After
  fun tearDown() {
    stopKoin()
  }

  @Test
  fun reminderIsSetDailyAtTheChosenTimeAndItsAlarmPostsTheGoalNotification() {
    val context = RuntimeEnvironment.getApplication()
    val preferences = PreferenceStore(context)
    preferences.setReminderTime(7, 30)

    ReadingGoalsScheduler(preferences).scheduleReminder(context)

    // nextScheduledAlarm is Robolectric's record of the alarm; the !! fails the test if the
    // scheduler set none.
    val alarm = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
    val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
    assertEquals(7, at.get(Calendar.HOUR_OF_DAY))
    assertEquals(30, at.get(Calendar.MINUTE))
    assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
    // This holds whenever the test runs, so when 7:30 has already passed today the scheduler must
    // have picked tomorrow's 7:30.
    assertTrue(alarm.triggerAtTime > System.currentTimeMillis())

    // The receiver reads today's goal row through Koin; the database allows it on this thread.
    val database = Room.inMemoryDatabaseBuilder(context, BookDatabase::class.java).allowMainThreadQueries().build()
    startKoin { modules(module { single { GoalInfoRepository(database.bookContentIdDao(), database.bookDao(), preferences) } }) }
    val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    // Called directly on a new receiver; the zero count below shows a boot broadcast alone posts
    // nothing.
    ReadingGoalsNotificationService().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
    assertEquals(0, notifications.allNotifications.size)

    alarm.operation!!.send()
    // send() only queues the broadcast, so the main looper is idled to deliver it before counting
    // notifications.
    shadowOf(android.os.Looper.getMainLooper()).idle()
    assertEquals(1, notifications.allNotifications.size)
    val notification = notifications.allNotifications.single()
    assertEquals("reading_goals", notification.channelId)
    // "android.text" is the key of Notification.EXTRA_TEXT, the body text the builder set.
    assertEquals("15 minutes left for today's reading goal.", notification.extras.getCharSequence("android.text").toString())
    database.close()
  }
}
