// Stand-in for the Readium toolkit (org.readium.r2.navigator.html): not the real library.
package org.readium.r2.navigator.html

import android.graphics.Color

/** This ARGB colour as a CSS value, e.g. "rgba(255, 0, 0, 0.5)". */
fun Int.toCss(): String = "rgba(${Color.red(this)}, ${Color.green(this)}, ${Color.blue(this)}, ${Color.alpha(this) / 255.0})"
