package app.storage

import android.content.Context
import android.content.SharedPreferences
import `in`.ralmerio.quanenex.model.HourMinutes

/**
 * The app's settings, kept in the app's default SharedPreferences file. Callers read the file
 * through [sharedPreferences] with their own keys and defaults.
 */
class PreferenceStore(context: Context) {

    @JvmField
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /** Stores one flag; apply() writes to disk in the background. */
    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    /** The daily reading goal in seconds (15 minutes until one is chosen). */
    fun getDrareTraTime(): Long = sharedPreferences.getLong("drareTraDurationSeconds", 15 * 60L)

    /** The time of the daily reading goal reminder (20:00 until one is chosen). */
    fun getReminderTime(): HourMinutes =
        HourMinutes(sharedPreferences.getInt("reading_goal_reminder_hour", 20), sharedPreferences.getInt("reading_goal_reminder_minutes", 0))

    fun setReminderTime(hour: Int, minutes: Int) {
        sharedPreferences.edit().putInt("reading_goal_reminder_hour", hour).putInt("reading_goal_reminder_minutes", minutes).apply()
    }
}
