package `in`.ralmerio.quanenex.otherApps

import app.storage.DebugFlags
import `in`.ralmerio.quanenex.otherApps.models.AppDetail
import timber.log.Timber

/**
 * A tap on an app tile: logs it and opens the app's link, in a custom
 * tab where its entry says cct.
 */
class AppTileClickHandler(private val viewModel: OtherAppsViewModel) : (AppDetail) -> Unit {
    override fun invoke(detail: AppDetail) {
        if (DebugFlags.enabled) {
            // Logging only happens when at least one tree is planted.
            if (Timber.treeCount > 0) {
                Timber.d("Clicked App Tile $detail")
            }
        }
        // The click is recorded before the link is opened.
        viewModel.tileClicked = true
        if (detail.isUseCCT) {
            viewModel.analytics.trackEvent("Open CCT URL for " + detail.title)
            viewModel.openCustomTab(detail.resolveActionUrl())
        } else {
            viewModel.analytics.trackEvent("Open URL for " + detail.title)
            viewModel.openUrl(detail.resolveActionUrl())
        }
    }
}
