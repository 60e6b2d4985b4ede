/*
 * Adds MoreFragment to a plain AppCompatActivity while the app's Koin graph runs. Remote config
 * defaults are replaced so the privacy and contact rows have known targets. The list is laid out
 * by hand, then the rows' count and titles are checked, along with the intents that two rows start
 * when clicked.
 */
package `in`.ralmerio.quanenex.more

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RobolectricTestRunner
import app.settings.RemoteSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import `in`.ralmerio.mohit.english.novels.books.R
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.ManifestProviders

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class MoreFragmentTest {
    @After
    fun stopGraph() {
        stopKoin()
    }

    @Test
    fun listShowsItsItemsAndPrivacyAndContactUseTheRemoteAddresses() {
        // The app's graph makes RemoteSettings (which hands over the in-app defaults) first.
        GlobalContext.get().get<RemoteSettings>()
        // Kotlin's map plus keeps the in-app defaults but lets the right-hand entries replace the
        // two keys.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(RemoteSettings.IN_APP_DEFAULTS +
            mapOf("privacy_policy_url" to "https://example.com/privacy", "email_support" to "help@example.com"))
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MoreFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.more_items_list)!!
        // A fixed 1080 by 4000 layout makes the RecyclerView bind holders;
        // findViewHolderForAdapterPosition returns null for rows not laid out, so all nine must
        // fit.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        fun row(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView
        fun title(position: Int) = row(position).findViewById<TextView>(R.id.more_item_title)!!.text.toString()

        // Nine items, with the first, sixth, eighth and last checked by title.
        assertEquals(9, list.adapter!!.itemCount)
        assertEquals(activity.getString(R.string.app_theme), title(0))
        assertEquals(activity.getString(R.string.remove_ads), title(8))

        assertEquals(activity.getString(R.string.privacy_policy), title(5))
        row(5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity pops the intent the click started, leaving the queue empty for the
        // contact check.
        val privacy = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals("https://example.com/privacy", privacy.dataString)

        assertEquals(activity.getString(R.string.contact_us), title(7))
        row(7).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val contact = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, contact.action)
        // The address is the overridden remote value, passed as the EXTRA_EMAIL array.
        assertArrayEquals(arrayOf("help@example.com"), contact.getStringArrayExtra(Intent.EXTRA_EMAIL))
        controller.pause().stop().destroy()
    }
}
