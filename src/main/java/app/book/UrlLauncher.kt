package app.book

import android.content.Context

/** Opens a web link in a custom tab (UrlLauncherKt.open). */
class UrlLauncher {
    fun open(context: Context, url: String) {
        UrlLauncherKt.open(context, url)
    }
}
