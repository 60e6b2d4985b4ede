// Stand-in for the Readium toolkit (org.readium.r2.navigator): not the real library. A plain
// WebView; nothing is rendered into it by the stand-in.
package org.readium.r2.navigator

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

open class R2BasicWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
  companion object {
    /** Hands the result of a script run in the page to [callback]. */
    @JvmStatic
    fun onScriptResult(result: String, callback: (String) -> Unit) = callback(result)
  }
}
