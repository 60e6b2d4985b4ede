/*
 * Immutable argument object for opening the reader, identified only by its non-null book id.
 */
package app.reader;

import kotlin.jvm.internal.Intrinsics;

public final class ReaderArguments {
    public final String bookId;

    public ReaderArguments(String bookId) {
        Intrinsics.checkNotNullParameter(bookId, "bookId");
        this.bookId = bookId;
    }

    @Override
    public final String toString() {
        return "Arguments(bookId=" + this.bookId + ")";
    }

    @Override
    public final int hashCode() {
        // Uses only bookId, matching equals, so two instances with the same id behave as the same
        // map key.
        return this.bookId.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ReaderArguments)) {
            return false;
        } else {
            ReaderArguments that = (ReaderArguments) other;
            if (!Intrinsics.areEqual(this.bookId, that.bookId)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
