/*
 * Swaps the EPUB reader between its navigator and a search results fragment as the search action
 * view expands and collapses. Expanding adds a SearchFragment tagged "search" to the reader
 * container, hides the navigator fragment and pushes this onto the child back stack; collapsing
 * pops it. The searchPending flag on the reader fragment decides this: a new search opens only
 * while it is true, and every expand resets it to false.
 */
package app.reader;

import android.os.Bundle;
import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import reader.EpubReaderFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.search.SearchFragment;

import in.ralmerio.mohit.english.novels.books.R;

import org.readium.r2.navigator.epub.EpubNavigatorFragment;

public final class SearchExpandListener implements MenuItem.OnActionExpandListener {
    public final EpubReaderFragment readerFragment;

    public SearchExpandListener(EpubReaderFragment readerFragment) {
        this.readerFragment = readerFragment;
    }

    @Override // android.view.MenuItem.OnActionExpandListener
    public final boolean onMenuItemActionCollapse(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        EpubReaderFragment readerFragment = this.readerFragment;
        // Set before popping so the next expand opens the search fragment again.
        readerFragment.searchPending = true;
        readerFragment.getChildFragmentManager().popBackStack();
        readerFragment.getSearchView().clearFocus();
        return true;
    }

    @Override // android.view.MenuItem.OnActionExpandListener
    public final boolean onMenuItemActionExpand(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        EpubReaderFragment readerFragment = this.readerFragment;
        if (readerFragment.searchPending) {
            FragmentManager childFragmentManager = readerFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
            Intrinsics.checkNotNullExpressionValue(beginTransaction, "beginTransaction()");
            Fragment findFragmentByTag = readerFragment.getChildFragmentManager().findFragmentByTag("search");
            if (findFragmentByTag != null) {
                // An earlier search fragment with the same tag is removed in the same transaction,
                // so at most one is attached.
                beginTransaction.remove(findFragmentByTag);
            }
            beginTransaction.add(R.id.fragment_reader_container, SearchFragment.class, new Bundle(), "search");
            EpubNavigatorFragment epubNavigatorFragment = readerFragment.navigatorFragment;
            if (epubNavigatorFragment == null) {
                // A navigator fragment not yet assigned throws here, before commit, so nothing in
                // the transaction is applied.
                Intrinsics.throwUninitializedPropertyAccessException("navigatorFragment");
                throw null;
            }
            beginTransaction.hide(epubNavigatorFragment);
            beginTransaction.addToBackStack("search");
            beginTransaction.commit();
        }
        readerFragment.searchPending = false;
        return true;
    }
}
