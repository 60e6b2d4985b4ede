package `in`.ralmerio.quanenex.drareTra

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import app.storage.BookContentIdDao
import app.storage.PreferenceStore
import draretra.GoalInfoRepository
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.Application
import `in`.ralmerio.quanenex.MainActivity
import `in`.ralmerio.quanenex.more.models.GoalInfo
import `in`.ralmerio.quanenex.reader.ReaderActivity
import `in`.ralmerio.quanenex.reader.openTestBook
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.ManifestProviders
import start.await
import start.waitFor

/** Through MainActivity: the bookshelf's goal card follows today's reading and opens the goal screen over the stored rows. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class GoalFragmentTest {
  @After
  fun stopGraph() {
    stopKoin()
  }

  @Test
  fun goalCardOpensTheGoalScreenWithStreaksFromStoredRowsAndTakesACustomGoalUnderAnHour() {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    try {
      val activity = controller.get()
      // No one is signed in: rows under the fallback key. Met 1, 2 and 4 to 6 days ago, missed 3 days ago.
      val dao = GlobalContext.get().get<BookContentIdDao>()
      runBlocking(Dispatchers.IO) {
        for (day in 1..6) {
          val date = Calendar.getInstance().apply { time = GoalInfoRepository.startOfToday(); add(Calendar.DAY_OF_YEAR, -day) }.time
          dao.insert(GoalInfo("", date, if (day == 3) 100 else 1000, 900))
        }
      }

      activity.findViewById<android.view.View>(R.id.goal_card)!!.performClick()
      // The streaks are computed from the stored rows: 2 days now, 3 before the short day.
      await("current streak") { activity.findViewById<TextView>(R.id.CurrentStreak)?.takeIf { it.text == "2" } }
      assertEquals("3", activity.findViewById<TextView>(R.id.tv_LongestStreak)!!.text.toString())

      // A custom goal under an hour: the picker starts at the stored 15 minutes (00 hours) and takes 20 minutes.
      val chooser = activity.findViewById<AutoCompleteTextView>(R.id.time_chooser)!!
      val custom = GoalDuration.CUSTOM.ordinal
      chooser.onItemClickListener.onItemClick(null, chooser.adapter.getView(custom, null, null), custom, custom.toLong())
      val picker = await("custom picker") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
      assertEquals("00", picker.findViewById<TextView>(R.id.text_hour)!!.text.toString())
      picker.findViewById<TextView>(R.id.text_min)!!.text = "20"
      picker.findViewById<View>(R.id.confirm_btn)!!.performClick()
      waitFor("goal stored") { GlobalContext.get().get<PreferenceStore>().getDrareTraTime() == 1200L }
    } finally {
      controller.pause().stop().destroy()
    }
  }

  @Test
  fun goalCardShowsTheTimeLeftFollowsTheReaderAndShowsTheGoalMet() {
    val app = RuntimeEnvironment.getApplication() as Application
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    try {
      val activity = controller.get()
      val status = activity.findViewById<TextView>(R.id.goal_status_text)!!
      // Before reading, the whole default goal is left.
      await("goal card") { status.takeIf { it.text == "15 minutes left" } }
      // A second read in the reader counts on the card.
      val reader = Robolectric.buildActivity(ReaderActivity::class.java, openTestBook(app, "goal", "The Goal", "urn:test:goal")).setup()
      Thread.sleep(1100)
      // Leaving the reader: its pause writes the time read; it is destroyed only after that, as after a back press.
      reader.pause().stop()
      await("time read") { status.takeIf { it.text == "14 minutes left" } }
      reader.destroy()
      // The rest of the goal read (no one is signed in: the fallback key): the card says it is met.
      runBlocking(Dispatchers.IO) { GlobalContext.get().get<GoalInfoRepository>().addReadingTime("", 900) }
      await("goal met") { status.takeIf { it.text == app.getString(R.string.goal_achieved) } }
      assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.goal_completed_image)!!.visibility)
    } finally {
      controller.pause().stop().destroy()
    }
  }
}
