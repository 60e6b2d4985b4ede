package ads

import app.ads.AnalyticsHolder
import app.ads.AnnouncementAppOpenListener
import app.ads.AppOpenAdManager
import app.assets.AssetStore
import app.book.MimeTypes
import app.di.AdConfigProvider
import app.di.KoinContext
import app.storage.PreferenceStore

// Resolves one of several dependencies from the root scope, chosen by index.
class ScopeServiceLookup(
    private val scope: AdConfigProvider,
    private val index: Int
) : () -> Any? {
    /**
     * Indexes 4 and 6 both resolve AnalyticsHolder. Any index outside 0–6 falls back to
     * PreferenceStore, the same as index 2.
     */
    override fun invoke(): Any? {
        val koin = scope.koinScope().koin
        // Throws ClassCastException if the scope's koin is not a KoinContext.
        val ctx = koin as KoinContext
        return when (index) {
            0 -> ctx.registry.resolve(null, AnnouncementAppOpenListener::class, null)
            1 -> ctx.registry.resolve(null, AssetStore::class, null)
            2 -> ctx.registry.resolve(null, PreferenceStore::class, null)
            3 -> ctx.registry.resolve(null, AppOpenAdManager::class, null)
            4 -> ctx.registry.resolve(null, AnalyticsHolder::class, null)
            5 -> ctx.registry.resolve(null, MimeTypes::class, null)
            6 -> ctx.registry.resolve(null, AnalyticsHolder::class, null)
            else -> ctx.registry.resolve(null, PreferenceStore::class, null)
        }
    }
}
