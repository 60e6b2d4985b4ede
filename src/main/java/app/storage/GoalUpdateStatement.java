/*
 * Holds one of three UserGoalInfo update statements chosen by kind. Room prepares it once and
 * reuses it, so callers bind in the order of the ? marks.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class GoalUpdateStatement extends SharedSQLiteStatement {
    // Selects which update statement this instance runs.
    public final int kind;

    public GoalUpdateStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "UPDATE UserGoalInfo SET  totalReadingTime = ?, userGoalSetTime=? WHERE googleId = ? AND date=?";
            case 1:
                return "UPDATE UserGoalInfo SET userGoalSetTime=? WHERE googleId = ? AND date=?";
            default:
                // SQLite matches column names without regard to case, so googleId names the
                // GoogleId column.
                return "UPDATE UserGoalInfo SET googleId = ? WHERE googleId = ''";
        }
    }
}
