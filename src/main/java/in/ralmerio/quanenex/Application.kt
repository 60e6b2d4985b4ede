package `in`.ralmerio.quanenex

import ads.AdManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.support.multidex.MultiDex
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.CancelWorkRunnable
import com.applovin.sdk.AppLovinSdk
import com.appodeal.ads.t2_2
import com.google.android.gms.ads.MobileAds
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import component.AppComponent
import config.RemoteConfigManager
import core.LibraryService
import core.ReminderScheduler
import `in`.ralmerio.quanenex.notifications.NotificationWorker
import `in`.ralmerio.quanenex.sync.SyncWorker
import `in`.ralmerio.mohit.english.novels.books.R
import java.io.IOException
import java.io.InputStream
import java.net.ServerSocket
import java.util.Calendar
import java.util.Properties
import java.util.concurrent.TimeUnit
import library.LibraryInitializer
import listeners.AppLovinInitListener
import messaging.PushTopics
import og.g
import oj.m1_2
import org.readium.r2.streamer.Streamer
import org.readium.r2.streamer.server.Server
import scheduling.SyncScheduler
import settings.AppPreferences
import settings.LogSettings
import setup.AppModuleSetup
import ads.AdMobInitListener

class Application : android.app.Application(), cl.a_2 {

  var filesRoot: String? = null
  lateinit var server: Server
  lateinit var libraryInitializer: LibraryInitializer

  companion object {
    const val FLAG_NONE = 0

    @JvmStatic
    fun onCreateInstrumented(app: Application) {
      // super.onCreate() is reached only through this call, since onCreate() does not call it
      // directly.
      app.callSuperOnCreate()
      LogSettings.enabled = true
      val tree = dd.a_2(0)
      val forest = xl.b_2.a
      // The forest may not be added to its own tree list.
      if (tree === forest) {
        throw IllegalArgumentException("Cannot plant Timber into itself.")
      }
      val trees = xl.b_2.b
      synchronized(trees) {
        trees.add(tree)
        // The array copy is rebuilt under the lock; its size gates every log call below.
        xl.b_2.c = trees.toTypedArray()
      }
      val appDeclaration = AppModuleSetup(app, 7)
      synchronized(dl.a_2.a) {
        val koinApplication = bl.a_2()
        // Starting a second time throws, so this block must run only once per process.
        if (dl.a_2.b != null) {
          throw dh.a_2("A Koin Application has already been started", 5)
        }
        dl.a_2.b = koinApplication.a
        appDeclaration.invoke(koinApplication)
        koinApplication.a()
      }
      val currentStoredVersion =
        app.sharedPreferences.prefs.getInt("currentStoredVersion", 0)
      // A fresh install reads 0, which is at most 56, so it also gets importBooks set; only a
      // stored 92 skips both steps.
      if (currentStoredVersion != 92) {
        if (currentStoredVersion <= 56) {
          // Set importBooks = true
          app.sharedPreferences.putBoolean("importBooks", true)
        }
        // Update new version in shared prefs
        val editor = app.sharedPreferences.prefs.edit()
        editor.putInt("currentStoredVersion", 92)
        // commit() writes synchronously, so the new version is stored before scheduling starts.
        editor.commit()
      }
      val koin = (m1_2.L().c as ll.a_2).b
      val scheduler = koin.a(null, SyncScheduler::class, null) as SyncScheduler

      // Sync runs every 12 hours and only with a connected network.
      val syncRequestBuilder =
        PeriodicWorkRequest.Builder(SyncWorker::class.java, 12, TimeUnit.HOURS)
      val constraintsBuilder = Constraints.Builder()
      constraintsBuilder.a = NetworkType.CONNECTED
      val constraints = constraintsBuilder.a()
      syncRequestBuilder.c.j = constraints
      val syncRequest = syncRequestBuilder.d(TimeUnit.MILLISECONDS).a() as PeriodicWorkRequest
      val wm = WorkManagerImpl.getInstance(scheduler.context)
      // Enqueued under scheduler.uniqueName, so every launch addresses the same named job.
      wm.b(scheduler.uniqueName, syncRequest)
      val notificationManager = koin.a(null, ReminderScheduler::class, null) as ReminderScheduler
      notificationManager.scheduleReminder(app)
      // This runs on every launch; creating a channel with an existing id does not create a second
      // one.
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
        notificationManager2.createNotificationChannel(channel)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          val drareTra: CharSequence = app.getString(R.string.reading_goal)
          val description2 = app.getString(R.string.reading_goal_reminders_and_achievements)
          val importance2 = NotificationManager.IMPORTANCE_DEFAULT
          val channel2 =
            NotificationChannel(
              app.getString(R.string.reading_goals_channel_id),
              drareTra,
              importance2
            )
          channel2.description = description2
          // Register the channel with the system
          val notificationManager3 =
            (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
          notificationManager3.createNotificationChannel(channel2)
        }
      }

      // Remote flag "ula" picks a local daily worker; otherwise push is used.
      if ((koin.a(null, RemoteConfigManager::class, null) as RemoteConfigManager).getBoolean2("ula")) {
        if (LogSettings.enabled && xl.b_2.c.size > 0) {
          forest.a("Using local alarm for notifications for random reading of the day")
        }
        val workManager = WorkManagerImpl.getInstance(app)
        val dailyRequestBuilder =
          PeriodicWorkRequest.Builder(NotificationWorker::class.java, 1, TimeUnit.DAYS)
        val calendar = Calendar.getInstance()
        // At 09:30 the 07:00 target is already past, so it moves to tomorrow and the delay is
        // about 21.5 hours; at 06:00 the delay is 1 hour.
        calendar[Calendar.HOUR_OF_DAY] = 7
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        if (calendar.timeInMillis < Calendar.getInstance().timeInMillis) {
          if (LogSettings.enabled && xl.b_2.c.size > 0) {
            forest.a("Current time is past today's morning notification time, add 1 day delay")
          }
          calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        if (LogSettings.enabled && xl.b_2.c.size > 0) {
          forest.a("Initial delay is " + (calendar.timeInMillis - Calendar.getInstance().timeInMillis))
        }
        // Recomputed from a fresh clock reading, so it can differ by a few milliseconds from the
        // logged value.
        val initialDelay = calendar.timeInMillis - Calendar.getInstance().timeInMillis
        // Converting milliseconds to milliseconds leaves the value unchanged.
        dailyRequestBuilder.c.g = TimeUnit.MILLISECONDS.toMillis(initialDelay)
        // The current time plus the delay must fit in a Long.
        if (Long.MAX_VALUE - System.currentTimeMillis() <= dailyRequestBuilder.c.g) {
          throw IllegalArgumentException("The given initial delay is too large and will cause an overflow!")
        }
        workManager.b(
          "daily_notifications",
          dailyRequestBuilder.a() as PeriodicWorkRequest
        )
      } else {
        // On the push path no daily worker is enqueued here.
        if (LogSettings.enabled && xl.b_2.c.size > 0) {
          forest.a("Using push notifications for random reading of the day")
        }
        val workManager = WorkManagerImpl.getInstance(app)
        val cancelAll = CancelWorkRunnable.c(workManager)
        workManager.d.d(cancelAll)
      }
      val user = koin.a(null, PushTopics::class, null) as PushTopics
      // The "92" tag matches currentStoredVersion above; change both together.
      PushTopics.tag("all")
      PushTopics.tag("com.example.english.novels.books")
      PushTopics.tag("92")
    }
  }

  /**
   * Resolved lazily on first use, which comes after the container is started in
   * onCreateInstrumented.
   */
  val sharedPreferences: AppPreferences by lazy {
    (b().c as ll.a_2).b.a(null, AppPreferences::class, null) as AppPreferences
  }

  val adManager: AdManager by lazy {
    (b().c as ll.a_2).b.a(null, AdManager::class, null) as AdManager
  }
  val applicationScope: qj.e_2 = qg.e_2.d()

  var appComponent: AppComponent? = null

  /**
   * A non-null appComponent means initialization is done; it is set only after the server step, so
   * an exception earlier leaves it null and a later call retries.
   */
  fun initializeModules() {
    if (this.appComponent != null) {
      if (LogSettings.enabled) {
        val forest = xl.b_2.a
        if (xl.b_2.c.size > 0) {
          forest.a("Foreground essential modules already initialized, do nothing")
        }
      }
      // already initialized, do not do again
      return
    }

    val properties = Properties()
    val inPorpertiesFile: InputStream = assets.open("configs/config.properties")
    properties.load(inPorpertiesFile)
    // Without the property, files go under internal storage; either root ends with a slash.
    val useExternalFileDir: String = properties.getProperty("useExternalFileDir", "false")
    filesRoot = if (useExternalFileDir.toBoolean()) {
      "${getExternalFilesDir(null)?.path}/"
    } else {
      "${filesDir?.path}/"
    }
    // Start HTTP server on a free port found by binding to port 0
    val socket = ServerSocket(0)
    socket.close()
    // localPort remains readable after close(), so the released port number is handed to the
    // server.
    val localPort = socket.localPort
    server = Server(localPort, applicationContext)
    // An IOException from start() is ignored and initialization continues.
    if (!server.isAlive) {
      try {
        server.start()
      } catch (e: IOException) {
      }
    }
    val streamer = Streamer(this)
    val koin = (m1_2.L().c as ll.a_2).b
    val appComponent = koin.a(null, AppComponent::class, null) as AppComponent
    this.appComponent = appComponent
    this.libraryInitializer =
      LibraryInitializer(this, streamer, server, appComponent, koin.a(null, LibraryService::class, null) as LibraryService)
    // PurchaseSetup runs on applicationScope without being awaited.
    g.J1(applicationScope, null, 0, {
      PurchaseSetup(this@Application).run()
    }, 3)
    val remoteConfigManager = koin.a(null, RemoteConfigManager::class, null) as RemoteConfigManager
    // && binds tighter than ||: AdMob starts for interstitial or banner only outside blocked
    // countries, but for app-open regardless of country.
    if (remoteConfigManager.getBoolean2("enable_admob_interstitial") && !remoteConfigManager.isBlockedCountry() || remoteConfigManager.getBoolean2(
        "enable_admob_banner"
      ) && !remoteConfigManager.isBlockedCountry() || remoteConfigManager.isAdmobAppOpenEnabled()
    ) {
      MobileAds.initialize(this, AdMobInitListener(remoteConfigManager, this))
      val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
      // Ads are muted only if the ringer is silent at this moment.
      if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
        if (LogSettings.enabled) {
          val forest = xl.b_2.a
          if (xl.b_2.c.size > 0) {
            forest.a("Phone is muted, muting ads")
          }
        }
        MobileAds.setAppMuted(true)
      }
    } else {
      if (LogSettings.enabled) {
        val forest = xl.b_2.a
        if (xl.b_2.c.size > 0) {
          forest.a("Do not initialize admob")
        }
      }
    }
    val adsRemoteConfig = adManager.remoteConfig
    if (adsRemoteConfig.getBoolean2("enable_applovin_interstitial") && !adsRemoteConfig.isBlockedCountry() ||
      adsRemoteConfig.getBoolean2("enable_applovin_banner") && !adsRemoteConfig.isBlockedCountry()
    ) {
      // The mediation provider is set before initializeSdk is called.
      AppLovinSdk.getInstance(this).mediationProvider = "max"
      AppLovinSdk.getInstance(this).initializeSdk(AppLovinInitListener())
    }
    // Increase launch count
    val preferences = koin.a(null, AppPreferences::class, null) as AppPreferences
    // The first launch stores 1.
    val launchCount = preferences.prefs.getInt("launchCount", 0) + 1
    val editor = preferences.prefs.edit()
    editor.putInt("launchCount", launchCount)
    editor.commit()
  }

  override fun b(): t2_2 {
    return m1_2.L()
  }

  override fun onTerminate() {
    super.onTerminate()
    // onTerminate can come before initializeModules; reading an unset lateinit would throw.
    if (::server.isInitialized && server.isAlive) {
      server.stop()
    }
  }

  override fun onCreate() {
    Logger.d("SafeDK|SafeDK: App> Lin/ralmerio/quanenex/Application;->onCreate()V")
    // This hook runs before onCreateInstrumented, where super.onCreate() is called.
    DexBridge.appClassOnCreateBefore(this)
    onCreateInstrumented(this)
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // Installed before onCreate so classes in secondary dex files can load there.
    MultiDex.install(this)
  }

  private fun callSuperOnCreate() {
    super.onCreate()
  }
}
