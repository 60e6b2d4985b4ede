package quanenex.ui

import android.view.KeyEvent
import android.view.View
import `in`.ralmerio.quanenex.explore.ExploreBooksFragment

/**
 * The back key on the explore screen's WebView walks back through the page history first (see
 * ExploreBooksFragment.navigateBack); other keys go on to the WebView.
 */
class ExploreKeyListener(private val fragment: ExploreBooksFragment) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        // The press is taken on key down and acted on at key up, as the activity does.
        if (event.action == KeyEvent.ACTION_UP) {
            fragment.navigateBack()
        }
        return true
    }
}
