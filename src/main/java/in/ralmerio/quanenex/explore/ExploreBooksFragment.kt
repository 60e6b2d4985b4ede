/*
 * Shows the web page named by the navigation argument url in a WebView with JavaScript on, custom
 * web and chrome clients and a key listener, and watches a view model for toasts and download
 * state. onCreateView looks up each child view by id, fills a ViewBindingHolder, keeps the WebView
 * in webView and sets force-dark from the night mode; onViewCreated then wires the clients and
 * loads the url. The binding is cleared in onDestroyView, so both loading-indicator helpers check
 * for a missing context first. Back and Up presses step through the web history before leaving the
 * screen.
 */
package `in`.ralmerio.quanenex.explore

import android.app.ProgressDialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import org.koin.android.ext.android.getKoin
import `in`.ralmerio.mohit.english.novels.books.R
import timber.log.Timber
import app.storage.DebugFlags
import quanenex.ui.ExploreBooksArgs
import quanenex.ui.ExploreBooksViewModel
import quanenex.ui.ExploreKeyListener
import views.ViewBindingHolder
import app.webclient.ChromeClientCallback

class ExploreBooksFragment : Fragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView; the !! uses below expect it to be set, so
     * they must run only while the view exists.
     */
    var binding: ViewBindingHolder? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Assigned in onCreateView; navigateBack or onViewCreated before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView
    /**
     * Reads the fragment's arguments bundle when first accessed; its url is loaded in
     * onViewCreated.
     */
    val navArgs: ExploreBooksArgs by navArgs()
    /**
     * Resolved from Koin while the fragment object is constructed, not lazily on first use.
     */
    val viewModel: ExploreBooksViewModel =
        getKoin().get<ExploreBooksViewModel>()

    /**
     * Hides the error group and shows the page with its progress bar; it checks only the context,
     * not binding.
     */
    fun showLoadingIndicator() {
        if (context == null) {
            // Logs only when debug flags are on and at least one Timber tree is planted.
            if (DebugFlags.enabled) {
                if (Timber.treeCount > 0) {
                    Timber.d("Context is null, don't show the loading indicator")
                }
            }

            return
        }

        binding!!.errorContainer.visibility = View.GONE
        binding!!.gutenbergWebView.visibility = View.VISIBLE
        binding!!.webViewLoadProgress.visibility = View.VISIBLE
    }

    /**
     * Used for the Up item: goes back one page in the WebView history while there is one, and only
     * then hands the press to the activity.
     */
    fun navigateBack() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            activity?.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment is not offered menu items, so the Up (home) item would never
        // reach onOptionsItemSelected.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.fragment_explore_books, container, false)
        // Look up every child view; missingId holds the id of the view being looked up
        var missingId = R.id.error_action_button
        val errorActionButton = ViewBindings.findChildViewById(view, R.id.error_action_button) as Button?
        if (errorActionButton != null) {
            missingId = R.id.error_container
            val errorContainer = ViewBindings.findChildViewById(view, R.id.error_container) as Group?
            if (errorContainer != null) {
                missingId = R.id.error_description
                val errorDescription = ViewBindings.findChildViewById(view, R.id.error_description) as TextView?
                if (errorDescription != null) {
                    missingId = R.id.error_group_left_margin
                    val errorGroupLeftMargin = ViewBindings.findChildViewById(view, R.id.error_group_left_margin) as Guideline?
                    if (errorGroupLeftMargin != null) {
                        missingId = R.id.error_group_right_margin
                        val errorGroupRightMargin = ViewBindings.findChildViewById(view, R.id.error_group_right_margin) as Guideline?
                        if (errorGroupRightMargin != null) {
                            missingId = R.id.error_image
                            val errorImage = ViewBindings.findChildViewById(view, R.id.error_image) as ImageView?
                            if (errorImage != null) {
                                missingId = R.id.error_title
                                val errorTitle = ViewBindings.findChildViewById(view, R.id.error_title) as TextView?
                                if (errorTitle != null) {
                                    missingId = R.id.gutenbergWebView
                                    val gutenbergWebView = ViewBindings.findChildViewById(view, R.id.gutenbergWebView) as WebView?
                                    if (gutenbergWebView != null) {
                                        missingId = R.id.webViewLoadProgress
                                        val webViewLoadProgress = ViewBindings.findChildViewById(view, R.id.webViewLoadProgress) as ProgressBar?
                                        if (webViewLoadProgress != null) {
                                            val holder = ViewBindingHolder()
                                            // The layout's root must be a ConstraintLayout, or
                                            // this cast throws ClassCastException.
                                            holder.root = view as ConstraintLayout
                                            holder.errorActionButton = errorActionButton
                                            holder.errorContainer = errorContainer
                                            holder.errorDescription = errorDescription
                                            holder.errorGroupLeftMargin = errorGroupLeftMargin
                                            holder.errorGroupRightMargin = errorGroupRightMargin
                                            holder.errorImage = errorImage
                                            holder.errorTitle = errorTitle
                                            holder.gutenbergWebView = gutenbergWebView
                                            holder.webViewLoadProgress = webViewLoadProgress
                                            binding = holder
                                            // The same WebView object as binding.gutenbergWebView,
                                            // but this reference is kept after binding is cleared.
                                            webView = holder.gutenbergWebView
                                            // On WebViews without force-dark support the page
                                            // keeps its default colours.
                                            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                                                // The mask keeps only the night bits; for example
                                                // uiMode 0x21 (NIGHT_YES 0x20 plus TYPE_NORMAL 0x01)
                                                // masked by 0x30 gives 0x20, the dark branch.
                                                when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                                                    Configuration.UI_MODE_NIGHT_YES -> {
                                                        /**
                                                         * Configuration in night mode. Use dark theme
                                                         */
                                                        WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_ON)
                                                    }
                                                    Configuration.UI_MODE_NIGHT_NO,
                                                    Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                                                        /**
                                                         * Configuration in light mode or no mode. Use light theme.
                                                         */
                                                        WebSettingsCompat.setForceDark(webView.settings, WebSettingsCompat.FORCE_DARK_OFF)
                                                    }
                                                }
                                            }
                                            return binding!!.root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; if, say, error_title is absent, missingId was
        // set to R.id.error_title just before, so the message names that view as
        // "package:id/error_title".
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; hideLoadingIndicator tests this null
        // and returns.
        binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The Up arrow is handled and consumed with true; any other item falls through to the
        // default handling.
        when (item.itemId) {
            android.R.id.home -> navigateBack()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enabled before loadUrl so scripts on the first page run.
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = ExploreBooksWebClient(this)
        webView.webChromeClient = ChromeClientCallback(this)
        webView.setOnKeyListener(ExploreKeyListener(this))
        // Shown before the load starts so the progress bar is visible during it.
        showLoadingIndicator()

        webView.loadUrl(navArgs.url)

        // Tied to the view lifecycle, so toasts stop when the view is destroyed; events of any
        // other type are ignored.
        viewModel.event.observe(viewLifecycleOwner) {
            if (it is ExploreBooksViewModel.ToastArgs) {
                Toast.makeText(context,
                        it.toastMessage,
                        Toast.LENGTH_SHORT).show()
            }
        }

        // The download of a book picked on the page: progress dialog, failure message, "open book".
        viewModel.downloadState.observe(viewLifecycleOwner, DownloadStateObserver(this))
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Static and given the fragment, so it can be called from Java without an instance; it
         * returns without effect when the fragment is detached or its view is destroyed.
         */
        @JvmStatic
        fun hideLoadingIndicator(fragment: ExploreBooksFragment) {
            if (fragment.context == null || fragment.binding == null) {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.d("Context or view is gone, don't hide the loading indicator")
                    }
                }
                return
            }

            fragment.binding!!.webViewLoadProgress.visibility = View.GONE
        }
    }
}
