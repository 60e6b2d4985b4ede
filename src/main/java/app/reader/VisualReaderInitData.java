/*
 * Immutable bundle of what a visual reader needs to open a book: a book id and publication, both
 * non-null, plus an optional base URL and starting locator. Equality, hashing and toString cover
 * all four fields.
 */
package app.reader;

import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

import org.readium.r2.shared.publication.Locator;
import org.readium.r2.shared.publication.Publication;

public final class VisualReaderInitData {
    public final String bookId;
    public final Publication publication;
    public final URL baseUrl;
    public final Locator initialLocation;

    public VisualReaderInitData(String bookId, Publication publication, URL baseUrl, Locator initialLocation) {
        Intrinsics.checkNotNullParameter(bookId, "bookId");
        Intrinsics.checkNotNullParameter(publication, "publication");
        this.bookId = bookId;
        this.publication = publication;
        this.baseUrl = baseUrl;
        this.initialLocation = initialLocation;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VisualReaderInitData)) {
            return false;
        } else {
            VisualReaderInitData that = (VisualReaderInitData) other;
            if (!Intrinsics.areEqual(this.bookId, that.bookId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.publication, that.publication)) {
                return false;
            } else if (!Intrinsics.areEqual(this.baseUrl, that.baseUrl)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.initialLocation, that.initialLocation);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields in declaration order with multiplier 31, and null fields contribute
        // 0: hash = ((bookId*31 + publication)*31 + baseUrl)*31 + initialLocation. With baseUrl
        // and initialLocation null, this is (bookId*31 + publication)*961.
        int bookIdHash = this.bookId.hashCode();
        int partial = (bookIdHash * 31 + this.publication.hashCode()) * 31;
        int locationHash = 0;
        int urlHash;
        if (this.baseUrl == null) {
            urlHash = 0;
        } else {
            urlHash = this.baseUrl.hashCode();
        }


        if (this.initialLocation != null) {
            locationHash = this.initialLocation.hashCode();
        }

        return (partial + urlHash) * 31 + locationHash;
    }

    @Override
    public final String toString() {
        return "VisualReaderInitData(bookId=" + this.bookId + ", publication=" + this.publication + ", baseUrl=" + this.baseUrl + ", initialLocation=" + this.initialLocation + ")";
    }
}
