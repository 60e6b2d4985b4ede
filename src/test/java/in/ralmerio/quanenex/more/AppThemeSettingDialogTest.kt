/*
 * Shows AppThemeSettingDialog in a plain AppCompatActivity under the platform's bare Application,
 * so no app graph starts. The test checks that choosing dark and confirming stores theme 1 and
 * switches the process-wide night mode, and that the activity then carries the night bit in its
 * configuration; the After hook puts the global mode back.
 */
package `in`.ralmerio.quanenex.more

import android.content.res.Configuration
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.storage.PreferenceStore
import `in`.ralmerio.mohit.english.novels.books.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppThemeSettingDialogTest {

    @After
    fun resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    @Test
    fun confirmStoresTheChosenThemeAndSetsNightMode() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Set on the built but not yet created activity, because the AppCompat views need the
        // theme before onCreate inflates them.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val dialog = AppThemeSettingDialog()
        dialog.show(activity.supportFragmentManager, "theme")
        shadowOf(Looper.getMainLooper()).idle()

        // Nothing stored yet: light is checked.
        assertTrue(dialog.binding.light.isChecked)
        dialog.binding.dark.performClick()
        dialog.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, PreferenceStore(activity).sharedPreferences.getInt("theme", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The activity comes back in night mode.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        controller.pause().stop().destroy()
    }
}
