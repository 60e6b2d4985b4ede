package `in`.ralmerio.quanenex.model

/**
 * Where a book on the shelf came from. Stored in books.src as the constant's name.
 */
enum class BookSource {
    PRE_PACKAGED,
    USER_IMPORTED,
    REMOTE,
    DOWNLOADED_FROM_EXPLORE
}
