package app.bookshelf

/**
 * What the bookshelf view model posts for the fragment to act on: open the reader (ErrorState,
 * with its arguments), importing (LoadingState), import failed (BookImportFailedEvent),
 * unsupported type (IdleState).
 */
abstract class BookshelfEvent
