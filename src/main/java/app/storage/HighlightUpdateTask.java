/*
 * Callable that binds a progression string, a page count and a book id into the DAO's
 * updateProgressStatement. It runs that statement in one transaction and returns Unit.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class HighlightUpdateTask implements Callable {
    public final ReaderDao dao;
    public final String progression;
    public final int totalPages;
    public final String bookId;

    public HighlightUpdateTask(ReaderDao readerDao, String progression, int totalPages, String bookId) {
        this.dao = readerDao;
        this.progression = progression;
        this.totalPages = totalPages;
        this.bookId = bookId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ReaderDao readerDao = this.dao;
        SharedSQLiteStatement updateProgressStatement = readerDao.updateProgressStatement;
        RoomDatabase roomDatabase = readerDao.database;
        SupportSQLiteStatement acquire = updateProgressStatement.acquire();
        // Binding order is progression, then total pages, then book id. A null progression or book
        // id is bound as SQL NULL, while totalPages is bound as a number on every call.
        String progression = this.progression;
        if (progression == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, progression);
        }
        acquire.bindLong(2, this.totalPages);
        String bookId = this.bookId;
        if (bookId == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, bookId);
        }
        // An exception from executeUpdateDelete skips setTransactionSuccessful, so endTransaction
        // rolls back and nothing is written. The pooled statement is still released.
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            updateProgressStatement.release(acquire);
        }
    }
}
