/*
 * Dialog click handler for clickType 0 that reads target as the bookshelf fragment and argument as
 * the book. It starts deleting that book in the background and then dismisses the dialog. Any
 * other click type does nothing.
 */
package app.bookshelf;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

import in.ralmerio.quanenex.bookshelf.BookshelfFragment;
import in.ralmerio.quanenex.model.Book;


/**
 * Shared dialog click listener. clickType 0 deletes a book shown on the bookshelf.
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
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both casts above are unchecked, so whoever builds a type-0 listener must pass a
                // fragment and a Book in that order.
                Intrinsics.checkNotNullParameter(book, "$book");
                BookshelfViewModel viewModel = fragment.getViewModel();
                // The delete runs on the IO dispatcher in the view model scope, so it continues
                // after the dialog and the fragment go away. The dialog is dismissed right away,
                // without waiting for the delete to finish.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new BookFileDeleter(book, viewModel));
                dialogInterface.dismiss();
                return;
            // Other click types take no action here.
            default:
                return;
        }
    }
}
