package app.bookshelf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The coroutine body ImportBooksCoroutine launches: imports the bundled books on the IO dispatcher. */
class BundledBooksLauncher(private val viewModel: BookshelfViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = launch()

    suspend fun launch() {
        // Asset reads, file copies and the preference write all run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            BundledBooksImporter(viewModel).importBundledBooks()
        }
    }
}
