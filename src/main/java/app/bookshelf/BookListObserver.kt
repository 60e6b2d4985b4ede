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
                viewModel.sortedBooks.value = BookshelfViewModel.filterAvailableBooks(list)
                viewModel.userBooks.value = list.filter { it.source == BookSource.USER_IMPORTED }
            }
            // Odd modes 1 to 7 refresh only sortedBooks. Mode 0 refreshes both lists. Any other
            // mode puts the whole unfiltered list in userBooks.
            1,3,5,7 -> { viewModel.sortedBooks.value = BookshelfViewModel.filterAvailableBooks(list) }
            else -> { viewModel.userBooks.value = list }
        }
    }
}
