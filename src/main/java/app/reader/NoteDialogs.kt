package app.reader

import android.app.AlertDialog
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.FragmentActivity

/** Closing of the note dialog the reader shows for a highlight. */
object NoteDialogs {
    /** Closes [dialog] and the keyboard that [note] opened. */
    @JvmStatic
    fun finishAnnotation(dialog: AlertDialog, reader: ReaderFragment, activity: FragmentActivity, note: EditText) {
        dialog.dismiss()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(note.applicationWindowToken, 0)
    }
}
