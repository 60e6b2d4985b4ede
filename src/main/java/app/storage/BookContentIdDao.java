package app.storage;

import androidx.room.RoomDatabase;

import in.ralmerio.quanenex.more.models.DateConverter;

/**
 * Reading-goal rows (UserGoalInfo), one per user and local day; dates are stored as epoch
 * milliseconds through the converters.
 */
public final class BookContentIdDao {

    public final RoomDatabase database;

    public final DateConverter converters = new DateConverter();

    public final GoalInsertAdapter insertionAdapter;

    // Reading time and goal time of one day.
    public final GoalUpdateStatement updateStatement;

    // Goal time of one day.
    public final GoalUpdateStatement updateGoalStatement;

    public BookContentIdDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new GoalInsertAdapter(this, database, 0);
        this.updateStatement = new GoalUpdateStatement(database, 0);
        this.updateGoalStatement = new GoalUpdateStatement(database, 1);
    }
}
