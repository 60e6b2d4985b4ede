// Stand-in for the Readium toolkit's org.readium.r2.navigator.pager.a_2 as the app uses it: not
// the real library. The app registers it as an activity-result callback (kind 0: the scan
// screen's storage permission, kind 1: the sync screen's sign-in); the callback's own body is not
// in the sources, so the result is handed on to the owner when the owner takes results.
package org.readium.r2.navigator.pager

import androidx.activity.result.ActivityResultCallback

class a_2<O>(val kind: Int, private val owner: Any) : ActivityResultCallback<O> {
  @Suppress("UNCHECKED_CAST")
  override fun onActivityResult(result: O) {
    (owner as? ActivityResultCallback<O>)?.onActivityResult(result)
  }
}
