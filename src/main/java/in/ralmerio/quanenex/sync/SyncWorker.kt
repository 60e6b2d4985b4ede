/*
 * Runs a background sync between this device's reading data and the signed-in user's Google Drive.
 * The worker builds a Drive client from the last Google sign-in, then runs one sync pass, then an
 * optional book-file pass, then a second sync pass. Each sync pass first makes sure the Drive file
 * ids are stored in the local sync metadata, downloads the four JSON files (books, bookmarks,
 * highlights, goals) and applies them locally. It then uploads fresh JSON snapshots of the same
 * data. The per-user pending flags in the metadata decide whether an existing remote file is
 * rewritten. Drive and I/O errors are logged and swallowed inside each step, so one failed file
 * does not stop the others.
 */
package `in`.ralmerio.quanenex.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.FileContent
import com.google.api.client.http.HttpStatusCodes
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.google.api.services.drive.model.File
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import app.storage.DebugFlags
import app.storage.PreferenceStore
import draretra.GoalInfoRepository
import app.book.BookManager
import app.book.FileToImport
import `in`.ralmerio.quanenex.model.Book
import `in`.ralmerio.quanenex.model.BookSource
import `in`.ralmerio.quanenex.model.Bookmark
import `in`.ralmerio.quanenex.model.Highlight
import `in`.ralmerio.quanenex.model.RemoteSyncMetadata
import `in`.ralmerio.quanenex.more.models.GoalInfo
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Collections
import timber.log.Timber
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.sync.RemoteSyncMetadataDao
import app.bookshelf.BookDataSource
import util.toJson

/**
 * Dependencies such as the book source, metadata DAO, goal repository, preferences and book
 * manager are pulled from Koin through get() at the point of use rather than passed in the
 * constructor.
 */
class SyncWorker(val appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams), KoinComponent {

    /**
     * The method returns Result.success() on every path, including when there is no user or no
     * Google account. Failures inside the steps are only logged, so WorkManager never retries this
     * work because of them.
     */
    override suspend fun doWork(): Result {

        // Every log call in this class is behind this same guard, so messages are built only when
        // the debug flag is on and at least one Timber tree is planted.
        if (DebugFlags.enabled && Timber.treeCount > 0) {
            Timber.d("Start syncing")
        }

        // Sync data is keyed by the Firebase uid. A null or empty uid means nobody is logged in
        // and there is nothing to match remote files to.
        val userId = FirebaseAuth.getInstance().currentUser?.uid
        if (userId.isNullOrEmpty()) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("UserId is null or empty, no need to sync")
            }
            return Result.success()
        }

        // These are resolved only after the uid check, so a run with no user never touches the
        // database layer.
        val bookDataSource: BookDataSource = get()

        val remoteSyncMetadataDao: RemoteSyncMetadataDao = get()

        val goalInfoRepository: GoalInfoRepository = get()

        // Drive access relies on the account from the last Google sign-in. No interactive sign-in
        // happens here.
        val googleSignInAccount = GoogleSignIn.getLastSignedInAccount(appContext)
        val service: Drive = if (googleSignInAccount != null) {

            // Create GoogleAccountCredential
            val scopes = listOf(
                DriveScopes.DRIVE_APPDATA,
                DriveScopes.DRIVE_FILE
            )
            // DRIVE_APPDATA covers the hidden app-data space that holds the JSON files. DRIVE_FILE
            // covers the visible books folder and the uploaded book files.
            val credential = GoogleAccountCredential.usingOAuth2(appContext, scopes)
            // The credential needs an Android Account. A signed-in account object whose account is
            // null throws here, and the exception leaves doWork.
            credential.setSelectedAccount(googleSignInAccount.account!!)

            // Build the Drive service
            Drive.Builder(
                com.google.api.client.http.javanet.NetHttpTransport(),
                com.google.api.client.json.gson.GsonFactory.getDefaultInstance(),
                credential
            ).setApplicationName("com.example.reader.novels.books")
                .setRootUrl(System.getProperty("drive.rootUrl") ?: Drive.DEFAULT_ROOT_URL)
                .build()
        } else {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("Drive service is null")
            }
            // Having no Google account is treated as "nothing to do" rather than a failure.
            return Result.success()
        }

        // The first pass pulls remote state and pushes local state. It also creates the remote
        // files and the metadata row on the first run.
        runSync(service, bookDataSource, goalInfoRepository, remoteSyncMetadataDao, userId)

        // syncBooks can set the books pending flag through uploadBook and can change remote ids on
        // books. The second pass then uploads books.json again with those changes.
        syncBooks(service, bookDataSource, remoteSyncMetadataDao, userId)

        runSync(service, bookDataSource, goalInfoRepository, remoteSyncMetadataDao, userId)

        // The Result returned by runSync is ignored, and the worker reports success regardless.
        return Result.success()
    }

    /**
     * Makes sure all five remote ids (four JSON files plus the books folder) are known before
     * downloading. It then downloads using a freshly read metadata row.
     */
    private suspend fun downloadRemoteData(
        service: Drive,
        bookDataSource: BookDataSource,
        goalInfoRepository: GoalInfoRepository,
        remoteSyncMetadataDao: RemoteSyncMetadataDao,
        userId: String
    ) {
        // get metadata
        val remoteSyncMetadata = remoteSyncMetadataDao.findByUserId(userId)
        // Any empty id triggers a full re-fetch, not just a fill-in of the missing one. A folder
        // id left empty by a failed folder lookup sends every later run back through
        // fetchRemoteMetadata.
        if (remoteSyncMetadata == null || remoteSyncMetadata.booksFileId.isEmpty() || remoteSyncMetadata.bookmarksFileId.isEmpty()
            || remoteSyncMetadata.booksFolderId.isEmpty() || remoteSyncMetadata.highlightsFileId.isEmpty()
            || remoteSyncMetadata.dailyGoalsFileId.isEmpty()
        ) {
            /// retrieve the file ids
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("Either all or some of the file ids are missing, retrieve or create file ids")
            }
            // fetchRemoteMetadata writes its result to the DAO and returns nothing. That is why
            // the row is read again below instead of reusing the first one.
            fetchRemoteMetadata(
                service = service,
                userId = userId,
                remoteSyncMetadataDao = remoteSyncMetadataDao,
            )
        }
        // This can still be null if fetchRemoteMetadata failed before inserting. downloadAllFiles
        // then returns without downloading.
        val remoteSyncMetadataNew = remoteSyncMetadataDao.findByUserId(userId)
        downloadAllFiles(
            userId = userId,
            remoteSyncMetadata = remoteSyncMetadataNew,
            service = service,
            bookDataSource = bookDataSource,
            goalInfoRepository = goalInfoRepository
        )
    }

    /**
     * Downloads the four JSON files in a fixed order: books, bookmarks, highlights, goals. The
     * integer passed with each id selects how downloadAndStoreFileFromGDrive parses and applies
     * it. The codes are 1 for books, 3 for bookmarks, 2 for highlights and 4 for goals.
     */
    private suspend fun downloadAllFiles(
        userId: String,
        remoteSyncMetadata: RemoteSyncMetadata?,
        service: Drive?,
        bookDataSource: BookDataSource,
        goalInfoRepository: GoalInfoRepository
    ) {
        // Both parameters are nullable here even though the caller always has a Drive instance.
        // Only the metadata can really be null on this path.
        if (remoteSyncMetadata == null || service == null) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("Either remoteSyncMetadata or service is null")
            }
            return
        }

        // process books.json -----------------------------------------

        downloadAndStoreFileFromGDrive(
            userId,
            remoteSyncMetadata.booksFileId,
            service,
            1,
            bookDataSource, goalInfoRepository
        )

        // process bookmarks.json ----------------------------------------------------

        downloadAndStoreFileFromGDrive(
            userId,
            remoteSyncMetadata.bookmarksFileId,
            service,
            3,
            bookDataSource, goalInfoRepository
        )

        // process highlights.json ----------------------------------------------------
        downloadAndStoreFileFromGDrive(
            userId,
            remoteSyncMetadata.highlightsFileId,
            service,
            2,
            bookDataSource, goalInfoRepository
        )

        // process goal_info.json ---------------------------

        downloadAndStoreFileFromGDrive(
            userId,
            remoteSyncMetadata.dailyGoalsFileId,
            service,
            4,
            bookDataSource, goalInfoRepository
        )
    }

    /**
     * Downloads one file, decodes it as UTF-8 JSON and hands the parsed list to the matching local
     * store. A failed download, a parse error or an exception from the store is logged and ends
     * this file only. The caller then moves on to the next file.
     */
    private suspend fun downloadAndStoreFileFromGDrive(
        userId: String,
        fileId: String,
        service: Drive,
        type: Int,
        bookDataSource: BookDataSource,
        goalInfoRepository: GoalInfoRepository
    ) {
        try {
            // A null result means downloadFileContent already hit and logged a Drive or I/O error.
            val fileContent = downloadFileContent(fileId, service)
            if (fileContent == null) {
                if (DebugFlags.enabled && Timber.treeCount > 0) {
                    Timber.d("File content is null")
                }
                return
            }
            // The bytes are decoded as UTF-8 before parsing. A new file created by
            // getOrCreateFileId holds "[]", which parses to an empty list.
            val content = String(
                fileContent,
                Charsets.UTF_8
            )
            // This logs the whole file body, which can be large for the books list.
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("File Id: $fileId File content: $content")
            }

            val gson = Gson()
            // A type code outside 1 to 4 matches no branch, so the downloaded content is silently
            // ignored.
            when (type) {
                1 -> {
                    // The anonymous TypeToken subclass keeps the generic element type at runtime.
                    // Without it Gson would build maps rather than Book objects.
                    val bookListType = object : com.google.gson.reflect.TypeToken<List<Book>>() {}.type
                    val booksList = gson.fromJson<List<Book>>(content, bookListType)
                    // Remote books are passed to updateProgressions. Whatever merge rule applies
                    // lives in BookDataSource, not here.
                    bookDataSource.updateProgressions(booksList)
                }

                3 -> {
                    val bookmarkListType = object : com.google.gson.reflect.TypeToken<List<Bookmark>>() {}.type
                    val bookmarksList =
                        gson.fromJson<List<Bookmark>>(content, bookmarkListType)
                    // The parsed remote bookmarks go to removeBookmarks. What that method does
                    // with them is decided inside BookDataSource.
                    bookDataSource.removeBookmarks(bookmarksList)
                }

                2 -> {
                    val highlightListType = object : com.google.gson.reflect.TypeToken<List<Highlight>>() {}.type
                    val highlightsList =
                        gson.fromJson<List<Highlight>>(content, highlightListType)
                    // Like bookmarks, the remote highlights list is handed to BookDataSource, here
                    // through removeHighlights.
                    bookDataSource.removeHighlights(highlightsList)
                }

                4 -> {
                    val listType = object : com.google.gson.reflect.TypeToken<List<GoalInfo>>() {}.type
                    val dailyGoalsList = gson.fromJson<List<GoalInfo>>(content, listType)
                    // Goal entries are applied per user, so the uid is passed along with the list.
                    goalInfoRepository.updateGoalDates(userId, dailyGoalsList)

                }
            }

        } catch (e: Exception) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("An error occurred: ${e.message}")
            }
        }
    }


    /**
     * Finds or creates the four JSON files in the app-data space and the books folder, then stores
     * their ids as a new metadata row. Every pending flag in that row starts as true, so the next
     * upload rewrites all four files. Any exception, including ones thrown by getOrCreateFileId,
     * skips the insert, and the row keeps its previous state.
     */
    private suspend fun fetchRemoteMetadata(
        userId: String,
        service: Drive,
        remoteSyncMetadataDao: RemoteSyncMetadataDao
    ) {
        try {
            // Only the first page is read, at most 10 entries. Names that fall beyond it count as
            // missing and send the method down the per-name lookup path.
            val result = service.files().list()
                ?.setSpaces("appDataFolder")
                ?.setFields("nextPageToken, files(id, name, modifiedTime)")
                ?.setPageSize(10)
                ?.execute()
            val files = result?.files

            val allFileNames = SyncFileType.values(4).map {
                SyncFileType.fileName(it)
            }

            val existingFileNames = files?.map { it.name } ?: emptyList()
            // Expected names come from SyncFileType.values(4) through SyncFileType.fileName. If
            // even one is absent, all four ids go through getOrCreateFileId. That function looks
            // each name up first and creates a file only when none is found.
            val missingFileNames = allFileNames.minus(existingFileNames.toSet())

            // lastSynced stays 0 on the create path. It takes the newest modifiedTime only when
            // all expected files were already listed.
            var latestModificationTime = 0L
            var booksProgressJsonFileId = ""
            var bookmarksJsonFileId = ""
            var highlightsJsonFileId = ""
            var goalInfoJsonFileId = ""

            // Either no files came back or at least one expected name is absent. getOrCreateFileId
            // then runs for all four, so files that already exist keep their ids and only absent
            // ones are created with "[]".
            if (files.isNullOrEmpty() || missingFileNames.isNotEmpty()) {
                if (DebugFlags.enabled && Timber.treeCount > 0) {
                    Timber.d("No files found. create Empty Json")
                }
                booksProgressJsonFileId = getOrCreateFileId(service, 1)
                bookmarksJsonFileId = getOrCreateFileId(service, 3)
                highlightsJsonFileId = getOrCreateFileId(service, 2)
                goalInfoJsonFileId = getOrCreateFileId(service, 4)
            } else {
                // all remote files exist
                if (DebugFlags.enabled && Timber.treeCount > 0) {
                    Timber.d("Files:")
                }

                // Keeps the largest modification time across the listed files. For example, times
                // 1000, 3000 and 2000 leave 3000, because the first value seeds the maximum and
                // each later one replaces it only if larger.
                latestModificationTime = files.first().modifiedTime.value
                files.drop(1).forEach {
                    if (latestModificationTime < it.modifiedTime.value) {
                        latestModificationTime = it.modifiedTime.value
                    }
                }
                // Ids are matched by literal file names. A listed file with any other name is only
                // logged, and a name listed twice keeps the id of the last match.
                files.forEach {
                    when (it.name) {
                        "books.json" -> {
                            booksProgressJsonFileId = it.id
                        }

                        "bookmarks.json" -> {
                            bookmarksJsonFileId = it.id
                        }

                        "highlights.json" -> {
                            highlightsJsonFileId = it.id
                        }

                        "goal_info.json" -> {
                            goalInfoJsonFileId = it.id
                        }
                    }
                    if (DebugFlags.enabled && Timber.treeCount > 0) {
                        Timber.d("${it.name} (${it.id})")
                    }
                }
            }

            // An empty string comes back if the folder lookup or creation failed. It is stored as
            // is, and downloadRemoteData then re-fetches on the next run.
            val booksFolderId = getOrCreateBooksFolder(service)
            val remoteSyncMetadata = RemoteSyncMetadata(
                userId = userId,
                lastSynced = latestModificationTime,
                booksFileId = booksProgressJsonFileId,
                booksProgressSyncPending = true,
                bookmarksFileId = bookmarksJsonFileId,
                bookmarksSyncPending = true,
                highlightsFileId = highlightsJsonFileId,
                highlightsSyncPending = true,
                booksFolderId = booksFolderId,
                dailyGoalsFileId = goalInfoJsonFileId,
                dailyGoalsSyncPending = true
            )
            // The DAO replaces or adds the row for this user. downloadRemoteData reads it back
            // right after this call.
            remoteSyncMetadataDao.insert(remoteSyncMetadata)
        } catch (e: GoogleJsonResponseException) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.e(
                    e,
                    "An error occurred while downloading remote sync metadata: ${e.details.code} ${e.details.message} "
                )
            }
        } catch (e: Exception) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.e(e, "An error occurred while downloading remote sync metadata: ${e.message}")
            }
        }
    }

    /**
     * Only books that have a remote id but no local file are fetched. The bytes go into filesDir
     * under the name of the book's file path (its title when that name is empty), overwriting any
     * file of that name. The file is then imported with the book's original source.
     */
    private suspend fun downloadMissingBooks(
        service: Drive,
        bookDataSource: BookDataSource
    ) {
        // Only books with a remote id and no file at their local path qualify. Books never
        // uploaded, or still present on disk, are skipped.
        val localBooks = bookDataSource.getAllBooks()
        val booksToDownload = localBooks.filter { !it.remoteUrl.isNullOrEmpty() }
            .filter { !java.io.File(it.filePath).exists() }
        val bookManager: BookManager = get()
        val filesPathDir = appContext.filesDir.path

        // The return below is inside an inline forEach, so it leaves downloadMissingBooks
        // entirely, not just the current book.
        booksToDownload.forEach { book ->
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("Download book ${book.title}")
            }
            val remoteUrl = book.remoteUrl
            // The filter above already dropped books with a null or empty remoteUrl, so this check
            // guards a value read a second time.
            if (remoteUrl.isNullOrEmpty()) {
                if (DebugFlags.enabled && Timber.treeCount > 0) {
                    Timber.d("File Id is empty, could not download book")
                }
                return
            }
            val fileContent = downloadFileContent(remoteUrl, service)
            fileContent?.let {
                // Only the last path segment of the stored path is kept, so the file lands
                // directly in filesDir. Example: a book stored at "/x/y/tale.epub" is saved as
                // filesDir/tale.epub.
                val newbookFile = java.io.File(filesPathDir, java.io.File(book.filePath).name.ifEmpty { book.title })
                newbookFile.writeBytes(fileContent)
                // Importing under the book's own source keeps its origin. uploadBooks only
                // re-uploads sources it selects and only when the remote id is empty.
                bookManager.importBooks(listOf(FileToImport(newbookFile, null)), book.source)
                if (DebugFlags.enabled && Timber.treeCount > 0) {
                    Timber.d("Book download complete for ${book.title}")
                }
            }

        }
    }

    /**
     * Serializes all local books, bookmarks, highlights and this user's goals to JSON and writes
     * each to its remote file through createOrUpdateFile. After each write the matching pending
     * flag is set to the inverse of its success, so a failed write stays pending for the next run.
     * The last-sync timestamp is updated even when some writes failed.
     */
    private suspend fun uploadLocalData(
        service: Drive,
        bookDataSource: BookDataSource,
        goalInfoRepository: GoalInfoRepository,
        remoteSyncMetadataDao: RemoteSyncMetadataDao,
        userId: String
    ) {
        // do not sync book files
        val localBooks = bookDataSource.getAllBooks()
        // The whole table is sent each time. There is no per-record diff, so the remote file is a
        // full snapshot.
        val localBooksJson = localBooks.toJson()

        // get all bookmarks
        val localBookmarks = bookDataSource.database.getBookmarks()
        val localBookmarksJson = localBookmarks.toJson()

        // get all highlights
        val localHighlights = bookDataSource.database.getHighlights()
        val localHighlightsJson = localHighlights.toJson()

        // open remote sync metadata
        val remoteSyncMetadata = remoteSyncMetadataDao.findByUserId(userId)
        // With no metadata row, every id passed below is null and every pending flag defaults to
        // false. createOrUpdateFile then creates new files rather than updating.
        var syncPending = false

        // upload to service
        syncPending = !createOrUpdateFile(
            remoteSyncMetadata?.booksFileId,
            "books.json",
            localBooksJson,
            remoteSyncMetadata?.booksProgressSyncPending ?: false,
            service
        )
        // Example: books are pending and the update succeeds, so createOrUpdateFile returns true
        // and the flag is stored as false. A server error returns false and leaves the flag true,
        // so the next run retries.
        remoteSyncMetadataDao.setBooksSyncPending(syncPending)


        syncPending = !createOrUpdateFile(
            remoteSyncMetadata?.bookmarksFileId, "bookmarks.json",
            localBookmarksJson,
            remoteSyncMetadata?.bookmarksSyncPending ?: false,
            service
        )
        remoteSyncMetadataDao.setBookmarksSyncPending(syncPending)

        syncPending = !createOrUpdateFile(
            remoteSyncMetadata?.highlightsFileId,
            "highlights.json",
            localHighlightsJson,
            remoteSyncMetadata?.highlightsSyncPending ?: false,
            service
        )
        remoteSyncMetadataDao.setHighlightsSyncPending(syncPending)

        // get all daily goals
        val dailyGoalsJson = goalInfoRepository.dao.getGoalInfos(userId).toJson()

        syncPending = !createOrUpdateFile(
            remoteSyncMetadata?.dailyGoalsFileId,
            "goal_info.json",
            dailyGoalsJson,
            remoteSyncMetadata?.dailyGoalsSyncPending ?: false, service
        )
        // Goals record their pending state through updateFlag on the DAO's database rather than a
        // dedicated setter like the other three.
        remoteSyncMetadataDao.database.updateFlag(syncPending)

        // update timestamp
        remoteSyncMetadataDao.database.updateLastSyncTimestamp(System.currentTimeMillis(), userId)
    }

    /**
     * One full pass: remote data is applied locally before local data is uploaded. The uploaded
     * snapshot therefore already holds whatever the download merged in.
     */
    private suspend fun runSync(
        service: Drive,
        bookDataSource: BookDataSource,
        goalInfoRepository: GoalInfoRepository,
        remoteSyncMetadataDao: RemoteSyncMetadataDao,
        userId: String
    ): Result {

        downloadRemoteData(service, bookDataSource, goalInfoRepository, remoteSyncMetadataDao, userId)

        uploadLocalData(
            service = service,
            bookDataSource = bookDataSource,
            goalInfoRepository = goalInfoRepository,
            remoteSyncMetadataDao = remoteSyncMetadataDao,
            userId = userId
        )

        if (DebugFlags.enabled && Timber.treeCount > 0) {
            Timber.d("Sync operation complete")
        }
        // Always success. Errors from both halves are handled inside them.
        return Result.success()
    }

    /**
     * Book files themselves are synced only when the user enabled the includeBooks preference,
     * which defaults to off. The order matters: uploads assign remote ids, downloads fetch files
     * that are missing locally, and deletions clear ids of removed books.
     */
    private suspend fun syncBooks(
        service: Drive, bookDataSource: BookDataSource,
        remoteSyncMetadataDao: RemoteSyncMetadataDao,
        userId: String

    ) {
        val preferences: PreferenceStore = get()
        // The flag is read directly from SharedPreferences on each run, so a change takes effect
        // on the next sync without restarting the worker.
        if (!preferences.sharedPreferences.getBoolean("includeBooks", false)) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("User has not opted to sync books")
            }
            return
        }
        // upload books that are not on drive yet
        uploadBooks(service, bookDataSource, remoteSyncMetadataDao, userId)

        // download missing books
        downloadMissingBooks(service, bookDataSource)

        // remove deleted books from drive
        deleteRemovedBooks(service, bookDataSource)
    }

    /**
     * Uploads each eligible local book into the Drive books folder, one at a time. A failure on
     * one book is logged inside uploadBook and does not stop the rest.
     */
    private suspend fun uploadBooks(
        service: Drive, bookDataSource: BookDataSource,
        remoteSyncMetadataDao: RemoteSyncMetadataDao,
        userId: String
    ) {
        // filter user imported and explore books
        val localBooks = bookDataSource.getAllBooks()
        // Only user-imported or explore-downloaded books are uploaded, and only those without a
        // remote id yet. That keeps a book from being uploaded twice.
        val filteredLocalBooks = localBooks.filter {
            it.source == BookSource.USER_IMPORTED || it.source == BookSource.DOWNLOADED_FROM_EXPLORE
        }
            .filter {
                it.remoteUrl.isNullOrEmpty()
            }

        val remoteSyncMetadata = remoteSyncMetadataDao.findByUserId(userId)
        // A missing metadata row and an empty folder id are treated alike. Without a parent
        // folder, nothing is uploaded.
        val booksDirectoryFileId = remoteSyncMetadata?.booksFolderId ?: ""
        if (booksDirectoryFileId.isEmpty()) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("Books folder id is empty, could not upload books")
            }
            return
        }
        // upload one by one
        filteredLocalBooks.forEach { book ->
            uploadBook(service, booksDirectoryFileId, book, bookDataSource, remoteSyncMetadataDao)
        }

    }

    /**
     * Removes the Drive copy of each book the local database lists as deleted. After a confirmed
     * delete, the remote id is cleared so the book is not treated as uploaded any more.
     */
    private suspend fun deleteRemovedBooks(drive: Drive, bookDataSource: BookDataSource) {
        val bookDao = bookDataSource.database
        val deletedBooks = bookDao.getDeletedBooks()
        if (DebugFlags.enabled && Timber.treeCount > 0) {
            Timber.d("deleted books: $deletedBooks")
        }
        deletedBooks.forEach { book ->
            if (book.remoteUrl != null) {
                // The try evaluates to true only if execute() returned without throwing. Any Drive
                // or network error yields false.
                val removedSucceeded = try {
                    drive.files()?.delete(book.remoteUrl)?.execute()
                    if (DebugFlags.enabled && Timber.treeCount > 0) {
                        Timber.d("File deleted")
                    }
                    true
                } catch (jsonException: GoogleJsonResponseException) {
                    if (DebugFlags.enabled && Timber.treeCount > 0) {
                        Timber.e(
                            jsonException,
                            "An error occurred while deleting file: ${jsonException.details.code} : ${jsonException.details.message}"
                        )
                    }
                    false
                } catch (e: Exception) {
                    if (DebugFlags.enabled && Timber.treeCount > 0) {
                        Timber.e(e, "An error occurred while deleting file: ${e.message}")
                    }
                    false
                }
                // On failure the remote id is kept, so the book is tried again on the next run.
                if (removedSucceeded) {
                    bookDataSource.updateRemoteUrl(book.identifier, "")
                }
            }
        }
    }

    /**
     * Looks up the visible books folder by exact name in the user's Drive and creates it under the
     * root if none exists. It returns the folder id, or an empty string on any error.
     */
    private fun getOrCreateBooksFolder(service: Drive): String {
        // Find the books folder or create it
        try {
            // trashed=false keeps a trashed folder from being reused. With several folders of the
            // same name, the first one the query returns wins.
            val query =
                "mimeType='application/vnd.google-apps.folder' and name='Novels, Books, Docs - Ralmerio Reader' and trashed=false"
            val result = service.files().list()
                .setQ(query)
                .setSpaces("drive")
                .execute()

            if (result.files.isNotEmpty()) {
                val existingFolder = result.files[0]
                if (DebugFlags.enabled && Timber.treeCount > 0) {
                    Timber.d("Folder already exists with ID: ${existingFolder.id}")
                }
                return existingFolder.id
            }

            val folderMetadata = File()
            folderMetadata.setName("Novels, Books, Docs - Ralmerio Reader")
            // "root" is the Drive alias for the top of My Drive, so the folder is visible to the
            // user and not hidden in app data.
            folderMetadata.setParents(Collections.singletonList("root"))
            folderMetadata.setMimeType("application/vnd.google-apps.folder")

            val folder = service.files().create(folderMetadata)
                .setFields("id, name")
                .execute()

            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("Folder created with ID: ${folder.id} and name: ${folder.name}")
            }

            return folder.id

        } catch (jsonException: GoogleJsonResponseException) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.e(
                    jsonException,
                    "An error occurred while creating books folder: ${jsonException.details.code} : ${jsonException.details.message}"
                )
            }
        } catch (e: IOException) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.e(e, "An error occurred while creating books folder : ${e.message}")
            }
        } catch (e: Exception) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.e(e, "Error while creating books folder")
            }
        }
        // Reached only through one of the catch blocks. Callers treat the empty string as "no
        // folder".
        return ""
    }

    /**
     * Uploads one book file into the folder, records the new Drive id as the book's remoteUrl and
     * marks books.json pending. The books list on Drive then carries the new id after the next
     * upload. Errors are logged and leave the book without a remote id, so it is tried again
     * later.
     */
    private suspend fun uploadBook(
        service: Drive,
        folderId: String,
        book: Book,
        bookDataSource: BookDataSource,
        remoteSyncMetadataDao: RemoteSyncMetadataDao
    ) {
        try {
            val bookFileMetadata = File()
            bookFileMetadata.setName(book.title)
            bookFileMetadata.setParents(listOf(folderId))
            if (book.type.isNotEmpty()) {
                bookFileMetadata.setMimeType(book.type)
            }

            // A null content type lets Drive work the type out. The MIME type set on the metadata
            // above applies only when the book has a non-empty type.
            val mediaContent = FileContent(null, java.io.File(book.filePath))

            val bookFile =
                service.files().create(bookFileMetadata, mediaContent).setFields("id, name")
                    .execute()

            // The remote id is stored only after the create call succeeded, so a failed upload
            // never leaves a dangling id.
            bookDataSource.updateRemoteUrl(book.identifier, bookFile.id)
            // This pending flag is what makes the second runSync in doWork rewrite books.json even
            // though the first pass had just cleared it.
            remoteSyncMetadataDao.setBooksSyncPending(true)
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("Uploaded book ${book.title} with File ID: ${bookFile.id}")
            }
        } catch (jsonException: GoogleJsonResponseException) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.e(
                    jsonException,
                    "Error while uploading a book: ${jsonException.details.message}"
                )
            }
        } catch (e: IOException) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.e(e, "Error while uploading a book: ${e.message}")
            }
        } catch (e: Exception) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.e(e, "Error while uploading a book")
            }
        }
    }


    /**
     * These helpers use only their Drive argument and hold no worker state.
     */
    companion object {
        /**
         * Returns the id of the app-data JSON file for a type code, creating it with "[]" as
         * content if no file of that name exists. There is no try block, so Drive and I/O errors
         * reach the caller, and in fetchRemoteMetadata they stop the metadata insert.
         */
        private fun getOrCreateFileId(service: Drive, type: Int): String {
            var fileId = ""
            val fileName = SyncFileType.fileName(type)

            //check the file with fileName exists
            val query =
                "'appDataFolder' in parents and mimeType='application/json' and name='$fileName' and trashed=false"

            // Searching by exact name in appDataFolder only means files in the user's visible
            // Drive are never matched. With duplicates, the first result is used.
            val result = service.files().list().setQ(query).setSpaces("appDataFolder").execute()

            if (result.files.isNotEmpty()) {
                val existingFile = result.files[0]
                fileId = existingFile.id
                if (DebugFlags.enabled && Timber.treeCount > 0) {
                    Timber.d("File for $fileName already exists with ID: ${fileId}")
                }
                return fileId

            }

            val fileMetadata = File()
            fileMetadata.setName(fileName)
            fileMetadata.setMimeType("application/json")
            fileMetadata.setParents(Collections.singletonList("appDataFolder"))

            // Create an object of ByteArrayContent from initial content
            val initialContent = "[]".toByteArray()
            // A new file starts as an empty JSON array, so a later download parses to an empty
            // list instead of failing.
            val mediaContent = ByteArrayContent(
                "application/json", initialContent
            )

            // Create the file in Google Drive
            val file = service.files().create(fileMetadata, mediaContent)
                .setFields("id")
                .execute()

            fileId = file.id

            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("Created empty file with ID: $fileId and name: $fileName")
            }

            return fileId
        }

        /**
         * Downloads a file's full body into memory. It returns null on any error, which callers
         * treat as "skip this file".
         */
        private fun downloadFileContent(fileId: String, service: Drive): ByteArray? {
            try {
                // Create a file output stream to download the file
                val outputStream = ByteArrayOutputStream()

                // Download the file content
                service.files().get(fileId).executeMediaAndDownloadTo(outputStream)

                // Convert the output stream to byte array
                return outputStream.toByteArray()

            } catch (jsonException: GoogleJsonResponseException) {
                if (DebugFlags.enabled && Timber.treeCount > 0) {
                    Timber.d(
                        "An error occurred while downloading file: ${jsonException.details.code} : ${jsonException.details.message}"
                    )
                }
            } catch (e: Exception) {
                if (DebugFlags.enabled && Timber.treeCount > 0) {
                    Timber.d("An error occurred while downloading file: ${e.message}")
                }
            }
            // Reached only when an exception was caught and logged.
            return null
        }

        /**
         * Writes jsonText to a JSON file in app data and returns whether the remote file can be
         * considered current. It creates a file when no id is known, skips the write when nothing
         * is pending, and otherwise updates in place. It falls back to creating when the update
         * path gets 404. A false return makes uploadLocalData keep the file pending. The new id
         * from a create is not returned or stored.
         */
        private fun createOrUpdateFile(
            fileId: String?,
            fileName: String,
            jsonText: String,
            syncPending: Boolean,
            service: Drive
        ): Boolean {
            val fileMetadata = File()
            fileMetadata.setName(fileName)
            val initialContent = jsonText.toByteArray()
            val mediaContent = ByteArrayContent(
                "application/json",
                initialContent
            )
            var saveSucceeded = false
            try {
                // No id known yet, so a new file is created under appDataFolder. setId receives
                // the same null or empty value that was tested.
                if (fileId.isNullOrEmpty()) {
                    fileMetadata.setId(fileId)
                    fileMetadata.setParents(Collections.singletonList("appDataFolder"))
                    service.files().create(fileMetadata, mediaContent)
                        .setFields("id")
                        .execute()
                    saveSucceeded = true
                } else {
                    try {
                        // Not pending means the remote copy is taken as current. This counts as
                        // success, so the flag stays false.
                        if (!syncPending) {
                            if (DebugFlags.enabled && Timber.treeCount > 0) {
                                Timber.d("File $fileName already synced, skipping upload")
                            }
                            saveSucceeded = true
                        } else {
                            // Attempt to update the file with the new content
                            service.files().get(fileId).execute()
                            service.files().update(fileId, fileMetadata, mediaContent).execute()
                            saveSucceeded = true
                        }
                    } catch (jsonException: GoogleJsonResponseException) {
                        // File not found, create a new file
                        if (jsonException.statusCode == HttpStatusCodes.STATUS_CODE_NOT_FOUND) {
                            // On 404 the file is created again with the stored id set on the
                            // metadata, under appDataFolder. Other HTTP errors leave saveSucceeded
                            // false.
                            fileMetadata.setId(fileId)
                            fileMetadata.setParents(Collections.singletonList("appDataFolder"))
                            service.files().create(fileMetadata, mediaContent)
                                .setFields("id")
                                .execute()
                            saveSucceeded = true
                        } else {
                            if (DebugFlags.enabled && Timber.treeCount > 0) {
                                Timber.e(jsonException, "Error while querying or updating file")
                            }
                        }
                    } catch (e: Exception) {
                        if (DebugFlags.enabled && Timber.treeCount > 0) {
                            Timber.e(e, "Error while querying or updating file")
                        }
                    }
                }
            } catch (jsonException: GoogleJsonResponseException) {
                if (DebugFlags.enabled && Timber.treeCount > 0) {
                    Timber.e(jsonException, "Error while creating or updating file")
                }
            } catch (e: Exception) {
                if (DebugFlags.enabled && Timber.treeCount > 0) {
                    Timber.e(e, "Error while creating or updating file")
                }
            }
            // true means created, updated or skipped as not pending. false means a logged error.
            return saveSucceeded
        }
    }
}
