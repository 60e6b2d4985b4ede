package app.more

import android.content.Intent

/** Builds the share-the-app intent: plain text offered through the system chooser. */
class ShareIntents {
    fun createShareIntent(title: String, text: String): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        return Intent.createChooser(send, title)
    }
}
