package ads

import app.ads.AnalyticsHolder
import app.ads.AnnouncementAppOpenListener
import app.ads.AppOpenAdManager
import app.assets.AssetStore
import app.book.MimeTypes
import org.koin.core.component.KoinScopeComponent
import app.storage.PreferenceStore

// Resolves one of several dependencies from the root scope, chosen by index.
class ScopeServiceLookup(
    private val scope: KoinScopeComponent,
    private val index: Int
) : () -> Any? {
    /**
     * Indexes 4 and 6 both resolve AnalyticsHolder. Any index outside 0–6 falls back to
     * PreferenceStore, the same as index 2.
     */
    override fun invoke(): Any? {
        val ctx = scope.getKoin()
        return when (index) {
            0 -> ctx.get<AnnouncementAppOpenListener>()
            1 -> ctx.get<AssetStore>()
            2 -> ctx.get<PreferenceStore>()
            3 -> ctx.get<AppOpenAdManager>()
            4 -> ctx.get<AnalyticsHolder>()
            5 -> ctx.get<MimeTypes>()
            6 -> ctx.get<AnalyticsHolder>()
            else -> ctx.get<PreferenceStore>()
        }
    }
}
