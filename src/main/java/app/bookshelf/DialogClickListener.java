package app.bookshelf;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import in.ralmerio.quanenex.bookshelf.BookshelfFragment;
import in.ralmerio.quanenex.model.Book;

import io.bidmachine.media3.ui.TrackSelectionDialogBuilder;
import io.bidmachine.media3.ui.TrackSelectionView;

/**
 * Shared dialog click listener. clickType 0 deletes a book shown on the bookshelf. Any other value
 * forwards the click to TrackSelectionDialogBuilder, with target and argument cast to its types.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int clickType;
    public final Object target;
    public final Object argument;

    public DialogClickListener(int clickType, Object target, Object argument) {
        this.clickType = clickType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.clickType;
        Object obj = this.argument;
        Object obj2 = this.target;
        switch (i2) {
            case 0:
                BookshelfFragment fragment = (BookshelfFragment) obj2;
                Book book = (Book) obj;
                ch.u_2[] properties = BookshelfFragment.delegatedProperties;
                qg.e_2.v(fragment, "this$0");
                qg.e_2.v(book, "$book");
                BookshelfViewModel viewModel = fragment.getViewModel();
                viewModel.getClass();
                // BookFileDeleter runs in the view model scope, so it outlives this dialog.
                og.g.J1(ViewModelKt.getViewModelScope(viewModel), lj.k0_2.b, 0, new BookFileDeleter(book, viewModel, null), 2);
                // The dialog is dismissed right after scheduling and does not wait for the
                // deletion to finish.
                dialogInterface.dismiss();
                return;
            default:
                TrackSelectionDialogBuilder.a((TrackSelectionDialogBuilder) obj2, (TrackSelectionView) obj, dialogInterface, i);
                return;
        }
    }
}
