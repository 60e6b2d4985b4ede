package `in`.ralmerio.quanenex.scanFilesForBooks

import android.app.AppOpsManager
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.book.BookManager
import app.book.FileToImport
import app.book.writeTestEpub
import app.bookshelf.BookDataSource
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.model.BookSource
import `in`.ralmerio.quanenex.scanFilesForBooks.ui.ScanAllFiles
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import start.ManifestProviders
import start.waitFor

/** The scan screen in a plain activity, with Koin started by the real Application. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class ScanAllFilesTest {

    private val shelf: BookDataSource get() = GlobalContext.get().get()
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)

    /** Storage: a new EPUB in Download, one in a hidden folder, a text file, and a shelved EPUB. */
    @Before
    fun storageTree() {
        // The volume Environment.isExternalStorageManager() asks about.
        ShadowEnvironment.addExternalDir("primary")
        val root = Environment.getExternalStorageDirectory()
        val shelved = writeTestEpub(File(root, "Books").apply { mkdirs() }.resolve("shelved.epub"), "On The Shelf", "Ann Example", "urn:test:shelved")
        writeTestEpub(File(root, "Download").apply { mkdirs() }.resolve("fresh.epub"), "Fresh Pages", "Bo Example", "urn:test:fresh")
        writeTestEpub(File(root, ".secret").apply { mkdirs() }.resolve("hidden.epub"), "Hidden Pages", "Cy Example", "urn:test:hidden")
        File(root, "Download/notes.txt").writeText("just some notes")
        val manager: BookManager = GlobalContext.get().get()
        runBlocking(Dispatchers.IO) { manager.importBooks(listOf(FileToImport(shelved, shelved.absolutePath)), BookSource.USER_IMPORTED) }
    }

    @After
    fun stopGraph() {
        // A live activity would be recreated by a later night-mode change, after Koin has stopped.
        controller.pause().stop().destroy()
        stopKoin()
    }

    /** All-files access as the system settings page sets it: the app op of this app. */
    private fun allFilesAccess(mode: Int) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, app.applicationInfo.uid, app.packageName, mode)
    }

    private fun showScreen(): ScanAllFiles {
        controller.get().setTheme(R.style.AppTheme)
        val fragment = ScanAllFiles()
        controller.setup().get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    private fun titles() = runBlocking(Dispatchers.IO) { shelf.getAllBooks() }.map { it.title }.sorted()

    @Test
    fun scanImportsOnlyTheNewVisibleEpubAndShowsTheCount() {
        allFilesAccess(AppOpsManager.MODE_ALLOWED)
        val screen = showScreen()
        assertEquals(View.GONE, screen.binding.configurePermsnDialog.visibility)

        screen.binding.startScanButton.performClick()
        // The main thread stays busy until the import is in the database, as on a slow device:
        // the screen must still end on the finished state.
        val deadline = System.currentTimeMillis() + 30000
        while (titles().size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(200)
        waitFor("scan complete") { screen.binding.scanTitleLayout.text == screen.getString(R.string.scan_complete) }

        assertEquals(listOf("Fresh Pages", "On The Shelf"), titles())
        // Found on the device: the shelved book and the new one (hidden folders are skipped).
        assertEquals("2", screen.binding.scanFilesCountText.text.toString())
        assertEquals(screen.getString(R.string.scan_complete), screen.binding.scanTitleLayout.text.toString())
    }

    @Test
    fun withoutPermissionTheScreenAsksForItAndImportsNothing() {
        allFilesAccess(AppOpsManager.MODE_DEFAULT)
        val screen = showScreen()
        assertEquals(View.VISIBLE, screen.binding.configurePermsnDialog.visibility)
        assertFalse(screen.binding.startScanButton.isEnabled)

        screen.binding.startScanButton.performClick()
        screen.binding.configurePermsBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val asked = shadowOf(screen.requireActivity()).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.action)
        assertEquals("package:" + screen.requireContext().packageName, asked.dataString)
        assertEquals(listOf("On The Shelf"), titles())
    }
}
