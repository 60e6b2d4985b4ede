package app.reader;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelKt;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final EpubReaderFragment searchFragment;

    public SearchQueryListener(EpubReaderFragment readerFragment) {
        this.searchFragment = readerFragment;
    }

    /**
     * Typing triggers nothing; returning false keeps the view's default handling.
     */
    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String s) {
        qg.e_2.v(s, "s");
        return false;
    }

    @Override // androidx.appcompat.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String query) {
        qg.e_2.v(query, "query");
        EpubReaderFragment readerFragment = this.searchFragment;
        ReaderViewModel viewModel = readerFragment.getViewModel();
        // Each submit starts RunSearch with the query, including a repeat of the last one.
        og.g.J1(ViewModelKt.a(viewModel), null, 0, new RunSearch(query, viewModel, null), 3);
        readerFragment.getSearchView().clearFocus();
        // Returning false lets the search view also run its default submit handling.
        return false;
    }
}
