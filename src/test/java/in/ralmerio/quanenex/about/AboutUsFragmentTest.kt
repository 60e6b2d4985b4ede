/*
 * Hosts the app's navigation graph in a bare AppCompatActivity with the start destination changed
 * to the More tab. It clicks the item at position 6 of the More list and checks that navigation
 * lands on aboutUsFragment. It also checks that the HTML text is rendered and the version line is
 * filled. The list is measured and laid out by hand so its rows are bound and clickable.
 */
package `in`.ralmerio.quanenex.about

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import `in`.ralmerio.mohit.english.novels.books.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ManifestProviders

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class AboutUsFragmentTest {
    @After
    fun stopGraph() {
        stopKoin()
    }

    @Test
    fun aboutFromTheMoreListShowsTheTextAndTheVersionName() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // commitNow makes navController available before the graph is assigned.
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        // The app's graph, entered at the More tab (the bookshelf start screen is not needed here).
        val graph = host.navController.navInflater.inflate(R.xml.mobile_navigation)
        // The start destination is changed before the graph is handed to the controller, which
        // navigates to it on assignment.
        graph.setStartDestination(R.id.navigation_more)
        host.navController.graph = graph
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.more_items_list)!!
        // Measuring with 0 specs (UNSPECIFIED), then a 1080 × 4000 layout, gives the list room to
        // bind rows down to position 6.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)

        // Position 6 is the About item in the current order, so adding or reordering items moves
        // it.
        list.findViewHolderForAdapterPosition(6)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.aboutUsFragment, host.navController.currentDestination!!.id)
        // The HTML is rendered: its tags are gone.
        val text = activity.findViewById<TextView>(R.id.aboutText)!!.text.toString()
        assertTrue(text.startsWith("Reader lets you read"))
        assertEquals("Version 92", activity.findViewById<TextView>(R.id.appVersion)!!.text.toString())
        controller.pause().stop().destroy()
    }
}
