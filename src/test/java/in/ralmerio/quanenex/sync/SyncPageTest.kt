package `in`.ralmerio.quanenex.sync

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.work.WorkManager
import app.book.BookManager
import app.book.FileToImport
import app.book.writeTestEpub
import app.storage.PreferenceStore
import com.google.firebase.auth.FirebaseAuth
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.model.BookSource
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localdrive.LocalDriveServer
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import start.ManifestProviders
import start.waitFor

/** The sync page in a plain AppCompatActivity, with the real Application (its Koin graph and WorkManager). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class SyncPageTest {

  private val drive = LocalDriveServer(0)

  @After
  fun tearDown() {
    stopKoin()
    drive.stop()
    System.clearProperty("drive.rootUrl")
  }

  /** The names of all the files on the local Drive, the app's data space included, sorted. */
  private fun driveFiles(): List<String> {
    val files = JSONObject(URL("http://127.0.0.1:${drive.listeningPort}/drive/v3/files?spaces=drive,appDataFolder").readText()).getJSONArray("files")
    return List(files.length()) { files.getJSONObject(it).getString("name") }.sorted()
  }

  /** The device's network comes up, connected and validated, as WorkManager's connected-network constraint asks. */
  private fun goOnline() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    val capabilities = NetworkCapabilities.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        .addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED).build()
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    shadowOf(manager).networkCallbacks.forEach { it.onCapabilitiesChanged(manager.activeNetwork!!, capabilities) }
  }

  @Test
  fun syncNowEnqueuesTheWorkerOnlyWhenSignedInAndSyncsAskedTogetherWriteDriveOnce() {
    val app = RuntimeEnvironment.getApplication()
    FirebaseAuth.getInstance().signOut()
    drive.start()
    System.setProperty("drive.rootUrl", "http://127.0.0.1:${drive.listeningPort}/")
    val file = writeTestEpub(File(app.filesDir, "harbour.epub"), "A Quiet Harbour", "Zoe Writer", "urn:test:harbour")
    val books: BookManager = GlobalContext.get().get()
    runBlocking(Dispatchers.IO) { books.importBooks(listOf(FileToImport(file, file.absolutePath)), BookSource.USER_IMPORTED) }
    // Online, the start-up's periodic sync runs at once, with no one signed in yet.
    goOnline()
    waitFor("the start-up sync") { ShadowLog.getLogs().any { it.msg == "UserId is null or empty, no need to sync" } }
    val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
    controller.get().setTheme(R.style.AppTheme)
    val activity = controller.setup().get()
    val page = SyncPage()
    activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
    // The start-up's periodic sync carries the same tag; count what the page adds.
    val syncWork = { WorkManager.getInstance(app).getWorkInfosByTag(SyncWorker::class.java.name).get() }
    val syncRuns = { syncWork().size }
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

    // The include-books switch stores its state; turning it on starts a sync, and sync now asked
    // while that one is queued or running starts no second one.
    val prefs = GlobalContext.get().get<PreferenceStore>().sharedPreferences
    page.binding.includeBooks.isChecked = true
    assertTrue(prefs.getBoolean("includeBooks", false))
    page.binding.btnStartSync.performClick()
    assertEquals(atStart + 1, syncRuns())
    waitFor("the sync") { syncWork().filter { !it.state.isFinished }.size == atStart }
    assertEquals(listOf("A Quiet Harbour", "Novels, Books, Docs - Ralmerio Reader", "bookmarks.json", "books.json",
        "goal_info.json", "highlights.json"), driveFiles())
    page.binding.includeBooks.isChecked = false
    assertEquals(false, prefs.getBoolean("includeBooks", true))

    // Signed out again: the page says so, and sync now starts no further work.
    page.binding.signOut.performClick()
    assertEquals(app.getString(R.string.sing_out_successful), ShadowToast.getTextOfLatestToast())
    page.binding.btnStartSync.performClick()
    assertEquals(atStart + 1, syncRuns())

    // The include-books choice outlives the page: turned on, it is still on when the page opens again.
    page.binding.includeBooks.isChecked = true
    val reopened = SyncPage()
    activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, reopened).commitNow()
    assertTrue(reopened.binding.includeBooks.isChecked)
    assertTrue(prefs.getBoolean("includeBooks", false))
    waitFor("the sync") { syncWork().filter { !it.state.isFinished }.size == atStart }
    controller.pause().stop().destroy()
  }
}
