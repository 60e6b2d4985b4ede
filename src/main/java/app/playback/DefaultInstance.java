/*
 * Holds one shared instance, created once in the static initializer over a new ReaderViewModel
 * that is passed to the base class.
 */
package app.playback;

public final class DefaultInstance extends BaseInstance {
    public static final DefaultInstance INSTANCE;

    static {
        ReaderViewModel readerViewModel = new ReaderViewModel();
        INSTANCE = new DefaultInstance(readerViewModel);
    }

    public DefaultInstance(ReaderViewModel readerViewModel) {
        super(readerViewModel);
    }
}
