/*
 * Holds a single ShareLauncher in a final field set by the constructor.
 */
package app.book;

public final class ReaderHolder {
    public final ShareLauncher service;

    public ReaderHolder(ShareLauncher service) {
        super();
        this.service = service;
    }
}
