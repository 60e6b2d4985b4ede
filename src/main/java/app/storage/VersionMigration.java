/*
 * Applies one schema step per instance: the constructor turns the step into its start version and
 * that version plus one, and migrate runs the ALTER and CREATE statements of that step.
 */
package app.storage;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class VersionMigration extends Migration {
    public final int step;

    // Step 0 starts at version 1, steps 1 to 3 start at versions 2 to 4.
    private static int startVersion(int s) {
                // Any value outside 1 to 3 maps to 1. For example, step 2 gives 3, so that
                // migration runs from version 3 to version 4.
                return s == 1 ? 2 : (s == 2 ? 3 : (s == 3 ? 4 : 1));
    }

    public VersionMigration(int step) {
        super(startVersion(step), startVersion(step) + 1);
        this.step = step;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
      switch(this.step) {
      case 0:
         // SQLite needs a default when adding a NOT NULL column, so existing books get total_pages
         // 0.
         database.execSQL("ALTER TABLE books ADD COLUMN total_pages INTEGER NOT NULL DEFAULT 0");
         return;
      case 1:
         database.execSQL("CREATE TABLE IF NOT EXISTS remote_books (`file_path` TEXT, `remote_url` TEXT NOT NULL, PRIMARY KEY(`remote_url`))");
         database.execSQL("ALTER TABLE books ADD COLUMN src TEXT NOT NULL DEFAULT `PRE_PACKAGED`");
         return;
      case 2:
         database.execSQL("ALTER TABLE books ADD COLUMN remote_url TEXT DEFAULT ``");
         // Existing books get is_deleted 0, so they stay visible to the is_deleted = 0 reads in
         // ReaderDao.
         database.execSQL("ALTER TABLE books ADD COLUMN is_deleted INTEGER NOT NULL DEFAULT 0 ");
         database.execSQL("CREATE TABLE IF NOT EXISTS remote_sync_metadata (`user_id` TEXT NOT NULL, `last_synced` INTEGER NOT NULL, `books_file_id` TEXT NOT NULL, `books_progress_sync_pending` INTEGER NOT NULL, `highlights_file_id` TEXT NOT NULL, `highlights_sync_pending` INTEGER NOT NULL, `bookmarks_file_id` TEXT NOT NULL, `bookmarks_sync_pending` INTEGER NOT NULL, `books_folder_id` TEXT NOT NULL, PRIMARY KEY(`user_id`))");
         return;
      // Reached by step 3. The two added columns complete the eleven-column remote_sync_metadata
      // insert in GoalInsertAdapter.
      default:
         database.execSQL("ALTER TABLE remote_sync_metadata ADD COLUMN daily_goals_file_id TEXT NOT NULL DEFAULT ``");
         database.execSQL("ALTER TABLE remote_sync_metadata ADD COLUMN daily_goals_sync_pending INTEGER NOT NULL DEFAULT 0");
         // The composite key allows one row per GoogleId and Date, and that is the row INSERT OR
         // REPLACE in GoalInsertAdapter overwrites.
         database.execSQL("CREATE TABLE IF NOT EXISTS UserGoalInfo (`GoogleId` TEXT NOT NULL, `Date` INTEGER NOT NULL, `TotalReadingTime` INTEGER NOT NULL, `UserGoalSetTime` INTEGER NOT NULL, PRIMARY KEY(`GoogleId`, `Date`))");
      }
   }

}
