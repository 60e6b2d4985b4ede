/*
 * Runs a Room query against the database held by a BookDao and maps the first result row to a
 * RemoteSyncMetadata, or returns null when the query yields no rows. Both fields are untyped and
 * cast on use: target must be a BookDao and payload a RoomSQLiteQuery. Each call opens and closes
 * its own cursor, so call() can run again with the same query, which is released only in finalize.
 */
package app.sync;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.storage.BookDao;

import in.ralmerio.quanenex.model.RemoteSyncMetadata;

import java.util.concurrent.Callable;

/**
 * Reads the first remote_sync_metadata row of a query for the sync page's live data.
 */
public final class RemoteSyncMetadataQuery implements Callable<RemoteSyncMetadata> {
    /**
     * The prepared statement to run; it stays bound for the object's whole life.
     */
    public final Object payload;
    public final Object target;

    public RemoteSyncMetadataQuery(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final RemoteSyncMetadata call() {
        String dailyGoalsFileId = null;
        RemoteSyncMetadata result = null;
        // The cursor is read directly rather than copied; it must be closed in the finally block
        // below.
        Cursor query = DBUtil.query(((BookDao) target).database, (RoomSQLiteQuery) payload, false);
        try {
            // Every column index is resolved before any row is read, so a query missing one of
            // these columns throws IllegalArgumentException even when it returns no rows.
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(query, "user_id");
            int lastSyncedIndex = CursorUtil.getColumnIndexOrThrow(query, "last_synced");
            int booksFileIdIndex = CursorUtil.getColumnIndexOrThrow(query, "books_file_id");
            int booksProgressSyncPendingIndex = CursorUtil.getColumnIndexOrThrow(query, "books_progress_sync_pending");
            int highlightsFileIdIndex = CursorUtil.getColumnIndexOrThrow(query, "highlights_file_id");
            int highlightsSyncPendingIndex = CursorUtil.getColumnIndexOrThrow(query, "highlights_sync_pending");
            int bookmarksFileIdIndex = CursorUtil.getColumnIndexOrThrow(query, "bookmarks_file_id");
            int bookmarksSyncPendingIndex = CursorUtil.getColumnIndexOrThrow(query, "bookmarks_sync_pending");
            int booksFolderIdIndex = CursorUtil.getColumnIndexOrThrow(query, "books_folder_id");
            int dailyGoalsFileIdIndex = CursorUtil.getColumnIndexOrThrow(query, "daily_goals_file_id");
            int dailyGoalsSyncPendingIndex = CursorUtil.getColumnIndexOrThrow(query, "daily_goals_sync_pending");
            // Only the first row is mapped; any further rows are ignored, and an empty result
            // leaves result as null.
            if (query.moveToFirst()) {
                String userId = query.isNull(userIdIndex) ? null : query.getString(userIdIndex);
                // Flags are stored as integers: any nonzero value reads as true, so 0 is false and
                // 1 or 2 are true.
                long lastSynced = query.getLong(lastSyncedIndex);
                String booksFileId = query.isNull(booksFileIdIndex) ? null : query.getString(booksFileIdIndex);
                boolean booksProgressSyncPending = query.getInt(booksProgressSyncPendingIndex) != 0;
                String highlightsFileId = query.isNull(highlightsFileIdIndex) ? null : query.getString(highlightsFileIdIndex);
                boolean highlightsSyncPending = query.getInt(highlightsSyncPendingIndex) != 0;
                String bookmarksFileId = query.isNull(bookmarksFileIdIndex) ? null : query.getString(bookmarksFileIdIndex);
                boolean bookmarksSyncPending = query.getInt(bookmarksSyncPendingIndex) != 0;
                String booksFolderId = query.isNull(booksFolderIdIndex) ? null : query.getString(booksFolderIdIndex);
                // A null column leaves dailyGoalsFileId at the null it was given at declaration.
                if (!query.isNull(dailyGoalsFileIdIndex)) {
                    dailyGoalsFileId = query.getString(dailyGoalsFileIdIndex);
                }
                boolean dailyGoalsSyncPending = query.getInt(dailyGoalsSyncPendingIndex) != 0;
                result = new RemoteSyncMetadata(userId, lastSynced, booksFileId, booksProgressSyncPending, highlightsFileId, highlightsSyncPending, bookmarksFileId, bookmarksSyncPending, booksFolderId, dailyGoalsFileId, dailyGoalsSyncPending);
            }
            // The finally block closes the cursor before this value reaches the caller.
            return result;
        } finally {
            // Closing the cursor does not release the query; that happens in finalize.
            query.close();
        }
    }

    /**
     * The query is released here rather than after call(), because call() may be run more than
     * once with the same statement.
     */
    @Override
    public final void finalize() throws Throwable {
        ((RoomSQLiteQuery) this.payload).release();
    }
}
