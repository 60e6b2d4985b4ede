package app.more

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.storage.PreferenceStore

/** Stores the app theme (preference theme: 0 light, 1 dark, 2 system) and applies its night mode. */
class ThemeSettings(context: Context) {
    private val preferenceStore = PreferenceStore(context)

    fun setTheme(theme: Int) {
        preferenceStore.sharedPreferences.edit().putInt("theme", theme).apply()
        // The same mapping MainActivity applies at start; AppCompat recreates running activities.
        AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                1 -> AppCompatDelegate.MODE_NIGHT_YES
                2 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                else -> AppCompatDelegate.MODE_NIGHT_NO
            }
        )
    }
}
