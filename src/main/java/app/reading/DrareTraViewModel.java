package app.reading;

import app.analytics.AnalyticsTracker;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomTrackingLiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import in.ralmerio.quanenex.more.models.DateConverter;

import java.util.Calendar;
import java.util.Date;

import app.book.DurationFormatter;
import app.book.ReadingGoalsScheduler;
import app.storage.BookContentIdDao;
import app.storage.GoalQueryCallable;
import app.storage.PreferenceStore;
import app.ui.SingleLiveEvent;

import coroutines.Coroutines;

import dispatchers.CoroutineDispatchers;

import draretra.GoalInfoRepository;

/**
 * Exposes the current user's reading goals for the last seven days, for today and in full, plus
 * the reminder and goal-state flags.
 */
public final class DrareTraViewModel extends ViewModel {

  public final GoalInfoRepository goalInfoRepository;
  public final PreferenceStore preferences;
  public final DurationFormatter goalRepository;
  public final AnalyticsTracker analyticsTracker;
  public final ReadingGoalsScheduler readingGoalsScheduler;
  public final String userId;
  public final RoomTrackingLiveData goalsSince;
  public final RoomTrackingLiveData goalForToday;
  public final RoomTrackingLiveData allGoals;
  public final SingleLiveEvent reminderHelper;
  public final MutableLiveData remindersEnabled;
  public final MutableLiveData goalState;

  public DrareTraViewModel(
    GoalInfoRepository goalInfoRepository,
    PreferenceStore preferences,
    DurationFormatter goalRepository,
    AnalyticsTracker analyticsTracker,
    ReadingGoalsScheduler readingGoalsScheduler
  ) {
    this.goalInfoRepository = goalInfoRepository;
    this.preferences = preferences;
    this.goalRepository = goalRepository;
    this.analyticsTracker = analyticsTracker;
    this.readingGoalsScheduler = readingGoalsScheduler;

    FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
    String uid;
    // No signed-in user or a null uid gives an empty string, so googleId is never bound as null.
    if (currentUser == null || (uid = currentUser.getUid()) == null) {
      uid = "";
    }

    this.userId = uid;

    // Start of the day six days ago
    Calendar calendar = Calendar.getInstance();
    // 6 is DAY_OF_YEAR. Six days back plus today makes a seven-day window.
    calendar.add(6, -6);
    // 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. For example, Sunday 15:30 becomes
    // Monday 00:00:00.000.
    calendar.set(11, 0);
    calendar.set(12, 0);
    calendar.set(13, 0);
    calendar.set(14, 0);

    Date goalsStartDate = calendar.getTime();
    BookContentIdDao dao = goalInfoRepository.dao;

    RoomSQLiteQuery sinceQuery = RoomSQLiteQuery.d(2,
            "SELECT * FROM UserGoalInfo WHERE date >= ? and googleId = ? order by date asc");
    DateConverter dateConverter = dao.dateConverter;
    Long startTimestamp = dateConverter.dateToTimestamp(goalsStartDate);
    // A null timestamp binds SQL NULL, and date >= NULL matches no rows.
    if (startTimestamp == null) {
      sinceQuery.bindNull(1);
    } else {
      sinceQuery.bindLong(1, startTimestamp);
    }
    sinceQuery.bindString(2, this.userId);
    RoomDatabase database = dao.database;
    this.goalsSince = database.e.b(new String[]{"UserGoalInfo"}, new GoalQueryCallable(dao, sinceQuery, 2));

    Date today = GoalInfoRepository.startOfToday();
    // The bind order is reversed here: googleId is placeholder 1 and date is placeholder 2.
    RoomSQLiteQuery todayQuery = RoomSQLiteQuery.d(2, "SELECT * FROM UserGoalInfo WHERE googleId = ? and date = ?");
    todayQuery.bindString(1, this.userId);
    // date = ? matches only rows whose stored timestamp is exactly this start-of-day value.
    Long todayTimestamp = dateConverter.dateToTimestamp(today);
    if (todayTimestamp == null) {
      todayQuery.bindNull(2);
    } else {
      todayQuery.bindLong(2, todayTimestamp);
    }
    this.goalForToday = database.e.b(new String[]{"UserGoalInfo"}, new GoalQueryCallable(dao, todayQuery, 1));

    // Newest first, unlike the seven-day query, which is oldest first.
    RoomSQLiteQuery allQuery = RoomSQLiteQuery.d(1,
            "SELECT * FROM UserGoalInfo WHERE googleId = ? order by date desc");
    allQuery.bindString(1, this.userId);
    this.allGoals = database.e.b(new String[]{"UserGoalInfo"}, new GoalQueryCallable(dao, allQuery, 0));

    this.reminderHelper = new SingleLiveEvent();
    // Reminders count as on when the preference has never been saved.
    this.remindersEnabled = new MutableLiveData<>(Boolean.valueOf(preferences.sharedPreferences.getBoolean("show_reading_goal_reminders", true)));
    this.goalState = new MutableLiveData<>(preferences.readGoalState());

    // Runs on a background dispatcher in viewModelScope, so it is cancelled when this ViewModel is
    // cleared.
    Coroutines.launch(
      ViewModelKt.getViewModelScope(this),
      CoroutineDispatchers.background,
      0,
      new EnsureTodayGoalAction(this, null),
      2
    );
  }
}
