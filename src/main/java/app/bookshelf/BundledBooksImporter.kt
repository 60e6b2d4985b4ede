/*
 * Copies every file in the bundled books asset folder into the app directory, imports the copies
 * as pre-packaged books, then stores false under the "importBooks" preference.
 */
package app.bookshelf

import app.book.BookManager
import app.storage.PreferenceStore
import app.book.FileToImport
import `in`.ralmerio.quanenex.model.BookSource
import java.io.File
import util.BookFileCopier

class BundledBooksImporter(
    private val viewModel: BookshelfViewModel
) {
    suspend fun importBundledBooks() {
        val assetDirectory = "books"
        val assets = File(viewModel.appDirectory)
        if (!assets.exists()) {
            assets.mkdirs()
        }

        // A null asset listing becomes an empty list, so importBooks runs with nothing and the
        // preference is still cleared.
        val bundledBooks = viewModel.application.assets.list(assetDirectory)
            ?.toMutableList()
            ?: mutableListOf()

        val filesToImport = bundledBooks.map {
            val bookFile = "$assetDirectory/$it"
            val bookStream = viewModel.application.assets.open(bookFile)
            val copiedFile = BookFileCopier.copyToDirectory(bookStream, viewModel.appDirectory)
            // Files the copier returns null for are dropped from the import.
            if (copiedFile != null) {
                FileToImport(copiedFile, bookFile)
            } else {
                null
            }
        }.mapNotNull { it }

        viewModel.repository.importBooks(filesToImport, BookSource.PRE_PACKAGED)
        (viewModel.downloadManager.value as PreferenceStore).putBoolean("importBooks", false)


    }
}
