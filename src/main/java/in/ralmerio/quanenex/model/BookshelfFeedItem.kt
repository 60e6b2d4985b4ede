package `in`.ralmerio.quanenex.model

import androidx.annotation.StringRes

/** One shelf of the bookshelf feed: its title, its books and its layout (0 a row, 1 a grid). */
data class BookshelfFeedItem(@StringRes val title: Int, val books: List<Book>, val layout: Int)
