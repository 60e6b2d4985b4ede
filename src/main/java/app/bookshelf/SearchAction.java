/*
 * Describes a bookshelf search as its query text plus whether the search should also go online.
 * Equality, hashing and toString all use both fields, so two actions with the same text and flag
 * are equal.
 */
package app.bookshelf;

public final class SearchAction {
    public final String query;
    public final boolean shouldSearchOnline;

    public SearchAction(String query, boolean shouldSearchOnline) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
        this.shouldSearchOnline = shouldSearchOnline;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SearchAction)) return false;
        SearchAction otherAction = (SearchAction) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.query, otherAction.query)) return false;
        return this.shouldSearchOnline == otherAction.shouldSearchOnline;
    }

    @Override
    public final int hashCode() {
        // For example, query "a" (hash 97) with online search true gives 97 × 31 + 1 = 3008.
        return this.query.hashCode() * 31 + (this.shouldSearchOnline ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "SearchAction(query=" + this.query + ", shouldSearchOnline=" + this.shouldSearchOnline + ")";
    }
}
