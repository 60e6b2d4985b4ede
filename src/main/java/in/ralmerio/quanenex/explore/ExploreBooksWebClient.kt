package `in`.ralmerio.quanenex.explore

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.book.ContextHolder
import app.storage.DebugFlags
import errors.ErrorType
import org.koin.android.ext.android.getKoin
import quanenex.ui.BookDownloadCollector
import timber.log.Timber

/**
 * The explore screen's web client: it hides the progress bar and trims the catalogue page when a
 * page finishes, shows the error group when the screen's own URL fails, and hands a link that
 * names an .epub to the view model to download.
 */
class ExploreBooksWebClient(val owner: ExploreBooksFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        ExploreBooksFragment.hideLoadingIndicator(owner)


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
        if (owner.navArgs.url == url) {
            owner.viewModel.analyticsTracker.trackEvent("Explore page loaded")
        }
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        if (DebugFlags.enabled) {
            // Debug messages are written only when the flag is on and a tree is planted.
            if (Timber.treeCount > 0) {
                Timber.d("onReceivedError for ${request?.url} errorCode: ${error?.errorCode} description: ${error?.description}")
            }
        }

        // Only a failure of the navArgs URL shows the error screen. Other failures are
        // just logged.
        if (request?.url.toString() == owner.navArgs.url) {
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
                ExploreBooksFragment.hideLoadingIndicator(owner)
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
                    owner.binding!!.errorDescription.setText(issue.message)

                    val retryButton: View = owner.binding!!.errorActionButton

                    retryButton.setOnClickListener(RetryClickListener(owner, issue))
                }
                // The error group is shown even when the second context check skips
                // setting its image, text and retry action.
                owner.binding!!.errorContainer.visibility = View.VISIBLE
                owner.viewModel.analyticsTracker.trackEvent("Explore page load failed")
            }
        }
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // The view model takes a matching epub link in its own scope. Returning true keeps
        // the WebView from loading it.
        if (url != null && url.contains(".epub", false)) {
            val viewModel = owner.viewModel
            // Handles the epub link in the view model's scope.
            viewModel.viewModelScope.launch(Dispatchers.IO) { BookDownloadCollector(viewModel, url).download() }
            return true
        } else {
            // Any other link, including a null URL: returning false lets the WebView load it.
            return false
        }
    }
}
