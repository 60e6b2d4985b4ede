package app.reader

/** What came of adding a bookmark: [BookmarkAdded] or [BookmarkExists]. */
abstract class BookmarkResult
