package app.bookshelf;

import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.storage.PreferenceStore;

public final class ImportBooksCoroutine extends qg.h implements Function2 {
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
        kg.x_2 unit = kg.x_2.a;
        importBooksCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        og.g.I2(obj);
        BookshelfViewModel viewModel = this.viewModel;
        // Importing runs when the key is absent or true. This coroutine never writes the key.
        boolean importBooks = ((PreferenceStore) viewModel.preferences.getValue()).sharedPreferences.getBoolean("importBooks", true);
        if (importBooks) {
            // Launched in the view model scope, so the import is cancelled when the view model is
            // cleared.
            og.g.J1(ViewModelKt.getViewModelScope(viewModel), lj.k0_2.b, 0, new BundledBooksLauncher(viewModel, null), 2);
        }
        return kg.x_2.a;
    }
}
