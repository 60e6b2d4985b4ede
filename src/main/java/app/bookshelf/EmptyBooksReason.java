/*
 * Stateless value describing why the bookshelf is empty. Every instance equals every other, and
 * its hash comes from the fixed drawable and string resource ids, so all instances hash the same.
 */
package app.bookshelf;

import in.ralmerio.mohit.english.novels.books.R;

public final class EmptyBooksReason {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmptyBooksReason)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        int drawable = Integer.hashCode(R.drawable.book_reading_girl);
        int result = drawable * 31;
        result += Integer.hashCode(R.string.empty_bookshelf_message);
        return result;
    }

    @Override
    public final String toString() {
        // The text is a fixed string and is not rebuilt from the resource fields on each call.
        return "EmptyBooksReason(reasonImage=2131230925, reasonStringRes=2132017351)";
    }
}
