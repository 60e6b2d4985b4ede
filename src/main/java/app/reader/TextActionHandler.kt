/*
 * Runs one selected-text action chosen by the action number, either through perform or by calling
 * the instance as a (String, Context) function. Copy and share report their analytics events
 * through the reader, while the dictionary lookup reports through the view model and opens its
 * search URL there. Any number above 2 hands the text to the view model's translateText.
 */
package app.reader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import `in`.ralmerio.mohit.english.novels.books.R
import org.koin.android.ext.android.get
import app.book.ShareLauncher

/**
 * Handles an action on selected text: copy (0), share (1), dictionary lookup (2)
 * or the view model's own lookup (any other value).
 */
class TextActionHandler(
    val reader: ReaderFragment,
    val action: Int
) : (String, Context) -> Unit {

    fun perform(context: Context, text: String) {
        when (action) {
            0 -> {
                reader.analytics.trackEvent("Copy text")
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("", text))
                // The toast shows only up to API 32, because newer Android versions show their own
                // clipboard confirmation.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
                }
            }
            1 -> {
                // The launcher is resolved from Koin on every share action.
                val shareLauncher: ShareLauncher = reader.get()
                reader.analytics.trackEvent("Share text")
                val template = context.getString(R.string.share_text_snipped)
                // The share_text_snipped string is a format template that receives the selected
                // text.
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, template.format(text))
                shareLauncher.launch(context, Intent.createChooser(send, null))
            }
            2 -> {
                val viewModel = reader.viewModel
                // Uri.encode percent-encodes the query, so "red fox" yields q=define:red%20fox.
                val url = "https://www.google.com/search?q=define:" + Uri.encode(text)
                viewModel.analytics.trackEvent("Show Dictionary")
                viewModel.openTranslationUrl(context, url)
            }
            else -> reader.viewModel.translateText(context, text)
        }
    }

    /**
     * The argument order follows the function type, and perform takes the context first.
     */
    override fun invoke(text: String, context: Context) {
        perform(context, text)
    }
}
