package app.bookshelf

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BundledBooksLauncher(private val viewModel: BookshelfViewModel) {
    suspend fun launch() {
        // Asset reads, file copies and the preference write all run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            BundledBooksImporter(viewModel).importBundledBooks()
        }
    }
}
