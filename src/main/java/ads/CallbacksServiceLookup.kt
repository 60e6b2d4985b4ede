package ads

import android.content.ComponentCallbacks
import app.ads.RemoteConfigHolder
import app.analytics.AnalyticsTracker
import app.book.ReaderHolder
import org.koin.android.ext.android.getKoin
import app.storage.PreferenceStore
import app.assets.AssetStore
import app.book.ShareLauncher
import app.book.UrlLauncher

// Resolves one of several dependencies from the component's Koin scope, chosen by index.
class CallbacksServiceLookup(
    private val callbacks: ComponentCallbacks,
    private val index: Int
) : () -> Any? {
    /**
     * The Koin lookup runs on each call, not at construction. Indexes 1 and 3 both give
     * PreferenceStore. Index 4, indexes 8–13 and any other index give AnalyticsTracker.
     */
    override fun invoke(): Any? = when (index) {
        0 -> callbacks.getKoin().get<RemoteConfigHolder>()
        1 -> callbacks.getKoin().get<PreferenceStore>()
        2 -> callbacks.getKoin().get<AssetStore>()
        3 -> callbacks.getKoin().get<PreferenceStore>()
        4 -> callbacks.getKoin().get<AnalyticsTracker>()
        5 -> callbacks.getKoin().get<ReaderHolder>()
        6 -> callbacks.getKoin().get<UrlLauncher>()
        7 -> callbacks.getKoin().get<ShareLauncher>()
        8 -> callbacks.getKoin().get<AnalyticsTracker>()
        9 -> callbacks.getKoin().get<AnalyticsTracker>()
        10 -> callbacks.getKoin().get<AnalyticsTracker>()
        11 -> callbacks.getKoin().get<AnalyticsTracker>()
        12 -> callbacks.getKoin().get<AnalyticsTracker>()
        13 -> callbacks.getKoin().get<AnalyticsTracker>()
        else -> callbacks.getKoin().get<AnalyticsTracker>()
    }
}
