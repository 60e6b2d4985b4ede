package `in`.ralmerio.quanenex.bookshelf

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.AnalyticsTracker
import app.book.MimeTypes
import app.bookshelf.BookshelfClickListener
import app.bookshelf.BookshelfEventCollector
import app.bookshelf.BookshelfFeedAdapter
import app.bookshelf.BookshelfObserver
import app.bookshelf.BookshelfResultCallback
import app.bookshelf.BookshelfViewModel
import app.bookshelf.ImportBooksCoroutine
import app.bookshelf.SearchCoroutine
import app.reader.ReaderActivityContract
import app.reader.ReaderArguments
import app.reading.DrareTraViewModel
import ebook.scan.FileScanViewModel
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.mohit.english.novels.books.databinding.FragmentBookshelfBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The bookshelf (start destination): reading now, imported and collection shelves, local search
 * and sort from the menu, search online, the goal card, the scan for books, the premium item and
 * the empty state. A tap opens a book, a long press asks to delete it.
 */
class BookshelfFragment : Fragment() {
    lateinit var binding: FragmentBookshelfBinding
    val viewModel: BookshelfViewModel by viewModel()
    @JvmField val storagePermissionViewModel: Lazy<FileScanViewModel> = viewModel()
    val goalViewModel: DrareTraViewModel by viewModel()
    val analytics: AnalyticsTracker by inject()
    lateinit var bookshelfFeedAdapter: BookshelfFeedAdapter
    @JvmField var openBookLauncher: ActivityResultLauncher<Any?>? = null
    private lateinit var importLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        openBookLauncher = registerForActivityResult(ReaderActivityContract()) { BookshelfResultCallback(this, 2).onActivityResult(it) }
        importLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { BookshelfResultCallback(this, 1).onActivityResult(it) }
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { BookshelfResultCallback(this, 0).onActivityResult(it) }
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBookshelfBinding.inflate(inflater, container, false)
        // A tap opens the book (observer kind 9), a long press asks to delete it (kind 10).
        bookshelfFeedAdapter = BookshelfFeedAdapter(BookshelfObserver(this, 9), BookshelfObserver(this, 10))
        binding.bookshelfRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.bookshelfRecyclerView.adapter = bookshelfFeedAdapter
        binding.goalCard.setOnClickListener(BookshelfClickListener(this, 0))
        binding.searchOnlineButton.setOnClickListener(BookshelfClickListener(this, 2))
        binding.scanPermissionButton.setOnClickListener(BookshelfClickListener(this, 3))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each shelf source rebuilds the feed; the feed state shows or hides the empty state.
        viewModel.readingNowBooks.observe(viewLifecycleOwner) { BookshelfObserver(this, 6).invoke(it) }
        viewModel.importedBooks.observe(viewLifecycleOwner) { BookshelfObserver(this, 7).invoke(it) }
        viewModel.feedBooks.observe(viewLifecycleOwner) { BookshelfObserver(this, 8).invoke(it) }
        viewModel.feedItems.observe(viewLifecycleOwner) { BookshelfObserver(this, 5).invoke(it) }
        viewModel.scanStatus.observe(viewLifecycleOwner) { BookshelfObserver(this, 4).invoke(it) }
        viewModel.eventBus.observe(viewLifecycleOwner) { BookshelfObserver(this, 1).invoke(it) }
        viewModel.importState.observe(viewLifecycleOwner) { BookshelfObserver(this, 0).invoke(it) }
        // Today's reading goal on the card (kind 2); a running scan (kind 3).
        goalViewModel.goalForToday.observe(viewLifecycleOwner) { BookshelfObserver(this, 2).invoke(it) }
        storagePermissionViewModel.value.scanning.observe(viewLifecycleOwner) { BookshelfObserver(this, 3).invoke(it) }
        setupPermissionButton()
        // One-shot events: open the reader, or a toast for an import.
        viewModel.eventChannel.collect(viewLifecycleOwner, BookshelfEventCollector(this, null))
        // First run: the bundled books are imported once (the view model's "importBooks" flag).
        lifecycleScope.launch { ImportBooksCoroutine(viewModel, null).invokeSuspend(Unit) }
    }

    @Deprecated("Options menu of the bookshelf")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_bookshelf, menu)
        val premiumItem = menu.findItem(R.id.action_premium)
        viewModel.importEvents.observe(viewLifecycleOwner) { isPremium ->
            // True hides the item. False shows it and sets a new click listener each time it
            // is shown.
            if (isPremium as Boolean) {
                premiumItem.setVisible(false)
            } else {
                premiumItem.setVisible(true)
                premiumItem.actionView?.setOnClickListener(BookshelfClickListener(this, 4))
            }
        }
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean = search(query)

            override fun onQueryTextChange(newText: String): Boolean = search(newText)
        })
    }

    @Deprecated("Options menu of the bookshelf")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_import_book -> importBook()
            R.id.action_scan_books -> findNavController().navigate(R.id.action_navigation_bookshelf_to_scanAllFiles)
            R.id.sort_title_asc -> viewModel.setSortingOrder(1)
            R.id.sort_title_desc -> viewModel.setSortingOrder(2)
            R.id.sort_author_asc -> viewModel.setSortingOrder(3)
            R.id.sort_author_desc -> viewModel.setSortingOrder(4)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Local search over titles and authors; an empty query shows the whole shelf again. */
    private fun search(query: String): Boolean {
        viewModel.searchQuery = query
        lifecycleScope.launch { SearchCoroutine(viewModel, query, null).invokeSuspend(Unit) }
        return true
    }

    /** Opens the system picker for the formats the app reads (result: BookshelfResultCallback 1). */
    fun importBook() {
        importLauncher.launch(MimeTypes.mimeTypes)
    }

    fun requestStoragePermission() {
        permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** The scan button shows while the storage permission that it asks for is missing. */
    fun setupPermissionButton() {
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        binding.scanPermissionButton.visibility = if (granted) View.GONE else View.VISIBLE
    }

    fun showToast(message: Int) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
