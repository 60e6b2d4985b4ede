/*
 * Declares the app's dependency graph as five Koin modules: singletons for app services, network,
 * database and repositories, plus view model factories. Most singletons take a prebuilt definition
 * from ServiceDefinitions through kind. A few are built inline from their constructors, with get()
 * resolving each argument by its parameter type from the modules loaded into the same Koin
 * container.
 */
package di

import app.ads.AnalyticsHolder
import app.ads.AppOpenAdManager
import app.ads.InterstitialAdManager
import app.ads.RemoteConfigHolder
import app.ads2.BannerViewModel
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
import app.di.BookDatabaseDefinition
import app.di.ServiceDefinitions
import app.download.BookDownloader
import app.download.ReaderService
import app.reading.DrareTraViewModel
import app.review.ReviewState
import app.search.SearchIndex
import app.settings.RemoteSettings
import app.storage.BookContentIdDao
import app.storage.BookDao
import app.storage.PreferenceStore
import app.storage.ReaderDao
import app.strategy.DefaultStrategy
import app.sync.RemoteSyncMetadataDao
import app.sync.SyncViewModel
import draretra.GoalInfoRepository
import ebook.scan.FileScanViewModel
import `in`.ralmerio.quanenex.otherApps.OtherAppsViewModel
import qc.AboutUsViewModel
import quanenex.ui.ExploreBooksViewModel
import `in`.ralmerio.quanenex.db.BookDatabase
import messaging.PushTopics
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import app.bookshelf.BookshelfViewModel
import org.koin.core.definition.Definition
import org.koin.dsl.module
import story.storage.StoryStore

/** The app's Koin modules; each binding is built by a ServiceDefinitions kind. */
object AppModules {

    /**
     * Only reinterprets a ServiceDefinitions value as a Definition<T>. Because generics are
     * erased, a definition that produces a different type is not caught here, and a
     * ClassCastException appears only where the resolved instance is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> kind(definition: ServiceDefinitions): Definition<T> = definition as Definition<T>

    /**
     * Each single is created once per Koin container, on first request unless declared eager, and
     * is then shared by every caller.
     */
    @JvmField
    val appModule = module {
        single<AnalyticsHolder>(definition = kind(ServiceDefinitions.storeDefinition))
        single<ContextHelper>(definition = kind(ServiceDefinitions.contextWrapperDefinition))
        single<DefaultStrategy>(definition = kind(ServiceDefinitions.simpleDefinition))
        single<RemoteSettings>(definition = kind(ServiceDefinitions.preferenceStoreDefinition))
        single<AppOpenAdManager>(definition = kind(ServiceDefinitions.importerDefinition))
        single<InterstitialAdManager>(definition = kind(ServiceDefinitions.bookImporterDefinition))
        single<RemoteConfigHolder>(definition = kind(ServiceDefinitions.repositoryDefinition))
        single<ReviewState>(definition = kind(ServiceDefinitions.sourceDefinition))
        single<AnalyticsTracker>(definition = kind(ServiceDefinitions.assetReaderDefinition))
        single<PreferenceStore>(definition = kind(ServiceDefinitions.networkDefinition))
        single<ReadingGoalsScheduler>(definition = kind(ServiceDefinitions.viewModelFactoryDefinition))
        single<ShareLauncher>(definition = kind(ServiceDefinitions.settingsSourceDefinition))
        single<UrlLauncher>(definition = kind(ServiceDefinitions.themeDefinition))
        single<MimeTypes>(definition = kind(ServiceDefinitions.pageStateDefinition))
        single<ReadingStats>(definition = kind(ServiceDefinitions.progressDefinition))
        single<ContextHolder>(definition = kind(ServiceDefinitions.bookmarkRepositoryDefinition))
        single<TextStyleProvider>(definition = kind(ServiceDefinitions.textStyleDefinition))
        single<DurationFormatter>(definition = kind(ServiceDefinitions.searchDefinition))
        single<AssetStore>(definition = kind(ServiceDefinitions.databaseSourceDefinition))
        // Built inline from a no-argument constructor; it is the only singleton in this module not
        // taken from ServiceDefinitions.
        single { PushTopics() }
    }

    /**
     * The binding types, not the definition names, decide what callers of get() receive here.
     */
    @JvmField
    val networkModule = module {
        single<ReaderService>(definition = kind(ServiceDefinitions.readerServiceDefinition))
        single<BookDownloader>(definition = kind(ServiceDefinitions.fileSystemDefinition))
    }

    @JvmField
    val databaseModule = module {
        // Uses BookDatabaseDefinition.instance directly, without passing through kind.
        single<BookDatabase>(definition = BookDatabaseDefinition.instance)
        single<BookDao>(definition = kind(ServiceDefinitions.bookDaoDefinition))
        single<ReaderDao>(definition = kind(ServiceDefinitions.chapterDaoDefinition))
        single<BookContentIdDao>(definition = kind(ServiceDefinitions.bookmarkDaoDefinition))
        single<RemoteSyncMetadataDao>(definition = kind(ServiceDefinitions.authDefinition))
        single<StoryStore>(definition = kind(ServiceDefinitions.fileStoreDefinition))
    }

    @JvmField
    val repositoryModule = module {
        single<ReaderHolder>(definition = kind(ServiceDefinitions.readerStateDefinition))
        single<BookManager>(definition = kind(ServiceDefinitions.libraryDefinition))
        single<SearchIndex>(definition = kind(ServiceDefinitions.cacheDefinition))
        single<BookDataSource>(definition = kind(ServiceDefinitions.bookServiceDefinition))
        // Each get() is resolved by the types of GoalInfoRepository's constructor parameters. A
        // type with no definition in any loaded module fails resolution when the repository is
        // first requested.
        single { GoalInfoRepository(get(), get(), get()) }
    }

    /**
     * viewModel definitions produce a new instance for each ViewModelStore owner rather than one
     * shared instance, and that owner holds it for its lifetime.
     */
    @JvmField
    val viewModelModule = module {
        viewModel { DrareTraViewModel(get(), get(), get(), get(), get()) }
        viewModel { SyncViewModel(get(), get(), get(), get()) }
        viewModel { FileScanViewModel(get(), get()) }
        viewModel { BannerViewModel(get(), get(), get(), get()) }
        viewModel { OtherAppsViewModel(get(), get()) }
        // androidApplication() returns the Application registered with Koin at start and throws if
        // none was given.
        viewModel { AboutUsViewModel(androidApplication(), get()) }
        viewModel { ExploreBooksViewModel(get(), get()) }
        viewModel { BookshelfViewModel(androidApplication(), get(), get(), get(), get(), get()) }
    }
}
