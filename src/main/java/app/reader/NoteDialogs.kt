/*
 * Builds the popup_note dialog for an already stored highlight. The field starts with the stored
 * note, and the quoted text shows the highlighted passage. The layout's positive view saves
 * through AnnotationSaveClickListener, while its negative view closes the dialog through
 * finishAnnotation.
 */
package app.reader

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.model.Highlight

/** The note dialog the reader shows for a highlight. */
object NoteDialogs {
    /** Closes [dialog] and the keyboard that [note] opened. */
    @JvmStatic
    fun finishAnnotation(dialog: AlertDialog, reader: ReaderFragment, activity: FragmentActivity, note: EditText) {
        dialog.dismiss()
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(note.applicationWindowToken, 0)
    }

    /** Edits the note of the stored [highlight]; saving stores the text through AnnotationSaveClickListener. */
    fun editAnnotation(reader: ReaderFragment, highlight: Highlight) {
        // A reader that is no longer attached to an activity returns without showing a dialog.
        val activity = reader.activity ?: return
        val view = reader.layoutInflater.inflate(R.layout.popup_note, null, false)
        val note = view.requireViewById<EditText>(R.id.note)
        note.setText(highlight.annotation)
        // The passage comes from the stored locator rather than a live selection, so editing works
        // after the selection is gone.
        view.requireViewById<TextView>(R.id.select_text).text = highlight.locator.text.highlight
        // The dialog is created before the listeners are attached, so both buttons can be handed
        // the dialog to close.
        val alert = AlertDialog.Builder(activity).setView(view).create()
        view.requireViewById<View>(R.id.positive).setOnClickListener(AnnotationSaveClickListener(note, reader, highlight, alert, activity))
        view.requireViewById<View>(R.id.negative).setOnClickListener { finishAnnotation(alert, reader, activity, note) }
        // The builder defines no buttons of its own; the layout's views carry the actions.
        alert.show()
    }
}
