package app.bookshelf;

import androidx.recyclerview.widget.DiffUtil;

import in.ralmerio.quanenex.model.Book;

public final class BookDiffCallback extends DiffUtil.ItemCallback {
    /**
     * Compares title, file path, author and identifier. A change in any other Book field is not
     * seen here.
     */
    @Override
    public final boolean a(Object oldItem, Object newItem) {
        Book oldItem2 = (Book) oldItem;
        Book newItem2 = (Book) newItem;
        qg.e_2.v(oldItem2, "oldItem");
        qg.e_2.v(newItem2, "newItem");
        return qg.e_2.k(oldItem2.getTitle(), newItem2.getTitle())
                && qg.e_2.k(oldItem2.getFilePath(), newItem2.getFilePath())
                && qg.e_2.k(oldItem2.getAuthor(), newItem2.getAuthor())
                && qg.e_2.k(oldItem2.getIdentifier(), newItem2.getIdentifier());
    }

    /**
     * Compares identifier only, so books with equal identifiers count as the same row even if
     * other fields differ.
     */
    @Override
    public final boolean b(Object oldItem, Object newItem) {
        Book oldItem2 = (Book) oldItem;
        Book newItem2 = (Book) newItem;
        qg.e_2.v(oldItem2, "oldItem");
        qg.e_2.v(newItem2, "newItem");
        return qg.e_2.k(oldItem2.getIdentifier(), newItem2.getIdentifier());
    }
}
