/*
 * Scans external storage for book files whose extension and detected media type are both
 * supported, skips those already in the library, and imports the rest. startScan raises the
 * scanning flag on the caller's thread and then runs importScannedFiles on an IO coroutine scope,
 * which is cancelled when the ViewModel is cleared. importScannedFiles walks the tree with
 * findBookFiles, posts the found count, filters by absolute path against stored books, imports in
 * batches and finally posts scanning as false. hasStoragePermission reports whether the platform's
 * storage permission for this scan is granted.
 */
package ebook.scan

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.ralmerio.quanenex.model.BookSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.readium.r2.shared.util.mediatype.MediaType
import app.bookshelf.BookDataSource
import app.storage.DebugFlags
import timber.log.Timber
import app.book.BookManager
import app.book.FileToImport
import app.book.MimeTypes
import java.io.File
import java.util.LinkedList

class FileScanViewModel(
    private val repository: BookManager,
    private val bookDataSource: BookDataSource
) : ViewModel() {
    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the whole scope, and
     * Dispatchers.IO keeps the file system work off the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob().plus(Dispatchers.IO))
    val foundFileCountData: androidx.lifecycle.MutableLiveData<Int> =
        androidx.lifecycle.MutableLiveData()
    /**
     * This is the same LiveData object as foundFileCountData, so observers of either name see
     * every posted count.
     */
    val foundFileCount: androidx.lifecycle.MutableLiveData<Int> = foundFileCountData
    val scanning = androidx.lifecycle.MutableLiveData(false)

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }

    suspend fun importScannedFiles(context: Context) {
        val root = android.os.Environment.getExternalStorageDirectory()
        val foundFiles = findBookFiles(root, context)
        if (DebugFlags.enabled) {
            if (Timber.treeCount > 0) {
                Timber.d("Total files found: ${foundFiles.size}")
            }
        }
        // The count is posted before filtering, so it includes files that are already in the
        // library.
        foundFileCountData.postValue(foundFiles.size)
        val currentBookList = bookDataSource.getAllBooks()
        // skip files that are already in the library
        val filteredList = mutableListOf<File>()
        // Each found file is checked against every stored book by exact string equality of paths,
        // so the work grows with the number of found files times the library size.
        for (it in foundFiles) {
            var add = true
            if (currentBookList.isNotEmpty()) {
                for (book in currentBookList) {
                    if (book.filePath.equals(it.absolutePath)) {
                        add = false
                        break
                    }
                }
            }
            if (add)
                filteredList.add(it)
        }
        // The batch size is 50: for example, 120 new files give three import calls of 50, 50 and
        // 20 files, and an empty list makes no calls.
        filteredList.chunked(50).forEach {
            val files = it.map { file -> FileToImport(file, file.absolutePath) }
            repository.importBooks(
                files,
                BookSource.USER_IMPORTED
            )
        }
        scanning.postValue(false)
    }

    fun hasStoragePermission(context: Context): Boolean {
        // On Android 11 (API R) and later, the all-files-access grant is required; on earlier
        // versions, READ_EXTERNAL_STORAGE is required.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return android.os.Environment.isExternalStorageManager()
        } else {
            val result = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            if (result == PackageManager.PERMISSION_GRANTED) {
                return true
            }
        }
        return false
    }

    fun startScan(context: Context) {
        if (DebugFlags.enabled) {
            if (Timber.treeCount > 0) {
                Timber.d("Scan all files")
            }
        }
        // Set on the calling (main) thread: a posted true could be merged into the scan's final
        // posted false before the screen saw it, and the count would then arrive after the flag.
        scanning.value = true
        scope.launch {
            importScannedFiles(context)
        }
    }

    suspend fun findBookFiles(dirFile: File, context: Context): MutableList<File> {
        val fileList = mutableListOf<File>()
        val fileStack = LinkedList<File>()
        // The LinkedList is used as a stack (push and pop work at the head), so directories are
        // walked depth-first without recursion.
        fileStack.push(dirFile)
        while (fileStack.isNotEmpty()) {
            val currentDir = fileStack.pop()
            // listFiles returns null for unreadable paths, which are skipped.
            val files = currentDir.listFiles() ?: continue
            for (file in files) {
                // The "/cache" test matches anywhere in the absolute path, so a folder such as
                // /storage/emulated/0/cacheBooks is skipped as well.
                if (file.isDirectory) {
                    // hidden and cache directories are not scanned
                    if (!file.isHidden && !file.absolutePath.contains("/cache")) {
                        fileStack.push(file)
                    }
                } else
                    for (extension in MimeTypes.fileExtensions) {
                        val uri = Uri.fromFile(file)
                        // The extension match is case-sensitive, and the first matching extension
                        // decides the outcome; the break below stops the loop whether the file is
                        // accepted or rejected.
                        if (file.name.endsWith(extension)) {
                            val mediaType = MediaType.ofUri(uri, context.contentResolver)
                            val mediaTypeString = mediaType.toString()
                            // A matching extension alone is not enough: the media type detected by
                            // Readium must be non-blank and listed in MimeTypes.mimeTypes.
                            if (mediaTypeString.isBlank() || mediaTypeString !in MimeTypes.mimeTypes) {
                                if (DebugFlags.enabled) {
                                    if (Timber.treeCount > 0) {
                                        Timber.d("File not supported: ${file.absolutePath}")
                                    }
                                }
                            } else {
                                if (DebugFlags.enabled) {
                                    if (Timber.treeCount > 0) {
                                        Timber.d("File found: ${file.absolutePath}")
                                    }
                                }
                                fileList.add(file)
                            }
                            break
                        }
                    }
            }
        }
        return fileList
    }
}
