// Not compiled yet (src/test/pending): moves to src/test/java when sync/SyncPage.kt leaves
// tools/excluded-sources.txt (it waits for MainActivity). Passed on a scratch merge with the shelf branch,
// the page hosted in a plain AppCompatActivity; SyncPage casts its host to
// MainActivity, so the host here becomes MainActivity (with the app's Koin graph) once that compiles.
package `in`.ralmerio.quanenex.sync

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.analytics.AnalyticsTracker
import app.context.ContextHelper
import app.storage.PreferenceStore
import app.sync.RemoteSyncMetadataDao
import app.sync.SyncViewModel
import com.google.firebase.auth.FirebaseAuth
import draretra.GoalInfoRepository
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.db.BookDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncPageTest {

  @After
  fun tearDown() = stopKoin()

  @Test
  fun syncNowEnqueuesTheWorkerOnlyOnceSignedInWithTheAppDataScope() {
    val app = RuntimeEnvironment.getApplication()
    WorkManager.initialize(app, Configuration.Builder().setExecutor { it.run() }.build())
    val database = Room.inMemoryDatabaseBuilder(app, BookDatabase::class.java).allowMainThreadQueries().build()
    startKoin {
      modules(module {
        single { ContextHelper(app) }
        single { AnalyticsTracker(app) }
        single { PreferenceStore(app) }
        single { RemoteSyncMetadataDao(database.bookDao()) }
        single { GoalInfoRepository(database.bookContentIdDao(), database.bookDao(), get()) }
        viewModel { SyncViewModel(get(), get(), get(), get()) }
      })
    }
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java).create()
    val activity = controller.get()
    val page = SyncPage()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
    controller.start().resume()
    val syncRuns = { WorkManager.getInstance(app).getWorkInfosByTag(SyncWorker::class.java.name).get().size }

    // Signed out: the button opens sign-in, no work starts and the page asks to sign in.
    page.binding.btnStartSync.performClick()
    assertEquals(0, syncRuns())
    assertEquals(app.getString(R.string.sign_in_to_sync), page.binding.gaccountText.text.toString())

    // The sign-in screen's answer signs the user in with the scopes asked for, appdata among them.
    val signIn = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals("reader@example.com", page.binding.gaccountText.text.toString())

    page.binding.btnStartSync.performClick()
    assertEquals(1, syncRuns())

    // Signed out again: sync now starts no further work.
    page.binding.signOut.performClick()
    page.binding.btnStartSync.performClick()
    assertEquals(1, syncRuns())
    assertEquals(null, FirebaseAuth.getInstance().currentUser)
    database.close()
  }
}
