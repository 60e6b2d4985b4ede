/*
 * Background Callable keyed on a single timestamp. call passes kinds 0 and 1 to execute, which
 * binds the timestamp as the only parameter of a pooled delete statement and runs it in its own
 * transaction. Any other kind casts target to TaskOwner and logs a fatal-event bundle through its
 * logger.
 */
package app.storage;

import android.os.Bundle;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import tasks.TaskOwner;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Callable whose only input is a timestamp. Kind 0 runs deleteBookmarkStatement, kind 1 runs
 * deleteHighlightStatement, and other kinds send an event bundle.
 */
public final class TimestampedStatementTask implements Callable {
    // 0 and 1 run a DAO statement, any other value logs a fatal event through a TaskOwner
    public final int kind;
    public final Object target;
    public final long timestamp;

    /**
     * Arguments come in the order target, timestamp, kind, unlike ExecuteStatementTask, which
     * takes kind before the long. target must be a ReaderDao for kinds 0 and 1 and a TaskOwner
     * otherwise, or a cast throws.
     */
    public TimestampedStatementTask(Object obj, long j, int i) {
        this.kind = i;
        this.target = obj;
        this.timestamp = j;
    }

    /**
     * Every kind except 0 falls to the default branch and deletes a highlight, so calling execute
     * directly with a logging kind would still run that delete.
     */
    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        long j = this.timestamp;
        Object obj = this.target;
        switch (i) {
            case 0:
                ReaderDao readerDao = (ReaderDao) obj;
                SharedSQLiteStatement deleteBookmarkStatement = readerDao.deleteBookmarkStatement;
                SharedSQLiteStatement deleteBookmarkStatement2 = readerDao.deleteBookmarkStatement;
                SupportSQLiteStatement acquire = deleteBookmarkStatement.acquire();
                acquire.bindLong(1, j);
                try {
                    readerDao.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        readerDao.__db.setTransactionSuccessful();
                    } finally {
                        // endTransaction rolls back unless setTransactionSuccessful ran, and the
                        // outer finally releases the pooled statement even if the delete throws.
                        readerDao.__db.endTransaction();
                    }
                } finally {
                    deleteBookmarkStatement2.release(acquire);
                }
                break;
            default:
                ReaderDao readerDao2 = (ReaderDao) obj;
                SharedSQLiteStatement deleteHighlightStatement = readerDao2.deleteHighlightStatement;
                SharedSQLiteStatement deleteHighlightStatement2 = readerDao2.deleteHighlightStatement;
                SupportSQLiteStatement acquire2 = deleteHighlightStatement.acquire();
                acquire2.bindLong(1, j);
                try {
                    readerDao2.__db.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        readerDao2.__db.setTransactionSuccessful();
                    } finally {
                        readerDao2.__db.endTransaction();
                    }
                } finally {
                    deleteHighlightStatement2.release(acquire2);
                }
                break;
        }
        return unit;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                return execute();
            case 1:
                return execute();
            default:
                Bundle bundle = new Bundle();
                // The bundle carries fatal as the int 1 plus the timestamp as a long. This branch
                // returns null rather than Unit.
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", this.timestamp);
                ((TaskOwner) this.target).logger.logEvent(bundle);
                return null;
        }
    }
}
