package `in`.ralmerio.quanenex.otherApps

import app.analytics.AnalyticsTracker
import app.storage.DebugFlags
import `in`.ralmerio.quanenex.otherApps.models.AppDetail
import timber.log.Timber

/**
 * A tap on an app tile (was LambdaHandlers kind 9): logs it and opens the app's link, in a custom
 * tab where its entry says cct.
 */
class AppTileClickHandler(private val target: OtherAppsViewModel) : (AppDetail) -> Unit {
    override fun invoke(p0: AppDetail) {
        val detail = p0
        if (DebugFlags.enabled) {
            // Logging only happens when at least one tree is planted.
            if (Timber.treeCount > 0) {
                Timber.d("Clicked App Tile $detail")
            }
        }
        val model = target
        // The click is recorded before the link is opened.
        model.tileClicked = true
        if (detail.isUseCCT) {
            (model.analytics as AnalyticsTracker).trackEvent("Open CCT URL for " + detail.title)
            model.openCustomTab(detail.resolveActionUrl())
        } else {
            (model.analytics as AnalyticsTracker).trackEvent("Open URL for " + detail.title)
            model.openUrl(detail.resolveActionUrl())
        }
    }
}
