package app.bookshelf;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomTrackingLiveData;

import ads.CallbackAdapter;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.storage.BookQueryTask;
import app.storage.ReaderDao;

public final class SearchCoroutine extends qg.h implements Function2 {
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
        kg.x_2 unit = kg.x_2.a;
        searchCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RoomTrackingLiveData popularBooks;
        og.g.I2(obj);
        String searchQuery = this.query;
        // An empty query shows popular books and marks the action as not searching online. Any
        // other text runs the local title or author search below.
        if (searchQuery.length() == 0) {
            this.viewModel.searchAction.j(new SearchAction(searchQuery, false));
            popularBooks = this.viewModel.dataSource.observePopularBooks();
        } else {
            this.viewModel.searchAction.j(new SearchAction(searchQuery, true));
            BookDataSource source = this.viewModel.dataSource;
            source.getClass();
            ReaderDao dao = (ReaderDao) source.database;
            dao.getClass();
            // Rows with is_deleted set are excluded. The query text is bound twice, once for title
            // and once for author, and any % or _ in it acts as a pattern character.
            RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.d(2, "SELECT * FROM books WHERE is_deleted = 0 AND (title LIKE '%' || ? || '%' OR author LIKE '%' || ? || '%')");
            sqlQuery.bindString(1, searchQuery);
            sqlQuery.bindString(2, searchQuery);
            // The table list names books, the only table this query reads.
            popularBooks = dao.database.e.b(new String[]{"books"}, new BookQueryTask(dao, sqlQuery, 14));
        }

        // Each run adds another source to shelfBooks. This code removes no earlier source.
        this.viewModel.shelfBooks.addSource(popularBooks, new CallbackAdapter(4, new BookListObserver(this.viewModel, 0)));
        return kg.x_2.a;
    }
}
