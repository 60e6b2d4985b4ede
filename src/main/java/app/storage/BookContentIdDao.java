package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import in.ralmerio.quanenex.more.models.DateConverter;
import in.ralmerio.quanenex.more.models.GoalInfo;

import java.util.ArrayList;
import java.util.Date;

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

    /**
     * The row of that user and day, or null. The query is released when the callable is
     * collected.
     */
    public final GoalInfo getGoalInfo(String userId, Date date) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserGoalInfo WHERE googleId = ? and date = ?", 2);
        query.bindString(1, userId);
        Long timestamp = converters.dateToTimestamp(date);
        if (timestamp == null) {
            query.bindNull(2);
        } else {
            query.bindLong(2, timestamp);
        }
        database.assertNotSuspendingTransaction();
        return (GoalInfo) new GoalQueryCallable(this, query, 1).call();
    }

    /**
     * Every row of that user, newest day first.
     */
    public final ArrayList<GoalInfo> getGoalInfos(String userId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM UserGoalInfo WHERE googleId = ? order by date desc", 1);
        query.bindString(1, userId);
        database.assertNotSuspendingTransaction();
        return new GoalQueryCallable(this, query, 0).queryGoals();
    }

    /**
     * Inserts or replaces the row of the goal's user and day.
     */
    public final void insert(GoalInfo goal) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(goal);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
