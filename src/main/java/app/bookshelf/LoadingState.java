/*
 * Bookshelf event for the loading state, shared as the single INSTANCE.
 */
package app.bookshelf;

public final class LoadingState extends BookshelfEvent {
    public static final LoadingState INSTANCE = new LoadingState();
}
