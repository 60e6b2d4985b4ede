/*
 * Binds Room entities to one of three write statements chosen by kind: an update of a books row,
 * an update of a remote_books row, or a delete from UserGoalInfo. Room asks createQuery for the
 * SQL when it prepares the statement, then calls bind with each entity passed to handle. The
 * placeholder numbers in each bind branch must therefore match the query of the same kind.
 * ReaderDao builds kinds 0 and 1 and passes itself as dao.
 */
package app.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.ralmerio.quanenex.model.BookProgressionUpdate;
import in.ralmerio.quanenex.model.RemoteBook;
import in.ralmerio.quanenex.more.models.GoalInfo;

public final class BookUpdateDeleteAdapter extends EntityDeletionOrUpdateAdapter {
   // Selects the entity and statement: 0 = book progression, 1 = remote book, otherwise goal deletion.
   public final int kind;
   /**
    * Typed as Object, so a wrong DAO type shows up only as a ClassCastException in the goal branch
    * of bind.
    */
   public final Object dao;

   public BookUpdateDeleteAdapter(Object dao, RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
      this.dao = dao;
   }

   @Override
   public final String createQuery() {
      switch (kind) {
         case 0:
            // UPDATE OR ABORT undoes just this statement on a constraint conflict and throws. The
            // identifier is both set and matched, so the key of the row never changes.
            return "UPDATE OR ABORT `books` SET `identifier` = ?,`progression` = ?,`file_path` = ?,`last_opened_ts` = ?,`is_deleted` = ? WHERE `identifier` = ?";
         case 1:
                                                             return "UPDATE OR ABORT `remote_books` SET `file_path` = ?,`remote_url` = ? WHERE `remote_url` = ?"
                ;
         default:
                                                                           return "DELETE FROM `UserGoalInfo` WHERE `GoogleId` = ? AND `Date` = ?"
                                                                              ;
      }
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object p1) {
      switch (kind) {
         case 0:
            // Parameters 1 and 6 both take the identifier, so the row is rewritten in place:
            // identifier "b1" gives SET identifier = 'b1' ... WHERE identifier = 'b1'.
            BookProgressionUpdate entity = (BookProgressionUpdate)p1;
            if (entity.getIdentifier() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getIdentifier());
            }

            if (entity.getProgression() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getProgression());
            }

            if (entity.getFilePath() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getFilePath());
            }

            statement.bindLong(4, entity.getLastOpenedTimestamp());
            // SQLite has no boolean type, so the flag is stored as 1 or 0, the values that the
            // is_deleted = 0 and is_deleted = 1 reads in ReaderDao test.
            statement.bindLong(5, entity.isDeleted() ? 1L : 0L);
            if (entity.getIdentifier() == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, entity.getIdentifier());
            }

            return;
         case 1:
            RemoteBook remoteBook = (RemoteBook)p1;
            if (remoteBook.getFilePath() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, remoteBook.getFilePath());
            }

            if (remoteBook.getRemoteUrl() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, remoteBook.getRemoteUrl());
            }

            // The URL is both the new value and the key, so only file_path really changes. A null
            // URL binds NULL, which matches no row, so nothing is updated.
            if (remoteBook.getRemoteUrl() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, remoteBook.getRemoteUrl());
            }

            return;
         default:
            GoalInfo goal = (GoalInfo)p1;
            if (goal.getGoogleId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, goal.getGoogleId());
            }

            // Only this branch reads dao, and it needs dao to be a BookContentIdDao. A null date
            // binds NULL, which never equals a stored Date, so nothing is deleted.
            Long _tmp = ((BookContentIdDao) dao).converters.dateToTimestamp(goal.getDate());
            if (_tmp == null) {
               statement.bindNull(2);
            } else {
               statement.bindLong(2, (long)_tmp);
            }

            return;
      }
   }
}
