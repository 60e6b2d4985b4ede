// Stand-in for the Readium toolkit (org.readium.r2.navigator.util): not the real library.
package org.readium.r2.navigator.util

import android.graphics.PointF
import android.view.View
import org.readium.r2.navigator.VisualNavigator

/** Turns a tap near the left or right edge of [View] into a move backward or forward. */
class EdgeTapNavigation(private val navigator: VisualNavigator) {
  /** True when the tap was on an edge and moved the navigator. */
  fun onTap(point: PointF, view: View): Boolean {
    val edge = view.width * 0.3f
    return when {
      point.x < edge -> navigator.goBackward()
      point.x > view.width - edge -> navigator.goForward()
      else -> false
    }
  }
}
