/*
 * Backs a reading-goal screen. The constructor resolves the signed-in user's id and builds three
 * Room LiveData queries on UserGoalInfo for that user: the last seven days oldest first, today's
 * row, and all rows newest first. Room re-runs each query whenever that table changes. Reminder
 * and goal-length state start from stored preferences; screen callbacks update them, post one-shot
 * reminder events and log analytics. Database writes run as IO-dispatcher coroutines, and the
 * streak methods work on goal lists passed in.
 */
package app.reading;

import app.analytics.AnalyticsTracker;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import in.ralmerio.quanenex.drareTra.GoalDuration;
import in.ralmerio.quanenex.drareTra.ReminderHelper;
import in.ralmerio.quanenex.more.models.DateConverter;
import in.ralmerio.quanenex.more.models.GoalInfo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.book.DurationFormatter;
import app.book.ReadingGoalsScheduler;
import app.storage.BookContentIdDao;
import app.storage.GoalQueryCallable;
import app.storage.PreferenceStore;
import app.ui.SingleLiveEvent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import draretra.GoalInfoRepository;

public final class DrareTraViewModel extends ViewModel {

  public final GoalInfoRepository goalInfoRepository;
  public final PreferenceStore preferences;
  public final DurationFormatter timeFormatter;
  public final AnalyticsTracker analyticsTracker;
  public final ReadingGoalsScheduler readingGoalsScheduler;
  /**
   * Firebase uid of the signed-in user, or empty when there is none; all three queries filter
   * googleId by it, and it stays fixed for the ViewModel's life.
   */
  public final String userId;
  public final LiveData<List<GoalInfo>> goalsSince;
  public final LiveData<GoalInfo> goalForToday;
  public final LiveData<List<GoalInfo>> allGoals;
  /**
   * One-shot event carrying a ReminderHelper value; remindersEnabled(boolean) posts to it.
   */
  public final SingleLiveEvent reminderHelper;
  public final MutableLiveData<Boolean> remindersEnabled;
  // Whether the reminder time may be changed: follows the reminder switch.
  public final MutableLiveData<Boolean> isEditTextEnabled = new MutableLiveData<>();
  /**
   * Selected GoalDuration, seeded from the stored goal seconds.
   */
  public final MutableLiveData<GoalDuration> goalState;

  public DrareTraViewModel(
    GoalInfoRepository goalInfoRepository,
    PreferenceStore preferences,
    DurationFormatter timeFormatter,
    AnalyticsTracker analyticsTracker,
    ReadingGoalsScheduler readingGoalsScheduler
  ) {
    this.goalInfoRepository = goalInfoRepository;
    this.preferences = preferences;
    this.timeFormatter = timeFormatter;
    this.analyticsTracker = analyticsTracker;
    this.readingGoalsScheduler = readingGoalsScheduler;

    FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
    String uid;
    // With no signed-in user, or a null uid, the id falls back to empty, so bindString below never
    // receives null.
    if (currentUser == null || (uid = currentUser.getUid()) == null) {
      uid = "";
    }

    this.userId = uid;

    // Start of the day six days ago
    Calendar calendar = Calendar.getInstance();
    // Six days back plus today makes a seven-day window.
    calendar.add(Calendar.DAY_OF_YEAR, -6);
    // For example, Sunday 15:30 becomes Monday 00:00:00.000.
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    Date goalsStartDate = calendar.getTime();
    BookContentIdDao dao = goalInfoRepository.dao;

    // Room placeholders are 1-based, and the second argument is their count: 1 is the start date
    // and 2 the user id.
    RoomSQLiteQuery sinceQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM UserGoalInfo WHERE date >= ? and googleId = ? order by date asc", 2);
    DateConverter dateConverter = dao.converters;
    Long startTimestamp = dateConverter.dateToTimestamp(goalsStartDate);
    // The converter returns a nullable Long; a bound NULL makes date >= ? false for every row, so
    // the list would be empty.
    if (startTimestamp == null) {
      sinceQuery.bindNull(1);
    } else {
      sinceQuery.bindLong(1, startTimestamp);
    }
    sinceQuery.bindString(2, this.userId);
    RoomDatabase database = dao.database;
    // The LiveData re-runs the callable whenever a write invalidates UserGoalInfo; false means the
    // callable does not run inside a transaction.
    this.goalsSince = database.getInvalidationTracker().createLiveData(new String[]{"UserGoalInfo"}, false, new GoalQueryCallable(dao, sinceQuery, 2));

    Date today = GoalInfoRepository.startOfToday();
    // Here the user id is placeholder 1 and the date is placeholder 2, the reverse of the query
    // above.
    RoomSQLiteQuery todayQuery = RoomSQLiteQuery.acquire("SELECT * FROM UserGoalInfo WHERE googleId = ? and date = ?", 2);
    todayQuery.bindString(1, this.userId);
    Long todayTimestamp = dateConverter.dateToTimestamp(today);
    if (todayTimestamp == null) {
      todayQuery.bindNull(2);
    } else {
      todayQuery.bindLong(2, todayTimestamp);
    }
    this.goalForToday = database.getInvalidationTracker().createLiveData(new String[]{"UserGoalInfo"}, false, new GoalQueryCallable(dao, todayQuery, 1));

    RoomSQLiteQuery allQuery = RoomSQLiteQuery.acquire(
            "SELECT * FROM UserGoalInfo WHERE googleId = ? order by date desc", 1);
    allQuery.bindString(1, this.userId);
    this.allGoals = database.getInvalidationTracker().createLiveData(new String[]{"UserGoalInfo"}, false, new GoalQueryCallable(dao, allQuery, 0));

    this.reminderHelper = new SingleLiveEvent();
    // Defaults to true when the preference has never been written.
    this.remindersEnabled = new MutableLiveData<>(Boolean.valueOf(preferences.sharedPreferences.getBoolean("show_reading_goal_reminders", true)));
    this.goalState = new MutableLiveData<>(GoalDuration.fromSeconds(preferences.getDrareTraTime()));

    // Runs on the IO dispatcher, which keeps database work off the main thread; viewModelScope
    // cancels it if the ViewModel is cleared first.
    BuildersKt.launch(
      ViewModelKt.getViewModelScope(this),
      Dispatchers.getIO(),
      CoroutineStart.DEFAULT,
      (scope, continuation) -> new EnsureTodayGoalAction(this).execute(continuation)
    );
  }

  /** The goal length picked in the chooser, by its position among GoalDuration.values(). */
  public final void onTimeChanged(String label, long position) {
    // Only the LiveData changes here; updateGoalState stores the length. A position outside
    // values() throws ArrayIndexOutOfBoundsException.
    goalState.setValue(GoalDuration.values()[(int) position]);
    analyticsTracker.trackEvent("Reading Goal Duration Updated");
  }

  /** The seconds a preset stands for; null for CUSTOM, whose length the custom dialog asks for. */
  public final Long getKey(GoalDuration mode) {
    // EnumSwitchMap holds 1 at CUSTOM's ordinal and 0 everywhere else, so CUSTOM takes case 1 and
    // every preset falls to default.
    switch (EnumSwitchMap.$EnumSwitchMapping$0[mode.ordinal()]) {
      case 1:
        return null;
      default:
        return mode.getTimeInSeconds();
    }
  }

  /** Stores the daily goal length for today's row and the preference. */
  public final void updateGoalState(long seconds) {
    // SaveGoalDurationAction does the write on the IO dispatcher, so this method returns before
    // the value is stored.
    BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT,
      (scope, continuation) -> new SaveGoalDurationAction(this, seconds).execute(continuation));
  }

  /** The custom dialog's hours and minutes (text is its label, e.g. "01h 30m"). */
  public final void onTimeUpdated(String text, long hours, long minutes) {
    // For example, 1 hour 30 minutes gives 3600 + 1800 = 5400 seconds.
    updateGoalState(hours * 3600 + minutes * 60);
    analyticsTracker.trackEvent("Reading Goal Duration Updated");
  }

  /** The switch was turned on or off: the screen then schedules or cancels the reminder. */
  public final void remindersEnabled(boolean enabled) {
    // Only posts the event; the stored flag changes later, through setReminder or
    // disableReminders.
    reminderHelper.setValue(enabled ? ReminderHelper.Reminder_just_toggle_on : ReminderHelper.Reminder_off);
  }

  public final void disableReminders() {
    preferences.putBoolean("show_reading_goal_reminders", false);
    remindersEnabled.setValue(false);
  }

  /** Turns reminders on and sets the daily alarm at the stored reminder time. */
  public final void setReminder(Context context) {
    preferences.putBoolean("show_reading_goal_reminders", true);
    remindersEnabled.setValue(true);
    readingGoalsScheduler.scheduleReminder(context);
  }

  /** The longest run of consecutive days whose goal was met. */
  public final int getStreak(List<GoalInfo> goals) {
    // Walks the goals oldest first. An unmet goal resets the run. A met goal extends the run only
    // when the previous row is exactly one calendar day earlier; otherwise it starts a new run of
    // 1. For example, met on days 1 and 2, unmet on 3 and met on 4 to 6 gives runs 1, 2, 0, 1, 2,
    // 3 and returns 3. A missing day or two rows on one date also restart the run, and an empty
    // list gives 0.
    int longest = 0;
    int run = 0;
    Date previous = null;
    for (GoalInfo goal : sortedByDate(goals)) {
      if (!goal.isGoalCompleted()) {
        run = 0;
      } else {
        run = previous != null && run > 0 && isNextDay(previous, goal.getDate()) ? run + 1 : 1;
        longest = Math.max(longest, run);
      }
      previous = goal.getDate();
    }
    return longest;
  }

  /**
   * The run of met goals that ends today, or yesterday while today's goal is still open.
   */
  public final int getCurrentStreak(List<GoalInfo> goals) {
    // Walks newest to oldest and expects today first. If today's row is unmet or absent, the
    // expected date moves to yesterday, once only. After that, each row must fall on the expected
    // date and be met, or the walk stops. For example, with today unmet and met rows on the two
    // days before, today's row is skipped and the result is 2.
    List<GoalInfo> sorted = sortedByDate(goals);
    Date today = GoalInfoRepository.startOfToday();
    Date expected = today;
    int streak = 0;
    for (int i = sorted.size() - 1; i >= 0; i--) {
      GoalInfo goal = sorted.get(i);
      // Skips rows later than the expected date, which drops future rows and any second row for a
      // day already counted.
      if (goal.getDate().after(expected)) continue;
      if (expected.equals(today) && (goal.getDate().before(today) || !goal.isGoalCompleted())) {
        // Today's goal is still open, so the streak may end yesterday.
        expected = previousDay(today);
        if (!goal.getDate().before(today)) continue;
      }
      if (!goal.getDate().equals(expected) || !goal.isGoalCompleted()) break;
      streak++;
      expected = previousDay(expected);
    }
    return streak;
  }

  /**
   * Steps back one calendar day on a fresh Calendar, keeping the time of day, so midnight stays
   * midnight across daylight-saving changes.
   */
  private static Date previousDay(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    calendar.add(Calendar.DAY_OF_YEAR, -1);
    return calendar.getTime();
  }

  /**
   * Sorts a copy, so the caller's list keeps its order; every goal needs a non-null date for
   * compareTo.
   */
  private static List<GoalInfo> sortedByDate(List<GoalInfo> goals) {
    List<GoalInfo> sorted = new java.util.ArrayList<>(goals);
    sorted.sort((a, b) -> a.getDate().compareTo(b.getDate()));
    return sorted;
  }

  private static boolean isNextDay(Date previous, Date date) {
    // Relies on exact Date equality, so both dates must share the same time of day.
    return previousDay(date).equals(previous);
  }
}
