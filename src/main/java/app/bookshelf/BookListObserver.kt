package app.bookshelf

import `in`.ralmerio.quanenex.model.Book
import `in`.ralmerio.quanenex.model.BookSource

class BookListObserver(private val viewModel: BookshelfViewModel, private val mode: Int) : (List<Book>) -> Unit
{
    override fun invoke(list: List<Book>)
    {
        when (mode)
        {
            0 ->
            {
                viewModel.feedBooks.value = BookshelfViewModel.filterAvailableBooks(list)
                viewModel.importedBooks.value = list.filter { it.source == BookSource.USER_IMPORTED }
            }
            // Odd modes 1 to 7 refresh only feedBooks. Mode 0 refreshes both lists. Any other
            // mode puts the whole unfiltered list in importedBooks.
            1,3,5,7 -> { viewModel.feedBooks.value = BookshelfViewModel.filterAvailableBooks(list) }
            else -> { viewModel.importedBooks.value = list }
        }
    }
}
