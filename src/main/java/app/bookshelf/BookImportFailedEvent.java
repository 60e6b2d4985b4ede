/*
 * Stateless marker event, shared as one instance, reporting that a book import failed.
 */
package app.bookshelf;

public final class BookImportFailedEvent extends BookshelfEvent {
    public static final BookImportFailedEvent INSTANCE = new BookImportFailedEvent();
}
