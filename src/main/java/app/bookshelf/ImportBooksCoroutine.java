/*
 * Decides whether to import the bundled books. It reads the importBooks preference and, if that is
 * true, launches BundledBooksLauncher on the IO dispatcher in the view model's scope. invoke
 * creates a fresh instance and runs it at once; the body never suspends and returns Unit.
 */
package app.bookshelf;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.storage.PreferenceStore;

public final class ImportBooksCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BookshelfViewModel viewModel;

    public ImportBooksCoroutine(BookshelfViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImportBooksCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ImportBooksCoroutine importBooksCoroutine = (ImportBooksCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        importBooksCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BookshelfViewModel viewModel = this.viewModel;
        // A missing importBooks key counts as true, so the import runs until the preference is
        // written as false.
        boolean importBooks = ((PreferenceStore) viewModel.downloadManager.getValue()).sharedPreferences.getBoolean("importBooks", true);
        if (importBooks) {
            // The launch is not awaited. This coroutine finishes while the import carries on, and
            // the import is cancelled together with the view model's scope.
            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new BundledBooksLauncher(viewModel));
        }
        return Unit.INSTANCE;
    }
}
