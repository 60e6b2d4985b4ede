package app.webclient

import android.webkit.WebChromeClient
import android.webkit.WebView
import `in`.ralmerio.quanenex.explore.ExploreBooksFragment

/** The explore screen's chrome client: the page's load progress goes to the progress bar. */
class ChromeClientCallback(private val fragment: ExploreBooksFragment) : WebChromeClient() {

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // No view is held once the fragment's view is gone.
        fragment.binding?.webViewLoadProgress?.progress = newProgress
    }
}
