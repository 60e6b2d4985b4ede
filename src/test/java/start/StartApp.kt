package start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import `in`.ralmerio.mohit.english.novels.books.R
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The start command (README "Start"): starts the real Application and MainActivity under
 * Robolectric and prints the view tree (ids, visibility, texts). Its name matches none of
 * surefire's default includes, so only `-Dtest=StartApp` runs it. MainActivity is looked up by
 * name, so this compiles while MainActivity is still listed out of the build.
 *
 * -Dtab=one of navigation_bookshelf, navigation_explore, navigation_other_apps, navigation_more,
 * syncPage (or bookshelf, explore, other_apps, more, sync); -Dfile=a path or URI handed to
 * MainActivity as intent data.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class StartApp {

    private val tabs = mapOf(
        "bookshelf" to R.id.navigation_bookshelf, "navigation_bookshelf" to R.id.navigation_bookshelf,
        "explore" to R.id.navigation_explore, "navigation_explore" to R.id.navigation_explore,
        "other_apps" to R.id.navigation_other_apps, "navigation_other_apps" to R.id.navigation_other_apps,
        "more" to R.id.navigation_more, "navigation_more" to R.id.navigation_more,
        "sync" to R.id.syncPage, "syncPage" to R.id.syncPage,
    )

    @Test
    fun start() {
        val tab = System.getProperty("tab")?.takeIf { it.isNotEmpty() }
        val file = System.getProperty("file")?.takeIf { it.isNotEmpty() }
        val tabId = tab?.let { tabs[it] ?: error("Unknown tab '$it'; one of ${tabs.keys}") }

        val mainActivity = Class.forName("in.ralmerio.quanenex.MainActivity").asSubclass(Activity::class.java)
        val intent = Intent(RuntimeEnvironment.getApplication(), mainActivity)
        if (file != null) {
            intent.data = if (file.contains("://")) Uri.parse(file) else Uri.fromFile(File(file).absoluteFile)
        }
        val activity = Robolectric.buildActivity(mainActivity, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        if (tabId != null) {
            activity.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = tabId
            shadowOf(Looper.getMainLooper()).idle()
        }

        val out = StringBuilder()
        out.append("Activity: ${activity.javaClass.name}  title: ${activity.title}\n")
        dump(activity.window.decorView, 0, out)
        println(out)
    }

    private fun dump(view: View, depth: Int, out: StringBuilder) {
        val id = if (view.id != View.NO_ID) {
            try { "#" + view.resources.getResourceEntryName(view.id) } catch (e: Exception) { "#" + view.id }
        } else ""
        val visibility = when (view.visibility) {
            View.VISIBLE -> "visible"
            View.INVISIBLE -> "invisible"
            else -> "gone"
        }
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName).append(id).append(" [").append(visibility).append("]")
        if (view is TextView && view.text.isNotEmpty()) out.append(" text=\"").append(view.text).append("\"")
        if (!view.contentDescription.isNullOrEmpty()) out.append(" desc=\"").append(view.contentDescription).append("\"")
        out.append('\n')
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
        }
    }
}
