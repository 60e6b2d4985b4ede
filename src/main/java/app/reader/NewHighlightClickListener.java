/*
 * Creates a new highlight with a note from the current text selection when the dialog's save
 * button is clicked. It takes the selection's locator, uses the HIGHLIGHT style with the color
 * given at construction, reads the note from the EditText, and asks the view model to add the
 * highlight before closing the dialog through NoteDialogs.finishAnnotation.
 */
package app.reader;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import in.ralmerio.quanenex.model.Highlight;

import org.readium.r2.navigator.Selection;
import org.readium.r2.shared.publication.Locator;

public final class NewHighlightClickListener implements View.OnClickListener {
    public final int color;
    public final AlertDialog dialog;
    public final ReaderFragment fragment;
    public final EditText input;
    public final FragmentActivity activity;
    public final Selection selection;

    public NewHighlightClickListener(ReaderFragment readerHost, Selection selection, int color, EditText editText, AlertDialog alertDialog, FragmentActivity fragmentActivity) {
        this.fragment = readerHost;
        this.selection = selection;
        this.color = color;
        this.input = editText;
        this.dialog = alertDialog;
        this.activity = fragmentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ReaderFragment readerHost = this.fragment;
        ReaderViewModel viewModel = readerHost.getViewModel();
        Locator locator = this.selection.getLocator();
        // The style is fixed here, so this path never creates an underline.
        Highlight.Style style = Highlight.Style.HIGHLIGHT;
        int color = this.color;
        EditText editText = this.input;
        String text = editText.getText().toString();
        viewModel.addHighlight(locator, style, color, text);
        NoteDialogs.finishAnnotation(this.dialog, readerHost, this.activity, editText);
    }
}
