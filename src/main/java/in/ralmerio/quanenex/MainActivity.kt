/*
 * Runs the app's main screen. On creation it applies the stored night mode and, if the activity
 * was opened with a data URI, starts a background import of that book. It then wires the bottom
 * navigation and the action bar to the navigation host and subscribes to the bookshelf view
 * model's import streams and reader-opening events. Ads are initialized only when the subscription
 * state is not premium, and on Android 13 and later the notification permission is checked or
 * requested. The paywall launcher built in onCreate reports back through onActivityResult, where
 * purchases and restores pass the new customer info to the injected store.
 */
package `in`.ralmerio.quanenex

import android.Manifest
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.onNavDestinationSelected
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import app.settings.RemoteSettings
import com.appodeal.ads.Appodeal
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import `in`.ralmerio.mohit.english.novels.books.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.ads.AppOpenAdManager
import app.ads.RemoteConfigHolder
import app.bookshelf.BookshelfViewModel
import app.bookshelf.UriImportCoroutine
import ads.CallbackAdapter
import ads.ImportDialogHandler
import app.bookshelf.ErrorState
import app.reader.ReaderActivityContract
import app.storage.DebugFlags
import app.storage.PreferenceStore
import app.assets.AssetStore
import timber.log.Timber
import app.download.BookDownloader

class MainActivity : AppCompatActivity(), PaywallResultHandler {

    /**
     * Resolved lazily through Koin on first access, which happens inside onCreate when the
     * observers are attached.
     */
    val viewModel: BookshelfViewModel by viewModel()

    private val premiumStatus: RemoteConfigHolder by inject()
    private val preferences: PreferenceStore by inject()
    private val customerInfoHandler: AssetStore by inject()

    /**
     * Assigned in onCreate from the nav host fragment; onSupportNavigateUp reads it, so using it
     * before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    var progressDialog: ProgressDialog? = null

    /**
     * Stays null until onCreate builds it, so the safe call in showPaywall makes an earlier call a
     * silent no-op.
     */
    private var paywallLauncher: PaywallActivityLauncher? = null

    fun showPaywall() {
        // The string is passed as the required entitlement identifier, so the launcher decides
        // whether to show the paywall rather than showing it on every call.
        paywallLauncher?.launchIfNeeded("novels_en_sub")
    }

    /**
     * Receives the results of the launcher built in onCreate. Only Purchased and Restored carry
     * customer info on to the store; Cancelled and Error only log, and every log line also needs
     * the debug flag.
     */
    override fun onActivityResult(result: PaywallResult) {
        val handler = customerInfoHandler
        when (result) {
            is PaywallResult.Purchased -> {
                if (DebugFlags.enabled) {
                    // Messages are written only when the debug flag is on and at least one Timber tree
                    // is planted.
                    if (Timber.treeCount > 0) {
                        Timber.i("Purchase successful")
                    }
                }
                handler.updateCustomerInfo(result.customerInfo)
            }
            is PaywallResult.Cancelled -> {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.w("Purchase canceled")
                    }
                }
            }
            is PaywallResult.Error -> {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.i("Purchase error")
                    }
                }
            }
            is PaywallResult.Restored -> {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.i("Purchase restored")
                    }
                }
                handler.updateCustomerInfo(result.customerInfo)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Module initialization runs only when the process's application object is the Application
        // type checked here; otherwise this step is skipped.
        val app = application
        if (app is Application) {
            app.initializeModules()
        }

        // Stored theme: 0 = light, 1 = dark, 2 = follow system
        val nightMode = when (preferences.sharedPreferences.getInt("theme", defaultTheme)) {
            1 -> AppCompatDelegate.MODE_NIGHT_YES
            2 -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            else -> AppCompatDelegate.MODE_NIGHT_NO
        }
        // A missing "theme" key yields defaultTheme (0), and an unknown value such as 5 falls to
        // the else branch, so both give MODE_NIGHT_NO.
        AppCompatDelegate.setDefaultNightMode(nightMode)

        // A non-null data URI means another app asked this activity to open a file. The import
        // runs on Dispatchers.Default in the view model's scope, so it is not tied to this
        // activity instance.
        val data = intent.data
        if (data != null) {
            val myViewModel = viewModel
            if (DebugFlags.enabled) {
                if (Timber.treeCount > 0) {
                    Timber.i("download book with Uri: $data")
                }
            }
            val appOpenAdManager = GlobalContext.get().get<AppOpenAdManager>()
            // The flag is set before the import starts, and the same manager instance is handed to
            // UriImportCoroutine.
            appOpenAdManager.isShowing = true
            myViewModel.analytics.trackEvent("Import book using App chooser")
            val downloader: BookDownloader = GlobalContext.get().get()
            myViewModel.viewModelScope.launch(Dispatchers.Default) {
                UriImportCoroutine(
                    myViewModel,
                    downloader,
                    data,
                    appOpenAdManager
                ).invoke()
            }
        }

        // Throws NullPointerException if the layout has no nav_view.
        val navView: BottomNavigationView = findViewById(R.id.nav_view)!!
        // The cast throws if nav_host_fragment is absent or is not a NavHostFragment.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        val appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.navigation_bookshelf,
                R.id.navigation_explore,
                R.id.navigation_other_apps,
                R.id.navigation_more,
                R.id.syncPage
            )
        )
        // The destinations in the set count as top level, so the action bar shows no Up arrow on
        // them.
        setupActionBarWithNavController(navController, appBarConfiguration)
        navView.setupWithNavController(navController)

        // This activity is both the host and the result handler, so results arrive in
        // onActivityResult.
        paywallLauncher = PaywallActivityLauncher(this, this)

        // The import's progress dialog and the book it opens; premium hides the banner.
        viewModel.downloadActions.observe(this, CallbackAdapter(0, ImportDialogHandler(this, 0)))
        // Each stream gets its own adapter and handler, told apart by the integer passed to both:
        // 0 for downloadActions and 1 for importEvents.
        viewModel.importEvents.observe(this, CallbackAdapter(1, ImportDialogHandler(this, 1)))
        // The book that this view model opened (an import, "Open book" after a download) starts the reader.
        viewModel.eventChannel.receive(this) { event ->
            if (event is ErrorState) startActivity(ReaderActivityContract().createIntent(this, event.errorInfo))
        }

        // The ad key is read even for premium users, but it is used only when isPremium is false
        // at this moment. A later change in premium status does not start or stop ads here.
        val remoteSettings = get<RemoteSettings>()
        val premium = premiumStatus
        val adkKey = remoteSettings.getString("adk")
        if (premium.subscriptionRepository.isPremium.value) {
            if (DebugFlags.enabled) {
                if (Timber.treeCount > 0) {
                    Timber.i("Premium user, do not init Appodeal")
                }
            }
        } else {
            // The banner view id is registered before initialize so the SDK knows where to place
            // banners.
            Appodeal.setBannerViewId(R.id.appodeal_banner_adview)
            Appodeal.initialize(this, adkKey, 7)
            Appodeal.muteVideosIfCallsMuted(true)
        }

        // Set after setupWithNavController, this listener takes the place of the one NavigationUI
        // installed. Its boolean result decides whether the tapped item is shown as selected.
        navView.setOnItemSelectedListener { item ->
            item.onNavDestinationSelected(navController)
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // check. The branches are tried in order: granted only logs; a case where a rationale is
        // due (the user declined before) also only logs; otherwise the permission is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when {

                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    if (DebugFlags.enabled) {
                        if (Timber.treeCount > 0) {
                            Timber.i("notification permission granted")
                        }
                    }
                }
                shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS
                ) -> {
                    if (DebugFlags.enabled) {
                        if (Timber.treeCount > 0) {
                            Timber.i("notification permission denied")
                        }
                    }
                }
                else -> {
                    requestPermissions(
                        arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        REQUEST_CODE_PERMISSIONS
                    )
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The nav controller pops its own back stack first; the default Up handling runs only when
        // it has nowhere to go.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    companion object {
        /**
         * to track if any permission is requested from the user.
         */
        private const val REQUEST_CODE_PERMISSIONS = 141
        /**
         * Theme used when no "theme" preference is stored; onCreate maps 0 to light mode.
         */
        val defaultTheme = 0
    }
}
