package ads

import app.ads.AnalyticsHolder
import app.ads.AppOpenAdManager
import app.ads.InterstitialAdManager
import app.assets.AssetStore
import app.book.MimeTypes
import org.koin.core.component.KoinComponent
import app.storage.PreferenceStore

// Resolves one of several dependencies from the root scope, chosen by index.
class ScopeServiceLookup(
    private val scope: KoinComponent,
    private val index: Int
) : () -> Any? {
    /**
     * Index 6 is the interstitial manager the bookshelf opens books through. Any index outside 0–6 falls back to
     * PreferenceStore, the same as index 2.
     */
    override fun invoke(): Any? {
        val ctx = scope.getKoin()
        return when (index) {
            0 -> ctx.get<AppOpenAdManager>()
            1 -> ctx.get<AssetStore>()
            2 -> ctx.get<PreferenceStore>()
            3 -> ctx.get<AppOpenAdManager>()
            4 -> ctx.get<AnalyticsHolder>()
            5 -> ctx.get<MimeTypes>()
            6 -> ctx.get<InterstitialAdManager>()
            else -> ctx.get<PreferenceStore>()
        }
    }
}
