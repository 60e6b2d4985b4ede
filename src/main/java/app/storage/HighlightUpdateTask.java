package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Runs updateProgressStatement with the progression text, page count and book id in one
 * transaction.
 */
public final class HighlightUpdateTask implements Callable {
    public final ReaderDao dao;
    public final String progression;
    public final int totalPages;
    public final String bookId;

    public HighlightUpdateTask(ReaderDao readerDao, String str, int i, String str2) {
        this.dao = readerDao;
        this.progression = str;
        this.totalPages = i;
        this.bookId = str2;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ReaderDao readerDao = this.dao;
        SharedSQLiteStatement updateProgressStatement = readerDao.updateProgressStatement;
        RoomDatabase roomDatabase = readerDao.database;
        SupportSQLiteStatement acquire = updateProgressStatement.acquire();
        // Bind order is progression, total pages, book id. Null strings bind NULL, while
        // totalPages is a primitive and always binds a number.
        String str = this.progression;
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, this.totalPages);
        String str2 = this.bookId;
        if (str2 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str2);
        }
        // A throw from executeUpdateDelete leaves the transaction unmarked, so endTransaction
        // rolls it back, and release still runs.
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
