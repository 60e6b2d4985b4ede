/*
 * Keeps per-user, per-day reading-goal rows in the local database. Each row is keyed by user id
 * and a day's midnight date, and holds the seconds read and the goal set for that day. Reading
 * today's row creates it on demand, and reading time is added through that same path. A batch of
 * rows from elsewhere is merged by inserting only dates not yet stored and then, for today,
 * keeping the larger reading time. Today's key always comes from startOfToday, so lookups match
 * rows written earlier the same day.
 */
package draretra;

import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.ralmerio.quanenex.more.models.GoalInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import app.storage.BookContentIdDao;
import app.storage.BookDao;
import app.storage.PreferenceStore;

public final class GoalInfoRepository {

    public final BookContentIdDao dao;

    public final BookDao bookDao;

    public final PreferenceStore preferences;

    // Set to true after today's goal row is written.
    public final MutableLiveData<Boolean> changes = new MutableLiveData<>();

    public GoalInfoRepository(BookContentIdDao dao, BookDao bookDao, PreferenceStore preferences) {
        this.dao = dao;
        this.bookDao = bookDao;
        this.preferences = preferences;
    }

    /**
     * Midnight of the current day in the device's default time zone: any moment on a given day
     * maps to 00:00:00.000 of that day. It is used as the date key for today's row.
     */
    public static Date startOfToday() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Returns today's row for the user, first inserting one if none exists. The new row has 0
     * seconds read and the goal time held in preferences at that moment. The second query returns
     * the row as stored.
     */
    public final GoalInfo getTodayGoalInfo(String userId) {
        Date today = GoalInfoRepository.startOfToday();
        GoalInfo local = this.dao.getGoalInfo(userId, today);
        if (local == null) {
            this.dao.insert(new GoalInfo(userId, today, 0L, this.preferences.getDrareTraTime()));
        }
        return this.dao.getGoalInfo(userId, today);
    }

    /**
     * Adds seconds read to the user's row for today (created first when missing), e.g. when the
     * reader is paused.
     */
    public final void addReadingTime(String userId, long seconds) {
        GoalInfo today = getTodayGoalInfo(userId);
        today.addTime(seconds);
        this.dao.insert(today);
    }

    /**
     * Merges rows from elsewhere into the local table. Incoming rows whose date already exists
     * locally for this user are skipped, and the rest are inserted in one transaction. Then, if
     * both the local table and the incoming list have a row for today, the local row is updated to
     * the larger reading time while keeping the local goal time. For example, local 600 s and
     * incoming 900 s gives 900 s.
     */
    public final void updateGoalDates(String userId, List goalInfos) {
        BookContentIdDao dao = this.dao;
        ArrayList existingGoals = dao.getGoalInfos(userId);
        ArrayList existingDates = new ArrayList<>(existingGoals.size());
        for (GoalInfo info : (ArrayList<GoalInfo>) existingGoals) {
            existingDates.add(info.getDate());
        }
        ArrayList newGoals = new ArrayList<>();
        for (Object element : goalInfos) {
            GoalInfo goalInfo = (GoalInfo) element;
            // Date equality compares exact milliseconds, so an incoming row only counts as
            // existing when its date matches a local date exactly.
            if (!existingDates.contains(goalInfo.getDate())) {
                newGoals.add(element);
            }
        }
        Date today = GoalInfoRepository.startOfToday();
        RoomDatabase db = dao.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            dao.insertionAdapter.insert(newGoals);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // Fetched after the insert, so a today row that arrived in this batch is found here and
        // gets the same reading time back.
        GoalInfo mergeGoal24Hours = dao.getGoalInfo(userId, today);
        Iterator iterator = goalInfos.iterator();
        Object match;
        while (true) {
            if (iterator.hasNext()) {
                Object element = iterator.next();
                GoalInfo goalInfo = (GoalInfo) element;
                if (Intrinsics.areEqual(goalInfo.getDate(), today)) {
                    match = element;
                    break;
                }
            } else {
                match = null;
                break;
            }
        }
        GoalInfo newGoal24Hours = (GoalInfo) match;
        // There is nothing to merge unless both sides have a row for today.
        if (mergeGoal24Hours == null || newGoal24Hours == null) {
            return;
        }
        long readingTime = Math.max(mergeGoal24Hours.getTotalReadingTime(), newGoal24Hours.getTotalReadingTime());
        long goalTime = mergeGoal24Hours.getUserGoalSetTime();
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement updateStatement = dao.updateStatement;
        // The shared statement is acquired for this call and released in the outer finally, even
        // if the update throws. Parameters are bound in this order: reading time, goal time, user
        // id, date.
        SupportSQLiteStatement statement = updateStatement.acquire();
        statement.bindLong(1, readingTime);
        statement.bindLong(2, goalTime);
        statement.bindString(3, userId);
        Long timestamp = dao.converters.dateToTimestamp(today);
        // A null timestamp from the converter binds SQL NULL for the date parameter.
        if (timestamp == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, timestamp.longValue());
        }
        try {
            db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            updateStatement.release(statement);
        }
    }
}
