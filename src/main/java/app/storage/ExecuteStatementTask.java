/*
 * Runs one pooled DAO update, or a cancellable delete, as a Callable. call sends kinds 0 and 1 to
 * execute. There, kind 0 binds the text and timestamp into the annotation update and kind 1 binds
 * them into the last-opened update. Any other kind casts target to TaskOwner and deletes by
 * timestamp and text. Each update takes its statement from the DAO's shared pool, runs it in its
 * own transaction, and returns the statement in a finally block so it goes back even when the
 * update throws.
 */
package app.storage;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import tasks.TaskOwner;
import tasks.TaskState;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ExecuteStatementTask implements Callable {
    // 0 and 1 run a DAO statement, any other value writes through a TaskOwner
    public final int kind;
    public final Object target;
    public final long timestamp;
    public final String text;

    /**
     * target must be a ReaderDao for kinds 0 and 1 and a TaskOwner for any other kind, or the
     * casts in execute and call throw ClassCastException.
     */
    public ExecuteStatementTask(Object obj, String str, int i, long j) {
        this.kind = i;
        this.target = obj;
        this.timestamp = j;
        this.text = str;
    }

    /**
     * Always builds a kind 0 task, which runs the annotation update statement.
     */
    public ExecuteStatementTask(ReaderDao readerDao, String str, long j) {
        this.kind = 0;
        this.target = readerDao;
        this.text = str;
        this.timestamp = j;
    }

    /**
     * Returns Unit.INSTANCE once the update commits. Every kind except 0 falls to the default
     * branch here, so calling execute directly with any such kind runs the last-opened update.
     */
    public final Unit execute() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        long j = this.timestamp;
        Object obj = this.target;
        String str = this.text;
        switch (i) {
            case 0:
                ReaderDao readerDao = (ReaderDao) obj;
                SharedSQLiteStatement updateAnnotationStatement = readerDao.updateAnnotationStatement;
                SharedSQLiteStatement updateAnnotationStatement2 = readerDao.updateAnnotationStatement;
                SupportSQLiteStatement acquire = updateAnnotationStatement.acquire();
                // The update binds the text first and the timestamp second, the reverse of the
                // last-opened update below.
                if (str == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str);
                }
                acquire.bindLong(2, j);
                try {
                    readerDao.__db.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        readerDao.__db.setTransactionSuccessful();
                    } finally {
                        // endTransaction commits only if setTransactionSuccessful ran, so an
                        // exception from executeUpdateDelete rolls the update back. The outer
                        // finally still releases the statement afterwards.
                        readerDao.__db.endTransaction();
                    }
                } finally {
                    updateAnnotationStatement2.release(acquire);
                }
                break;
            default:
                ReaderDao readerDao2 = (ReaderDao) obj;
                SharedSQLiteStatement updateLastOpenedStatement = readerDao2.updateLastOpenedStatement;
                SharedSQLiteStatement updateLastOpenedStatement2 = readerDao2.updateLastOpenedStatement;
                SupportSQLiteStatement acquire2 = updateLastOpenedStatement.acquire();
                // Here the timestamp is placeholder 1 and the text placeholder 2, with a null text
                // bound as SQL NULL.
                acquire2.bindLong(1, j);
                if (str == null) {
                    acquire2.bindNull(2);
                } else {
                    acquire2.bindString(2, str);
                }
                try {
                    readerDao2.__db.beginTransaction();
                    try {
                        acquire2.executeUpdateDelete();
                        readerDao2.__db.setTransactionSuccessful();
                    } finally {
                        readerDao2.__db.endTransaction();
                    }
                } finally {
                    updateLastOpenedStatement2.release(acquire2);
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
                TaskOwner taskOwner = (TaskOwner) this.target;
                TaskState state = taskOwner.state;
                // A null TaskState counts as not cancelled, so the delete is skipped only when a
                // state exists and its cancelled flag is set. This branch returns null rather than
                // Unit.
                if (state == null || !state.cancelled.get()) {
                    taskOwner.store.dao.delete(this.timestamp, this.text);
                }
                return null;
        }
    }
}
