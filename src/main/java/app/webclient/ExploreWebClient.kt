/*
 * Provides a WebView client whose behaviour depends on the integer _kind, with owner cast to a
 * different type per kind. For kind 0, a banner host, finished pages get a transparent background
 * and software layer. WebViews whose navigations carry a user gesture are recorded, and later URL
 * loads from them are logged as clicks and forwarded; every kind 0 URL load is cancelled. Kinds 1
 * and 2 clean up a bridge when the renderer dies. Other kinds fall back to the base class.
 */
package app.webclient

import android.graphics.Color
import android.util.Log
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.webclient.s_2

// [_kind] selects which host [owner] is and which behaviour this client provides.
// Kind 3 (the explore screen's client) moved to `in`.ralmerio.quanenex.explore.ExploreBooksWebClient.
class ExploreWebClient(
    val owner: Any,
    val _kind: Int,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        when (_kind) {
            DEFAULT_KIND -> {
                view!!.setBackgroundColor(Color.TRANSPARENT)
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            }

            else -> super.onPageFinished(view, url)
        }

    }

    /**
     * This older overload takes an error code as an Int. Every kind defers to the base class.
     */
    override fun onReceivedError(view: WebView?, request: Int, description: String?, failingUrl: String?) {
        when (_kind) {
            else -> super.onReceivedError(view, request, description, failingUrl)
        }
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        when (_kind) {
            // Returning true tells the platform the crash was handled, so the app process is not
            // killed. The banner WebView is released and cleared so it is not reused.
            0 -> {
                val owner = owner as s_2
                val bannerWebView = owner.q
                if (bannerWebView != null) {
                    i1.i.n(bannerWebView)
                    owner.q = null
                }
                return true
            }

            1 -> {
                Log.w("NativeBridge", "WebView renderer gone: " + detail!!.toString() + "for WebView: " + view)
                val bridge: nb.a_2 = owner as nb.c_2
                // The bridge is dropped only when the dead view is the one it holds; the view
                // itself is destroyed either way.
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
                // Same check as kind 1, but the bridge is cleared through b(null) instead of by
                // assigning a new value.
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
                // Only gesture-driven navigations mark the view. The string overload then checks
                // for that mark, so for example a script redirect from an unmarked view is
                // cancelled without logging.
                if (request!!.hasGesture()) {
                    owner.P.add(view)
                }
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
                // True is returned even when no click was recorded, so the WebView never loads a
                // kind 0 navigation itself.
                return true
            }

            else -> return super.shouldOverrideUrlLoading(view, url)
        }
    }

    companion object {
        /**
         * This equals the literal 0 used in the other overrides, so onPageFinished's branch
         * applies to the same kind.
         */
        const val DEFAULT_KIND = 0
    }
}
