package app.bookshelf;

public final class LoadingState extends ShelfState {
    /**
     * Carries no data of its own, so use the shared INSTANCE.
     */
    public static final LoadingState INSTANCE = new LoadingState();
}
