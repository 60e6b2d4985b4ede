/*
 * One click listener class serving two unrelated uses, picked by kind. Its four untyped fields are
 * cast only when a click arrives, so the constructor's argument order must match the branch or the
 * click throws ClassCastException.
 */
package app.reader;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.TrackGroup;

public final class MultiClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public MultiClickListener(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            // Kind 0 finishes an annotation dialog: first is the dialog, second the reader host,
            // third the activity and fourth the text field.
            case 0:
                NoteDialogs.finishAnnotation((AlertDialog) first, (ReaderHost) second, (FragmentActivity) third, (EditText) fourth);
                return;
            // Any other kind forwards the four objects and the clicked view to a static method,
            // with second cast to Player and third to TrackGroup.
            default:
                io.bidmachine.media3.ui.t_2.a((io.bidmachine.media3.ui.t_2) first, (Player) second, (TrackGroup) third,
                        (io.bidmachine.media3.ui.s_2) fourth, view);
                return;
        }
    }
}
