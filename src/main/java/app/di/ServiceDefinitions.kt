/*
 * Provides one Koin definition per service, and the integer kind captured at construction picks
 * which object to build. Koin calls invoke with its scope. Each branch either pulls dependencies
 * from that scope with get(), or takes the Android application or its context. Kinds 13 to 15
 * resolve the BookDatabase from the graph and return one of its DAOs, so the database definition
 * must also be registered. The companion fields are the shared instances, one for each kind from 0
 * to 29.
 */
package app.di

import app.ads.AnalyticsHolder
import app.ads.AppOpenAdManager
import app.ads.InterstitialAdManager
import app.ads.RemoteConfigHolder
import app.analytics.AnalyticsTracker
import app.assets.AssetStore
import app.book.BookManager
import app.book.ContextHolder
import app.book.DurationFormatter
import app.book.MimeTypes
import app.book.ReaderHolder
import app.book.ReadingGoalsScheduler
import app.book.ReadingStats
import app.book.ShareLauncher
import app.book.TextStyleProvider
import app.book.UrlLauncher
import app.bookshelf.BookDataSource
import app.context.ContextHelper
import app.download.BookDownloader
import app.download.ReaderService
import app.review.ReviewState
import app.search.SearchIndex
import app.settings.RemoteSettings
import app.storage.PreferenceStore
import app.strategy.DefaultStrategy
import app.sync.RemoteSyncMetadataDao
import `in`.ralmerio.quanenex.Application
import `in`.ralmerio.quanenex.db.BookDatabase
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import story.storage.StoryStore

/**
 * The kind is fixed at construction and never range-checked, so any value outside 0 to 28 reaches
 * the else branch.
 */
class ServiceDefinitions(private val kind: Int) : Function2<Scope, ParametersHolder, Any?> {

    /**
     * The return type is Any?, so the compiler cannot check that a kind produces the type its
     * caller expects; only the when branch decides.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): Any? = when (kind) {
        // Each scope.get() takes its requested type from the matching constructor parameter, so a
        // type missing from the graph throws only when this kind is resolved.
        0 -> AnalyticsHolder(scope.get())
        // The cast throws ClassCastException unless the running application is the
        // in.ralmerio.quanenex Application subclass; kind 24 has the same requirement.
        1 -> ReaderService(scope.get(), scope.get(), scope.androidApplication() as Application)
        // Most branches pass the application context. Kind 5 passes the application object, and
        // kind 6 passes both the application and its context.
        2 -> ContextHelper(scope.androidApplication().applicationContext)
        3 -> DefaultStrategy()
        4 -> RemoteSettings(scope.androidApplication().applicationContext)
        5 -> AppOpenAdManager(scope.androidApplication(), scope.get(), scope.get())
        6 -> InterstitialAdManager(scope.get(), scope.androidApplication().applicationContext, scope.get(), scope.androidApplication())
        7 -> RemoteConfigHolder(scope.get())
        8 -> ReviewState(scope.get())
        9 -> StoryStore(scope.androidApplication().applicationContext)
        10 -> AnalyticsTracker(scope.androidApplication().applicationContext)
        11 -> BookDownloader(scope.androidApplication().applicationContext)
        12 -> PreferenceStore(scope.androidApplication().applicationContext)
        // Each of kinds 13 to 15 looks up the BookDatabase again. Whether these lookups share one
        // database depends on how it is registered, not on this code.
        13 -> scope.get<BookDatabase>().bookDao()
        14 -> scope.get<BookDatabase>().readingDao()
        15 -> scope.get<BookDatabase>().bookContentIdDao()
        16 -> ReadingGoalsScheduler(scope.get())
        17 -> ShareLauncher()
        18 -> UrlLauncher()
        19 -> ReaderHolder(scope.get())
        20 -> MimeTypes()
        21 -> ReadingStats()
        22 -> ContextHolder(scope.androidApplication().applicationContext)
        23 -> TextStyleProvider()
        24 -> BookManager(scope.get(), scope.get(), scope.androidApplication() as Application)
        25 -> DurationFormatter()
        26 -> SearchIndex(scope.androidApplication().applicationContext)
        27 -> BookDataSource(scope.get(), scope.get())
        28 -> AssetStore(scope.get())
        else -> RemoteSyncMetadataDao(scope.get())
    }

    companion object {
        /**
         * The kind number, not the field name, decides the product. For example, storeDefinition
         * holds 0 and therefore yields an AnalyticsHolder.
         */
        @JvmField val storeDefinition = ServiceDefinitions(0)
        @JvmField val readerServiceDefinition = ServiceDefinitions(1)
        @JvmField val contextWrapperDefinition = ServiceDefinitions(2)
        @JvmField val simpleDefinition = ServiceDefinitions(3)
        @JvmField val preferenceStoreDefinition = ServiceDefinitions(4)
        @JvmField val importerDefinition = ServiceDefinitions(5)
        @JvmField val bookImporterDefinition = ServiceDefinitions(6)
        @JvmField val repositoryDefinition = ServiceDefinitions(7)
        @JvmField val sourceDefinition = ServiceDefinitions(8)
        @JvmField val fileStoreDefinition = ServiceDefinitions(9)
        @JvmField val assetReaderDefinition = ServiceDefinitions(10)
        @JvmField val fileSystemDefinition = ServiceDefinitions(11)
        @JvmField val networkDefinition = ServiceDefinitions(12)
        @JvmField val bookDaoDefinition = ServiceDefinitions(13)
        @JvmField val chapterDaoDefinition = ServiceDefinitions(14)
        @JvmField val bookmarkDaoDefinition = ServiceDefinitions(15)
        @JvmField val viewModelFactoryDefinition = ServiceDefinitions(16)
        @JvmField val settingsSourceDefinition = ServiceDefinitions(17)
        @JvmField val themeDefinition = ServiceDefinitions(18)
        @JvmField val readerStateDefinition = ServiceDefinitions(19)
        @JvmField val pageStateDefinition = ServiceDefinitions(20)
        @JvmField val progressDefinition = ServiceDefinitions(21)
        @JvmField val bookmarkRepositoryDefinition = ServiceDefinitions(22)
        @JvmField val textStyleDefinition = ServiceDefinitions(23)
        @JvmField val libraryDefinition = ServiceDefinitions(24)
        @JvmField val searchDefinition = ServiceDefinitions(25)
        @JvmField val cacheDefinition = ServiceDefinitions(26)
        @JvmField val bookServiceDefinition = ServiceDefinitions(27)
        @JvmField val databaseSourceDefinition = ServiceDefinitions(28)
        /**
         * No branch matches 29, so this definition yields a RemoteSyncMetadataDao through the else
         * branch.
         */
        @JvmField val authDefinition = ServiceDefinitions(29)
    }
}
