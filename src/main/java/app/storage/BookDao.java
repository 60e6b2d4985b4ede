/*
 * Runs write statements against the Room database. Each public method borrows one of the shared
 * statements built in the constructor, binds its arguments, and executes it inside its own
 * transaction. It then hands the statement back in a finally block. updateFlag() drives
 * setDailyGoalsPendingStatement and updateLastSyncTimestamp() drives updateLastSyncedStatement.
 * Callers must not be inside a suspending Room transaction.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class BookDao {

    public final RoomDatabase database;

    public final GoalInsertAdapter insertAdapter;

    public final UpdateStatement updateLastSyncedStatement;

    public final UpdateStatement setBookmarksPendingStatement;

    public final UpdateStatement setHighlightsPendingStatement;

    public final UpdateStatement setBooksPendingStatement;

    public final UpdateStatement setDailyGoalsPendingStatement;

    /**
     * Every statement is built once here on the same __db and reused by later calls through
     * acquire() and release().
     */
    public BookDao(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new GoalInsertAdapter(this, __db, 1);
        this.updateLastSyncedStatement = new UpdateStatement(__db, 0);
        this.setBookmarksPendingStatement = new UpdateStatement(__db, 1);
        this.setHighlightsPendingStatement = new UpdateStatement(__db, 2);
        this.setBooksPendingStatement = new UpdateStatement(__db, 3);
        this.setDailyGoalsPendingStatement = new UpdateStatement(__db, 4);
    }

    public final void updateFlag(boolean flag) {

        // Room's guard against this blocking write running in the context of a suspending
        // transaction; it throws rather than writing.
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement _stmtCopy  = setDailyGoalsPendingStatement;
        // acquire() returns the cached compiled statement, or a fresh one if another call holds
        // it, so bindings from concurrent calls do not clash.
        SupportSQLiteStatement _stmt  = _stmtCopy.acquire();
        int _argIndex  = 1;
        // The flag is bound as 1 or 0 at parameter 1. The outer finally releases the statement even
        // when beginTransaction() or executeUpdateDelete() throws.
        _stmt.bindLong(_argIndex, flag ? 1 : 0);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            _stmtCopy.release(_stmt);
        }
    }

    /** Stores when the user's data was last synced (epoch milliseconds). */
    public final void updateLastSyncTimestamp(long timestamp, String userId) {
        database.assertNotSuspendingTransaction();
        final SharedSQLiteStatement _stmtCopy  = updateLastSyncedStatement;
        SupportSQLiteStatement _stmt  = _stmtCopy.acquire();
        _stmt.bindLong(1, timestamp);
        _stmt.bindString(2, userId);
        try {
            database.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            _stmtCopy.release(_stmt);
        }
    }
}
