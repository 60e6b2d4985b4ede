/*
 * Immutable value that pairs a download-in-progress flag with the book it concerns, which may be
 * null. equals, hashCode and toString all cover both fields, so two instances with the same flag
 * and equal books compare equal.
 */
package app.bookshelf;

import in.ralmerio.quanenex.model.Book;

public final class DownloadBookAction {
    public final boolean downloadInProgress;
    public final Book book;

    public DownloadBookAction(boolean downloadInProgress, Book book) {
        this.downloadInProgress = downloadInProgress;
        this.book = book;
    }

    @Override
    public final boolean equals(Object other) {

        if (this == other) return true;
        if (!(other instanceof DownloadBookAction)) return false;
        DownloadBookAction downloadBookAction = (DownloadBookAction) other;

        if (this.downloadInProgress != downloadBookAction.downloadInProgress)
            return false;

        // areEqual treats two null books as equal, so a null book does not throw here.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.book, downloadBookAction.book)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int downloadInProgress = this.downloadInProgress ? 1 : 0;
        // For example, in progress with no book gives 1 * 31 + 0 = 31. Not in progress with no
        // book gives 0.
        int result = downloadInProgress * 31;
        if (book == null) {
            result += 0;
        } else {
            result += book.hashCode();
        }
        return result;
    }

    @Override
    public final String toString() {
        return "DownloadBookAction(downloadInProgress=" + this.downloadInProgress + ", book=" + this.book + ")";
    }
}
