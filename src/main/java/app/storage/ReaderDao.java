/*
 * Gives blocking and coroutine access to books, remote books, bookmarks and highlights stored
 * through Room. The constructor builds every insert, update and shared statement once against the
 * same RoomDatabase. Each method then does one of three things: it reads rows through a cursor
 * that it closes in finally, it hands a query to a BookQueryTask, or it runs a write between
 * beginTransaction and endTransaction so that a failure rolls back. Blocking methods first call
 * assertNotSuspendingTransaction, which fails fast when they are invoked inside a suspending Room
 * transaction. Book reads other than findBookByIdentifier filter on is_deleted.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import in.ralmerio.quanenex.model.BookSource;
import in.ralmerio.quanenex.model.Bookmark;
import in.ralmerio.quanenex.model.Highlight;
import in.ralmerio.quanenex.model.HighlightConverters;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.ralmerio.quanenex.model.Book;
import in.ralmerio.quanenex.model.BookProgressionUpdate;
import in.ralmerio.quanenex.model.RemoteBook;

import org.readium.r2.shared.publication.Locator;

public final class ReaderDao {
   /**
    * HighlightInsertAdapter reads this converter through dao.converters and getHighlights uses it
    * directly, so the strings written on insert are parsed back by the same instance.
    */
   public final HighlightConverters converters = new HighlightConverters();
   public final RoomDatabase database;
   /**
    * Kind 1 receives RemoteBook lists and kind 2 single Bookmarks in the methods below. The kind
    * is fixed in the constructor.
    */
   public final MultiEntityInserter bookInsertAdapter;
   public final MultiEntityInserter remoteBookInsertAdapter;
   public final MultiEntityInserter bookmarkInsertAdapter;
   public final HighlightInserter highlightUpsertAdapter;
   public final HighlightInsertAdapter highlightInsertAdapter;
   public final BookUpdateDeleteAdapter bookUpdateAdapter;
   public final BookUpdateDeleteAdapter remoteBookUpdateAdapter;
   /**
    * Each shared statement is prepared by Room and reused. runStatement acquires and releases it
    * around a single execution, so it must not be held across calls.
    */
   public final BookStatement markBookDeletedStatement;
   public final BookStatement updateAnnotationStatement;
   public final BookStatement updateHighlightStyleStatement;
   public final BookStatement deleteBookmarkStatement;
   public final BookStatement deleteHighlightStatement;
   public final BookStatement updateProgressStatement;
   public final BookStatement updateLastOpenedStatement;
   public final BookStatement updateRemoteUrlStatement;

   /**
    * Every adapter and statement gets the same database, so their writes join the transactions
    * that this class opens on it.
    */
   public ReaderDao(RoomDatabase database) {
      this.database = database;
      this.bookInsertAdapter = new MultiEntityInserter(this, database, 0);
      this.remoteBookInsertAdapter = new MultiEntityInserter(this, database, 1);
      this.bookmarkInsertAdapter = new MultiEntityInserter(this, database, 2);
      this.highlightUpsertAdapter = new HighlightInserter(this, database);
      this.highlightInsertAdapter = new HighlightInsertAdapter(this, database);
      this.bookUpdateAdapter = new BookUpdateDeleteAdapter(this, database, 0);
      this.remoteBookUpdateAdapter = new BookUpdateDeleteAdapter(this, database, 1);
      // Each BookStatement kind number picks that statement's SQL, so what a field runs depends on
      // its number, not on its name.
      this.markBookDeletedStatement = new BookStatement(database, 6);
      this.updateAnnotationStatement = new BookStatement(database, 7);
      this.updateHighlightStyleStatement = new BookStatement(database, 0);
      this.deleteBookmarkStatement = new BookStatement(database, 1);
      this.deleteHighlightStatement = new BookStatement(database, 2);
      this.updateProgressStatement = new BookStatement(database, 3);
      this.updateLastOpenedStatement = new BookStatement(database, 4);
      this.updateRemoteUrlStatement = new BookStatement(database, 5);
   }

   /** Books marked deleted (is_deleted = 1): the rows stay so that sync can remove their Drive copies. */
   @SuppressWarnings("unchecked")
   public java.util.List<in.ralmerio.quanenex.model.Book> getDeletedBooks() {
      // BookQueryTask kind 14 serves the three blocking list reads here, whose result is cast to
      // List<Book>. call() runs on the calling thread.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 1", 0);
      database.assertNotSuspendingTransaction();
      return (java.util.List<in.ralmerio.quanenex.model.Book>) new BookQueryTask(this, query, 14).call();
   }

   /**
    * Maps each BookSource constant to its exact name, the text that stringToSource reads back. A
    * null value throws NullPointerException at the switch before any case is tried.
    */
   public static String sourceToString(BookSource value) {
      String result;
      switch(value) {
      case PRE_PACKAGED:
         result = "PRE_PACKAGED";
         break;
      case USER_IMPORTED:
         result = "USER_IMPORTED";
         break;
      case REMOTE:
         result = "REMOTE";
         break;
      case DOWNLOADED_FROM_EXPLORE:
         result = "DOWNLOADED_FROM_EXPLORE";
         break;
      default:
         throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
      }

      return result;
   }

   /**
    * Matching is exact and case-sensitive, so "remote" throws IllegalArgumentException, and a null
    * string throws NullPointerException at the switch.
    */
   public static BookSource stringToSource(String value) {
      switch(value) {
      case "REMOTE":
         return BookSource.REMOTE;
      case "DOWNLOADED_FROM_EXPLORE":
         return BookSource.DOWNLOADED_FROM_EXPLORE;
      case "USER_IMPORTED":
         return BookSource.USER_IMPORTED;
      case "PRE_PACKAGED":
         return BookSource.PRE_PACKAGED;
      }

      throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
   }

   /**
    * Reads every bookmark row at once on the caller's thread. The list is empty, not null, for an
    * empty table.
    */
   public ArrayList<Bookmark> getBookmarks() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BOOKMARKS", 0);
      RoomDatabase __db = this.database;
      __db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(__db, query, false);

      ArrayList<Bookmark> bookmarks;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
         int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
         int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(cursor, "BOOK_ID");
         int _cursorIndexOfPublicationId = CursorUtil.getColumnIndexOrThrow(cursor, "PUBLICATION_ID");
         int _cursorIndexOfResourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "RESOURCE_INDEX");
         int _cursorIndexOfResourceHref = CursorUtil.getColumnIndexOrThrow(cursor, "RESOURCE_HREF");
         int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(cursor, "RESOURCE_TYPE");
         int _cursorIndexOfResourceTitle = CursorUtil.getColumnIndexOrThrow(cursor, "RESOURCE_TITLE");
         int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(cursor, "LOCATION");
         int _cursorIndexOfLocatorText = CursorUtil.getColumnIndexOrThrow(cursor, "LOCATOR_TEXT");
         ArrayList<Bookmark> _result = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            Long _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
               _tmpId = null;
            } else {
               _tmpId = cursor.getLong(_cursorIndexOfId);
            }

            Long _tmpCreation;
            if (cursor.isNull(_cursorIndexOfCreation)) {
               _tmpCreation = null;
            } else {
               _tmpCreation = cursor.getLong(_cursorIndexOfCreation);
            }

            String _tmpBookId;
            if (cursor.isNull(_cursorIndexOfBookId)) {
               _tmpBookId = null;
            } else {
               _tmpBookId = cursor.getString(_cursorIndexOfBookId);
            }

            String _tmpPublicationId;
            if (cursor.isNull(_cursorIndexOfPublicationId)) {
               _tmpPublicationId = null;
            } else {
               _tmpPublicationId = cursor.getString(_cursorIndexOfPublicationId);
            }

            // RESOURCE_INDEX is read as a primitive long with no NULL check, unlike the boxed ID
            // and CREATION_DATE above.
            long _tmpResourceIndex = cursor.getLong(_cursorIndexOfResourceIndex);
            String _tmpResourceHref;
            if (cursor.isNull(_cursorIndexOfResourceHref)) {
               _tmpResourceHref = null;
            } else {
               _tmpResourceHref = cursor.getString(_cursorIndexOfResourceHref);
            }

            String _tmpResourceType;
            if (cursor.isNull(_cursorIndexOfResourceType)) {
               _tmpResourceType = null;
            } else {
               _tmpResourceType = cursor.getString(_cursorIndexOfResourceType);
            }

            String _tmpResourceTitle;
            if (cursor.isNull(_cursorIndexOfResourceTitle)) {
               _tmpResourceTitle = null;
            } else {
               _tmpResourceTitle = cursor.getString(_cursorIndexOfResourceTitle);
            }

            String _tmpLocation;
            if (cursor.isNull(_cursorIndexOfLocation)) {
               _tmpLocation = null;
            } else {
               _tmpLocation = cursor.getString(_cursorIndexOfLocation);
            }

            String _tmpLocatorText;
            if (cursor.isNull(_cursorIndexOfLocatorText)) {
               _tmpLocatorText = null;
            } else {
               _tmpLocatorText = cursor.getString(_cursorIndexOfLocatorText);
            }

            Bookmark _item = new Bookmark(_tmpId, _tmpCreation, _tmpBookId, _tmpPublicationId, _tmpResourceIndex, _tmpResourceHref, _tmpResourceType, _tmpResourceTitle, _tmpLocation, _tmpLocatorText);
            _result.add(_item);
         }

         bookmarks = _result;
      } finally {
         // The query is released right after use because this method never runs it again;
         // releasing it in finally also covers a failed mapping.
         cursor.close();
         query.release();
      }

      return bookmarks;
   }

   /**
    * Reads every highlight, rebuilding style, locations and text from their stored strings through
    * the shared converters.
    */
   public ArrayList<Highlight> getHighlights() {
      HighlightConverters converters = this.converters;
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM HIGHLIGHTS", 0);
      RoomDatabase __db = this.database;
      __db.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(__db, query, false);

      ArrayList<Highlight> highlights;
      try {
         int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "ID");
         int _cursorIndexOfCreation = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
         int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(cursor, "BOOK_ID");
         int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(cursor, "STYLE");
         int _cursorIndexOfTint = CursorUtil.getColumnIndexOrThrow(cursor, "TINT");
         int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(cursor, "HREF");
         int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "TYPE");
         int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "TITLE");
         int _cursorIndexOfTotalProgression = CursorUtil.getColumnIndexOrThrow(cursor, "TOTAL_PROGRESSION");
         int _cursorIndexOfLocations = CursorUtil.getColumnIndexOrThrow(cursor, "LOCATIONS");
         int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "TEXT");
         int _cursorIndexOfAnnotation = CursorUtil.getColumnIndexOrThrow(cursor, "ANNOTATION");
         ArrayList<Highlight> _result = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            // ID is read as a primitive long with no NULL check, in line with the non-null id that
            // the insert adapter binds.
            long _tmpId = cursor.getLong(_cursorIndexOfId);
            Long _tmpCreation;
            if (cursor.isNull(_cursorIndexOfCreation)) {
               _tmpCreation = null;
            } else {
               _tmpCreation = cursor.getLong(_cursorIndexOfCreation);
            }

            String _tmpBookId;
            if (cursor.isNull(_cursorIndexOfBookId)) {
               _tmpBookId = null;
            } else {
               _tmpBookId = cursor.getString(_cursorIndexOfBookId);
            }

            String _tmpStyle;
            if (cursor.isNull(_cursorIndexOfStyle)) {
               _tmpStyle = null;
            } else {
               _tmpStyle = cursor.getString(_cursorIndexOfStyle);
            }

            Highlight.Style _tmp_1 = converters.styleFromString(_tmpStyle);
            int _tmpTint = cursor.getInt(_cursorIndexOfTint);
            String _tmpHref;
            if (cursor.isNull(_cursorIndexOfHref)) {
               _tmpHref = null;
            } else {
               _tmpHref = cursor.getString(_cursorIndexOfHref);
            }

            String _tmpType;
            if (cursor.isNull(_cursorIndexOfType)) {
               _tmpType = null;
            } else {
               _tmpType = cursor.getString(_cursorIndexOfType);
            }

            String _tmpTitle;
            if (cursor.isNull(_cursorIndexOfTitle)) {
               _tmpTitle = null;
            } else {
               _tmpTitle = cursor.getString(_cursorIndexOfTitle);
            }

            double _tmpTotalProgression = cursor.getDouble(_cursorIndexOfTotalProgression);
            String _tmpLocations;
            if (cursor.isNull(_cursorIndexOfLocations)) {
               _tmpLocations = null;
            } else {
               _tmpLocations = cursor.getString(_cursorIndexOfLocations);
            }

            Locator.Locations _tmpLocations_1 = converters.locationsFromString(_tmpLocations);
            String _tmpText;
            if (cursor.isNull(_cursorIndexOfText)) {
               _tmpText = null;
            } else {
               _tmpText = cursor.getString(_cursorIndexOfText);
            }

            Locator.Text _tmpText_1 = converters.textFromString(_tmpText);
            String _tmpAnnotation;
            if (cursor.isNull(_cursorIndexOfAnnotation)) {
               _tmpAnnotation = null;
            } else {
               _tmpAnnotation = cursor.getString(_cursorIndexOfAnnotation);
            }

            Highlight _item = new Highlight(_tmpId, _tmpCreation, _tmpBookId, _tmp_1, _tmpTint, _tmpHref, _tmpType, _tmpTitle, _tmpTotalProgression, _tmpLocations_1, _tmpText_1, _tmpAnnotation);
            _result.add(_item);
         }

         highlights = _result;
      } finally {
         cursor.close();
         query.release();
      }

      return highlights;
   }

   /** Book row by identifier, deleted rows included; null when there is none (a suspend query on Room's executor). */
   public Object findBookByIdentifier(String identifier, Continuation<? super Book> continuation) {
      // The second argument of acquire is the number of ? placeholders, here one.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE identifier = ?", 1);
      // A null identifier binds NULL, and identifier = NULL is never true in SQL, so the lookup
      // finds no row.
      if (identifier == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, identifier);
      }
      // Returns the Kotlin suspend result: the Book or null once done, or the suspension marker
      // while the query runs. false means no transaction is opened, and the cancellation signal
      // stops the cursor read if the coroutine is cancelled.
      return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new BookQueryTask(this, query, 0), continuation);
   }

   /** Book row by identifier when it is not marked deleted; null otherwise. */
   public Object findActiveBookByIdentifier(String identifier, Continuation<? super Book> continuation) {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE identifier = ? AND is_deleted = 0", 1);
      if (identifier == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, identifier);
      }
      return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new BookQueryTask(this, query, 1), continuation);
   }

   /** Books not marked deleted, most popular first, re-read whenever the books table changes. */
   @SuppressWarnings("unchecked")
   public LiveData<List<Book>> observeAll() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0 ORDER BY popularity desc", 0);
      // Only the books table is watched, so changes to other tables never re-run the query. The
      // false flag runs it outside a transaction.
      return database.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new BookQueryTask(this, query, 5));
   }

   /** Opened books not marked deleted, the most recently opened first. */
   @SuppressWarnings("unchecked")
   public List<Book> getRecentBooks() {
      // last_opened_ts > 0 leaves out books whose timestamp is still 0.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0 AND last_opened_ts > 0 ORDER BY last_opened_ts desc", 0);
      database.assertNotSuspendingTransaction();
      return (List<Book>) new BookQueryTask(this, query, 14).call();
   }

   /** Every book not marked deleted. */
   @SuppressWarnings("unchecked")
   public List<Book> getAllBooks() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM books WHERE is_deleted = 0", 0);
      database.assertNotSuspendingTransaction();
      return (List<Book>) new BookQueryTask(this, query, 14).call();
   }

   public void insertBooks(List<Book> books) {
      database.assertNotSuspendingTransaction();
      // The WriteTask kind picks the list's entity (0 books, 1 bookmarks, 2 highlights, 3
      // progression updates), and call() runs synchronously on this thread.
      new WriteTask(this, books, 0).call();
   }

   public void insertBookmarks(List<Bookmark> bookmarks) {
      database.assertNotSuspendingTransaction();
      new WriteTask(this, bookmarks, 1).call();
   }

   public void insertHighlights(List<Highlight> highlights) {
      database.assertNotSuspendingTransaction();
      new WriteTask(this, highlights, 2).call();
   }

   public void updateBooks(List<BookProgressionUpdate> updates) {
      database.assertNotSuspendingTransaction();
      new WriteTask(this, updates, 3).call();
   }

   public long saveHighlight(Highlight highlight) {
      database.assertNotSuspendingTransaction();
      // endTransaction in finally commits only if setTransactionSuccessful was reached. An
      // exception from the adapter therefore rolls the insert back and propagates to the caller.
      database.beginTransaction();
      try {
         long _result = highlightUpsertAdapter.insertAndReturnId(highlight);
         database.setTransactionSuccessful();
         return _result;
      } finally {
         database.endTransaction();
      }
   }

   public long saveBookmark(Bookmark bookmark) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         long _result = bookmarkInsertAdapter.insertAndReturnId(bookmark);
         database.setTransactionSuccessful();
         return _result;
      } finally {
         database.endTransaction();
      }
   }

   public void updateHighlightStyle(int tint, Highlight.Style style, long id) {
      database.assertNotSuspendingTransaction();
      new HighlightStyleUpdateTask(this, tint, style, id).call();
   }

   public void updateHighlightAnnotation(String annotation, long id) {
      // The long id is autoboxed to Long, so runStatement binds the annotation string to parameter
      // 1 and the id with bindLong to parameter 2.
      runStatement(updateAnnotationStatement, annotation, id);
   }

   public void saveProgression(String progression, int totalPages, String bookId) {
      database.assertNotSuspendingTransaction();
      new HighlightUpdateTask(this, progression, totalPages, bookId).call();
   }

   /** Marks the book deleted (is_deleted = 1); the row stays for sync. */
   public void deleteBook(String identifier) {
      runStatement(markBookDeletedStatement, identifier);
   }

   public void deleteBookmark(long id) {
      runStatement(deleteBookmarkStatement, id);
   }

   public void deleteHighlight(long id) {
      runStatement(deleteHighlightStatement, id);
   }

   public void updateLastOpened(String identifier, long lastOpenedTimestamp) {
      // The timestamp binds to parameter 1 and the identifier to parameter 2, the order in which
      // they are passed.
      runStatement(updateLastOpenedStatement, lastOpenedTimestamp, identifier);
   }

   public void updateRemoteUrl(String identifier, String remoteUrl) {
      runStatement(updateRemoteUrlStatement, remoteUrl, identifier);
   }

   public void updateProgression(String progression, String identifier) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         // Runs execSQL with bind arguments instead of a shared statement; the values go in as
         // parameters, not as part of the SQL text.
         database.getOpenHelper().getWritableDatabase().execSQL("UPDATE books SET progression = ? WHERE identifier = ?", new Object[]{progression, identifier});
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   public void insertRemoteBooks(List<RemoteBook> remoteBooks) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         // The whole list is inserted in one transaction, so if any row fails, none of the list is
         // committed.
         remoteBookInsertAdapter.insert(remoteBooks);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   public void updateRemoteBook(RemoteBook remoteBook) {
      database.assertNotSuspendingTransaction();
      database.beginTransaction();
      try {
         // handle returns the number of rows changed, and that count is dropped here. A URL not
         // yet in remote_books changes nothing and adds no row.
         remoteBookUpdateAdapter.handle(remoteBook);
         database.setTransactionSuccessful();
      } finally {
         database.endTransaction();
      }
   }

   /**
    * Blocking read of every remote_books row. In the schema, file_path is the nullable column and
    * remote_url is NOT NULL.
    */
   public ArrayList<RemoteBook> getRemoteBooks() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM remote_books", 0);
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, query, false);
      try {
         int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
         int _cursorIndexOfRemoteUrl = CursorUtil.getColumnIndexOrThrow(cursor, "remote_url");
         ArrayList<RemoteBook> _result = new ArrayList<>(cursor.getCount());
         while(cursor.moveToNext()) {
            String _tmpFilePath = cursor.isNull(_cursorIndexOfFilePath) ? null : cursor.getString(_cursorIndexOfFilePath);
            String _tmpRemoteUrl = cursor.isNull(_cursorIndexOfRemoteUrl) ? null : cursor.getString(_cursorIndexOfRemoteUrl);
            _result.add(new RemoteBook(_tmpFilePath, _tmpRemoteUrl));
         }
         // Returning from inside try still runs finally, so the cursor is closed and the query
         // released before the caller gets the list.
         return _result;
      } finally {
         cursor.close();
         query.release();
      }
   }

   /** Runs one shared statement in a transaction, binding the arguments in order (Long or String). */
   private void runStatement(BookStatement statement, Object... args) {
      database.assertNotSuspendingTransaction();
      // The statement is acquired outside the try, so the outer finally only releases a statement
      // that was actually obtained. Bindings are set before the transaction opens.
      SupportSQLiteStatement _stmt = statement.acquire();
      // SQLite parameters are 1-based. For example, updateLastOpened("b1", 42L) passes [42L,
      // "b1"], giving bindLong(1, 42) and bindString(2, "b1").
      for (int i = 0; i < args.length; i++) {
         Object arg = args[i];
         if (arg == null) {
            _stmt.bindNull(i + 1);
         } else if (arg instanceof Long) {
            _stmt.bindLong(i + 1, (Long) arg);
         } else {
            // Any value that is neither null nor a Long is cast to String, so an Integer or any
            // other type throws ClassCastException here.
            _stmt.bindString(i + 1, (String) arg);
         }
      }
      try {
         database.beginTransaction();
         try {
            // The affected-row count is ignored, so a missing row is not reported.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      } finally {
         // Returns the statement to the shared pool for reuse, even when execution throws.
         statement.release(_stmt);
      }
   }
}
