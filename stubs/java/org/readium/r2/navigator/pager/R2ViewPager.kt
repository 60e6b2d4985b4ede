// Stand-in for the Readium toolkit (org.readium.r2.navigator.pager): not the real library.
package org.readium.r2.navigator.pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class R2ViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs)
