/*
 * Sets up the Android process: onCreate hands control to onCreateInstrumented, which starts Koin,
 * migrates a stored preference value, schedules sync and reading-reminder work, creates
 * notification channels, picks local or push daily notifications and tags push topics. Koin must
 * be started before any lazy or injected property is read, since each resolves through
 * GlobalContext. initializeModules is a separate run-once step that loads the bundled config,
 * picks the files root, starts the local HTTP server, builds the publication opener and starts the
 * ad SDKs that remote settings enable. onTerminate stops the server only if initializeModules
 * created it.
 */
package `in`.ralmerio.quanenex

import app.ads.AnalyticsHolder
import app.ads.AppOpenAdManager
import app.assets.AssetStore
import app.book.ReadingGoalsScheduler
import app.book.TextStyleProvider
import app.bookshelf.BookDataSource
import app.context.ContextHelper
import app.reader.PublicationOpener
import app.settings.RemoteSettings
import app.storage.DebugFlags
import app.storage.PreferenceStore
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.support.multidex.MultiDex
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import `in`.ralmerio.quanenex.notifications.NotificationWorker
import `in`.ralmerio.quanenex.sync.SyncWorker
import `in`.ralmerio.mohit.english.novels.books.R
import java.io.IOException
import java.io.InputStream
import java.net.ServerSocket
import java.util.Calendar
import java.util.Properties
import java.util.concurrent.TimeUnit
import listeners.AppLovinInitListener
import messaging.PushTopics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.readium.r2.streamer.Streamer
import org.readium.r2.streamer.server.Server
import setup.AppModuleSetup
import ads.AdMobInitListener
import ads.PurchaseSetup
import timber.log.Timber

class Application : android.app.Application(), KoinComponent {

  /**
   * Directory path ending in a slash; null until initializeModules sets it.
   */
  @JvmField var filesRoot: String? = null
  /**
   * Both lateinit fields are assigned only in initializeModules; reading either earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var server: Server
  lateinit var readerRepository: PublicationOpener

  companion object {
    @JvmStatic
    fun onCreateInstrumented(app: Application) {
      // Runs the platform onCreate first through callSuperOnCreate, because a companion function
      // cannot call super itself.
      app.callSuperOnCreate()
      DebugFlags.enabled = true
      val tree = Timber.DebugTree()
      // The planted tree count gates every log call below.
      Timber.plant(tree)
      val appDeclaration = AppModuleSetup(app, 7)
      // Starting a second time throws, so this must run only once per process.
      startKoin(appDeclaration)
      // This is the first read of the lazy sharedPreferences property, which resolves only because
      // Koin was started on the line above.
      val currentStoredVersion =
        app.sharedPreferences.sharedPreferences.getInt("currentStoredVersion", 0)
      // A stored 0 or any value up to 56 also sets importBooks; any other value different from 92
      // only rewrites the stored number; 92 skips the block, so the migration runs once per stored
      // value.
      if (currentStoredVersion != 92) {
        if (currentStoredVersion <= 56) {
          // Set importBooks = true
          app.sharedPreferences.putBoolean("importBooks", true)
        }
        // Update new version in shared prefs
        val editor = app.sharedPreferences.sharedPreferences.edit()
        editor.putInt("currentStoredVersion", 92)
        // commit writes synchronously, so the new value is on disk before start-up continues.
        editor.commit()
      }
      val koin = GlobalContext.get()
      val contextHelper = koin.get<ContextHelper>()

      // Sync repeats every 12 hours, runs only while a network connection is available, and has no
      // initial delay.
      val syncRequestBuilder =
        PeriodicWorkRequest.Builder(SyncWorker::class.java, 12, TimeUnit.HOURS)
      val constraintsBuilder = Constraints.Builder()
      constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED)
      val constraints = constraintsBuilder.build()
      syncRequestBuilder.setConstraints(constraints)
      val syncRequest = syncRequestBuilder.setInitialDelay(0, TimeUnit.MILLISECONDS).build()
      val wm = WorkManager.getInstance(contextHelper.context)
      // Enqueued under contextHelper.uniqueName, so every launch addresses the same named job; UPDATE
      // keeps its schedule and takes the new request's spec.
      wm.enqueueUniquePeriodicWork(contextHelper.uniqueName, ExistingPeriodicWorkPolicy.UPDATE, syncRequest)
      val readingGoalsScheduler = koin.get<ReadingGoalsScheduler>()
      readingGoalsScheduler.scheduleReminder(app)
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // NotificationChannel exists only on API 26+
        val name = app.getString(R.string.channel_name)
        val description = app.getString(R.string.channel_description)
        val importance = NotificationManager.IMPORTANCE_DEFAULT
        val channel = NotificationChannel(app.getString(R.string.channel_id), name, importance)
        channel.description = description
        // Register the channel with the system
        val notificationManager2 =
          app.getSystemService(NotificationManager::class.java)
        notificationManager2!!.createNotificationChannel(channel)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          val goalsChannelName: CharSequence = app.getString(R.string.reading_goal)
          val description2 = app.getString(R.string.reading_goal_reminders_and_achievements)
          val importance2 = NotificationManager.IMPORTANCE_DEFAULT
          val channel2 =
            NotificationChannel(
              app.getString(R.string.reading_goals_channel_id),
              goalsChannelName,
              importance2
            )
          channel2.description = description2
          // Register the channel with the system
          val notificationManager3 =
            (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
          notificationManager3.createNotificationChannel(channel2)
        }
      }

      // The ula remote flag picks between a locally scheduled daily worker and push delivery; the
      // else branch cancels that worker so only one path stays active.
      if (koin.get<RemoteSettings>().getBoolean("ula")) {
        if (DebugFlags.enabled && Timber.treeCount > 0) {
          Timber.d("Using local alarm for notifications for random reading of the day")
        }
        val workManager = WorkManager.getInstance(app)
        val dailyRequestBuilder =
          PeriodicWorkRequest.Builder(NotificationWorker::class.java, 1, TimeUnit.DAYS)
        // Targets 07:00:00 today in the device's time zone, or tomorrow if that time has passed.
        // Example: at 09:30 the target moves a day ahead and the delay is about 21.5 hours.
        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = 7
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        if (calendar.timeInMillis < Calendar.getInstance().timeInMillis) {
          if (DebugFlags.enabled && Timber.treeCount > 0) {
            Timber.d("Current time is past today's morning notification time, add 1 day delay")
          }
          calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        if (DebugFlags.enabled && Timber.treeCount > 0) {
          Timber.d("Initial delay is " + (calendar.timeInMillis - Calendar.getInstance().timeInMillis))
        }
        // Computed again rather than reusing the logged value, so the two can differ by the time
        // elapsed between the calls.
        val initialDelay = calendar.timeInMillis - Calendar.getInstance().timeInMillis
        // setInitialDelay throws when the current time plus the delay does not fit in a Long.
        dailyRequestBuilder.setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
        workManager.enqueueUniquePeriodicWork(
          "daily_notifications",
          ExistingPeriodicWorkPolicy.UPDATE,
          dailyRequestBuilder.build()
        )
      } else {
        if (DebugFlags.enabled && Timber.treeCount > 0) {
          Timber.d("Using push notifications for random reading of the day")
        }
        val workManager = WorkManager.getInstance(app)
        workManager.cancelUniqueWork("daily_notifications")
      }
      val pushTopics = koin.get<PushTopics>()
      PushTopics.tag("all")
      PushTopics.tag("com.example.english.novels.books")
      PushTopics.tag("92")
    }
  }

  /**
   * Resolved from Koin on first access, so it must not be read before startKoin has run.
   */
  val sharedPreferences: PreferenceStore by lazy {
    getKoin().get<PreferenceStore>()
  }

  val adManager: AnalyticsHolder by lazy {
    getKoin().get<AnalyticsHolder>()
  }

  /** Read by PurchaseSetup (the store it syncs) and AdMobInitListener (the app-open ad manager). */
  @JvmField val deferredFactory: Lazy<AssetStore> = inject()
  /**
   * Each injected value is looked up only when its value is first read.
   */
  @JvmField internal val deferredService: Lazy<AppOpenAdManager> = inject()
  /**
   * MainScope runs launched coroutines on the main dispatcher under a supervisor job.
   */
  val applicationScope: CoroutineScope = MainScope()

  /**
   * Set by initializeModules; a non-null value also serves as the already-initialized marker
   * checked at its start.
   */
  @JvmField var appComponent: BookDataSource? = null

  /** The books' store and files root, under the names the reader and the bookshelf read. */
  val bookRepository: BookDataSource get() = appComponent!!
  val appDirectory: String get() = filesRoot!!

  fun initializeModules() {
    if (this.appComponent != null) {
      if (DebugFlags.enabled) {
        if (Timber.treeCount > 0) {
          Timber.d("Foreground essential modules already initialized, do nothing")
        }
      }
      // already initialized, do not do again
      return
    }

    // A missing useExternalFileDir key counts as false, and toBoolean accepts true in any letter
    // case.
    val properties = Properties()
    val propertiesFile: InputStream = assets.open("configs/config.properties")
    propertiesFile.use { properties.load(it) }
    val useExternalFileDir: String = properties.getProperty("useExternalFileDir", "false")
    filesRoot = if (useExternalFileDir.toBoolean()) {
      "${getExternalFilesDir(null)?.path}/"
    } else {
      "${filesDir?.path}/"
    }
    // Start HTTP server on a free port found by binding to port 0
    val socket = ServerSocket(0)
    socket.close()
    // localPort keeps returning the bound port after close, so the freed port number can still be
    // handed to the server.
    val localPort = socket.localPort
    server = Server(localPort, applicationContext)
    if (!server.isAlive) {
      try {
        server.start()
      } catch (e: IOException) {
      }
    }
    val streamer = Streamer(this)
    val koin = GlobalContext.get()
    val appComponent = koin.get<BookDataSource>()
    this.appComponent = appComponent
    this.readerRepository =
      PublicationOpener(this, streamer, server, appComponent, koin.get<TextStyleProvider>())
    // PurchaseSetup is constructed in a coroutine queued on the main dispatcher rather than
    // inline.
    applicationScope.launch {
      PurchaseSetup(this@Application)
    }
    val remoteConfigManager = koin.get<RemoteSettings>()
    // && binds tighter than ||, so AdMob starts when the interstitial or banner flag is on and the
    // country is not blocked, or when app-open ads are enabled whatever the country. Example:
    // banner on, blocked country, app-open off gives false.
    if (remoteConfigManager.getBoolean("enable_admob_interstitial") && !remoteConfigManager.isBlockedCountry() || remoteConfigManager.getBoolean(
        "enable_admob_banner"
      ) && !remoteConfigManager.isBlockedCountry() || remoteConfigManager.isAdmobAppOpenEnabled()
    ) {
      MobileAds.initialize(this, AdMobInitListener(remoteConfigManager, this))
      // Ads are muted only when the ringer is silent at this moment; vibrate mode leaves them
      // unmuted.
      val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
      if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
        if (DebugFlags.enabled) {
          if (Timber.treeCount > 0) {
            Timber.d("Phone is muted, muting ads")
          }
        }
        MobileAds.setAppMuted(true)
      }
    } else {
      if (DebugFlags.enabled) {
        if (Timber.treeCount > 0) {
          Timber.d("Do not initialize admob")
        }
      }
    }
    val adsRemoteConfig = adManager.remoteConfig
    // AppLovin reads its flags through adManager's remote config and starts only when interstitial
    // or banner is enabled outside a blocked country.
    if (adsRemoteConfig.getBoolean("enable_applovin_interstitial") && !adsRemoteConfig.isBlockedCountry() ||
      adsRemoteConfig.getBoolean("enable_applovin_banner") && !adsRemoteConfig.isBlockedCountry()
    ) {
      // The mediation provider is set before initializeSdk so the SDK starts with it.
      AppLovinSdk.getInstance(this).mediationProvider = "max"
      AppLovinSdk.getInstance(this).initializeSdk(AppLovinInitListener())
    }
    // Increase launch count
    val preferences = koin.get<PreferenceStore>()
    // Counts runs that get past the initialization guard: the first stored value is 0 + 1 = 1.
    val launchCount = preferences.sharedPreferences.getInt("launchCount", 0) + 1
    val editor = preferences.sharedPreferences.edit()
    editor.putInt("launchCount", launchCount)
    editor.commit()
  }

  /**
   * Every KoinComponent lookup in this class, including the lazy and injected properties, goes
   * through the global context filled by startKoin.
   */
  override fun getKoin(): Koin {
    return GlobalContext.get()
  }

  override fun onTerminate() {
    super.onTerminate()
    // isInitialized guards against termination before initializeModules has assigned server.
    if (::server.isInitialized && server.isAlive) {
      server.stop()
    }
  }

  override fun onCreate() {
    Logger.d("SafeDK|SafeDK: App> Lin/ralmerio/quanenex/Application;->onCreate()V")
    // The DexBridge hook runs before any of the app's own start-up code.
    DexBridge.appClassOnCreateBefore(this)
    onCreateInstrumented(this)
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // MultiDex is installed after the base context is attached, since it needs that context to
    // load secondary dex files.
    MultiDex.install(this)
  }

  /**
   * Lets the companion's onCreateInstrumented invoke the platform onCreate on this instance.
   */
  private fun callSuperOnCreate() {
    super.onCreate()
  }
}
