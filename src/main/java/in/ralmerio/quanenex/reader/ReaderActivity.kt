/*
 * Hosts a publication reader: it reads a "bookId" extra, builds a ReaderViewModel through
 * ReaderViewModelFactory, and puts an EPUB, PDF or Divina reader fragment tagged "reader" into the
 * activity container. After setup, view model streams steer the screen: search results can open an
 * outline fragment over the reader, and a Boolean stream toggles the banner and rebuilds the menu.
 * A fragment result keyed "og.g" moves the reader to a Locator. The action bar title and up arrow
 * depend on whether the outline is the top fragment. A back press first tries an interstitial ad,
 * and if none is shown it may start an in-app review flow.
 */
package `in`.ralmerio.quanenex.reader

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.ads.InterstitialAdManager

import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.inappmessaging.FirebaseInAppMessaging

import app.storage.DebugFlags

import org.koin.android.ext.android.getKoin

import `in`.ralmerio.quanenex.Application
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.mohit.english.novels.books.databinding.ActivityReaderBinding

import timber.log.Timber

import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

import outline.OutlineFragment

import app.reader.CombinedLoadStates

import app.reader.BaseReaderFragment
import reader.DivinaReaderFragment
import reader.EpubReaderFragment
import reader.PdfReaderFragment
import app.reader.ReaderArguments
import app.reader.ReaderLifecycleObserver
import app.reader.ReaderFragment
import app.reader.ReaderViewModel
import app.reader.ReaderViewModelFactory

import app.review.ReviewCompleteListener
import app.review.ReviewState

open class ReaderActivity : AppCompatActivity() {
    companion object {
        /**
         * Fallback for a missing "launchCount" preference, so a fresh install reads 0 and gets no
         * review prompt.
         */
        const val DEFAULT_VALUE = 0
    }

    lateinit var readerFragment: BaseReaderFragment
    lateinit var modelFactory: ReaderViewModelFactory
    lateinit var model: ReaderViewModel

    override fun finish() {
        setResult(RESULT_OK, intent)
        super.finish()
    }

    /**
     * ViewModelProvider(this) uses this factory, so modelFactory must be assigned before the view
     * model is fetched in onCreate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = modelFactory

    /**
     * The last fragment is taken as the visible one: with the outline on top, the title becomes
     * the publication title and the up arrow shows; otherwise the title is cleared and the arrow
     * hidden.
     */
    fun updateActionBar() {
        val activeFragment = supportFragmentManager.fragments.lastOrNull()
        val isOutlineShown = activeFragment is OutlineFragment
        title = if (isOutlineShown) model.publication.metadata.title else null
        supportActionBar!!.setDisplayHomeAsUpEnabled(isOutlineShown)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (DebugFlags.enabled && Timber.treeCount > 0) {
            Timber.d("Reader activity onCreate with extras: ${intent.extras?.keySet()?.associateWith { intent.extras!!.get(it) }}")
        }

        (application as? Application)?.initializeModules()

        // Arguments exist only when the extras carry a "bookId" string.
        val args = intent.extras?.getString("bookId")?.let { ReaderArguments(it) }
        if (args == null) {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("Invalid arguments for the activity, finishing the activity, intentExtras: ${intent.extras}")
            }
            finish()
        }

        modelFactory = ReaderViewModelFactory(applicationContext as Application, args)
        model = ViewModelProvider(this).get(ReaderViewModel::class.java)
        var savedState = savedInstanceState
        // An empty reading order or the identifier "dummy" means there is nothing to read, so the
        // activity finishes.
        if (model.publication.readingOrder.isEmpty() || model.publication.metadata.identifier == "dummy") {
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("Dummy reader data, finish the activity")
            }
            finish()
            // Setup still runs, without the saved state
            savedState = null
        }

        // The possibly nulled state is passed on, so when the activity is finishing here the
        // fragment manager does not restore saved fragments.
        super.onCreate(savedState)
        val activityReaderBinding = ActivityReaderBinding.inflate(layoutInflater)

        setContentView(activityReaderBinding.root)

        // After recreation the fragment manager has already restored the reader under its tag, so
        // a new one is built only when none is found.
        var fragment = supportFragmentManager.findFragmentByTag("reader") as BaseReaderFragment?
        if (fragment == null) {
            val readerData = model.readerState
            if (DebugFlags.enabled && Timber.treeCount > 0) {
                Timber.d("Create reader fragment for readerData: $readerData")
            }
            // Profiles are checked in order EPUB, PDF, Divina; if none match, no fragment is
            // added, and readerFragment is never assigned.
            val fragmentClass: Class<out Fragment>? = when {
                readerData.publication.conformsTo(Publication.Profile.EPUB) -> EpubReaderFragment::class.java
                readerData.publication.conformsTo(Publication.Profile.PDF) -> PdfReaderFragment::class.java
                readerData.publication.conformsTo(Publication.Profile.DIVINA) -> DivinaReaderFragment::class.java
                else -> null
            }
            if (fragmentClass != null) {
                // commitNow makes the fragment available at once, so the lookup by tag below finds
                // it.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.activity_container, fragmentClass, Bundle(), "reader")
                    .commitNow()
            }
            fragment = supportFragmentManager.findFragmentByTag("reader") as BaseReaderFragment?
        }
        // Only a ReaderFragment gets the lifecycle observer, which also receives the view binding.
        if (fragment is ReaderFragment) {
            this.lifecycle.addObserver(ReaderLifecycleObserver(this@ReaderActivity, fragment, activityReaderBinding))
        }

        fragment?.let { reader ->
            readerFragment = reader
        }

        model.searchResults.receive(this) { results ->
            if (results != null) {
                showRequested(results)
            }
        }

        updateActionBar()
        // The "og.g" result carries a Locator under "locator"; the reader jumps there with
        // animation, and a result without one is ignored.
        supportFragmentManager.setFragmentResultListener("og.g", this) { _, result ->
            val locator = result.getParcelable<Locator>("locator")
            locator?.let { readerFragment.navigator.go(it, animated = true) }
        }
        // Popping the outline off the back stack restores the reader's plain action bar.
        supportFragmentManager.addOnBackStackChangedListener { updateActionBar() }

        // From Android P on, content extends into short-edge display cutouts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // The premium state rebuilds the options menu; premium hides the banner.
        model.highlights.observe(this) {
            invalidateOptionsMenu()
            // A true value hides the banner view and false shows it.
            findViewById<View>(R.id.banner_ad_fragment)!!
                .setVisibility(if (it) View.GONE else View.VISIBLE)
        }
    }

    /** The contents asked for by the reader's menu open over it, with a way back. */
    private fun showRequested(event: CombinedLoadStates) {
        // Only ShowToc has an effect: the reader is hidden, not removed, and the back stack entry
        // lets a pop bring it back.
        if (event == CombinedLoadStates.ShowToc) {
            supportFragmentManager.beginTransaction()
                .hide(readerFragment)
                .add(R.id.activity_container, OutlineFragment::class.java, Bundle(), "outline")
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This method is called when the user clicks the back button on the top app bar.
        return if (item.itemId == android.R.id.home) {
            // Popping closes the outline, and the back stack listener then updates the action bar.
            supportFragmentManager.popBackStack()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Fires the in-app messaging trigger on every resume.
        FirebaseInAppMessaging.getInstance().triggerEvent("can_show_message")
    }

    override fun onStart() {
        super.onStart()

        if (DebugFlags.enabled && Timber.treeCount > 0) {
            Timber.d("Reader activity onStart")
        }

        updateActionBar()
    }

    override fun onBackPressed() {
        // The interstitial manager returns whether an ad was shown and receives the default back
        // handling as a callback.
        val didShowInterstitial = getKoin().get<InterstitialAdManager>()
            .tryShowInterstitial(this) {
                super.onBackPressed()
            }
        if (!didShowInterstitial) {
            val reviewState = getKoin().get<ReviewState>()
            // With a review request already pending, the back press does nothing more.
            if (reviewState.wouldRequestReview) {
                return
            }
            val launchCount = reviewState.store.sharedPreferences.getInt("launchCount", DEFAULT_VALUE)
            // Review is gated on launches: for example, a count of 2 returns here and a count of 3
            // goes on to request the flow.
            if (launchCount < 3) {
                if (DebugFlags.enabled && Timber.treeCount > 0) {
                    Timber.d("Launch count $launchCount is less than minimum count 3, do not show review")
                }
                return
            }
            val reviewManager = ReviewManagerFactory.create(applicationContext ?: this)
            val request = reviewManager.requestReviewFlow()
            // The review flow request finishes asynchronously, and its result goes to a listener
            // given the review state, the manager and this activity.
            request.addOnCompleteListener(ReviewCompleteListener(reviewState, reviewManager, this))
        }
    }
}
