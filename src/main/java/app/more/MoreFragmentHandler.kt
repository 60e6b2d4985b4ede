/*
 * Acts on values emitted for a MoreFragment, choosing the action by kind. An Intent is started
 * through the fragment's share launcher, the paywall is requested from a MainActivity host, and
 * NavDirections drive the fragment's nav controller. Payloads are cast without checks, so each
 * kind must be paired with its payload type or the cast throws.
 */
package app.more

import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import app.storage.DebugFlags
import `in`.ralmerio.quanenex.MainActivity
import `in`.ralmerio.quanenex.more.MoreFragment
import timber.log.Timber

// kind selects the observed event: 0 launches an intent, 1 opens the paywall, else navigates
class MoreFragmentHandler(val fragment: MoreFragment, val kind: Int): (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                val intent = payload as Intent
                val context = fragment.context
                // Without an attached context the intent is dropped, and the error is logged only
                // when debug flags are on and a Timber tree is planted.
                if (context != null) {
                    fragment.shareLauncher.value.launch(context, intent)
                } else {
                    val error = Throwable("Could not launch activity intent")
                    if (DebugFlags.enabled) {
                        if (Timber.treeCount > 0) {
                            Timber.e(error)
                        }
                    }
                }
            }

            1 -> {
                (fragment.activity as? MainActivity)?.showPaywall()
            }

            else -> {
                val nextDirections = payload as NavDirections
                // With no view, for example after it is destroyed, navigation is skipped.
                fragment.view?.let {
                    val controller: NavController = Navigation.findNavController(it)
                    controller.navigate(nextDirections.actionId, nextDirections.arguments, null)
                }
            }
        }
    }
}
