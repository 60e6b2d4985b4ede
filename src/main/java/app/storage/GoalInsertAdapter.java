/*
 * Binds entities for two INSERT OR REPLACE statements chosen by kind: a daily goal row in
 * UserGoalInfo, or the sync-metadata row in remote_sync_metadata, keyed by user_id. Room calls
 * createQuery for the prepared statement and bind for each inserted entity. Each bind branch must
 * therefore fill exactly the placeholders of its query, in column order. With OR REPLACE, an
 * insert whose primary key already exists deletes the old row first, so a second goal for the same
 * GoogleId and Date overwrites the first.
 */
package app.storage;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.ralmerio.quanenex.model.RemoteSyncMetadata;
import in.ralmerio.quanenex.more.models.GoalInfo;

public final class GoalInsertAdapter extends EntityInsertionAdapter {
   // Selects the entity: 0 = goal info, otherwise remote sync metadata.
   public final int kind;
   /**
    * Typed as Object. The goal branch casts it, so any other type fails there with a
    * ClassCastException.
    */
   public final Object dao;

   public GoalInsertAdapter(Object dao, RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      switch (kind) {
         case 0:
            return "INSERT OR REPLACE INTO `UserGoalInfo` (`GoogleId`,`Date`,`TotalReadingTime`,`UserGoalSetTime`) VALUES (?,?,?,?)";
         default:
            return "INSERT OR REPLACE INTO `remote_sync_metadata` (`user_id`,`last_synced`,`books_file_id`,`books_progress_sync_pending`,`highlights_file_id`,`highlights_sync_pending`,`bookmarks_file_id`,`bookmarks_sync_pending`,`books_folder_id`,`daily_goals_file_id`,`daily_goals_sync_pending`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object p) {
      switch (kind) {
         case 0:
            GoalInfo value = (GoalInfo)p;
            if (value.getGoogleId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getGoogleId());
            }

            // dao must be a BookContentIdDao here. Date is declared NOT NULL, so a null date
            // cannot be stored.
            Long _tmp = ((BookContentIdDao) dao).converters.dateToTimestamp(value.getDate());
            if (_tmp == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, _tmp.longValue());
            }

            // Reading time and goal set time are primitives, so they never bind NULL.
            statement.bindLong(3, value.getTotalReadingTime());
            statement.bindLong(4, value.getUserGoalSetTime());
            return;
         default:
            // Eleven placeholders are filled in the same order as the column list, and each
            // pending flag is stored as 1 or 0.
            RemoteSyncMetadata metadata = (RemoteSyncMetadata)p;
            // user_id is NOT NULL in the schema and has no default, so a null id makes the insert
            // fail with a constraint error instead of storing a row.
            if (metadata.getUserId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, metadata.getUserId());
            }

            statement.bindLong(2, metadata.getLastSynced());
            if (metadata.getBooksFileId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, metadata.getBooksFileId());
            }

            statement.bindLong(4, metadata.getBooksProgressSyncPending() ? 1L : 0L);
            if (metadata.getHighlightsFileId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, metadata.getHighlightsFileId());
            }

            statement.bindLong(6, metadata.getHighlightsSyncPending() ? 1L : 0L);
            if (metadata.getBookmarksFileId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, metadata.getBookmarksFileId());
            }

            statement.bindLong(8, metadata.getBookmarksSyncPending() ? 1L : 0L);
            if (metadata.getBooksFolderId() == null) {
               statement.bindNull(9);
            } else {
               statement.bindString(9, metadata.getBooksFolderId());
            }

            if (metadata.getDailyGoalsFileId() == null) {
               statement.bindNull(10);
            } else {
               statement.bindString(10, metadata.getDailyGoalsFileId());
            }

            statement.bindLong(11, metadata.getDailyGoalsSyncPending() ? 1L : 0L);
            return;
      }
   }
}
