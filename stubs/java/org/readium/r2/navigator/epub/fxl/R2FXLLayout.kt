// Stand-in for the Readium toolkit (org.readium.r2.navigator.epub.fxl): not the real library.
package org.readium.r2.navigator.epub.fxl

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds the web views of a fixed-layout spread. */
class R2FXLLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
