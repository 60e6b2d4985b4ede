/*
 * Bookshelf event that carries, in errorInfo, the ReaderArguments describing a failure.
 */
package app.bookshelf;

import app.reader.ReaderArguments;

public final class ErrorState extends BookshelfEvent {
    public final ReaderArguments errorInfo;

    public ErrorState(ReaderArguments errorData) {
        this.errorInfo = errorData;
    }
}
