// Stand-in for the Readium toolkit (org.readium.r2.navigator): not the real library.
package org.readium.r2.navigator

import android.content.Context
import android.util.AttributeSet

class R2WebView(context: Context, attrs: AttributeSet?) : R2BasicWebView(context, attrs) {
  companion object {
    /** Page-scroll easing: fast at first, slowing to a stop at 1. */
    @JvmStatic
    fun interpolate(input: Float): Float {
      val t = input - 1f
      return t * t * t * t * t + 1f
    }
  }
}
