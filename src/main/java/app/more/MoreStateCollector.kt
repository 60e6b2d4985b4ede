/*
 * Collects the premium flag and, for each value, builds the full list of nine More rows and posts
 * it to the view model's items LiveData. The first eight rows never change. Every row's action is
 * a MoreMenuAction holding the view model and a number, and only the ninth row depends on the
 * flag.
 */
package app.more

import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.more.models.MoreItemUi
import kotlinx.coroutines.flow.FlowCollector

/** Rebuilds the More items for each premium state: premium users get Manage Subscription instead of Remove Ads. */
class MoreStateCollector(private val viewModel: MoreViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val items = listOf(
            MoreItemUi(R.string.app_theme, android.R.drawable.ic_menu_day, MoreMenuAction(viewModel, 0)),
            MoreItemUi(R.string.reading_goal, android.R.drawable.ic_menu_recent_history, MoreMenuAction(viewModel, 1)),
            MoreItemUi(R.string.more_apps, android.R.drawable.ic_menu_myplaces, MoreMenuAction(viewModel, 2)),
            MoreItemUi(R.string.rate_app, android.R.drawable.btn_star_big_on, MoreMenuAction(viewModel, 3)),
            MoreItemUi(R.string.menu_share_app, android.R.drawable.ic_menu_share, MoreMenuAction(viewModel, 4)),
            MoreItemUi(R.string.privacy_policy, android.R.drawable.ic_menu_view, MoreMenuAction(viewModel, 5)),
            MoreItemUi(R.string.about_us, android.R.drawable.ic_menu_info_details, MoreMenuAction(viewModel, 6)),
            MoreItemUi(R.string.contact_us, android.R.drawable.ic_menu_send, MoreMenuAction(viewModel, 7)),
            if (value) {
                // When the flag is true, the last row carries action 8.
                MoreItemUi(R.string.manage_subscription, android.R.drawable.ic_menu_manage, MoreMenuAction(viewModel, 8))
            } else {
                // When the flag is false, the last row carries action 9 instead, so the two rows
                // never appear together.
                MoreItemUi(R.string.remove_ads, android.R.drawable.ic_menu_close_clear_cancel, MoreMenuAction(viewModel, 9))
            }
        )
        // postValue hands the list to the main thread, which lets emit run on any thread. If two
        // states arrive before delivery, only the last list reaches observers.
        viewModel.items.postValue(items)
    }
}
