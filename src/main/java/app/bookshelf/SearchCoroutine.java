/*
 * Points the view model's feedBooks at a new book source for the given query, and posts a
 * SearchAction describing the search to scanStatus. An empty query falls back to the repository's
 * popular books with online search off. Any other text runs a Room query over the books table with
 * online search on. The chosen LiveData is stored in currentFeedSource so the next run can detach
 * it.
 */
package app.bookshelf;

import androidx.lifecycle.LiveData;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.room.RoomSQLiteQuery;

import ads.CallbackAdapter;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.storage.BookQueryTask;
import app.storage.ReaderDao;

public final class SearchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String query;
    public final BookshelfViewModel viewModel;

    public SearchCoroutine(BookshelfViewModel viewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.query = str;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SearchCoroutine(this.viewModel, this.query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchCoroutine searchCoroutine = (SearchCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        searchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LiveData popularBooks;
        ResultKt.throwOnFailure(obj);
        String searchQuery = this.query;
        // Only the empty string takes this branch; a query of spaces is searched as text.
        if (searchQuery.length() == 0) {
            // postValue lets this run off the main thread; observers receive the value later on
            // the main thread.
            this.viewModel.scanStatus.postValue(new SearchAction(searchQuery, false));
            popularBooks = this.viewModel.bookRepository.observePopularBooks();
        } else {
            this.viewModel.scanStatus.postValue(new SearchAction(searchQuery, true));
            BookDataSource source = this.viewModel.bookRepository;
            ReaderDao dao = source.getDatabase();
            // The text is bound to both parameters and wrapped in % on each side, so "war" matches
            // every non-deleted book whose title or author contains it. Any % or _ typed into the
            // query still acts as a LIKE wildcard.
            RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0 AND (title LIKE '%' || ? || '%' OR author LIKE '%' || ? || '%')", 2);
            sqlQuery.bindString(1, searchQuery);
            sqlQuery.bindString(2, searchQuery);
            // This LiveData reruns BookQueryTask whenever the books table is invalidated, so the
            // results follow later writes.
            popularBooks = dao.database.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new BookQueryTask(dao, sqlQuery, 14));
        }

        // Each run replaces the feed's earlier source (popular books, a sort order or a search).
        this.viewModel.feedBooks.removeSource(this.viewModel.currentFeedSource);
        this.viewModel.currentFeedSource = popularBooks;
        // New lists from the source reach feedBooks through BookListObserver wrapped in a
        // CallbackAdapter.
        this.viewModel.feedBooks.addSource(popularBooks, new CallbackAdapter(4, (kotlin.jvm.functions.Function1) new BookListObserver(this.viewModel, 0)));
        return Unit.INSTANCE;
    }
}
