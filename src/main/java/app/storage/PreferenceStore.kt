package app.storage

import android.content.Context
import android.content.SharedPreferences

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
}
