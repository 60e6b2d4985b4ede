package app.webclient

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.util.Log
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import `in`.ralmerio.quanenex.explore.ExploreBooksFragment
import app.webclient.s_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lj.k0_2
import app.book.ContextHolder
import app.storage.DebugFlags
import errors.ErrorType
import org.koin.android.ext.android.getKoin
import timber.log.Timber

// [_kind] selects which host [owner] is and which behaviour this client provides.
class ExploreWebClient(
    val owner: Any,
    val _kind: Int,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        when (_kind) {
            DEFAULT_KIND -> {
                // Kind 0 needs a non-null view here. It gets a transparent background and a
                // software layer.
                view!!.setBackgroundColor(Color.TRANSPARENT)
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }

            3 -> {
                val owner = owner as ExploreBooksFragment
                owner.hideLoadingIndicator()


                // The first link titled "Download" whose href contains ".epub" gets a full-width
                // button in a container fixed to the bottom, and its click forwards to that link.
                // Rows of links without ".epub" are removed. Later epub links keep their rows but
                // get no button.
                val javascriptCode = """
// Select all links with the title "Download"
const downloadLinks = document.querySelectorAll('[title="Download"]');

// Create a container for the download button
const downloadContainer = document.createElement('div');
downloadContainer.style.position = 'fixed';
downloadContainer.style.bottom = '0';
downloadContainer.style.left = '50%';
downloadContainer.style.transform = 'translateX(-50%)';
firstEpubLink = null;

// Loop through each download link
for (const link of downloadLinks) {
    // Check if the link's href contains ".epub"
    if (link.href.indexOf(".epub") !== -1 && firstEpubLink === null) {
        firstEpubLink = link;
        // Create a new download button with rounded corners
        const downloadButton = document.createElement('button');
        downloadButton.textContent = 'Download Book';

        // Style the button for rounded corners and mobile-friendly design
        downloadButton.style.borderRadius = '5px';
        downloadButton.style.padding = '10px';
        downloadButton.style.cursor = 'pointer';
        downloadButton.style.backgroundColor = '#3498db'; // Example background color
        downloadButton.style.color = '#ffffff'; // Example text color
        downloadButton.style.width = '100%'; // Make the button full width
        downloadButton.style.marginBottom = '10px'; // Add some spacing between buttons

        // Add a click event listener to the button
        downloadButton.addEventListener('click', () => {
             // Simulate a click on the hidden link
             link.click();
        });

        // Append the download button to the container
        downloadContainer.appendChild(downloadButton);

        // Log the .epub link for reference (optional)
        console.log(link.href);
    } else if (link.href.indexOf(".epub") === -1) {
        // hide the row if it's not an epub
       const row = link.closest('tr');
       row.style.display = 'none';
       row.remove();
    }
}

// Append the download container to the body
document.body.appendChild(downloadContainer);
""".trim()

                // The script's return value is ignored.
                view?.evaluateJavascript(javascriptCode) { }



                // Logged only for the URL passed in navArgs, not for other pages finishing in this
                // view.
                if (owner.navArgs.value.url == url) {
                    owner.viewModel.analyticsTracker.trackEvent("Explore page loaded")
                }
            }

            else -> super.onPageFinished(view, url)
        }

    }

    override fun onReceivedError(view: WebView?, request: Int, description: String?, failingUrl: String?) {
        when (_kind) {
            3 -> super.onReceivedError(view, request, description, failingUrl)

            else -> super.onReceivedError(view, request, description, failingUrl)
        }
    }

    /**
     * Returning true reports the dead renderer as handled, so the app process is not killed. Other
     * kinds fall back to super.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        when (_kind) {
            0 -> {
                val owner = owner as s_2
                val bannerWebView = owner.q
                if (bannerWebView != null) {
                    // Clears owner.q so the dead banner view is not used again.
                    i1.i.n(bannerWebView)
                    owner.q = null
                }
                return true
            }

            1 -> {
                Log.w("NativeBridge", "WebView renderer gone: " + detail!!.toString() + "for WebView: " + view)
                val bridge: nb.a_2 = owner as nb.c_2
                // The bridge is detached only when the dead view is its own. The view is destroyed
                // either way.
                if (bridge.f() === view) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.")
                    bridge.b = bc.a_2(null)
                }
                view!!.destroy()
                return true
            }

            2 -> {
                Log.w("NativeBridge", "WebView renderer gone: " + detail!!.toString() + "for WebView: " + view)
                val bridge: xb.b_2 = owner as gc.c_2
                if (bridge.q() === view) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.")
                    bridge.b(null)
                }
                view!!.destroy()
                return true
            }

            else -> return super.onRenderProcessGone(view, detail)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        when (_kind) {
            0 -> {
                val owner = owner as s_2
                // Only navigations started by a user gesture mark the view in P. The string
                // overload acts only for marked views.
                if (request!!.hasGesture()) {
                    owner.P.add(view)
                }
                // For kind 0 the string overload always returns true, so the WebView never loads
                // these URLs itself.
                return shouldOverrideUrlLoading(view, request.url.toString())
            }

            else -> return super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        when (_kind) {
            3 -> {
                if (DebugFlags.enabled) {
                    // Debug messages are written only when the flag is on and a tree is planted.
                    if (Timber.treeCount > 0) {
                        Timber.d("onReceivedError for ${request?.url} errorCode: ${error?.errorCode} description: ${error?.description}")
                    }
                }

                val owner = owner as ExploreBooksFragment
                // Only a failure of the navArgs URL shows the error screen. Other failures are
                // just logged.
                if (request?.url.toString() == owner.navArgs.value.url) {
                    if (DebugFlags.enabled) {
                        if (Timber.treeCount > 0) {
                            Timber.d("iframe loading failed, show retry button")
                        }
                    }
                    if (owner.context == null) {
                        if (DebugFlags.enabled) {
                            if (Timber.treeCount > 0) {
                                Timber.d("Context is null, don't show the error screen")
                            }
                        }
                    } else {
                        // Obtain an instance of context to check if the device is connected to the internet
                        val contextHolder = owner.getKoin().get<ContextHolder>()
                        owner.hideLoadingIndicator()
                        owner.webView.visibility = View.GONE
                        val connectivityManager =
                            contextHolder.context.getSystemService(
                                Context.CONNECTIVITY_SERVICE,
                            ) as ConnectivityManager?
                        val networkInfo = connectivityManager!!.activeNetworkInfo
                        // A connected device still gets GENERIC_ERROR, so the screen tells a
                        // network outage apart from other failures.
                        val issue: ErrorType =
                            if (networkInfo != null && networkInfo.isConnected) {

                                // Device having issue other than the connectivity
                                ErrorType.GENERIC_ERROR
                            } else {

                                // Device not connected to the internet
                                ErrorType.NO_INTERNET_CONNECTION
                            }
                        if (owner.context == null) {
                            if (DebugFlags.enabled) {
                                if (Timber.treeCount > 0) {
                                    Timber.d("Context is null, don't configure the error UI elements")
                                }
                            }
                        } else {
                            // Set the relevant image, text and descriptions, which we show based on the
                            // error to the user.
                            val imageHolder: ImageView = owner.binding!!.errorImage

                            imageHolder.setImageResource(issue.icon)
                            owner.binding!!.errorTitle.setText(issue.title)
                            owner.binding!!.errorMessage.setText(issue.message)

                            val retryButton: View = owner.binding!!.retryButton

                            retryButton.setOnClickListener(com.appodeal.ads.adapters.iab.unified.e_2(4, owner, issue))
                        }
                        // The error group is shown even when the second context check skips
                        // setting its image, text and retry action.
                        owner.binding!!.errorGroup.visibility = View.VISIBLE
                        owner.viewModel.analyticsTracker.trackEvent("Explore page load failed")
                    }
                }
                super.onReceivedError(view, request, error)
            }

            else -> super.onReceivedError(view, request, error)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        when (_kind) {
            0 -> {
                val owner = owner as s_2
                if (owner.P.contains(view)) {
                    j1.c_2.a(owner.c, "banner clicked")
                    s_2.k(owner, owner.r, url)
                }
                return true
            }
            3 -> {
                // The view model takes a matching epub link in its own scope. Returning true keeps
                // the WebView from loading it.
                if (url != null && jj.q_2.e1(url, ".epub", false)) {
                    val owner = owner as ExploreBooksFragment
                    val viewModel = owner.viewModel
                    // Handles the epub link in the view model's scope.
                    @Suppress("UNCHECKED_CAST")
                    viewModel.viewModelScope.launch(
                        k0_2.b,
                        block = explore.d(viewModel, url, null) as suspend CoroutineScope.() -> Unit,
                    )
                    return true
                } else {
                    val owner = owner as ExploreBooksFragment
                    // Any other link, including a null URL, navigates back. Returning false still
                    // lets the WebView load it.
                    owner.navigateBack()
                    return false
                }
            }

            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }

    companion object {
        /**
         * Kind 0 also selects the s_2 banner behaviour in the other callbacks.
         */
        const val DEFAULT_KIND = 0
    }
}
