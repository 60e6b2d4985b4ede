// Stand-in for the Readium toolkit (org.readium.r2.navigator.pager): not the real library.
package org.readium.r2.navigator.pager

import androidx.fragment.app.Fragment

/** A page of the navigator; the stand-in shows nothing in it. */
class R2EpubPageFragment : Fragment() {
  /** Result of a script run in the page; no page script runs in the stand-in, so it is dropped. */
  fun onScriptResult(result: String) {}
}
