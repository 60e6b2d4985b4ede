package app.book

import android.content.Context
import android.content.Intent

/** Starts the intents the More screen builds (share, rate, contact). */
class ShareLauncher {
    fun launch(context: Context, intent: Intent) {
        context.startActivity(intent)
    }
}
