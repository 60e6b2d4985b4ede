/*
 * Pairs an app entry with the handler that its click passes it to.
 */
package `in`.ralmerio.quanenex.otherApps.models

data class AppDetailUi(
    val detail: AppDetail,
    val onClick: (AppDetail) -> Unit
)
