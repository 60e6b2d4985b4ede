/*
 * Holds the bookshelf screen's state and builds its feed from several Room-backed LiveData
 * sources. The constructor feeds popular books into feedBooks, user-imported books into
 * importedBooks and a reading-now query into readingNowBooks. setSortingOrder later swaps the
 * queries behind the two mediators. buildFeedItems reads the current values, drops books whose
 * local file is gone, groups the rest into titled shelves and posts an empty-shelf reason when
 * nothing remains. openBook goes through the interstitial ad manager before importBook launches
 * the open coroutine.
 */
package app.bookshelf;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.room.RoomSQLiteQuery;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import kotlin.Unit;

import app.ads.InterstitialAdManager;
import timber.log.Timber;
import app.book.BookManager;
import app.settings.RemoteSettings;
import app.assets.AssetStore;
import app.storage.DebugFlags;
import app.storage.ReaderDao;
import app.storage.BookQueryTask;
import app.tasks.ClockSource;
import app.ui.SingleLiveEvent;
import app.analytics.AnalyticsTracker;
import app.context.ContextHelper;
import ads.ScopeServiceLookup;
import ads.CallbackAdapter;
import app.util.EnumUtils;
import in.ralmerio.quanenex.Application;
import in.ralmerio.quanenex.model.Book;
import in.ralmerio.quanenex.model.BookSource;
import in.ralmerio.quanenex.model.BookshelfFeedItem;
import in.ralmerio.mohit.english.novels.books.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import org.readium.r2.streamer.Streamer;

public final class BookshelfViewModel extends AndroidViewModel implements KoinComponent {
    public final AnalyticsTracker analytics;
    public final BookManager repository;
    public final ContextHelper settings;
    public final Application application;

    /**
     * Starts as DownloadBookAction(false, null). downloadActions refers to this same object, not
     * to a separate stream.
     */
    public final MutableLiveData downloadActionState;

    public final MutableLiveData downloadActions;
    /**
     * Starts as a SearchAction with an empty string and false. scanStatusLive refers to this same
     * object.
     */
    public final MutableLiveData scanStatus;
    public final MutableLiveData scanStatusLive;

    public final BookDataSource bookRepository;

    public final String appDirectory;

    public final ClockSource eventChannel;

    public final Lazy streamer;

    /**
     * Fed by exactly one query at a time. That query is tracked in currentFeedSource so it can be
     * swapped.
     */
    public final MediatorLiveData feedBooks;

    /**
     * Holds only what buildFeedItems posts: an EmptyBooksReason when the feed is empty and there
     * is no search, and null otherwise. feedItemsLive is the same object.
     */
    public final MutableLiveData feedItems;
    public final MutableLiveData feedItemsLive;
    public final LiveData importEvents;
    public final MutableLiveData importState;

    /**
     * Books that are not deleted and were either opened before or have a progression other than
     * "{}", with the most recently opened first.
     */
    public final LiveData readingNowBooks;

    public final MediatorLiveData importedBooks;

    /**
     * The LiveData now attached to feedBooks. It is kept so the next sort can detach it before
     * attaching its replacement.
     */
    LiveData currentFeedSource;
    /**
     * The LiveData now attached to importedBooks, kept for the same detach-before-attach swap.
     */
    private LiveData currentImportedSource;

    public final Lazy interstitialAdManager;
    public final Lazy downloadManager;

    /**
     * Starts false. As an AtomicBoolean, its reads and compare-and-set updates are atomic across
     * threads.
     */
    public final AtomicBoolean busyFlag;
    public final SingleLiveEvent eventBus;
    /**
     * A null or empty value means no search. buildFeedItems then shows the reading-now shelf and
     * may post the empty reason.
     */
    public String searchQuery;
    public boolean isSearching;
    public boolean shouldOpenRecent;

    public BookshelfViewModel(android.app.Application application, AssetStore importer, AnalyticsTracker analytics, RemoteSettings remoteSettings, BookManager repository, ContextHelper settings) {
        super(application);
        this.settings = settings;
        this.repository = repository;
        this.analytics = analytics;
        MutableLiveData data = new MutableLiveData();
        data.setValue(new DownloadBookAction(false, null));
        this.downloadActionState = data;
        this.downloadActions = data;
        MutableLiveData data2 = new MutableLiveData();
        data2.setValue(new SearchAction("", false));
        this.scanStatus = data2;
        this.scanStatusLive = data2;
        this.application = (Application) application;
        // The Application must set appComponent before this view model is built. Otherwise
        // construction throws an uninitialized-property exception that names bookRepository.
        BookDataSource appComponent = this.application.appComponent;
        if (appComponent == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bookRepository");
            throw null;
        }
        this.bookRepository = appComponent;
        new Streamer(application);
        String filesRoot = this.application.filesRoot;
        // filesRoot must also already be set, or construction throws.
        if (filesRoot == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appDirectory");
            throw null;
        }
        this.appDirectory = filesRoot;
        // The channel uses the default buffered capacity and suspends senders when the buffer is
        // full instead of dropping events. It is bound to the view model scope.
        this.eventChannel = new ClockSource(ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null), ViewModelKt.getViewModelScope(this));
        // streamer, interstitialAdManager and downloadManager are kotlin Lazy values, built on
        // first getValue. openBook casts interstitialAdManager's value to InterstitialAdManager.
        this.streamer = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ScopeServiceLookup(this, 5));
        MediatorLiveData data3 = new MediatorLiveData();
        LiveData popularBooks = this.bookRepository.observePopularBooks();
        LiveDataListSetter listSetter = new LiveDataListSetter(data3, 0);
        // feedBooks is first fed by the popular books. setSortingOrder and a search replace that
        // source on this same mediator.
        data3.addSource(popularBooks, new CallbackAdapter(4, (kotlin.jvm.functions.Function1) listSetter));
        this.currentFeedSource = popularBooks;
        this.feedBooks = data3;
        MutableLiveData data4 = new MutableLiveData();
        this.feedItems = data4;
        this.feedItemsLive = data4;
        // Exposes the importer's isPremium flow as LiveData.
        this.importEvents = FlowLiveDataConversions.asLiveData(importer.isPremium);
        this.importState = remoteSettings.getBooksData();
        ReaderDao dao = this.bookRepository.getDatabase();
        // acquire takes the number of bound arguments. Its single placeholder is bound on the next
        // line.
        RoomSQLiteQuery readingNowQuery = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0 AND (last_opened_ts > 0 or progression != ?) ORDER BY last_opened_ts desc", 1);
        readingNowQuery.bindString(1, "{}");
        // Room re-runs this query whenever the books table is invalidated, so the value follows
        // inserts, updates and deletes to that table.
        this.readingNowBooks = dao.database.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new BookQueryTask(dao, readingNowQuery, 7));
        MediatorLiveData data5 = new MediatorLiveData();
        BookSource source = BookSource.USER_IMPORTED;
        RoomSQLiteQuery importedQuery = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0 AND src = ? ORDER BY last_opened_ts desc", 1);
        // The src column is compared with the text produced by ReaderDao.sourceToString, so the
        // bound value must come from that same conversion.
        importedQuery.bindString(1, ReaderDao.sourceToString(source));
        LiveData importedBooks = dao.database.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new BookQueryTask(dao, importedQuery, 8));
        LiveDataListSetter listSetter2 = new LiveDataListSetter(data5, 1);
        data5.addSource(importedBooks, new CallbackAdapter(4, (kotlin.jvm.functions.Function1) listSetter2));
        this.currentImportedSource = importedBooks;
        this.importedBooks = data5;
        this.interstitialAdManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ScopeServiceLookup(this, 6));
        this.downloadManager = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ScopeServiceLookup(this, 7));
        this.busyFlag = new AtomicBoolean(false);
        this.eventBus = new SingleLiveEvent();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Reads the current LiveData values without observing them. A source that holds no value yet
     * yields null, and its shelf is left out.
     */
    public final ArrayList buildFeedItems() {
        ArrayList feedItems = new ArrayList();

        String query = this.searchQuery;

        // The reading-now shelf appears only when there is no search query. It uses layout 0, the
        // horizontal row.
        if (query == null || query.length() == 0) {
            ArrayList filterAvailableBooks = filterAvailableBooks((List) this.readingNowBooks.getValue());
            if (filterAvailableBooks != null && !filterAvailableBooks.isEmpty()) {
                feedItems.add(new BookshelfFeedItem(R.string.reading_now, filterAvailableBooks, 0));
            }
        }
        MediatorLiveData mediatorLiveData2 = this.importedBooks;
        ArrayList filterAvailableBooks2 = filterAvailableBooks((List) mediatorLiveData2.getValue());
        if (filterAvailableBooks2 != null && !filterAvailableBooks2.isEmpty()) {
            // Imported books form a grid shelf, layout 1, whether or not a search is active.
            feedItems.add(new BookshelfFeedItem(R.string.user_imported_books, filterAvailableBooks2, 1));
        }
        ArrayList filterAvailableBooks3 = filterAvailableBooks((List) this.feedBooks.getValue());

        // The collection is only shown when it holds more than the imported books.
        if (filterAvailableBooks3 != null && !filterAvailableBooks3.isEmpty()) {
            int size = filterAvailableBooks3.size();
            List importedList = (List) mediatorLiveData2.getValue();
            // The filtered collection size is compared with the unfiltered imported count. With 5
            // collection books and 5 imported, the shelf is hidden; with 6 against 5, it is shown.
            if (size > (importedList != null ? importedList.size() : 0)) {
                feedItems.add(new BookshelfFeedItem(R.string.collection, filterAvailableBooks3, 1));
            }
        }
        boolean empty = feedItems.isEmpty();
        EmptyBooksReason value = null;
        // An empty feed with no search gets an EmptyBooksReason. An empty search result, or any
        // non-empty feed, posts null.
        if (empty) {
            String searchQuery = this.searchQuery;
            if (searchQuery == null || searchQuery.length() == 0) {
                value = new EmptyBooksReason();
            }
        }
        // postValue lets this run off the main thread. Observers receive the value later on the
        // main thread, and rapid posts can collapse into the latest one.
        this.feedItems.postValue(value);
        return feedItems;
    }

    /**
     * Runs OpenBookCoroutine2 with the path and activity in the view model scope under that
     * scope's own dispatcher. The returned Job can be used to cancel or await it.
     */
    public final Job importBook(Activity activity, String bookPath) {
        return BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenBookCoroutine2(this, bookPath, activity));
    }

    /**
     * Opening goes through the lazily built interstitialAdManager; its callback opens the book
     * once the interstitial is done (or not shown).
     */
    public final void openBook(Book book, FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(book, "book");

        ((InterstitialAdManager) this.interstitialAdManager.getValue()).tryShowInterstitial(activity, () -> { importBook(activity, book.getIdentifier()); return Unit.INSTANCE; });
    }

    /** Keeps books that are not backed by a local file, or whose file still exists. */
    public static ArrayList filterAvailableBooks(List list) {
        // A null input gives null, not an empty list, and callers treat it like an empty shelf.
        // The order of the kept books is preserved.
        ArrayList output;
        if (list != null) {
            ArrayList list2 = new ArrayList();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                Book book = (Book) item;
                // Only explore downloads and user imports are checked on disk. Books from any
                // other source are kept without a file check.
                if (book.getSource() != BookSource.DOWNLOADED_FROM_EXPLORE && book.getSource() != BookSource.USER_IMPORTED || new File(book.getFilePath()).exists()) {
                    list2.add(item);
                }
            }
            output = list2;
        } else {
            output = null;
        }
        return output;
    }

    /**
     * sortingOrder is 1-based and 0 is rejected. sortingOrder - 1 selects title asc, title desc,
     * author asc or author desc, each applied to both the collection and the imported books.
     */
    public final void setSortingOrder(int sortingOrder) {
        EnumUtils.checkNotNull(sortingOrder, "sortingOrder");
        // An argument of zero throws a NullPointerException here.
        if (sortingOrder == 0) {
            throw null;
        }

        // For example, sortingOrder 3 gives case 2, which orders both lists by author ascending.
        // Values above 4 match no case, so both sources stay unchanged, but the change is still
        // logged and tracked below.
        switch (sortingOrder - 1) {
            case 0: {
                MediatorLiveData mediatorLiveData = this.feedBooks;
                ReaderDao dao = this.bookRepository.getDatabase();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0 ORDER BY title asc", 0);
                LiveData allBooks = dao.database.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new BookQueryTask(dao, query, 4));
                // The previous source must be detached first. Otherwise the mediator keeps
                // forwarding the old query's results into feedBooks alongside the new ones.
                mediatorLiveData.removeSource(this.currentFeedSource);
                this.currentFeedSource = allBooks;
                mediatorLiveData.addSource(allBooks, new CallbackAdapter(4, (kotlin.jvm.functions.Function1) new BookListObserver(this, 1)));
                MediatorLiveData mediatorLiveData2 = this.importedBooks;
                BookSource source = BookSource.USER_IMPORTED;
                ReaderDao dao2 = this.bookRepository.getDatabase();
                RoomSQLiteQuery query1 = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0 AND src = ? ORDER BY title asc", 1);
                query1.bindString(1, ReaderDao.sourceToString(source));
                LiveData imported = dao2.database.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new BookQueryTask(dao2, query1, 11));
                // The imported list gets the same swap, so both shelves share one sort order.
                mediatorLiveData2.removeSource(this.currentImportedSource);
                this.currentImportedSource = imported;
                mediatorLiveData2.addSource(imported, new CallbackAdapter(4, (kotlin.jvm.functions.Function1) new BookListObserver(this, 2)));
                break;
            }
            // Title descending, using the same detach-then-attach steps for both mediators.
            case 1: {
                MediatorLiveData mediatorLiveData3 = this.feedBooks;
                ReaderDao dao = this.bookRepository.getDatabase();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0 ORDER BY title desc", 0);
                LiveData allBooks = dao.database.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new BookQueryTask(dao, query, 6));
                mediatorLiveData3.removeSource(this.currentFeedSource);
                this.currentFeedSource = allBooks;
                mediatorLiveData3.addSource(allBooks, new CallbackAdapter(4, (kotlin.jvm.functions.Function1) new BookListObserver(this, 3)));
                MediatorLiveData mediatorLiveData4 = this.importedBooks;
                BookSource source = BookSource.USER_IMPORTED;
                ReaderDao dao2 = this.bookRepository.getDatabase();
                RoomSQLiteQuery query1 = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0 AND src = ? ORDER BY title desc", 1);
                query1.bindString(1, ReaderDao.sourceToString(source));
                LiveData imported = dao2.database.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new BookQueryTask(dao2, query1, 12));
                mediatorLiveData4.removeSource(this.currentImportedSource);
                this.currentImportedSource = imported;
                mediatorLiveData4.addSource(imported, new CallbackAdapter(4, (kotlin.jvm.functions.Function1) new BookListObserver(this, 4)));
                break;
            }
            // Author ascending, with the same swap for both mediators.
            case 2: {
                MediatorLiveData mediatorLiveData5 = this.feedBooks;
                ReaderDao dao = this.bookRepository.getDatabase();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0 ORDER BY author asc", 0);
                LiveData allBooks = dao.database.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new BookQueryTask(dao, query, 2));
                mediatorLiveData5.removeSource(this.currentFeedSource);
                this.currentFeedSource = allBooks;
                mediatorLiveData5.addSource(allBooks, new CallbackAdapter(4, (kotlin.jvm.functions.Function1) new BookListObserver(this, 5)));
                MediatorLiveData mediatorLiveData6 = this.importedBooks;
                BookSource source = BookSource.USER_IMPORTED;
                ReaderDao dao2 = this.bookRepository.getDatabase();
                RoomSQLiteQuery query1 = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0 AND src = ? ORDER BY author asc", 1);
                query1.bindString(1, ReaderDao.sourceToString(source));
                LiveData imported = dao2.database.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new BookQueryTask(dao2, query1, 9));
                mediatorLiveData6.removeSource(this.currentImportedSource);
                this.currentImportedSource = imported;
                mediatorLiveData6.addSource(imported, new CallbackAdapter(4, (kotlin.jvm.functions.Function1) new BookListObserver(this, 6)));
                break;
            }
            // Author descending, with the same swap for both mediators.
            case 3: {
                MediatorLiveData mediatorLiveData7 = this.feedBooks;
                ReaderDao dao = this.bookRepository.getDatabase();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0 ORDER BY author desc", 0);
                LiveData allBooks = dao.database.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new BookQueryTask(dao, query, 3));
                mediatorLiveData7.removeSource(this.currentFeedSource);
                this.currentFeedSource = allBooks;
                mediatorLiveData7.addSource(allBooks, new CallbackAdapter(4, (kotlin.jvm.functions.Function1) new BookListObserver(this, 7)));
                MediatorLiveData mediatorLiveData8 = this.importedBooks;
                BookSource source = BookSource.USER_IMPORTED;
                ReaderDao dao2 = this.bookRepository.getDatabase();
                RoomSQLiteQuery query1 = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0 AND src = ? ORDER BY author desc", 1);
                query1.bindString(1, ReaderDao.sourceToString(source));
                LiveData imported = dao2.database.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new BookQueryTask(dao2, query1, 10));
                mediatorLiveData8.removeSource(this.currentImportedSource);
                this.currentImportedSource = imported;
                mediatorLiveData8.addSource(imported, new CallbackAdapter(4, (kotlin.jvm.functions.Function1) new BookListObserver(this, 8)));
                break;
            }
        }
        if (DebugFlags.enabled) {
            if (!((Timber.treeCount() == 0))) {
                Timber.d("Sorting order changed to ".concat(EnumUtils.sortingOrderName(sortingOrder)));
            }
        }
        // Analytics receives this on every call. The debug flag gates only the log line above.
        this.analytics.trackEvent("Sorting order changed to ".concat(EnumUtils.sortingOrderName(sortingOrder)));
    }
}
