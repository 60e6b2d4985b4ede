package app.reading

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.analytics.AnalyticsTracker
import app.book.DurationFormatter
import app.book.ReadingGoalsScheduler
import app.storage.PreferenceStore
import draretra.GoalInfoRepository
import `in`.ralmerio.quanenex.db.BookDatabase
import `in`.ralmerio.quanenex.more.models.GoalInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DrareTraViewModelTest {

  private fun daysAgo(days: Int): Date = Calendar.getInstance().apply {
    time = GoalInfoRepository.startOfToday()
    add(Calendar.DAY_OF_YEAR, -days)
  }.time

  private fun <T> awaitValue(liveData: LiveData<T>, until: (T) -> Boolean): T {
    var last: T? = null
    liveData.observeForever { last = it }
    repeat(1000) {
      shadowOf(Looper.getMainLooper()).idle()
      last?.let { if (until(it)) return it }
      Thread.sleep(20)
    }
    throw AssertionError("no matching value, last: $last")
  }

  @Test
  fun streaksComeFromStoredRowsAndTheChosenGoalAndReadingTimeAreStoredForToday() {
    val context = RuntimeEnvironment.getApplication()
    val database = Room.inMemoryDatabaseBuilder(context, BookDatabase::class.java).build()
    val dao = database.bookContentIdDao()
    val preferences = PreferenceStore(context)
    val background = Executors.newSingleThreadExecutor()
    // No one is signed in, so rows are kept under the fallback key "". Met on days 1, 2 and 4 to 6
    // ago, missed 3 days ago: the current streak is 2 (today still open), the longest 3.
    background.submit {
      for (day in listOf(1, 2, 4, 5, 6)) dao.insert(GoalInfo("", daysAgo(day), 1000, 900))
      dao.insert(GoalInfo("", daysAgo(3), 100, 900))
    }.get()

    val viewModel = DrareTraViewModel(GoalInfoRepository(dao, database.bookDao(), preferences), preferences,
        DurationFormatter(), AnalyticsTracker(context), ReadingGoalsScheduler(preferences))

    // The view model adds today's row with the stored goal length (15 minutes by default).
    val goals = awaitValue(viewModel.allGoals) { it.size == 7 }
    assertEquals(900L, goals.first().userGoalSetTime)
    assertEquals(2, viewModel.getCurrentStreak(goals))
    assertEquals(3, viewModel.getStreak(goals))
    // The week runs from six days ago to today: five of its days met the goal.
    assertEquals(5, awaitValue(viewModel.goalsSince) { it.size == 7 }.count { it.isGoalCompleted() })

    // A custom goal of 1 h 30 m is stored for today and kept for the next days.
    viewModel.onTimeUpdated("01h 30m", 1, 30)
    val today = awaitValue(viewModel.goalForToday) { it != null && it.userGoalSetTime == 5400L }
    assertEquals(0L, today.totalReadingTime)
    // The preference is written just after the row, on the same background job.
    repeat(1000) { if (preferences.getDrareTraTime() != 5400L) Thread.sleep(20) }
    assertEquals(5400L, preferences.getDrareTraTime())

    // The reader adds 90 minutes read today: the goal is met and the current streak grows to 3.
    background.submit { viewModel.goalInfoRepository.addReadingTime("", 5400) }.get()
    assertEquals(3, viewModel.getCurrentStreak(awaitValue(viewModel.allGoals) { it.first().isGoalCompleted() }))
    background.shutdown()
    database.close()
  }
}
