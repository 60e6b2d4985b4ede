/*
 * Checks that the other-apps screen, hosted in a bare AppCompat activity, fills a three-column
 * grid with two tiles and that a tap on each tile starts an ACTION_VIEW intent for its link. Koin
 * is started before each test with the three bindings the fragment needs and stopped after it, so
 * every test begins with a fresh global graph. The first tile opens its link as a plain view
 * intent. The second tile's entry is marked for a custom tab, so its intent carries the
 * custom-tabs session extra.
 */
package `in`.ralmerio.quanenex.otherApps

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.settings.RemoteSettings
import `in`.ralmerio.mohit.english.novels.books.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OtherAppsFragmentTest {

    @Before
    fun startKoinGraph() {
        // startKoin registers a global graph. stopKoin in the @After lets the next test start a
        // new one instead of failing on one already started.
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { AnalyticsTracker(androidContext()) }
                single { RemoteSettings(androidContext()) }
                // Both get() calls resolve the two singles above, so the view model receives the
                // tracker and settings built on the test application.
                viewModel { OtherAppsViewModel(get(), get()) }
            })
        }
    }

    @After
    fun stopKoinGraph() {
        stopKoin()
    }

    @Test
    fun listFromRemoteSettingsFillsTheGridAndATapOpensTheLinkACctTileInACustomTab() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup(), so the activity's create step and the fragment's views
        // use the app theme.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, OtherAppsFragment())
            .commitNow()
        // Idling the main looper runs the work posted while the fragment was created, before the
        // grid is checked.
        shadowOf(Looper.getMainLooper()).idle()

        val grid = activity.findViewById<RecyclerView>(R.id.other_apps_recycler_view)!!
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        assertEquals(2, grid.adapter!!.itemCount)
        // Without a measure and layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition returns null. The 1080 by 1920 bounds give the tiles
        // room to be laid out.
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)

        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.readerapp", started.dataString)
        // The missing session extra shows that the first link went out as a plain view intent
        // rather than a custom tab.
        assertFalse(started.hasExtra(CustomTabsIntent.EXTRA_SESSION))

        // The second tile's entry has "cct": true: its link opens in a custom tab.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val customTab = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, customTab.action)
        assertTrue(customTab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", customTab.dataString)
        // A live activity would be recreated by a later night-mode change, after Koin has stopped.
        controller.pause().stop().destroy()
    }
}
