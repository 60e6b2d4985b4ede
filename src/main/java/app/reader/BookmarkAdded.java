/*
 * Singleton result for a newly stored bookmark, shown as the bookmark_added toast.
 */
package app.reader;

public final class BookmarkAdded extends BookmarkResult {
    public static final BookmarkAdded INSTANCE = new BookmarkAdded();
}
