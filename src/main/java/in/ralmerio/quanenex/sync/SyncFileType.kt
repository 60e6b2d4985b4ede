package `in`.ralmerio.quanenex.sync

/**
 * The JSON files that sync keeps in Drive's app-data folder, by the numbers the worker uses:
 * 1 books, 2 highlights, 3 bookmarks, 4 goal info.
 */
object SyncFileType {

    /** The type numbers 1 to [count]. */
    fun values(count: Int): List<Int> = (1..count).toList()

    fun fileName(type: Int): String = when (type) {
        1 -> "books.json"
        2 -> "highlights.json"
        3 -> "bookmarks.json"
        else -> "goal_info.json"
    }
}
