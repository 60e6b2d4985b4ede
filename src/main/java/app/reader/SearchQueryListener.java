/*
 * Runs a search when the user submits a query in the EPUB reader's search view. Text changes are
 * ignored. A submit launches RunSearch with the query on the view model's scope, with no extra
 * context, and then clears the search view's focus.
 */
package app.reader;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import reader.EpubReaderFragment;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final EpubReaderFragment readerFragment;

    public SearchQueryListener(EpubReaderFragment readerFragment) {
        this.readerFragment = readerFragment;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String s) {
        Intrinsics.checkNotNullParameter(s, "s");
        return false;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        EpubReaderFragment readerFragment = this.readerFragment;
        ReaderViewModel viewModel = readerFragment.getViewModel();
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new RunSearch(query, viewModel).invoke(continuation));
        readerFragment.getSearchView().clearFocus();
        // Returning false lets the search view also run its default submit handling after the
        // search has been launched.
        return false;
    }
}
