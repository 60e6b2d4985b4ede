/*
 * Bookshelf event for the idle state, shared as the single INSTANCE.
 */
package app.bookshelf;

public final class IdleState extends BookshelfEvent {
    public static final IdleState INSTANCE = new IdleState();
}
