package `in`.ralmerio.quanenex.about

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.robolectric.RobolectricTestRunner
import `in`.ralmerio.mohit.english.novels.books.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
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
    fun showsTheTextAndTheVersionName() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, AboutUsFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The HTML is rendered: its tags are gone.
        val text = activity.findViewById<TextView>(R.id.aboutText)!!.text.toString()
        assertTrue(text.startsWith("Reader lets you read"))
        assertEquals("Version 92", activity.findViewById<TextView>(R.id.appVersion)!!.text.toString())
        controller.pause().stop().destroy()
    }
}
