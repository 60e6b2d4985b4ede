package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Sets one sync-pending flag of remote_sync_metadata; the flag (1 or 0) is the only parameter.
 * Variant 0 sets the user's last sync time instead (time, then user id).
 */
public final class UpdateStatement extends SharedSQLiteStatement {
    public final int variant;

    public UpdateStatement(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        switch (variant) {
            case 0:
                return "UPDATE remote_sync_metadata SET last_synced = ? WHERE user_id = ?";
            case 1:
                return "UPDATE remote_sync_metadata SET bookmarks_sync_pending = ?";
            case 2:
                return "UPDATE remote_sync_metadata SET highlights_sync_pending = ?";
            case 3:
                return "UPDATE remote_sync_metadata SET books_progress_sync_pending = ?";
            default:
                return "UPDATE remote_sync_metadata SET daily_goals_sync_pending = ?";
        }
    }
}
