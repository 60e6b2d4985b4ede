/*
 * Checks what the app's Application class has done once Robolectric creates it. Unique work named
 * sync and daily_notifications is enqueued once each, two notification channels exist, and the
 * version code is recorded in the PreferenceStore's shared preferences. After one more
 * initializeModules call, launchCount reads 1.
 */
package `in`.ralmerio.quanenex

import android.app.NotificationManager
import androidx.work.WorkManager
import app.storage.PreferenceStore
import `in`.ralmerio.mohit.english.novels.books.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.ManifestProviders

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class ApplicationStartTest {
  @After
  fun stopGraph() {
    stopKoin()
  }

  @Test
  fun startSchedulesWorkCreatesChannelsAndCountsLaunches() {
    val app = RuntimeEnvironment.getApplication() as Application
    val workManager = WorkManager.getInstance(app)
    // get() blocks on the future, and a size of 1 means one enqueue under that unique name.
    assertEquals(1, workManager.getWorkInfosForUniqueWork("sync").get().size)
    // The remote flag "ula" is on in the in-app defaults: the daily worker is the path taken.
    assertEquals(1, workManager.getWorkInfosForUniqueWork("daily_notifications").get().size)
    val notifications = app.getSystemService(NotificationManager::class.java)!!
    assertNotNull(notifications.getNotificationChannel(app.getString(R.string.channel_id)))
    assertNotNull(notifications.getNotificationChannel(app.getString(R.string.reading_goals_channel_id)))
    // PreferenceStore comes from the Koin graph the app started, which the After method stops.
    val prefs = GlobalContext.get().get<PreferenceStore>().sharedPreferences
    assertEquals(92, prefs.getInt("currentStoredVersion", 0))
    app.initializeModules()
    assertEquals(1, prefs.getInt("launchCount", 0))
  }
}
