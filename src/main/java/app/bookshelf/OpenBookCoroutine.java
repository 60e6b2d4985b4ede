/*
 * Opens the most recent book once. When the view model's shouldOpenRecent flag is set and an
 * activity is given, it takes the first entry of getRecentBooks and passes its identifier to
 * importBook, then clears the flag. invoke creates a fresh instance and runs it at once.
 */
package app.bookshelf;

import android.app.Activity;

import in.ralmerio.quanenex.model.Book;

import java.util.List;
import kotlin.collections.CollectionsKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class OpenBookCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookshelfViewModel viewModel;
    public final Activity activity;

    public OpenBookCoroutine(BookshelfViewModel viewModel, Activity activity, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenBookCoroutine(this.viewModel, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OpenBookCoroutine openBookCoroutine = (OpenBookCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        openBookCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BookshelfViewModel viewModel = this.viewModel;
        if (viewModel.shouldOpenRecent) {
            Activity activity = this.activity;
            // With a null activity nothing happens and the flag stays set, so a later run that has
            // an activity can still open the book.
            if (activity != null) {
                List recent = viewModel.bookRepository.getRecentBooks();
                // An empty recent list yields no book. The flag is still cleared, so the attempt
                // is not repeated on a later run.
                Book book = recent.isEmpty() ? null : (Book) CollectionsKt.first(recent);
                if (book != null) viewModel.importBook(activity, book.getIdentifier());
                viewModel.shouldOpenRecent = false;
            }
        }
        return Unit.INSTANCE;
    }
}
