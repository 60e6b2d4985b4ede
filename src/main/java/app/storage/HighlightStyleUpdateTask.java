/*
 * Takes its pooled statement, its style converter and its database from one ReaderDao, and returns
 * Unit after a single committed update.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.ralmerio.quanenex.model.Highlight;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Writes a highlight's tint and style, keyed by highlight id, through the DAO's
 * updateHighlightStyleStatement in a single transaction.
 */
public final class HighlightStyleUpdateTask implements Callable {
    public final ReaderDao dao;
    public final int tint;
    public final Highlight.Style style;
    public final long highlightId;

    public HighlightStyleUpdateTask(ReaderDao readerDao, int tint, Highlight.Style style, long highlightId) {
        this.dao = readerDao;
        this.tint = tint;
        this.style = style;
        this.highlightId = highlightId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ReaderDao readerDao = this.dao;
        SharedSQLiteStatement updateHighlightStyleStatement = readerDao.updateHighlightStyleStatement;
        RoomDatabase roomDatabase = readerDao.database;
        SupportSQLiteStatement acquire = updateHighlightStyleStatement.acquire();
        // Binding order is tint, then style, then highlight id, so the statement's placeholders
        // must expect that order.
        acquire.bindLong(1, this.tint);
        // A style that the converter maps to null is bound as SQL NULL.
        String styleString = readerDao.converters.styleToString(this.style);
        if (styleString == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, styleString);
        }
        acquire.bindLong(3, this.highlightId);
        try {
            roomDatabase.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
                // Unit is returned before the finally blocks run. The update commits because
                // setTransactionSuccessful came first. If executeUpdateDelete throws, the update
                // rolls back and the statement is still released.
                return Unit.INSTANCE;
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            updateHighlightStyleStatement.release(acquire);
        }
    }
}
