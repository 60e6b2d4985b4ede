/*
 * One menu entry, made of a string-resource title, a drawable icon and a click action.
 */
package `in`.ralmerio.quanenex.more.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MoreItemUi(
            @StringRes val title: Int,
            @DrawableRes val icon: Int,
            val onClick: () -> Unit
        )
