package ads

import android.content.ComponentCallbacks
import app.ads.RemoteConfigHolder
import app.analytics.AnalyticsTracker
import app.book.ReaderHolder
import app.di.ServiceLocator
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
        0 -> ServiceLocator.koinOf(callbacks).resolve(null, RemoteConfigHolder::class, null)
        1 -> ServiceLocator.koinOf(callbacks).resolve(null, PreferenceStore::class, null)
        2 -> ServiceLocator.koinOf(callbacks).resolve(null, AssetStore::class, null)
        3 -> ServiceLocator.koinOf(callbacks).resolve(null, PreferenceStore::class, null)
        4 -> ServiceLocator.koinOf(callbacks).resolve(null, AnalyticsTracker::class, null)
        5 -> ServiceLocator.koinOf(callbacks).resolve(null, ReaderHolder::class, null)
        6 -> ServiceLocator.koinOf(callbacks).resolve(null, UrlLauncher::class, null)
        7 -> ServiceLocator.koinOf(callbacks).resolve(null, ShareLauncher::class, null)
        8 -> ServiceLocator.koinOf(callbacks).resolve(null, AnalyticsTracker::class, null)
        9 -> ServiceLocator.koinOf(callbacks).resolve(null, AnalyticsTracker::class, null)
        10 -> ServiceLocator.koinOf(callbacks).resolve(null, AnalyticsTracker::class, null)
        11 -> ServiceLocator.koinOf(callbacks).resolve(null, AnalyticsTracker::class, null)
        12 -> ServiceLocator.koinOf(callbacks).resolve(null, AnalyticsTracker::class, null)
        13 -> ServiceLocator.koinOf(callbacks).resolve(null, AnalyticsTracker::class, null)
        else -> ServiceLocator.koinOf(callbacks).resolve(null, AnalyticsTracker::class, null)
    }
}
