/*
 * Runs one prepared Room query and maps the cursor rows to model objects: a single Book or null, a
 * list of Book objects, or, for one type, a list of Bookmark objects. The integer queryType is
 * fixed at construction and drives every branch. call() sends types 0 and 1 to readFirstBook and
 * every other type to queryBookList, which either hands off to one of seven private row readers or
 * reads the rows inline. Each reader opens its own cursor from the shared query and closes it in a
 * finally block. readFirstBook releases the query at once, while types 2 to 14 leave that to
 * finalize.
 */
package app.storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import in.ralmerio.quanenex.model.Book;
import in.ralmerio.quanenex.model.BookSource;
import in.ralmerio.quanenex.model.Bookmark;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The Callable's result type is left raw, so call() returns Object. For types 0 and 1 that is a
 * Book or null, and for other types an ArrayList, so callers must cast to match the type they
 * built the task with. The three fields are set once and never changed, so every run of call()
 * executes the same statement object against the same database handle.
 */
public final class BookQueryTask implements Callable {
    /**
     * Selects the branch in call(), finalize(), readFirstBook() and queryBookList(). Values 0
     * through 14 have named cases somewhere in this class. Any other value reaches only default
     * branches, and in queryBookList the default reads a Book list.
     */
    public final int queryType;
    /**
     * Only its database field is read here, as the handle passed to DBUtil.query. The src
     * conversion goes through ReaderDao's static stringToSource, not through this instance.
     */
    public final ReaderDao database;
    /**
     * The bound statement run by every reader. It is shared across runs rather than rebuilt. It is
     * released in one of two places: the finally block of readFirstBook for types 0 and 1, or
     * finalize for types 2 to 14.
     */
    public final RoomSQLiteQuery query;

    /**
     * Stores the three arguments as given without checking them, so a bad argument shows up only
     * when call() runs a reader.
     */
    public BookQueryTask(ReaderDao database, RoomSQLiteQuery query, int queryType) {
        this.queryType = queryType;
        this.database = database;
        this.query = query;
    }

    /**
     * Reader for type 2, reached through queryBookList. It runs the query, resolves the fourteen
     * Book column indexes once, then walks every row and builds one Book per row. It returns an
     * empty list rather than null when the result has no rows.
     */
    private ArrayList readAllBooks() {
        // The false argument is Room's maybeCopy flag, so the live cursor is used directly instead
        // of first being copied into memory. That is why the cursor must be closed here, which the
        // finally block does.
        Cursor cursor = DBUtil.query(database.database, query, false);
        try {
            // Each index is looked up by name before the first row is read. If the query's result
            // lacks any of these columns, getColumnIndexOrThrow throws at this point and no Book
            // is built. The finally block still closes the cursor.
            int columnCreationDate = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
            int columnFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int columnIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int columnProgression = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
            int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnAssetName = CursorUtil.getColumnIndexOrThrow(cursor, "asset_name");
            int columnLastOpenedTs = CursorUtil.getColumnIndexOrThrow(cursor, "last_opened_ts");
            int columnPopularity = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
            int columnTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "total_pages");
            int columnSrc = CursorUtil.getColumnIndexOrThrow(cursor, "src");
            int columnRemoteUrl = CursorUtil.getColumnIndexOrThrow(cursor, "remote_url");
            int columnIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            // The row count presizes the list so it never grows while filling. For example, a
            // 25-row result gives capacity 25, and a zero-row result gives an empty list that is
            // returned as is.
            int rowCount = cursor.getCount();
            ArrayList books = new ArrayList(rowCount);
            // A fresh cursor sits before the first row, so the first moveToNext lands on row one
            // and no moveToFirst is needed. The loop stops when moveToNext returns false after the
            // last row.
            while (cursor.moveToNext()) {
                // Nullable columns are checked with isNull first, so SQL NULL becomes a Java null.
                // For the creation date this yields a boxed Long, which keeps a missing date
                // distinct from 0.
                Long creationDate = cursor.isNull(columnCreationDate) ? null : cursor.getLong(columnCreationDate);
                String filePath = cursor.isNull(columnFilePath) ? null : cursor.getString(columnFilePath);
                String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                String author = cursor.isNull(columnAuthor) ? null : cursor.getString(columnAuthor);
                String identifier = cursor.isNull(columnIdentifier) ? null : cursor.getString(columnIdentifier);
                String progression = cursor.isNull(columnProgression) ? null : cursor.getString(columnProgression);
                String type = cursor.isNull(columnType) ? null : cursor.getString(columnType);
                String assetName = cursor.isNull(columnAssetName) ? null : cursor.getString(columnAssetName);
                // These three counters are read as primitive longs with no isNull check, so they
                // have no null form in the Book. The mapping takes these columns to hold numbers.
                long lastOpenedTs = cursor.getLong(columnLastOpenedTs);
                long popularity = cursor.getLong(columnPopularity);
                long totalPages = cursor.getLong(columnTotalPages);
                // src is read as a raw string without an isNull check and passed straight to
                // ReaderDao.stringToSource. Whatever that converter does with a null or unknown
                // value decides the BookSource stored here.
                BookSource src = ReaderDao.stringToSource(cursor.getString(columnSrc));
                String remoteUrl = cursor.isNull(columnRemoteUrl) ? null : cursor.getString(columnRemoteUrl);
                // SQLite has no boolean type, so the flag is stored as an integer and any nonzero
                // value counts as deleted: 1 gives true, 0 gives false, and 2 would also give
                // true.
                boolean isDeleted = cursor.getInt(columnIsDeleted) != 0;
                // Arguments follow the Book constructor's positional order, fourteen in all. Seven
                // String arguments run in a row from filePath to assetName, so swapping two of
                // them would still compile but would store the data in the wrong fields.
                books.add(new Book(creationDate, filePath, title, author, identifier, progression, type, assetName, lastOpenedTs, popularity, totalPages, src, remoteUrl, isDeleted));
            }
            // Rows come back in the order the query's SQL produced them; no sorting happens here.
            return books;
        } finally {
            // Only the cursor is closed, and the query stays held by this task. No list reader
            // calls query.release(); for these types it happens in finalize.
            cursor.close();
        }
    }

    /**
     * Reader for type 3. Its body matches readAllBooks column for column, so the two differ only
     * in which statement the task was built with. A change to the Book columns has to be made in
     * each private reader and in each inline branch of queryBookList alike.
     */
    private ArrayList readBookList() {
        // Each run opens a new cursor from the same statement. Calling call() twice on one list
        // task therefore runs the SQL twice and returns two separate lists.
        Cursor cursor = DBUtil.query(database.database, query, false);
        try {
            // Column names are matched as written, including the upper-case CREATION_DATE beside
            // the lower-case names, so they must agree with the labels the query's SELECT yields.
            int columnCreationDate = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
            int columnFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int columnIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int columnProgression = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
            int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnAssetName = CursorUtil.getColumnIndexOrThrow(cursor, "asset_name");
            int columnLastOpenedTs = CursorUtil.getColumnIndexOrThrow(cursor, "last_opened_ts");
            int columnPopularity = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
            int columnTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "total_pages");
            int columnSrc = CursorUtil.getColumnIndexOrThrow(cursor, "src");
            int columnRemoteUrl = CursorUtil.getColumnIndexOrThrow(cursor, "remote_url");
            int columnIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            // Example: a statement matching 12 rows gives getCount() 12, an ArrayList with
            // capacity 12, and 12 passes of the loop below.
            int rowCount = cursor.getCount();
            ArrayList books = new ArrayList(rowCount);
            // Worked row: if title is NULL and is_deleted is 0, the Book gets a null title and
            // isDeleted false. Each other nullable column is copied or set to null on its own.
            while (cursor.moveToNext()) {
                Long creationDate = cursor.isNull(columnCreationDate) ? null : cursor.getLong(columnCreationDate);
                String filePath = cursor.isNull(columnFilePath) ? null : cursor.getString(columnFilePath);
                String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                String author = cursor.isNull(columnAuthor) ? null : cursor.getString(columnAuthor);
                String identifier = cursor.isNull(columnIdentifier) ? null : cursor.getString(columnIdentifier);
                String progression = cursor.isNull(columnProgression) ? null : cursor.getString(columnProgression);
                String type = cursor.isNull(columnType) ? null : cursor.getString(columnType);
                String assetName = cursor.isNull(columnAssetName) ? null : cursor.getString(columnAssetName);
                long lastOpenedTs = cursor.getLong(columnLastOpenedTs);
                long popularity = cursor.getLong(columnPopularity);
                long totalPages = cursor.getLong(columnTotalPages);
                BookSource src = ReaderDao.stringToSource(cursor.getString(columnSrc));
                String remoteUrl = cursor.isNull(columnRemoteUrl) ? null : cursor.getString(columnRemoteUrl);
                boolean isDeleted = cursor.getInt(columnIsDeleted) != 0;
                books.add(new Book(creationDate, filePath, title, author, identifier, progression, type, assetName, lastOpenedTs, popularity, totalPages, src, remoteUrl, isDeleted));
            }
            // Returned to queryBookList and on to call(), so the caller receives it as Object.
            return books;
        } finally {
            // Runs whether the loop finishes or an exception escapes from a column lookup,
            // stringToSource or the Book constructor, so no path out of the try leaves the cursor
            // open.
            cursor.close();
        }
    }

    /**
     * Reader for type 4, with the same fourteen-column Book mapping as readAllBooks; only the
     * statement carried by the task makes its output differ.
     */
    private ArrayList readBookEntries() {
        // The cursor is opened outside the try. If DBUtil.query itself throws, there is no cursor
        // yet and the finally block below is not entered.
        Cursor cursor = DBUtil.query(database.database, query, false);
        try {
            int columnCreationDate = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
            int columnFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int columnIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int columnProgression = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
            int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnAssetName = CursorUtil.getColumnIndexOrThrow(cursor, "asset_name");
            int columnLastOpenedTs = CursorUtil.getColumnIndexOrThrow(cursor, "last_opened_ts");
            int columnPopularity = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
            int columnTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "total_pages");
            int columnSrc = CursorUtil.getColumnIndexOrThrow(cursor, "src");
            int columnRemoteUrl = CursorUtil.getColumnIndexOrThrow(cursor, "remote_url");
            int columnIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            int rowCount = cursor.getCount();
            // The list is raw and holds Book objects, so callers see an ArrayList with no element
            // type.
            ArrayList books = new ArrayList(rowCount);
            while (cursor.moveToNext()) {
                Long creationDate = cursor.isNull(columnCreationDate) ? null : cursor.getLong(columnCreationDate);
                String filePath = cursor.isNull(columnFilePath) ? null : cursor.getString(columnFilePath);
                String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                String author = cursor.isNull(columnAuthor) ? null : cursor.getString(columnAuthor);
                String identifier = cursor.isNull(columnIdentifier) ? null : cursor.getString(columnIdentifier);
                String progression = cursor.isNull(columnProgression) ? null : cursor.getString(columnProgression);
                String type = cursor.isNull(columnType) ? null : cursor.getString(columnType);
                String assetName = cursor.isNull(columnAssetName) ? null : cursor.getString(columnAssetName);
                long lastOpenedTs = cursor.getLong(columnLastOpenedTs);
                long popularity = cursor.getLong(columnPopularity);
                long totalPages = cursor.getLong(columnTotalPages);
                BookSource src = ReaderDao.stringToSource(cursor.getString(columnSrc));
                String remoteUrl = cursor.isNull(columnRemoteUrl) ? null : cursor.getString(columnRemoteUrl);
                boolean isDeleted = cursor.getInt(columnIsDeleted) != 0;
                // One Book is appended per row in cursor order, so index i of the list matches row
                // i of the result.
                books.add(new Book(creationDate, filePath, title, author, identifier, progression, type, assetName, lastOpenedTs, popularity, totalPages, src, remoteUrl, isDeleted));
            }
            return books;
        } finally {
            // Closing here gives up the cursor, while the statement itself remains held by this
            // task until finalize.
            cursor.close();
        }
    }

    /**
     * Reader for type 5, with the same Book mapping as the other private readers. The list it
     * returns may be empty but is never null.
     */
    private ArrayList readBookRecords() {
        Cursor cursor = DBUtil.query(database.database, query, false);
        try {
            int columnCreationDate = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
            int columnFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int columnIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int columnProgression = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
            int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnAssetName = CursorUtil.getColumnIndexOrThrow(cursor, "asset_name");
            int columnLastOpenedTs = CursorUtil.getColumnIndexOrThrow(cursor, "last_opened_ts");
            int columnPopularity = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
            int columnTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "total_pages");
            int columnSrc = CursorUtil.getColumnIndexOrThrow(cursor, "src");
            int columnRemoteUrl = CursorUtil.getColumnIndexOrThrow(cursor, "remote_url");
            int columnIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            // Example: with no matching rows, getCount() is 0, the list is created empty, the loop
            // body never runs, and that empty list is returned.
            int rowCount = cursor.getCount();
            ArrayList books = new ArrayList(rowCount);
            while (cursor.moveToNext()) {
                Long creationDate = cursor.isNull(columnCreationDate) ? null : cursor.getLong(columnCreationDate);
                String filePath = cursor.isNull(columnFilePath) ? null : cursor.getString(columnFilePath);
                String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                String author = cursor.isNull(columnAuthor) ? null : cursor.getString(columnAuthor);
                String identifier = cursor.isNull(columnIdentifier) ? null : cursor.getString(columnIdentifier);
                String progression = cursor.isNull(columnProgression) ? null : cursor.getString(columnProgression);
                String type = cursor.isNull(columnType) ? null : cursor.getString(columnType);
                String assetName = cursor.isNull(columnAssetName) ? null : cursor.getString(columnAssetName);
                long lastOpenedTs = cursor.getLong(columnLastOpenedTs);
                long popularity = cursor.getLong(columnPopularity);
                long totalPages = cursor.getLong(columnTotalPages);
                // If stringToSource throws on an src string, the loop stops and no partial list is
                // returned. The finally block still closes the cursor.
                BookSource src = ReaderDao.stringToSource(cursor.getString(columnSrc));
                String remoteUrl = cursor.isNull(columnRemoteUrl) ? null : cursor.getString(columnRemoteUrl);
                boolean isDeleted = cursor.getInt(columnIsDeleted) != 0;
                books.add(new Book(creationDate, filePath, title, author, identifier, progression, type, assetName, lastOpenedTs, popularity, totalPages, src, remoteUrl, isDeleted));
            }
            return books;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reader for type 6, with the same Book mapping and the same cursor handling as readAllBooks.
     */
    private ArrayList readBookItems() {
        Cursor cursor = DBUtil.query(database.database, query, false);
        try {
            int columnCreationDate = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
            int columnFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int columnIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int columnProgression = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
            int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnAssetName = CursorUtil.getColumnIndexOrThrow(cursor, "asset_name");
            int columnLastOpenedTs = CursorUtil.getColumnIndexOrThrow(cursor, "last_opened_ts");
            int columnPopularity = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
            int columnTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "total_pages");
            int columnSrc = CursorUtil.getColumnIndexOrThrow(cursor, "src");
            int columnRemoteUrl = CursorUtil.getColumnIndexOrThrow(cursor, "remote_url");
            int columnIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            int rowCount = cursor.getCount();
            ArrayList books = new ArrayList(rowCount);
            // Loop example: a two-row cursor gives two passes, the first building list element 0
            // and the second element 1, after which moveToNext returns false.
            while (cursor.moveToNext()) {
                Long creationDate = cursor.isNull(columnCreationDate) ? null : cursor.getLong(columnCreationDate);
                String filePath = cursor.isNull(columnFilePath) ? null : cursor.getString(columnFilePath);
                String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                String author = cursor.isNull(columnAuthor) ? null : cursor.getString(columnAuthor);
                String identifier = cursor.isNull(columnIdentifier) ? null : cursor.getString(columnIdentifier);
                String progression = cursor.isNull(columnProgression) ? null : cursor.getString(columnProgression);
                String type = cursor.isNull(columnType) ? null : cursor.getString(columnType);
                String assetName = cursor.isNull(columnAssetName) ? null : cursor.getString(columnAssetName);
                // last_opened_ts is kept as the long stored in the row, with no unit conversion
                // here.
                long lastOpenedTs = cursor.getLong(columnLastOpenedTs);
                long popularity = cursor.getLong(columnPopularity);
                long totalPages = cursor.getLong(columnTotalPages);
                BookSource src = ReaderDao.stringToSource(cursor.getString(columnSrc));
                String remoteUrl = cursor.isNull(columnRemoteUrl) ? null : cursor.getString(columnRemoteUrl);
                boolean isDeleted = cursor.getInt(columnIsDeleted) != 0;
                books.add(new Book(creationDate, filePath, title, author, identifier, progression, type, assetName, lastOpenedTs, popularity, totalPages, src, remoteUrl, isDeleted));
            }
            return books;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reader for type 7, with the same Book mapping as the other private readers.
     */
    private ArrayList readBookData() {
        Cursor cursor = DBUtil.query(database.database, query, false);
        try {
            int columnCreationDate = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
            int columnFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int columnIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int columnProgression = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
            int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnAssetName = CursorUtil.getColumnIndexOrThrow(cursor, "asset_name");
            int columnLastOpenedTs = CursorUtil.getColumnIndexOrThrow(cursor, "last_opened_ts");
            int columnPopularity = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
            int columnTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "total_pages");
            int columnSrc = CursorUtil.getColumnIndexOrThrow(cursor, "src");
            int columnRemoteUrl = CursorUtil.getColumnIndexOrThrow(cursor, "remote_url");
            int columnIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            int rowCount = cursor.getCount();
            ArrayList books = new ArrayList(rowCount);
            while (cursor.moveToNext()) {
                Long creationDate = cursor.isNull(columnCreationDate) ? null : cursor.getLong(columnCreationDate);
                String filePath = cursor.isNull(columnFilePath) ? null : cursor.getString(columnFilePath);
                // Only isNull decides nullness, so an empty title column gives an empty String,
                // not null.
                String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                String author = cursor.isNull(columnAuthor) ? null : cursor.getString(columnAuthor);
                String identifier = cursor.isNull(columnIdentifier) ? null : cursor.getString(columnIdentifier);
                String progression = cursor.isNull(columnProgression) ? null : cursor.getString(columnProgression);
                String type = cursor.isNull(columnType) ? null : cursor.getString(columnType);
                String assetName = cursor.isNull(columnAssetName) ? null : cursor.getString(columnAssetName);
                long lastOpenedTs = cursor.getLong(columnLastOpenedTs);
                long popularity = cursor.getLong(columnPopularity);
                long totalPages = cursor.getLong(columnTotalPages);
                BookSource src = ReaderDao.stringToSource(cursor.getString(columnSrc));
                String remoteUrl = cursor.isNull(columnRemoteUrl) ? null : cursor.getString(columnRemoteUrl);
                boolean isDeleted = cursor.getInt(columnIsDeleted) != 0;
                books.add(new Book(creationDate, filePath, title, author, identifier, progression, type, assetName, lastOpenedTs, popularity, totalPages, src, remoteUrl, isDeleted));
            }
            return books;
        } finally {
            cursor.close();
        }
    }

    /**
     * Reader for type 8, the last of the private readers. Types 9 to 12 use the same mapping,
     * written inline in queryBookList instead of in a helper.
     */
    private ArrayList readBookSet() {
        Cursor cursor = DBUtil.query(database.database, query, false);
        try {
            int columnCreationDate = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
            int columnFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int columnAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
            int columnIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
            int columnProgression = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
            int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int columnAssetName = CursorUtil.getColumnIndexOrThrow(cursor, "asset_name");
            int columnLastOpenedTs = CursorUtil.getColumnIndexOrThrow(cursor, "last_opened_ts");
            int columnPopularity = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
            int columnTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "total_pages");
            int columnSrc = CursorUtil.getColumnIndexOrThrow(cursor, "src");
            int columnRemoteUrl = CursorUtil.getColumnIndexOrThrow(cursor, "remote_url");
            int columnIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
            int rowCount = cursor.getCount();
            ArrayList books = new ArrayList(rowCount);
            // Each pass reads the fourteen columns of the current row only; the cursor advances
            // solely through moveToNext in the loop condition.
            while (cursor.moveToNext()) {
                Long creationDate = cursor.isNull(columnCreationDate) ? null : cursor.getLong(columnCreationDate);
                String filePath = cursor.isNull(columnFilePath) ? null : cursor.getString(columnFilePath);
                String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                String author = cursor.isNull(columnAuthor) ? null : cursor.getString(columnAuthor);
                String identifier = cursor.isNull(columnIdentifier) ? null : cursor.getString(columnIdentifier);
                String progression = cursor.isNull(columnProgression) ? null : cursor.getString(columnProgression);
                String type = cursor.isNull(columnType) ? null : cursor.getString(columnType);
                String assetName = cursor.isNull(columnAssetName) ? null : cursor.getString(columnAssetName);
                long lastOpenedTs = cursor.getLong(columnLastOpenedTs);
                long popularity = cursor.getLong(columnPopularity);
                long totalPages = cursor.getLong(columnTotalPages);
                BookSource src = ReaderDao.stringToSource(cursor.getString(columnSrc));
                String remoteUrl = cursor.isNull(columnRemoteUrl) ? null : cursor.getString(columnRemoteUrl);
                boolean isDeleted = cursor.getInt(columnIsDeleted) != 0;
                books.add(new Book(creationDate, filePath, title, author, identifier, progression, type, assetName, lastOpenedTs, popularity, totalPages, src, remoteUrl, isDeleted));
            }
            // The list is returned as the same object that was filled, and the caller owns it and
            // its Books.
            return books;
        } finally {
            cursor.close();
        }
    }

    // Types 0 and 1 load a single book; all other types load a list.
    @Override
    public final Object call() {
        // The switch names 2 through 13 separately, but those cases and the default all call
        // queryBookList, so the type decides nothing further here. The split between readers
        // happens inside queryBookList, and a negative or large type also lands there.
        switch (queryType) {
            case 0:
                return readFirstBook();
            case 1:
                return readFirstBook();
            case 2:
                return queryBookList();
            case 3:
                return queryBookList();
            case 4:
                return queryBookList();
            case 5:
                return queryBookList();
            case 6:
                return queryBookList();
            case 7:
                return queryBookList();
            case 8:
                return queryBookList();
            case 9:
                return queryBookList();
            case 10:
                return queryBookList();
            case 11:
                return queryBookList();
            case 12:
                return queryBookList();
            case 13:
                return queryBookList();
            default:
                return queryBookList();
        }
    }

    // List queries release their statement only when this task is collected.
    @Override
    public final void finalize() throws Throwable {
        // Only 2 through 14 reach release(). Types 0 and 1 fall to super.finalize() because
        // readFirstBook already released their query in its finally block. Any value outside 0 to
        // 14 also falls to the default, so this class does not release its query. Finalization
        // runs at a time the garbage collector chooses, so the statement can stay held long after
        // the list was returned.
        switch (queryType) {
            case 2:
                query.release();
                return;
            case 3:
                query.release();
                return;
            case 4:
                query.release();
                return;
            case 5:
                query.release();
                return;
            case 6:
                query.release();
                return;
            case 7:
                query.release();
                return;
            case 8:
                query.release();
                return;
            case 9:
                query.release();
                return;
            case 10:
                query.release();
                return;
            case 11:
                query.release();
                return;
            case 12:
                query.release();
                return;
            case 13:
                query.release();
                return;
            case 14:
                query.release();
                return;
            default:
                // super.finalize() here is Object's, which does nothing, and it is reached only
                // for types with no release case above.
                super.finalize();
                return;
        }
    }

    /**
     * Reads at most one Book from the query and then releases the query, whether the read returns
     * or throws after the cursor opened. call() reaches it for types 0 and 1. Because it is
     * public, it can also be called directly, and then any type runs the same code.
     */
    public final Book readFirstBook() {
        Book bookData;
        // case 0 and default run the same mapping; the default covers type 1 and any other value.
        switch (queryType) {
            case 0:
                // The cursor is opened before the try, so if DBUtil.query throws, neither the
                // close nor the release in the finally below runs.
                Cursor cursor = DBUtil.query(database.database, query, false);
                try {
                    int columnCreationDate = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
                    int columnFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
                    int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
                    int columnIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    int columnProgression = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
                    int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnAssetName = CursorUtil.getColumnIndexOrThrow(cursor, "asset_name");
                    int columnLastOpenedTs = CursorUtil.getColumnIndexOrThrow(cursor, "last_opened_ts");
                    int columnPopularity = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
                    int columnTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "total_pages");
                    int columnSrc = CursorUtil.getColumnIndexOrThrow(cursor, "src");
                    int columnRemoteUrl = CursorUtil.getColumnIndexOrThrow(cursor, "remote_url");
                    int columnIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    // moveToFirst reads only the first row. A three-row result yields a Book built
                    // from row one, and the other two rows are ignored. An empty result returns
                    // false and sends control to the null branch.
                    if (cursor.moveToFirst()) {
                        Long creationDate = cursor.isNull(columnCreationDate) ? null : cursor.getLong(columnCreationDate);
                        String filePath = cursor.isNull(columnFilePath) ? null : cursor.getString(columnFilePath);
                        String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                        String author = cursor.isNull(columnAuthor) ? null : cursor.getString(columnAuthor);
                        String identifier = cursor.isNull(columnIdentifier) ? null : cursor.getString(columnIdentifier);
                        String progression = cursor.isNull(columnProgression) ? null : cursor.getString(columnProgression);
                        String type = cursor.isNull(columnType) ? null : cursor.getString(columnType);
                        String assetName = cursor.isNull(columnAssetName) ? null : cursor.getString(columnAssetName);
                        long lastOpenedTs = cursor.getLong(columnLastOpenedTs);
                        long popularity = cursor.getLong(columnPopularity);
                        long totalPages = cursor.getLong(columnTotalPages);
                        BookSource src = ReaderDao.stringToSource(cursor.getString(columnSrc));
                        String remoteUrl = cursor.isNull(columnRemoteUrl) ? null : cursor.getString(columnRemoteUrl);
                        boolean isDeleted = cursor.getInt(columnIsDeleted) != 0;
                        bookData = new Book(creationDate, filePath, title, author, identifier, progression, type, assetName, lastOpenedTs, popularity, totalPages, src, remoteUrl, isDeleted);
                    } else {
                        // An empty result gives null rather than an exception, so callers of type
                        // 0 or 1 must handle a null Book.
                        bookData = null;
                    }
                    return bookData;
                } finally {
                    // The cursor closes before the query is released, and both run on every exit
                    // from the try, normal or exceptional.
                    cursor.close();
                    // The query is released right after one use, so running call() again on the
                    // same type-0 task would use a statement already released.
                    query.release();
                }
            // Same steps as case 0 with its own local names; type 1 always lands here when reached
            // through call().
            default:
                Cursor cursor2 = DBUtil.query(database.database, query, false);
                try {
                    int columnCreationDate2 = CursorUtil.getColumnIndexOrThrow(cursor2, "CREATION_DATE");
                    int columnFilePath2 = CursorUtil.getColumnIndexOrThrow(cursor2, "file_path");
                    int columnTitle2 = CursorUtil.getColumnIndexOrThrow(cursor2, "title");
                    int columnAuthor2 = CursorUtil.getColumnIndexOrThrow(cursor2, "author");
                    int columnIdentifier2 = CursorUtil.getColumnIndexOrThrow(cursor2, "identifier");
                    int columnProgression2 = CursorUtil.getColumnIndexOrThrow(cursor2, "progression");
                    int columnType2 = CursorUtil.getColumnIndexOrThrow(cursor2, "type");
                    int columnAssetName2 = CursorUtil.getColumnIndexOrThrow(cursor2, "asset_name");
                    int columnLastOpenedTs2 = CursorUtil.getColumnIndexOrThrow(cursor2, "last_opened_ts");
                    int columnPopularity2 = CursorUtil.getColumnIndexOrThrow(cursor2, "popularity");
                    int columnTotalPages2 = CursorUtil.getColumnIndexOrThrow(cursor2, "total_pages");
                    int columnSrc2 = CursorUtil.getColumnIndexOrThrow(cursor2, "src");
                    int columnRemoteUrl2 = CursorUtil.getColumnIndexOrThrow(cursor2, "remote_url");
                    int columnIsDeleted2 = CursorUtil.getColumnIndexOrThrow(cursor2, "is_deleted");
                    // Same first-row rule as case 0: an empty result gives null and extra rows are
                    // ignored.
                    if (cursor2.moveToFirst()) {
                        Long creationDate2 = cursor2.isNull(columnCreationDate2) ? null : cursor2.getLong(columnCreationDate2);
                        String filePath2 = cursor2.isNull(columnFilePath2) ? null : cursor2.getString(columnFilePath2);
                        String title2 = cursor2.isNull(columnTitle2) ? null : cursor2.getString(columnTitle2);
                        String author2 = cursor2.isNull(columnAuthor2) ? null : cursor2.getString(columnAuthor2);
                        String identifier2 = cursor2.isNull(columnIdentifier2) ? null : cursor2.getString(columnIdentifier2);
                        String progression2 = cursor2.isNull(columnProgression2) ? null : cursor2.getString(columnProgression2);
                        String type2 = cursor2.isNull(columnType2) ? null : cursor2.getString(columnType2);
                        String assetName2 = cursor2.isNull(columnAssetName2) ? null : cursor2.getString(columnAssetName2);
                        long lastOpenedTs2 = cursor2.getLong(columnLastOpenedTs2);
                        long popularity2 = cursor2.getLong(columnPopularity2);
                        long totalPages2 = cursor2.getLong(columnTotalPages2);
                        BookSource src2 = ReaderDao.stringToSource(cursor2.getString(columnSrc2));
                        String remoteUrl2 = cursor2.isNull(columnRemoteUrl2) ? null : cursor2.getString(columnRemoteUrl2);
                        boolean isDeleted2 = cursor2.getInt(columnIsDeleted2) != 0;
                        bookData = new Book(creationDate2, filePath2, title2, author2, identifier2, progression2, type2, assetName2, lastOpenedTs2, popularity2, totalPages2, src2, remoteUrl2, isDeleted2);
                    } else {
                        bookData = null;
                    }
                    return bookData;
                } finally {
                    cursor2.close();
                    // The query is released on this path as well, which is why finalize has no
                    // release case for type 1.
                    query.release();
                }
        }
    }

    /**
     * Returns the list for each type other than 0 and 1 as routed by call(). Types 2 to 8 go to
     * the private readers, 9 to 12 and the default read Books inline, and 13 reads Bookmarks. None
     * of these branches releases the query; finalize does that for types 2 to 14.
     */
    public final ArrayList queryBookList() {
        // Every case returns, so case order has no effect. A type handled here gets its query
        // released only if finalize lists it too.
        switch (queryType) {
            case 2:
                // Type 2 takes readAllBooks, and each helper call returns directly, so no case
                // falls through to the next.
                return readAllBooks();
            case 3:
                return readBookList();
            case 4:
                return readBookEntries();
            case 5:
                return readBookRecords();
            case 6:
                return readBookItems();
            case 7:
                return readBookData();
            case 8:
                return readBookSet();
            case 9:
                // Type 9 is read inline with the same fourteen columns and null rules as the
                // helpers, so a change to the Book mapping must be repeated here as well.
                Cursor cursor = DBUtil.query(database.database, query, false);
                try {
                    int columnCreationDate = CursorUtil.getColumnIndexOrThrow(cursor, "CREATION_DATE");
                    int columnFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
                    int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "author");
                    int columnIdentifier = CursorUtil.getColumnIndexOrThrow(cursor, "identifier");
                    int columnProgression = CursorUtil.getColumnIndexOrThrow(cursor, "progression");
                    int columnType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int columnAssetName = CursorUtil.getColumnIndexOrThrow(cursor, "asset_name");
                    int columnLastOpenedTs = CursorUtil.getColumnIndexOrThrow(cursor, "last_opened_ts");
                    int columnPopularity = CursorUtil.getColumnIndexOrThrow(cursor, "popularity");
                    int columnTotalPages = CursorUtil.getColumnIndexOrThrow(cursor, "total_pages");
                    int columnSrc = CursorUtil.getColumnIndexOrThrow(cursor, "src");
                    int columnRemoteUrl = CursorUtil.getColumnIndexOrThrow(cursor, "remote_url");
                    int columnIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "is_deleted");
                    // Presized from getCount(): for example, 40 rows give capacity 40 and 40
                    // Books.
                    int rowCount = cursor.getCount();
                    ArrayList books = new ArrayList(rowCount);
                    while (cursor.moveToNext()) {
                        Long creationDate = cursor.isNull(columnCreationDate) ? null : cursor.getLong(columnCreationDate);
                        String filePath = cursor.isNull(columnFilePath) ? null : cursor.getString(columnFilePath);
                        String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                        String author = cursor.isNull(columnAuthor) ? null : cursor.getString(columnAuthor);
                        String identifier = cursor.isNull(columnIdentifier) ? null : cursor.getString(columnIdentifier);
                        String progression = cursor.isNull(columnProgression) ? null : cursor.getString(columnProgression);
                        String type = cursor.isNull(columnType) ? null : cursor.getString(columnType);
                        String assetName = cursor.isNull(columnAssetName) ? null : cursor.getString(columnAssetName);
                        long lastOpenedTs = cursor.getLong(columnLastOpenedTs);
                        long popularity = cursor.getLong(columnPopularity);
                        long totalPages = cursor.getLong(columnTotalPages);
                        BookSource src = ReaderDao.stringToSource(cursor.getString(columnSrc));
                        String remoteUrl = cursor.isNull(columnRemoteUrl) ? null : cursor.getString(columnRemoteUrl);
                        boolean isDeleted = cursor.getInt(columnIsDeleted) != 0;
                        books.add(new Book(creationDate, filePath, title, author, identifier, progression, type, assetName, lastOpenedTs, popularity, totalPages, src, remoteUrl, isDeleted));
                    }
                    return books;
                } finally {
                    // Only the cursor closes; finalize releases the query for type 9.
                    cursor.close();
                }
            // Type 10 is an inline Book reader. Its locals end in 2 because all cases of this
            // switch share one scope, and reusing case 9's names would not compile.
            case 10:
                Cursor cursor2 = DBUtil.query(database.database, query, false);
                try {
                    int columnCreationDate2 = CursorUtil.getColumnIndexOrThrow(cursor2, "CREATION_DATE");
                    int columnFilePath2 = CursorUtil.getColumnIndexOrThrow(cursor2, "file_path");
                    int columnTitle2 = CursorUtil.getColumnIndexOrThrow(cursor2, "title");
                    int columnAuthor2 = CursorUtil.getColumnIndexOrThrow(cursor2, "author");
                    int columnIdentifier2 = CursorUtil.getColumnIndexOrThrow(cursor2, "identifier");
                    int columnProgression2 = CursorUtil.getColumnIndexOrThrow(cursor2, "progression");
                    int columnType2 = CursorUtil.getColumnIndexOrThrow(cursor2, "type");
                    int columnAssetName2 = CursorUtil.getColumnIndexOrThrow(cursor2, "asset_name");
                    int columnLastOpenedTs2 = CursorUtil.getColumnIndexOrThrow(cursor2, "last_opened_ts");
                    int columnPopularity2 = CursorUtil.getColumnIndexOrThrow(cursor2, "popularity");
                    int columnTotalPages2 = CursorUtil.getColumnIndexOrThrow(cursor2, "total_pages");
                    int columnSrc2 = CursorUtil.getColumnIndexOrThrow(cursor2, "src");
                    int columnRemoteUrl2 = CursorUtil.getColumnIndexOrThrow(cursor2, "remote_url");
                    int columnIsDeleted2 = CursorUtil.getColumnIndexOrThrow(cursor2, "is_deleted");
                    int rowCount2 = cursor2.getCount();
                    ArrayList books2 = new ArrayList(rowCount2);
                    while (cursor2.moveToNext()) {
                        Long creationDate2 = cursor2.isNull(columnCreationDate2) ? null : cursor2.getLong(columnCreationDate2);
                        String filePath2 = cursor2.isNull(columnFilePath2) ? null : cursor2.getString(columnFilePath2);
                        String title2 = cursor2.isNull(columnTitle2) ? null : cursor2.getString(columnTitle2);
                        String author2 = cursor2.isNull(columnAuthor2) ? null : cursor2.getString(columnAuthor2);
                        String identifier2 = cursor2.isNull(columnIdentifier2) ? null : cursor2.getString(columnIdentifier2);
                        String progression2 = cursor2.isNull(columnProgression2) ? null : cursor2.getString(columnProgression2);
                        String type2 = cursor2.isNull(columnType2) ? null : cursor2.getString(columnType2);
                        String assetName2 = cursor2.isNull(columnAssetName2) ? null : cursor2.getString(columnAssetName2);
                        long lastOpenedTs2 = cursor2.getLong(columnLastOpenedTs2);
                        long popularity2 = cursor2.getLong(columnPopularity2);
                        long totalPages2 = cursor2.getLong(columnTotalPages2);
                        BookSource src2 = ReaderDao.stringToSource(cursor2.getString(columnSrc2));
                        String remoteUrl2 = cursor2.isNull(columnRemoteUrl2) ? null : cursor2.getString(columnRemoteUrl2);
                        boolean isDeleted2 = cursor2.getInt(columnIsDeleted2) != 0;
                        books2.add(new Book(creationDate2, filePath2, title2, author2, identifier2, progression2, type2, assetName2, lastOpenedTs2, popularity2, totalPages2, src2, remoteUrl2, isDeleted2));
                    }
                    return books2;
                } finally {
                    cursor2.close();
                }
            // Type 11 follows case 10 step by step with suffix-3 locals. If the cursor is empty,
            // the loop body never runs and an empty list is returned.
            case 11:
                Cursor cursor3 = DBUtil.query(database.database, query, false);
                try {
                    int columnCreationDate3 = CursorUtil.getColumnIndexOrThrow(cursor3, "CREATION_DATE");
                    int columnFilePath3 = CursorUtil.getColumnIndexOrThrow(cursor3, "file_path");
                    int columnTitle3 = CursorUtil.getColumnIndexOrThrow(cursor3, "title");
                    int columnAuthor3 = CursorUtil.getColumnIndexOrThrow(cursor3, "author");
                    int columnIdentifier3 = CursorUtil.getColumnIndexOrThrow(cursor3, "identifier");
                    int columnProgression3 = CursorUtil.getColumnIndexOrThrow(cursor3, "progression");
                    int columnType3 = CursorUtil.getColumnIndexOrThrow(cursor3, "type");
                    int columnAssetName3 = CursorUtil.getColumnIndexOrThrow(cursor3, "asset_name");
                    int columnLastOpenedTs3 = CursorUtil.getColumnIndexOrThrow(cursor3, "last_opened_ts");
                    int columnPopularity3 = CursorUtil.getColumnIndexOrThrow(cursor3, "popularity");
                    int columnTotalPages3 = CursorUtil.getColumnIndexOrThrow(cursor3, "total_pages");
                    int columnSrc3 = CursorUtil.getColumnIndexOrThrow(cursor3, "src");
                    int columnRemoteUrl3 = CursorUtil.getColumnIndexOrThrow(cursor3, "remote_url");
                    int columnIsDeleted3 = CursorUtil.getColumnIndexOrThrow(cursor3, "is_deleted");
                    int rowCount3 = cursor3.getCount();
                    ArrayList books3 = new ArrayList(rowCount3);
                    while (cursor3.moveToNext()) {
                        Long creationDate3 = cursor3.isNull(columnCreationDate3) ? null : cursor3.getLong(columnCreationDate3);
                        String filePath3 = cursor3.isNull(columnFilePath3) ? null : cursor3.getString(columnFilePath3);
                        String title3 = cursor3.isNull(columnTitle3) ? null : cursor3.getString(columnTitle3);
                        String author3 = cursor3.isNull(columnAuthor3) ? null : cursor3.getString(columnAuthor3);
                        String identifier3 = cursor3.isNull(columnIdentifier3) ? null : cursor3.getString(columnIdentifier3);
                        String progression3 = cursor3.isNull(columnProgression3) ? null : cursor3.getString(columnProgression3);
                        String type3 = cursor3.isNull(columnType3) ? null : cursor3.getString(columnType3);
                        String assetName3 = cursor3.isNull(columnAssetName3) ? null : cursor3.getString(columnAssetName3);
                        long lastOpenedTs3 = cursor3.getLong(columnLastOpenedTs3);
                        long popularity3 = cursor3.getLong(columnPopularity3);
                        long totalPages3 = cursor3.getLong(columnTotalPages3);
                        BookSource src3 = ReaderDao.stringToSource(cursor3.getString(columnSrc3));
                        String remoteUrl3 = cursor3.isNull(columnRemoteUrl3) ? null : cursor3.getString(columnRemoteUrl3);
                        // is_deleted again maps any nonzero value to true, so 1 gives a deleted
                        // Book.
                        boolean isDeleted3 = cursor3.getInt(columnIsDeleted3) != 0;
                        books3.add(new Book(creationDate3, filePath3, title3, author3, identifier3, progression3, type3, assetName3, lastOpenedTs3, popularity3, totalPages3, src3, remoteUrl3, isDeleted3));
                    }
                    return books3;
                } finally {
                    cursor3.close();
                }
            // Type 12 is the last inline Book reader before the Bookmark case.
            case 12:
                Cursor cursor4 = DBUtil.query(database.database, query, false);
                try {
                    int columnCreationDate4 = CursorUtil.getColumnIndexOrThrow(cursor4, "CREATION_DATE");
                    int columnFilePath4 = CursorUtil.getColumnIndexOrThrow(cursor4, "file_path");
                    int columnTitle4 = CursorUtil.getColumnIndexOrThrow(cursor4, "title");
                    int columnAuthor4 = CursorUtil.getColumnIndexOrThrow(cursor4, "author");
                    int columnIdentifier4 = CursorUtil.getColumnIndexOrThrow(cursor4, "identifier");
                    int columnProgression4 = CursorUtil.getColumnIndexOrThrow(cursor4, "progression");
                    int columnType4 = CursorUtil.getColumnIndexOrThrow(cursor4, "type");
                    int columnAssetName4 = CursorUtil.getColumnIndexOrThrow(cursor4, "asset_name");
                    int columnLastOpenedTs4 = CursorUtil.getColumnIndexOrThrow(cursor4, "last_opened_ts");
                    int columnPopularity4 = CursorUtil.getColumnIndexOrThrow(cursor4, "popularity");
                    int columnTotalPages4 = CursorUtil.getColumnIndexOrThrow(cursor4, "total_pages");
                    int columnSrc4 = CursorUtil.getColumnIndexOrThrow(cursor4, "src");
                    int columnRemoteUrl4 = CursorUtil.getColumnIndexOrThrow(cursor4, "remote_url");
                    int columnIsDeleted4 = CursorUtil.getColumnIndexOrThrow(cursor4, "is_deleted");
                    int rowCount4 = cursor4.getCount();
                    ArrayList books4 = new ArrayList(rowCount4);
                    while (cursor4.moveToNext()) {
                        Long creationDate4 = cursor4.isNull(columnCreationDate4) ? null : cursor4.getLong(columnCreationDate4);
                        String filePath4 = cursor4.isNull(columnFilePath4) ? null : cursor4.getString(columnFilePath4);
                        String title4 = cursor4.isNull(columnTitle4) ? null : cursor4.getString(columnTitle4);
                        String author4 = cursor4.isNull(columnAuthor4) ? null : cursor4.getString(columnAuthor4);
                        String identifier4 = cursor4.isNull(columnIdentifier4) ? null : cursor4.getString(columnIdentifier4);
                        String progression4 = cursor4.isNull(columnProgression4) ? null : cursor4.getString(columnProgression4);
                        String type4 = cursor4.isNull(columnType4) ? null : cursor4.getString(columnType4);
                        String assetName4 = cursor4.isNull(columnAssetName4) ? null : cursor4.getString(columnAssetName4);
                        long lastOpenedTs4 = cursor4.getLong(columnLastOpenedTs4);
                        long popularity4 = cursor4.getLong(columnPopularity4);
                        long totalPages4 = cursor4.getLong(columnTotalPages4);
                        BookSource src4 = ReaderDao.stringToSource(cursor4.getString(columnSrc4));
                        String remoteUrl4 = cursor4.isNull(columnRemoteUrl4) ? null : cursor4.getString(columnRemoteUrl4);
                        boolean isDeleted4 = cursor4.getInt(columnIsDeleted4) != 0;
                        books4.add(new Book(creationDate4, filePath4, title4, author4, identifier4, progression4, type4, assetName4, lastOpenedTs4, popularity4, totalPages4, src4, remoteUrl4, isDeleted4));
                    }
                    return books4;
                } finally {
                    cursor4.close();
                }
            // Type 13 is the one branch that reads Bookmark rows instead of Books. It reads ten
            // upper-case columns and returns a list whose elements are Bookmark objects, so
            // callers of this type must cast the elements to match.
            case 13:
                Cursor cursor5 = DBUtil.query(database.database, query, false);
                try {
                    // These lookups throw if the statement does not return the bookmark columns,
                    // for example if a Book query were paired with type 13.
                    int columnId = CursorUtil.getColumnIndexOrThrow(cursor5, "ID");
                    int columnCreationDate5 = CursorUtil.getColumnIndexOrThrow(cursor5, "CREATION_DATE");
                    int columnBookId = CursorUtil.getColumnIndexOrThrow(cursor5, "BOOK_ID");
                    int columnPublicationId = CursorUtil.getColumnIndexOrThrow(cursor5, "PUBLICATION_ID");
                    int columnResourceIndex = CursorUtil.getColumnIndexOrThrow(cursor5, "RESOURCE_INDEX");
                    int columnResourceHref = CursorUtil.getColumnIndexOrThrow(cursor5, "RESOURCE_HREF");
                    int columnResourceType = CursorUtil.getColumnIndexOrThrow(cursor5, "RESOURCE_TYPE");
                    int columnResourceTitle = CursorUtil.getColumnIndexOrThrow(cursor5, "RESOURCE_TITLE");
                    int columnLocation = CursorUtil.getColumnIndexOrThrow(cursor5, "LOCATION");
                    int columnLocatorText = CursorUtil.getColumnIndexOrThrow(cursor5, "LOCATOR_TEXT");
                    int rowCount5 = cursor5.getCount();
                    // Sized from the bookmark row count, the same way as the Book lists.
                    ArrayList bookmarks = new ArrayList(rowCount5);
                    while (cursor5.moveToNext()) {
                        // ID is read as a nullable Long, so a row with a NULL ID gives a Bookmark
                        // with a null id rather than 0.
                        Long id = cursor5.isNull(columnId) ? null : cursor5.getLong(columnId);
                        Long creationDate5 = cursor5.isNull(columnCreationDate5) ? null : cursor5.getLong(columnCreationDate5);
                        String bookId = cursor5.isNull(columnBookId) ? null : cursor5.getString(columnBookId);
                        String publicationId = cursor5.isNull(columnPublicationId) ? null : cursor5.getString(columnPublicationId);
                        // RESOURCE_INDEX is the only primitive column in this branch and is read
                        // with no isNull check, unlike the nine nullable reads around it.
                        long resourceIndex = cursor5.getLong(columnResourceIndex);
                        String resourceHref = cursor5.isNull(columnResourceHref) ? null : cursor5.getString(columnResourceHref);
                        String resourceType = cursor5.isNull(columnResourceType) ? null : cursor5.getString(columnResourceType);
                        String resourceTitle = cursor5.isNull(columnResourceTitle) ? null : cursor5.getString(columnResourceTitle);
                        String location = cursor5.isNull(columnLocation) ? null : cursor5.getString(columnLocation);
                        String locatorText = cursor5.isNull(columnLocatorText) ? null : cursor5.getString(columnLocatorText);
                        // Ten arguments in Bookmark's constructor order. Several adjacent
                        // arguments are Strings, such as bookId and publicationId, so their order
                        // must be kept exactly.
                        bookmarks.add(new Bookmark(id, creationDate5, bookId, publicationId, resourceIndex, resourceHref, resourceType, resourceTitle, location, locatorText));
                    }
                    return bookmarks;
                } finally {
                    // Closed on every exit from the try; finalize lists type 13 and releases the
                    // query there.
                    cursor5.close();
                }
            // The default covers type 14 and any other value not named above, including 0 and 1
            // when this method is called directly. It reads Books with the same mapping as the
            // named cases.
            default:
                // Suffix 6 on the cursor and suffix 5 on most other locals keep these names apart
                // from the earlier cases in the shared switch scope.
                Cursor cursor6 = DBUtil.query(database.database, query, false);
                try {
                    int columnCreationDate6 = CursorUtil.getColumnIndexOrThrow(cursor6, "CREATION_DATE");
                    int columnFilePath5 = CursorUtil.getColumnIndexOrThrow(cursor6, "file_path");
                    int columnTitle5 = CursorUtil.getColumnIndexOrThrow(cursor6, "title");
                    int columnAuthor5 = CursorUtil.getColumnIndexOrThrow(cursor6, "author");
                    int columnIdentifier5 = CursorUtil.getColumnIndexOrThrow(cursor6, "identifier");
                    int columnProgression5 = CursorUtil.getColumnIndexOrThrow(cursor6, "progression");
                    int columnType5 = CursorUtil.getColumnIndexOrThrow(cursor6, "type");
                    int columnAssetName5 = CursorUtil.getColumnIndexOrThrow(cursor6, "asset_name");
                    int columnLastOpenedTs5 = CursorUtil.getColumnIndexOrThrow(cursor6, "last_opened_ts");
                    int columnPopularity5 = CursorUtil.getColumnIndexOrThrow(cursor6, "popularity");
                    int columnTotalPages5 = CursorUtil.getColumnIndexOrThrow(cursor6, "total_pages");
                    int columnSrc5 = CursorUtil.getColumnIndexOrThrow(cursor6, "src");
                    int columnRemoteUrl5 = CursorUtil.getColumnIndexOrThrow(cursor6, "remote_url");
                    int columnIsDeleted5 = CursorUtil.getColumnIndexOrThrow(cursor6, "is_deleted");
                    // A getCount() of 0 here gives an empty list, as in every other reader.
                    int rowCount6 = cursor6.getCount();
                    ArrayList books5 = new ArrayList(rowCount6);
                    while (cursor6.moveToNext()) {
                        Long creationDate6 = cursor6.isNull(columnCreationDate6) ? null : cursor6.getLong(columnCreationDate6);
                        String filePath5 = cursor6.isNull(columnFilePath5) ? null : cursor6.getString(columnFilePath5);
                        String title5 = cursor6.isNull(columnTitle5) ? null : cursor6.getString(columnTitle5);
                        String author5 = cursor6.isNull(columnAuthor5) ? null : cursor6.getString(columnAuthor5);
                        String identifier5 = cursor6.isNull(columnIdentifier5) ? null : cursor6.getString(columnIdentifier5);
                        String progression5 = cursor6.isNull(columnProgression5) ? null : cursor6.getString(columnProgression5);
                        String type5 = cursor6.isNull(columnType5) ? null : cursor6.getString(columnType5);
                        String assetName5 = cursor6.isNull(columnAssetName5) ? null : cursor6.getString(columnAssetName5);
                        long lastOpenedTs5 = cursor6.getLong(columnLastOpenedTs5);
                        long popularity5 = cursor6.getLong(columnPopularity5);
                        long totalPages5 = cursor6.getLong(columnTotalPages5);
                        BookSource src5 = ReaderDao.stringToSource(cursor6.getString(columnSrc5));
                        String remoteUrl5 = cursor6.isNull(columnRemoteUrl5) ? null : cursor6.getString(columnRemoteUrl5);
                        boolean isDeleted5 = cursor6.getInt(columnIsDeleted5) != 0;
                        books5.add(new Book(creationDate6, filePath5, title5, author5, identifier5, progression5, type5, assetName5, lastOpenedTs5, popularity5, totalPages5, src5, remoteUrl5, isDeleted5));
                    }
                    // For type 14, finalize releases this list's statement; for values above 14,
                    // this class does not release it.
                    return books5;
                } finally {
                    // Like every other close in this class, it runs even if a row fails to map
                    // partway through the loop.
                    cursor6.close();
                }
        }
    }
}
