/*
 * Singleton result for a bookmark already present, shown as the bookmark_exists toast.
 */
package app.reader;

public final class BookmarkExists extends BookmarkResult {
    public static final BookmarkExists INSTANCE = new BookmarkExists();
}
