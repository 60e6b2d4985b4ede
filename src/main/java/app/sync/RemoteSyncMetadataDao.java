/*
 * Reads and writes the remote_sync_metadata table through Room, using the database, insert adapter
 * and prepared statements held by the wrapped BookDao. findByUserId maps one row to
 * RemoteSyncMetadata, insert adds a row, and three setters flip the books, highlights and
 * bookmarks sync-pending flags. Every method blocks the calling thread, runs Room's
 * suspending-transaction check first, and releases its pooled query or statement in a finally
 * block.
 */
package app.sync;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.storage.BookDao;

import in.ralmerio.quanenex.model.RemoteSyncMetadata;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteSyncMetadataDao {
    /**
     * Supplies the RoomDatabase, the insert adapter and the three shared update statements that
     * every method here uses.
     */
    public final BookDao database;

    public RemoteSyncMetadataDao(BookDao database) {
        this.database = database;
    }

    /**
     * Returns the first row whose user_id matches, or null when there is none; if several rows
     * share the id, only the first the cursor yields is read.
     */
    public final RemoteSyncMetadata findByUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        BookDao bookDao = this.database;
        // Calling getClass() throws NullPointerException here if the DAO is null, before any query
        // is acquired.
        bookDao.getClass();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM remote_sync_metadata WHERE user_id = ?", 1);
        query.bindString(1, userId);
        RoomDatabase roomDatabase = bookDao.database;
        // Room throws if this blocking call is made from inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        // false tells Room not to copy the cursor into memory, so it stays open until the finally
        // closes it.
        Cursor cursor = DBUtil.query(roomDatabase, query, false);
        RemoteSyncMetadata metadata;
        try {
            // Indexes are looked up by column name, so column order does not matter; a missing
            // column throws IllegalArgumentException, which still reaches the finally.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int lastSyncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "last_synced");
            int booksFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_file_id");
            int booksPendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_progress_sync_pending");
            int highlightsFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "highlights_file_id");
            int highlightsPendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "highlights_sync_pending");
            int bookmarksFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookmarks_file_id");
            int bookmarksPendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bookmarks_sync_pending");
            int booksFolderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "books_folder_id");
            int dailyGoalsFileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "daily_goals_file_id");
            int dailyGoalsPendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "daily_goals_sync_pending");
            metadata = null;
            if (cursor.moveToFirst()) {
                // Nullable text columns map SQL NULL to null.
                String rowUserId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                long lastSynced = cursor.getLong(lastSyncedIndex);
                String booksFileId = cursor.isNull(booksFileIdIndex) ? null : cursor.getString(booksFileIdIndex);
                // Flags are stored as integers, and any nonzero value reads as true, e.g. 2 gives
                // true.
                boolean booksProgressSyncPending = cursor.getInt(booksPendingIndex) != 0;
                String highlightsFileId = cursor.isNull(highlightsFileIdIndex) ? null : cursor.getString(highlightsFileIdIndex);
                boolean highlightsSyncPending = cursor.getInt(highlightsPendingIndex) != 0;
                String bookmarksFileId = cursor.isNull(bookmarksFileIdIndex) ? null : cursor.getString(bookmarksFileIdIndex);
                boolean bookmarksSyncPending = cursor.getInt(bookmarksPendingIndex) != 0;
                String booksFolderId = cursor.isNull(booksFolderIdIndex) ? null : cursor.getString(booksFolderIdIndex);
                String dailyGoalsFileId = cursor.isNull(dailyGoalsFileIdIndex) ? null : cursor.getString(dailyGoalsFileIdIndex);
                boolean dailyGoalsSyncPending = cursor.getInt(dailyGoalsPendingIndex) != 0;
                metadata = new RemoteSyncMetadata(rowUserId, lastSynced, booksFileId, booksProgressSyncPending, highlightsFileId, highlightsSyncPending, bookmarksFileId, bookmarksSyncPending, booksFolderId, dailyGoalsFileId, dailyGoalsSyncPending);
            }
        } finally {
            // Closing the cursor and releasing the pooled query happen even when mapping throws.
            cursor.close();
            query.release();
        }
        return metadata;
    }

    /**
     * Runs the insert inside a transaction; endTransaction() in the finally block runs whether or
     * not the insert throws.
     */
    public final void insert(RemoteSyncMetadata remoteSyncMetadata) {
        BookDao bookDao = this.database;
        RoomDatabase roomDatabase = bookDao.database;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            bookDao.insertAdapter.insert(remoteSyncMetadata);
            // Reached only if the insert returns normally; otherwise endTransaction rolls the
            // insert back.
            roomDatabase.setTransactionSuccessful();
        }
        finally {
            roomDatabase.endTransaction();
        }
    }

    /**
     * Binds the flag to the shared books statement and runs it in its own transaction; which rows
     * change is decided by that statement, not here.
     */
    public final void setBooksSyncPending(boolean pending) {
        RoomDatabase roomDatabase = this.database.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.database.setBooksPendingStatement;
        // The acquired statement must go back through release, which the outer finally does even
        // when the update or transaction throws.
        SupportSQLiteStatement statement = sharedStatement.acquire();
        // true binds 1 and false binds 0, matching the nonzero test used when reading.
        statement.bindLong(1, (long) (pending ? 1 : 0));
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            }
            finally {
                roomDatabase.endTransaction();
            }
        }
        finally {
            sharedStatement.release(statement);
        }
    }

    /**
     * Same steps as setBooksSyncPending, but using the highlights statement.
     */
    public final void setHighlightsSyncPending(boolean pending) {
        RoomDatabase roomDatabase = this.database.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.database.setHighlightsPendingStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, (long) (pending ? 1 : 0));
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            }
            finally {
                roomDatabase.endTransaction();
            }
        }
        finally {
            sharedStatement.release(statement);
        }
    }

    /**
     * Same steps as setBooksSyncPending, but using the bookmarks statement.
     */
    public final void setBookmarksSyncPending(boolean pending) {
        RoomDatabase roomDatabase = this.database.database;
        roomDatabase.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedStatement = this.database.setBookmarksPendingStatement;
        SupportSQLiteStatement statement = sharedStatement.acquire();
        statement.bindLong(1, (long) (pending ? 1 : 0));
        try {
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            }
            finally {
                roomDatabase.endTransaction();
            }
        }
        finally {
            sharedStatement.release(statement);
        }
    }
}
