package app.settings

import android.content.Context
import android.telephony.TelephonyManager
import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale

/**
 * The app's remote switches and ad settings. Values come from Firebase Remote Config, which falls
 * back to the in-app defaults set here for any key it has no fetched value for.
 */
class RemoteSettings(private val context: Context) {

    private val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        remoteConfig.setDefaultsAsync(IN_APP_DEFAULTS)
    }

    /** Remote book URLs for the shelf to download, comma-separated under "books_data" (none by default). */
    val booksData = MutableLiveData(getString("books_data").split(',').map { it.trim() }.filter { it.isNotEmpty() })

    fun getString(key: String): String = remoteConfig.getString(key)

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun getLong(key: String): Long = remoteConfig.getLong(key)

    /** The app-open ad has its own switch and, unlike banners and interstitials, no country check. */
    fun isAdmobAppOpenEnabled(): Boolean = getBoolean("enable_admob_app_open")

    /**
     * True when the device's country (network, then SIM, then the locale) is one of the ISO codes
     * listed, comma-separated, under "blocked_countries". Ads are not loaded in those countries.
     */
    fun isBlockedCountry(): Boolean {
        val blocked = getString("blocked_countries").split(',')
            .map { it.trim().lowercase(Locale.ROOT) }
            .filter { it.isNotEmpty() }
        if (blocked.isEmpty()) return false
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val country = listOf(telephony?.networkCountryIso, telephony?.simCountryIso, Locale.getDefault().country)
            .firstOrNull { !it.isNullOrEmpty() }
            ?.lowercase(Locale.ROOT) ?: return false
        return country in blocked
    }

    companion object {
        /** In-app defaults; interstitial waits are in seconds. */
        val IN_APP_DEFAULTS: Map<String, Any> = mapOf(
            "ula" to true,
            "enable_admob_interstitial" to true,
            "enable_admob_banner" to true,
            "enable_admob_app_open" to true,
            "enable_applovin_interstitial" to false,
            "enable_applovin_banner" to false,
            "blocked_countries" to "",
            "books_data" to "",
            "first_interstitial_wait" to 30L,
            "interstitial_refresh_rate" to 60L,
            "admob_interstitial_id" to "",
            "admob_app_open_id" to "",
            "admob_banner_id" to "",
            "admob_reader_banner_id" to "",
            "aplmx_interstitial_id" to "",
            "aplmx_banner_id" to "",
            "aplmx_reader_screen_banner" to "",
            "adk" to "",
            "sl" to "",
            "privacy_policy_url" to "",
            "email_support" to "",
            // Placeholder list for the other apps tab (keys as AppDetail names them).
            "other_apps" to """[{"n":"Reader","i":"","id":"com.example.readerapp","cct":false},""" +
                """{"n":"Example Studio","i":"","url":"https://play.google.com/store/apps/developer?id=ExampleStudio","cct":true}]""",
        )
    }
}
