/*
 * Shows CustomTimePickerDialog in a themed AppCompatActivity and drives TimePickerClickListener by
 * setting the hour and minute fields directly. Both fields empty raises the error toast. An empty
 * hour with 45 minutes is stored as 2700 seconds, that is 0 × 3600 + 45 × 60. The stored
 * preference is polled rather than read once.
 */
package draretra

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.drareTra.CustomTimePickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.ManifestProviders

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class TimePickerClickListenerTest {
    @After
    fun stopGraph() {
        stopKoin()
    }

    @Test
    fun bothFieldsEmptyIsRejectedAndAnEmptyHourCountsAsZero() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the dialog's views inflate with the app theme.
        controller.get().setTheme(R.style.AppTheme)
        val dialog = CustomTimePickerDialog()
        dialog.show(controller.setup().get().supportFragmentManager, "picker")
        shadowOf(Looper.getMainLooper()).idle()
        val save = TimePickerClickListener(dialog, 1)

        dialog.binding.textHour.setText("")
        dialog.binding.textMin.setText("")
        // A null view is passed, and the listener reads the dialog's binding instead.
        save.onClick(null)
        assertEquals("Please enter a valid time", ShadowToast.getTextOfLatestToast())

        dialog.binding.textMin.setText("45")
        save.onClick(null)
        val preferences = dialog.viewModel.preferences
        // The duration is stored on the IO dispatcher.
        var tries = 0
        // The loop allows up to 1000 tries of 20 ms, about 20 seconds, before the assertion
        // reports the last value.
        while (preferences.getDrareTraTime() != 2700L && tries++ < 1000) Thread.sleep(20)
        assertEquals(2700L, preferences.getDrareTraTime())
        // Driving the activity to destroyed tears down the dialog with its fragment manager.
        controller.pause().stop().destroy()
    }
}
