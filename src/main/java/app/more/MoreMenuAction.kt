/*
 * Runs the handler for one More menu entry, chosen by kind, and turns the tap into an event on
 * MoreViewModel instead of touching the UI. Destinations go to navEvent, intents to intentEvent,
 * web pages through openUrl, and the remove-ads entry to paywallEvent. Most branches also send an
 * analytics event through the tracker. Each branch logs its tap only when debug flags are enabled
 * and at least one Timber tree is planted.
 */
package app.more

import android.content.Intent
import android.net.Uri
import androidx.navigation.ActionOnlyNavDirections
import app.storage.DebugFlags
import `in`.ralmerio.mohit.english.novels.books.R
import timber.log.Timber

// kind selects which menu entry was tapped
class MoreMenuAction(val viewModel: MoreViewModel, val kind: Int): () -> Unit {
    override fun invoke() {
        when (kind) {
            9 -> {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.d("Tapped Remove Ads")
                    }
                }
                // The event carries null, so observers must act on the emission alone.
                viewModel.paywallEvent.setValue(null)
            }
            0 -> {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.d("Tapped dark_Mode")
                    }
                }
                // ActionOnlyNavDirections holds only the action id with empty arguments, which the
                // fragment handler passes to navigate.
                val navAction = ActionOnlyNavDirections(R.id.action_navigation_more_to_app_theme_dialog)
                viewModel.tracker.trackEvent("Open App Theme Settings")
                viewModel.navEvent.postValue(navAction)
            }
            1 -> {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.d("Tapped reading goal")
                    }
                }
                viewModel.tracker.trackEvent("Open Reading Goal Screen")
                val navAction = ActionOnlyNavDirections(R.id.action_navigation_more_to_goalFragment)
                viewModel.navEvent.postValue(navAction)
            }
            2 -> {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.d("Tapped other apps")
                    }
                }
                viewModel.tracker.trackEvent("Open Other Apps URL")
                // The store links are fixed strings, while the privacy policy URL and support
                // address are read from remote config.
                viewModel.openUrl("https://play.google.com/store/apps/developer?id=ExampleStudio")
            }
            3 -> {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.d("Tapped Rate App")
                    }
                }
                viewModel.tracker.trackEvent("Rate app on play store")
                viewModel.openUrl("https://play.google.com/store/apps/details?id=com.example.readerapp")
            }
            4 -> {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.d("Tapped Share App")
                    }
                }
                viewModel.tracker.trackEvent("Share app link")
                // The share title and text come from string resources through the view model's
                // application context.
                viewModel.intentEvent.postValue(
                    viewModel.shareIntents.createShareIntent(
                        viewModel.app.applicationContext.getString(R.string.menu_share_app),
                        viewModel.app.applicationContext.getString(R.string.app_share_text)
                    )
                )
            }
            5 -> {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.d("Tapped Privacy Policy")
                    }
                }
                viewModel.tracker.trackEvent("Open privacy policy URL")
                // The URL is read at each tap, so a remote config update applies without
                // rebuilding this action.
                viewModel.openUrl(viewModel.remoteConfig.getString("privacy_policy_url"))
            }
            6 -> {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.d("Tapped About Us")
                    }
                }
                val navAction = ActionOnlyNavDirections(R.id.action_navigation_more_to_aboutUsFragment)
                // About Us navigates without a tracker event, unlike the other navigation entries.
                viewModel.navEvent.postValue(navAction)
            }
            7 -> {
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.d("Tapped Contact Us")
                    }
                }
                viewModel.tracker.trackEvent("Tap Contact Us")
                val to = arrayOf(viewModel.remoteConfig.getString("email_support"))
                // The subject is the app name followed by the fixed version in parentheses, for
                // example a name Reader gives "Reader (6.5.3)".
                val subject: String = viewModel.app.applicationContext.getString(R.string.app_name) + " (" + "6.5.3" + ")"
                // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps, while the
                // recipient and subject travel as extras, and EXTRA_EMAIL takes a String array.
                val emailIntent: Intent = Intent(Intent.ACTION_SENDTO).apply {
                    data = Uri.parse("mailto:")
                    putExtra(Intent.EXTRA_EMAIL, to)
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                }
                viewModel.intentEvent.postValue(emailIntent)
            }
            else -> {
                // Every kind not listed above, including 8 and any unknown value, opens the
                // subscription manage URI, and no tracker event is sent.
                if (DebugFlags.enabled) {
                    if (Timber.treeCount > 0) {
                        Timber.d("Tapped Manage Subscription")
                    }
                }
                viewModel.intentEvent.postValue(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = viewModel.subscription.manageUri
                    }
                )
            }
        }
    }
}
