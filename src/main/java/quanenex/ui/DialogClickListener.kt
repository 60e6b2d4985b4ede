/*
 * Handles a click in one of two dialogs, with [kind] choosing the action and fixing the types that
 * owner, target and item are cast to. Kind 0 opens a downloaded book from the Explore screen. Any
 * other kind saves the translation locale the user picked and starts a translation. The chosen
 * item comes from the IntRef in target, not from the position argument.
 */
package quanenex.ui

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.download.BookReady
import app.download.DownloadState
import app.reader.ReaderFragment
import `in`.ralmerio.quanenex.MainActivity
import `in`.ralmerio.quanenex.explore.ExploreBooksFragment
import `in`.ralmerio.quanenex.model.TranslationLanguagePickerData
import `in`.ralmerio.mohit.english.novels.books.R
import kotlin.jvm.internal.Ref

class DialogClickListener(
    @JvmField val owner: Any?,
    @JvmField val target: Any?,
    @JvmField val item: Any?,
    @JvmField val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, position: Int) {
        when (kind) {
            0 -> {
                val activity = owner as FragmentActivity
                val exploreBooksFragment = target as ExploreBooksFragment
                val state = item as DownloadState
                dialog.dismiss()
                val mainActivity = activity as? MainActivity
                if (mainActivity != null) {
                    // The state must be BookReady here, because any other DownloadState makes the
                    // cast throw.
                    val book = (state as BookReady).book
                    mainActivity.navController.navigate(R.id.navigation_bookshelf, null, null)
                    mainActivity.viewModel.openBook(book, mainActivity)
                }
                // The event is tracked even when the activity is not a MainActivity and no book
                // was opened.
                exploreBooksFragment.viewModel.analyticsTracker.trackEvent("Open book after download from Explore page")
            }
            else -> {
                val screen = owner as ReaderFragment
                val intRef = target as Ref.IntRef
                val data = item as TranslationLanguagePickerData
                val context = screen.context
                // An index of -1 means nothing was selected, and in that case no preference, event
                // or translation happens.
                if (context != null && intRef.element != -1) {
                    val readerViewModel = screen.viewModel
                    val index = intRef.element
                    val language = data.supportedLanguages.values.toTypedArray()[index]
                    // The selected value is mapped back to its key through the first entry with an
                    // equal value. With values [English, Hindi] and index 1, the key stored is the
                    // one whose value is Hindi, and if two keys share a value, the earlier key
                    // wins.
                    val entry = data.supportedLanguages.entries.first { it.value == language }
                    val locale = entry.key
                    val editor = readerViewModel.preferences.sharedPreferences.edit()
                    editor.putString("translation_locale", locale)
                    // commit writes the locale synchronously before the translation starts, unlike
                    // apply.
                    editor.commit()
                    val analytics = readerViewModel.analytics
                    analytics.trackEvent("Translation language selected")
                    analytics.trackEvent("Translation language selected ${entry.value}")
                    readerViewModel.translateText(context, data.query)
                }
            }
        }
    }
}
