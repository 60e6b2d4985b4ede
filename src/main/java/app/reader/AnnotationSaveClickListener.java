/*
 * Saves the note typed into an annotation dialog for an existing highlight, then closes the
 * dialog. On click it reads the EditText, launches an UpdateAnnotation coroutine on the reader
 * view model's scope on the IO dispatcher with the highlight id and that text, and then calls
 * NoteDialogs.finishAnnotation with the dialog, fragment, activity and field.
 */
package app.reader;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import in.ralmerio.quanenex.model.Highlight;

public final class AnnotationSaveClickListener implements View.OnClickListener {
    public final EditText input;
    public final Highlight highlight;
    public final AlertDialog dialog;
    public final ReaderFragment fragment;
    public final FragmentActivity activity;

    public AnnotationSaveClickListener(EditText editText, ReaderFragment readerHost, Highlight highlight, AlertDialog alertDialog, FragmentActivity fragmentActivity) {
        this.input = editText;
        this.fragment = readerHost;
        this.highlight = highlight;
        this.dialog = alertDialog;
        this.activity = fragmentActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditText editText = this.input;
        // There is no check for empty text, so an empty string is passed on as it is.
        String annotation = editText.getText().toString();
        ReaderFragment readerHost = this.fragment;
        ReaderViewModel viewModel = readerHost.getViewModel();
        long id = this.highlight.getId();
        Intrinsics.checkNotNullParameter(annotation, "annotation");
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdateAnnotation(viewModel, id, annotation, null));
        // Runs right after launch without waiting for it, so the dialog closes while the update
        // may still be running on IO.
        NoteDialogs.finishAnnotation(this.dialog, readerHost, this.activity, editText);
    }
}
