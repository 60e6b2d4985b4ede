/*
 * Runs SyncWorker.doWork directly against a LocalDriveServer, whose address reaches the sync code
 * through the drive.rootUrl system property, after signing in through GoogleSignIn and
 * FirebaseAuth. Each run rebuilds the Koin graph around the given in-memory BookDatabase, so two
 * runs with two databases act as two installs sharing one Drive account. One test checks that a
 * book file uploaded with includeBooks is downloaded again after it is deleted locally. The other
 * checks that books, bookmarks, highlights and goal info uploaded from one database come back into
 * an empty one.
 */
package `in`.ralmerio.quanenex.sync

import androidx.room.Room
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.book.BookManager
import app.book.TextStyleProvider
import app.book.writeTestEpub
import app.bookshelf.BookDataSource
import app.storage.PreferenceStore
import app.sync.RemoteSyncMetadataDao
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import draretra.GoalInfoRepository
import `in`.ralmerio.quanenex.db.BookDatabase
import `in`.ralmerio.quanenex.model.Book
import `in`.ralmerio.quanenex.model.BookSource
import `in`.ralmerio.quanenex.model.Bookmark
import `in`.ralmerio.quanenex.model.Highlight
import `in`.ralmerio.quanenex.more.models.GoalInfo
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import localdrive.LocalDriveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.readium.r2.shared.publication.Locator
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncWorkerTest {

  private val app = RuntimeEnvironment.getApplication()
  /**
   * Port 0 lets the system pick a free port; listeningPort gives the real one once started.
   */
  private val drive = LocalDriveServer(0)

  @After
  fun tearDown() {
    // Koin, the server and the property are global to the JVM, so each is reset for the next test.
    stopKoin()
    drive.stop()
    System.clearProperty("drive.rootUrl")
  }

  /**
   * Runs one sync on the calling thread and returns the worker's result; Koin is restarted first
   * so every dependency the worker looks up reads the given database.
   */
  private fun runWorker(database: BookDatabase): ListenableWorker.Result {
    // startKoin throws if a Koin application is already running, and a second call here must
    // replace the graph.
    stopKoin()
    startKoin {
      modules(module {
        single { RemoteSyncMetadataDao(database.bookDao()) }
        single { BookDataSource(database.readingDao(), get()) }
        single { PreferenceStore(app) }
        single { GoalInfoRepository(database.bookContentIdDao(), database.bookDao(), get()) }
        single { BookManager(get(), TextStyleProvider(), app) }
      })
    }
    val executor = Executors.newSingleThreadExecutor()
    // Built by hand rather than through WorkManager: a random id, no input, no tags, run attempt 1
    // and generation 0, with progress and foreground updaters that return futures nothing ever
    // sets.
    val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0,
        executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() })
    // doWork is a suspend function, so runBlocking waits for the whole sync before the result is
    // returned.
    return runBlocking { SyncWorker(app, params).doWork() }
  }

  /** Starts the local Drive and signs in through the stand-ins, with the Drive scopes; returns the user id. */
  private fun signIn(): String {
    drive.start()
    System.setProperty("drive.rootUrl", "http://127.0.0.1:${drive.listeningPort}/")
    val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
        .requestScopes(Scope(DriveScopes.DRIVE_APPDATA), Scope(DriveScopes.DRIVE_FILE)).build()
    GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.getClient(app, options).signInIntent)
    // currentUser is read right after, without waiting on the returned task, so the sign-in must
    // take effect at once; the !! fails the test if it does not.
    FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("token", null))
    return FirebaseAuth.getInstance().currentUser!!.uid
  }

  @Test
  fun withIncludeBooksABookFileGoesUpAndComesBackWhenRemovedLocally() {
    signIn()
    // With includeBooks stored as true, the worker uploads the book files as well as the rows.
    PreferenceStore(app).putBoolean("includeBooks", true)
    val database = Room.inMemoryDatabaseBuilder(app, BookDatabase::class.java).allowMainThreadQueries().build()
    val file = writeTestEpub(File(app.filesDir, "harbour.epub"), "A Quiet Harbour", "Zoe Writer", "urn:test:harbour")
    database.readingDao().insertBooks(listOf(Book(1L, file.path, "A Quiet Harbour", "Zoe Writer", "urn:test:harbour",
        "{}", "application/epub+zip", "", source = BookSource.USER_IMPORTED)))
    // Kept to compare with the file the second run downloads.
    val bytes = file.readBytes()

    assertEquals(ListenableWorker.Result.success(), runWorker(database))
    // A non-empty remoteUrl on the only book row shows the file was uploaded.
    assertTrue(database.readingDao().getAllBooks().single().remoteUrl!!.isNotEmpty())

    file.delete()
    // Same database and Drive, but the file at the row's path is gone, so this run must fetch it
    // back to that path with identical bytes.
    assertEquals(ListenableWorker.Result.success(), runWorker(database))
    assertTrue(bytes.contentEquals(file.readBytes()))
    database.close()
  }

  @Test
  fun localRowsGoUpToDriveAndComeBackIntoAnEmptyDatabase() {
    val userId = signIn()
    val today = GoalInfoRepository.startOfToday()

    val local = Room.inMemoryDatabaseBuilder(app, BookDatabase::class.java).allowMainThreadQueries().build()
    local.readingDao().insertBooks(listOf(Book(1L, "/books/garden.epub", "The Quiet Garden", "Ann", "urn:garden",
        "{\"href\":\"ch2.xhtml\"}", "application/epub+zip", "", lastOpenedTimestamp = 5L, source = BookSource.USER_IMPORTED)))
    local.readingDao().insertBookmarks(listOf(Bookmark(1L, 100L, "urn:garden", "urn:garden", 1L, "ch2.xhtml",
        "application/xhtml+xml", "Chapter 2", "{}", "{}")))
    local.readingDao().insertHighlights(listOf(Highlight(1L, 200L, "urn:garden", Highlight.Style.HIGHLIGHT, 3,
        "ch2.xhtml", "application/xhtml+xml", "Chapter 2", 0.4, Locator.Locations(), Locator.Text(highlight = "quiet"), "note")))
    // Today's goal row for the signed-in user; its 900 comes back as totalReadingTime in the fresh
    // database.
    local.bookContentIdDao().insert(GoalInfo(userId, today, 900L, 1800L))

    assertEquals(ListenableWorker.Result.success(), runWorker(local))
    val metadata = RemoteSyncMetadataDao(local.bookDao()).findByUserId(userId)!!
    // After a successful sync the user's metadata has a sync time, a Drive file id for bookmarks,
    // and no bookmarks upload still pending.
    assertTrue(metadata.lastSynced > 0 && metadata.bookmarksFileId.isNotEmpty() && !metadata.bookmarksSyncPending)

    // The app's data cleared: the next sync brings all four back.
    val fresh = Room.inMemoryDatabaseBuilder(app, BookDatabase::class.java).allowMainThreadQueries().build()
    assertEquals(ListenableWorker.Result.success(), runWorker(fresh))
    // The reading progression comes back with the title, not just the book's row.
    assertEquals(listOf("The Quiet Garden" to "{\"href\":\"ch2.xhtml\"}"), fresh.readingDao().getAllBooks().map { it.title to it.progression })
    assertEquals(listOf("Chapter 2"), fresh.readingDao().getBookmarks().map { it.resourceTitle })
    assertEquals(listOf("quiet"), fresh.readingDao().getHighlights().map { it.text.highlight })
    assertEquals(listOf(900L), fresh.bookContentIdDao().getGoalInfos(userId).map { it.totalReadingTime })
    local.close()
    fresh.close()
  }
}
