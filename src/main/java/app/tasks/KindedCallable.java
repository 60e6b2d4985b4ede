/*
 * Runs one of several unrelated jobs picked by the integer kind, reading its inputs from the
 * target and payload fields. Kinds 0 and 2 run a Runnable or pass a String to o_2.a; kinds 1 and 3
 * build a Task in runTask; kinds 4 and 5 insert a bookmark or highlight row; kinds 6 and 7 update
 * or mark a book; any higher kind reads one sync-metadata row. The fields are set once in the
 * constructor, so call() may run more than once with the same inputs, and finalize releases the
 * query held by kind 8.
 */
package app.tasks;

import android.database.Cursor;
import android.util.Log;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.callbacks.ReportCallback;
import app.storage.BookDao;
import app.storage.BookUpdateDeleteAdapter;
import app.storage.HighlightInserter;
import app.storage.MultiEntityInserter;
import app.storage.ReaderDao;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import in.ralmerio.quanenex.model.Bookmark;
import in.ralmerio.quanenex.model.Highlight;
import in.ralmerio.quanenex.model.RemoteBook;
import in.ralmerio.quanenex.model.RemoteSyncMetadata;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.tasks.h;
import app.tasks.o_2;
import app.tasks.r_2;
import app.tasks.v_2;

/**
 * Callable whose work is chosen by {@code kind}: crash report handling for the lower kinds,
 * database reads and writes for the higher ones.
 */
public final class KindedCallable implements Callable {
    /**
     * Selects the branch in call(), saveAnnotation, writeBook, runTask and finalize; each helper
     * assumes call() already routed only its own kinds to it.
     */
    public final int kind;
    /**
     * Per-kind input: a Runnable, String, Boolean, Bookmark, Highlight, RemoteBook, i2.u_2 or
     * RoomSQLiteQuery, cast without checks, so a mismatch throws ClassCastException when the job
     * runs.
     */
    public final Object payload;
    /**
     * The object acted on, such as a ReaderDao, BookDao, ReportCallback, o_2 or r_2, depending on
     * kind.
     */
    public final Object target;

    /**
     * The argument order is kind, target, payload, which differs from the field order above, so
     * callers must pass target second.
     */
    public KindedCallable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        int outerKind = this.kind;
        String dailyGoalsFileId = null;
        Object result = null;
        // Both outerKind and kind hold this.kind, so each nested switch follows the outer case:
        // under case 0 the inner switch runs the Runnable, and under case 2 the inner switch
        // reaches its default and calls o_2.a with the String payload and Boolean.FALSE.
        switch (outerKind) {
            case 0:
                switch (kind) {
                    case 0:
                        ((Runnable) payload).run();
                        result = null;
                        break;
                    default:
                        o_2.a((o_2) target, (String) payload, Boolean.FALSE);
                        result = null;
                        break;
                }
                return result;
            case 1:
                return runTask();
            case 2:
                switch (kind) {
                    case 0:
                        ((Runnable) payload).run();
                        result = null;
                        break;
                    default:
                        o_2.a((o_2) target, (String) payload, Boolean.FALSE);
                        result = null;
                        break;
                }
                return result;
            case 3:
                return runTask();
            case 4:
                return saveAnnotation();
            case 5:
                return saveAnnotation();
            case 6:
                return writeBook();
            case 7:
                return writeBook();
            // Every kind above 7 ends up here, with target a BookDao and payload the prepared
            // query; the final argument false is passed to DBUtil.query unchanged.
            default:
                Cursor query = DBUtil.query(((BookDao) target).database, (RoomSQLiteQuery) payload, false);
                try {
                    // The column positions are looked up once by name before any row is read, so
                    // the query may return its columns in any order.
                    int userIdIndex = CursorUtil.b(query, "user_id");
                    int lastSyncedIndex = CursorUtil.b(query, "last_synced");
                    int booksFileIdIndex = CursorUtil.b(query, "books_file_id");
                    int booksProgressSyncPendingIndex = CursorUtil.b(query, "books_progress_sync_pending");
                    int highlightsFileIdIndex = CursorUtil.b(query, "highlights_file_id");
                    int highlightsSyncPendingIndex = CursorUtil.b(query, "highlights_sync_pending");
                    int bookmarksFileIdIndex = CursorUtil.b(query, "bookmarks_file_id");
                    int bookmarksSyncPendingIndex = CursorUtil.b(query, "bookmarks_sync_pending");
                    int booksFolderIdIndex = CursorUtil.b(query, "books_folder_id");
                    int dailyGoalsFileIdIndex = CursorUtil.b(query, "daily_goals_file_id");
                    int dailyGoalsSyncPendingIndex = CursorUtil.b(query, "daily_goals_sync_pending");
                    // Only the first row is read; if the cursor is empty, result keeps its initial
                    // null and null is returned.
                    if (query.moveToFirst()) {
                        // Text columns are null-checked first so that SQL NULL becomes a Java
                        // null. Flag columns are stored as integers, so any nonzero value reads as
                        // true; for example 1 gives true and 0 gives false.
                        String userId = query.isNull(userIdIndex) ? null : query.getString(userIdIndex);
                        long lastSynced = query.getLong(lastSyncedIndex);
                        String booksFileId = query.isNull(booksFileIdIndex) ? null : query.getString(booksFileIdIndex);
                        boolean booksProgressSyncPending = query.getInt(booksProgressSyncPendingIndex) != 0;
                        String highlightsFileId = query.isNull(highlightsFileIdIndex) ? null : query.getString(highlightsFileIdIndex);
                        boolean highlightsSyncPending = query.getInt(highlightsSyncPendingIndex) != 0;
                        String bookmarksFileId = query.isNull(bookmarksFileIdIndex) ? null : query.getString(bookmarksFileIdIndex);
                        boolean bookmarksSyncPending = query.getInt(bookmarksSyncPendingIndex) != 0;
                        String booksFolderId = query.isNull(booksFolderIdIndex) ? null : query.getString(booksFolderIdIndex);
                        // dailyGoalsFileId was set to null at the top of call(), so only the
                        // non-null case needs to assign it.
                        if (!query.isNull(dailyGoalsFileIdIndex)) {
                            dailyGoalsFileId = query.getString(dailyGoalsFileIdIndex);
                        }
                        boolean dailyGoalsSyncPending = query.getInt(dailyGoalsSyncPendingIndex) != 0;
                        result = new RemoteSyncMetadata(userId, lastSynced, booksFileId, booksProgressSyncPending, highlightsFileId, highlightsSyncPending, bookmarksFileId, bookmarksSyncPending, booksFolderId, dailyGoalsFileId, dailyGoalsSyncPending);
                    }
                    return result;
                } finally {
                    // Closing in finally releases the cursor even when a read or the constructor
                    // throws.
                    query.close();
                }
        }
    }

    /**
     * Inserts the payload with the adapter held by the ReaderDao and returns the new row id boxed
     * as a Long. It stays null only if an exception skips the assignment, and in that case the
     * method throws instead of returning.
     */
    public final Long saveAnnotation() {
        long rowId;
        Long id = null;
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 4:
                RoomDatabase roomDatabase = ((ReaderDao) target).database;
                RoomDatabase roomDatabase2 = ((ReaderDao) target).database;
                // c() runs before the try block and f() runs in its finally block, so f() runs
                // whether or not the insert succeeds; p() is reached only when the insert and the
                // adapter release both complete without throwing.
                roomDatabase.c();
                try {
                    MultiEntityInserter multiEntityInserter = ((ReaderDao) target).bookmarkInsertAdapter;
                    Bookmark bookmark = (Bookmark) payload;
                    // The statement comes from the adapter's a() and goes back through d() in the
                    // inner finally, before the id is recorded.
                    SupportSQLiteStatement statement = multiEntityInserter.a();
                    try {
                        multiEntityInserter.e(statement, bookmark);
                        // The value from M0() on the bound statement becomes the returned id.
                        rowId = statement.M0();
                    } finally {
                        multiEntityInserter.d(statement);
                    }
                    id = Long.valueOf(rowId);
                    ((ReaderDao) target).database.p();
                } finally {
                    roomDatabase2.f();
                }
                break;
            default:
                RoomDatabase roomDatabase3 = ((ReaderDao) target).database;
                RoomDatabase roomDatabase4 = ((ReaderDao) target).database;
                roomDatabase3.c();
                try {
                    // Every kind other than 4 that reaches here (kind 5) carries a Highlight,
                    // which is inserted through the highlightUpsertAdapter field.
                    HighlightInserter highlightInserter = ((ReaderDao) target).highlightUpsertAdapter;
                    Highlight highlight = (Highlight) payload;
                    SupportSQLiteStatement highlightStatement = highlightInserter.a();
                    try {
                        highlightInserter.e(highlightStatement, highlight);
                        rowId = highlightStatement.M0();
                    } finally {
                        highlightInserter.d(highlightStatement);
                    }
                    id = Long.valueOf(rowId);
                    ((ReaderDao) target).database.p();
                } finally {
                    roomDatabase4.f();
                }
                break;
        }
        return id;
    }

    /**
     * Writes the book change for kinds 6 and 7 and always returns the shared kg.x_2.a value,
     * whatever the statement affected.
     */
    public final kg.x_2 writeBook() {
        kg.x_2 unit = kg.x_2.a;
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 6:
                RoomDatabase roomDatabase = ((ReaderDao) target).database;
                RoomDatabase roomDatabase2 = ((ReaderDao) target).database;
                roomDatabase.c();
                try {
                    BookUpdateDeleteAdapter bookUpdateDeleteAdapter = ((ReaderDao) target).remoteBookUpdateAdapter;
                    RemoteBook book = (RemoteBook) payload;
                    SupportSQLiteStatement statement = bookUpdateDeleteAdapter.a();
                    try {
                        bookUpdateDeleteAdapter.e(statement, book);
                        // I() on the bound statement runs the update; no row count is read or
                        // returned.
                        statement.I();
                    } finally {
                        bookUpdateDeleteAdapter.d(statement);
                    }
                    ((ReaderDao) target).database.p();
                } finally {
                    roomDatabase2.f();
                }
                break;
            default:
                // Kind 7 uses the ReaderDao's shared statement with its String payload. The
                // statement is acquired and bound before the c()/p()/f() sequence and released in
                // the outer finally after f() has run.
                SharedSQLiteStatement sharedSQLiteStatement = ((ReaderDao) target).markBookDeletedStatement;
                SharedSQLiteStatement sharedSQLiteStatement2 = ((ReaderDao) target).markBookDeletedStatement;
                SupportSQLiteStatement deleteStatement = sharedSQLiteStatement.a();
                String argument = (String) payload;
                // A null payload binds SQL NULL to the first parameter instead of calling
                // bindString with null.
                if (argument == null) {
                    deleteStatement.bindNull(1);
                } else {
                    deleteStatement.bindString(1, argument);
                }
                try {
                    ((ReaderDao) target).database.c();
                    try {
                        deleteStatement.I();
                        ((ReaderDao) target).database.p();
                    } finally {
                        ((ReaderDao) target).database.f();
                    }
                } finally {
                    sharedSQLiteStatement2.release(deleteStatement);
                }
                break;
        }
        return unit;
    }

    /**
     * Builds the Task for kind 1 from a Boolean payload and a ReportCallback target; every other
     * kind reaching here (kind 3) delegates to r_2.a with the payload.
     */
    public final Task runTask() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 1: {
                Boolean send = (Boolean) payload;
                Task task;
                // Unboxing the payload means a null Boolean throws NullPointerException here.
                // False takes the deleting branch and true takes the sending branch.
                if (!send) {
                    // Log level 2 is Log.VERBOSE, so the message is written only when verbose
                    // logging is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                    }
                    ReportCallback callback = (ReportCallback) target;
                    o_2 controller = (o_2) callback.crashController;
                    h filter = o_2.r;
                    // Files in the controller's directory accepted by the o_2.r filter are deleted
                    // one by one; the result of each delete() is ignored.
                    for (File file : (List<File>) o8.c_2.n(((File) controller.g_3.f).listFiles(filter))) {
                        file.delete();
                    }
                    o8.c_2 files = ((o8.a_2) ((o_2) callback.crashController).m.d_3).b;
                    // The listings of three further directories from the same o8.c_2 holder are
                    // each passed to o8.a_2.a.
                    o8.a_2.a(o8.c_2.n(((File) files.h).listFiles()));
                    o8.a_2.a(o8.c_2.n(((File) files.i).listFiles()));
                    o8.a_2.a(o8.c_2.n(((File) files.j).listFiles()));
                    ((o_2) callback.crashController).q.trySetResult(null);
                    // After completing the controller's q source with null, the branch returns an
                    // already completed Task with a null result.
                    task = Tasks.forResult(null);
                } else {
                    // Log level 3 is Log.DEBUG.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    }
                    boolean booleanValue = send;
                    ReportCallback callback = (ReportCallback) target;
                    v_2 dataCollection = ((o_2) callback.crashController).b;
                    if (!booleanValue) {
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    // Completing the data-collection source comes before chaining, so the
                    // follow-up work runs only once the target Task succeeds, on the controller's
                    // executor, through a new kind-28 ReportCallback.
                    dataCollection.f.trySetResult(null);
                    Executor executor = (Executor) ((o_2) callback.crashController).e.d;
                    task = ((Task) callback.target).onSuccessTask(executor, new ReportCallback(28, this, executor));
                }
                return task;
            }
            default:
                return r_2.a((r_2) target, (i2.u_2) payload);
        }
    }

    // Only the kind-8 lookup holds a query that must be released.
    @Override
    public final void finalize() throws Throwable {
        int kind = this.kind;
        switch (kind) {
            // Kind 8 returns right after the release without calling super.finalize; every other
            // kind, including the higher kinds that also run a query in call(), goes to
            // super.finalize.
            case 8:
                ((RoomSQLiteQuery) this.payload).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
