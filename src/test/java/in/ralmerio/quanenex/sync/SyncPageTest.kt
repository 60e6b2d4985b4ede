package `in`.ralmerio.quanenex.sync

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkManager
import app.storage.PreferenceStore
import com.google.firebase.auth.FirebaseAuth
import `in`.ralmerio.mohit.english.novels.books.R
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
import org.robolectric.shadows.ShadowToast
import start.ManifestProviders

/** The sync page in a plain AppCompatActivity, with the real Application (its Koin graph and WorkManager). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class SyncPageTest {

  @After
  fun tearDown() = stopKoin()

  @Test
  fun syncNowEnqueuesTheWorkerOnlyWhenSignedInAndTheSwitchStoresIncludeBooks() {
    val app = RuntimeEnvironment.getApplication()
    FirebaseAuth.getInstance().signOut()
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.AppTheme)
    val activity = controller.setup().get()
    val page = SyncPage()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
    // The start-up's periodic sync carries the same tag; count what the page adds.
    val syncRuns = { WorkManager.getInstance(app).getWorkInfosByTag(SyncWorker::class.java.name).get().size }
    val atStart = syncRuns()

    // Signed out: the page asks to sign in, and sync now opens sign-in instead of starting work.
    assertEquals(app.getString(R.string.sign_in_to_sync), page.binding.gaccountText.text.toString())
    page.binding.btnStartSync.performClick()
    assertEquals(atStart, syncRuns())

    // The stand-in sign-in screen's answer signs the user in with the scopes asked for.
    val signIn = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent)
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals("reader@example.com", page.binding.gaccountText.text.toString())

    page.binding.btnStartSync.performClick()
    assertEquals(atStart + 1, syncRuns())

    // The include-books switch stores its state; turning it on also starts a sync.
    val prefs = GlobalContext.get().get<PreferenceStore>().sharedPreferences
    page.binding.includeBooks.isChecked = true
    assertTrue(prefs.getBoolean("includeBooks", false))
    page.binding.includeBooks.isChecked = false
    assertEquals(false, prefs.getBoolean("includeBooks", true))
    assertEquals(atStart + 2, syncRuns())

    // Signed out again: the page says so, and sync now starts no further work.
    page.binding.signOut.performClick()
    assertEquals(app.getString(R.string.sing_out_successful), ShadowToast.getTextOfLatestToast())
    page.binding.btnStartSync.performClick()
    assertEquals(atStart + 2, syncRuns())
    controller.pause().stop().destroy()
  }
}
