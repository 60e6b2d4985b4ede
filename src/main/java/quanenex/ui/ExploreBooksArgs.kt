package quanenex.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the explore screen (navigation_explore in mobile_navigation), in the style of
 * the class Safe Args generates: [url] is the page to show, by default the catalogue's top list.
 */
data class ExploreBooksArgs(
    val url: String = "https://www.gutenberg.org/browse/scores/top",
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExploreBooksArgs {
            bundle.setClassLoader(ExploreBooksArgs::class.java.classLoader)
            val url: String?
            if (bundle.containsKey("url")) {
                url = bundle.getString("url")
                if (url == null) {
                    throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
                }
            } else {
                url = "https://www.gutenberg.org/browse/scores/top"
            }
            return ExploreBooksArgs(url)
        }
    }
}
