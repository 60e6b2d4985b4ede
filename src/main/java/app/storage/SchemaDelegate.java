/*
 * Tells Room how to build, drop, open and check seven data tables at schema version 5.
 * createAllTables() makes the tables and indexes and writes the identity hash row. dropAllTables()
 * removes the data tables and notifies the registered callbacks. onOpen() attaches the connection,
 * enables foreign keys and starts change tracking before its callbacks run. onValidateSchema()
 * rebuilds each table's expected shape and compares it with the file, stopping at the first table
 * that differs. Every hook reaches the callbacks through the shared database field.
 */
package app.storage;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import in.ralmerio.quanenex.db.BookDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Tables built in createAllTables(), the hash row, and the shapes checked in onValidateSchema() must change together, or
 * opening the database fails validation.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {

    /**
     * The 5 is the schema version given to RoomOpenHelper, which compares it with the version
     * stored in the file to decide whether migrations run.
     */
    public SchemaDelegate(BookDatabase_Impl database) {
        super(5);
        this.database = database;
    }

    /**
     * Read by each hook for its callback list; onOpen() also hands it the open connection and
     * starts its tracker.
     */
    public final BookDatabase_Impl database;

    /**
     * With IF NOT EXISTS, a table already in the file keeps its existing definition even when it
     * differs from the one here, and onValidateSchema() is what reports that mismatch.
     */
    @Override
    public void createAllTables(final SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets createAllTables() run on a file that already holds some of these tables. books is
        // keyed by identifier, so a second row with the same identifier collides on a plain
        // insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `books` (`CREATION_DATE` INTEGER DEFAULT CURRENT_TIMESTAMP, `file_path` TEXT NOT NULL, `title` TEXT NOT NULL, `author` TEXT, `identifier` TEXT NOT NULL, `progression` TEXT, `type` TEXT NOT NULL, `asset_name` TEXT NOT NULL, `last_opened_ts` INTEGER NOT NULL, `popularity` INTEGER NOT NULL, `total_pages` INTEGER NOT NULL DEFAULT 0, `src` TEXT NOT NULL, `remote_url` TEXT, `is_deleted` INTEGER NOT NULL, PRIMARY KEY(`identifier`))");
        // ID is INTEGER PRIMARY KEY, an alias of the rowid, so an insert with a null ID gets a
        // fresh number; that is why onValidateSchema() expects this column nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BOOKMARKS` (`ID` INTEGER, `CREATION_DATE` INTEGER DEFAULT CURRENT_TIMESTAMP, `BOOK_ID` TEXT NOT NULL, `PUBLICATION_ID` TEXT NOT NULL, `RESOURCE_INDEX` INTEGER NOT NULL, `RESOURCE_HREF` TEXT NOT NULL, `RESOURCE_TYPE` TEXT NOT NULL, `RESOURCE_TITLE` TEXT NOT NULL, `LOCATION` TEXT NOT NULL, `LOCATOR_TEXT` TEXT NOT NULL, PRIMARY KEY(`ID`))");
        // Unique on the pair: a second bookmark with the same BOOK_ID and LOCATION fails a plain
        // insert, while the same LOCATION under a different BOOK_ID is allowed.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_BOOKMARKS_BOOK_ID_LOCATION` ON `BOOKMARKS` (`BOOK_ID`, `LOCATION`)");
        // AUTOINCREMENT keeps highlight IDs from being reused after deletes. Deleting a books row
        // cascades to its highlights, but only while foreign_keys is on, which onOpen() sets on every
        // open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `highlights` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `CREATION_DATE` INTEGER DEFAULT CURRENT_TIMESTAMP, `BOOK_ID` TEXT NOT NULL, `STYLE` TEXT NOT NULL, `TINT` INTEGER NOT NULL DEFAULT 0, `HREF` TEXT NOT NULL, `TYPE` TEXT NOT NULL, `TITLE` TEXT DEFAULT NULL, `TOTAL_PROGRESSION` REAL NOT NULL DEFAULT 0, `LOCATIONS` TEXT NOT NULL DEFAULT \'{}\', `TEXT` TEXT NOT NULL DEFAULT \'{}\', `ANNOTATION` TEXT NOT NULL DEFAULT \'\', FOREIGN KEY(`BOOK_ID`) REFERENCES `books`(`identifier`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Plain index on BOOK_ID, so many highlights may share one book and lookups or cascading
        // deletes by book avoid a full scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_highlights_BOOK_ID` ON `highlights` (`BOOK_ID`)");
        // As in BOOKMARKS, ID is INTEGER PRIMARY KEY without NOT NULL, so inserting a null ID gets
        // the next rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CATALOG` (`ID` INTEGER, `TITLE` TEXT NOT NULL, `HREF` TEXT NOT NULL, `TYPE` INTEGER NOT NULL, PRIMARY KEY(`ID`))");
        // Keyed by remote_url, so each URL has at most one row; file_path may stay null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_books` (`file_path` TEXT, `remote_url` TEXT NOT NULL, PRIMARY KEY(`remote_url`))");
        // One row per user_id. Every column is NOT NULL with no default, so an insert must supply
        // all eleven values.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `remote_sync_metadata` (`user_id` TEXT NOT NULL, `last_synced` INTEGER NOT NULL, `books_file_id` TEXT NOT NULL, `books_progress_sync_pending` INTEGER NOT NULL, `highlights_file_id` TEXT NOT NULL, `highlights_sync_pending` INTEGER NOT NULL, `bookmarks_file_id` TEXT NOT NULL, `bookmarks_sync_pending` INTEGER NOT NULL, `books_folder_id` TEXT NOT NULL, `daily_goals_file_id` TEXT NOT NULL, `daily_goals_sync_pending` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
        // Composite key: one row per GoogleId and Date pair. onValidateSchema() expects GoogleId at key position
        // 1 and Date at 2, matching this order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserGoalInfo` (`GoogleId` TEXT NOT NULL, `Date` INTEGER NOT NULL, `TotalReadingTime` INTEGER NOT NULL, `UserGoalSetTime` INTEGER NOT NULL, PRIMARY KEY(`GoogleId`, `Date`))");
        // Room's own table for the identity hash, created alongside the data tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps this table at one row, and INSERT OR REPLACE overwrites it on each
        // run; Room reads the hash back on open and compares it with the one it expects.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \'1744a42a80ef6b2dd52e61c27fc36a4b\')");
    }

    /**
     * IF EXISTS lets each drop succeed when that table is already gone.
     */
    @Override
    public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Drops every table created in createAllTables(); room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `books`");
        _db.execSQL("DROP TABLE IF EXISTS `BOOKMARKS`");
        _db.execSQL("DROP TABLE IF EXISTS `highlights`");
        _db.execSQL("DROP TABLE IF EXISTS `CATALOG`");
        _db.execSQL("DROP TABLE IF EXISTS `remote_books`");
        _db.execSQL("DROP TABLE IF EXISTS `remote_sync_metadata`");
        _db.execSQL("DROP TABLE IF EXISTS `UserGoalInfo`");
        // Callbacks hear onDestructiveMigration only after all seven drops; a null list means none
        // are registered and the loop is skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = database.callbacks();
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onDestructiveMigration(_db);
            }
        }
    }

    /**
     * Only forwards to the callbacks, skipping a null list; the tables themselves come from
     * createAllTables().
     */
    @Override
    public void onCreate(final SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = database.callbacks();
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onCreate(_db);
            }
        }
    }

    @Override
    public void onOpen(final SupportSQLiteDatabase _db) {
        // Assigned first so the database object holds this connection before initInvalidationTracker() and the callbacks
        // run.
        database.setDatabase(_db);
        // SQLite keeps foreign keys off per connection unless told otherwise, so without this the
        // highlights cascade and the BOOK_ID check do nothing. It precedes initInvalidationTracker() and the callbacks
        // so their statements already run with enforcement.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up Room's change tracking on this connection so observers are told when tables are
        // written.
        database.initInvalidationTracker(_db);
        // Callbacks run last, so they see the connection attached, foreign keys on and tracking
        // ready.
        final List<? extends RoomDatabase.Callback> _callbacks = database.callbacks();
        if (_callbacks != null) {
            for (RoomDatabase.Callback _callback : _callbacks) {
                _callback.onOpen(_db);
            }
        }
    }

    /**
     * Nothing needs to run before migrations.
     */
    @Override
    public void onPreMigrate(final SupportSQLiteDatabase _db) {
    }

    @Override
    public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // Removes Room's full-text sync triggers by name after migrations; createAllTables()
        // declares no full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read() reads
        // from the file. It returns at the first mismatch, so later tables go unchecked. In each
        // column, the third argument is the not-null flag, the fourth is the key position (0 means
        // not in the key), and the fifth is the default text. The map capacity only sizes the
        // map; here 14 matches the column count.
        final HashMap<String, TableInfo.Column> _columnsBooks = new HashMap<String, TableInfo.Column>(14);
        // Defaults must match what createAllTables() declares, so CURRENT_TIMESTAMP here pairs with DEFAULT
        // CURRENT_TIMESTAMP there.
        _columnsBooks.put("CREATION_DATE", new TableInfo.Column("CREATION_DATE", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
        // A column with no DEFAULT in createAllTables(), such as file_path, has null as its
        // default text here.
        _columnsBooks.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 0, null, 1));
        _columnsBooks.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsBooks.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        // Key position 1, with no other books column in the key, makes identifier the whole
        // primary key.
        _columnsBooks.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 1, null, 1));
        _columnsBooks.put("progression", new TableInfo.Column("progression", "TEXT", false, 0, null, 1));
        _columnsBooks.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsBooks.put("asset_name", new TableInfo.Column("asset_name", "TEXT", true, 0, null, 1));
        _columnsBooks.put("last_opened_ts", new TableInfo.Column("last_opened_ts", "INTEGER", true, 0, null, 1));
        _columnsBooks.put("popularity", new TableInfo.Column("popularity", "INTEGER", true, 0, null, 1));
        // The default text "0" pairs with DEFAULT 0 on total_pages.
        _columnsBooks.put("total_pages", new TableInfo.Column("total_pages", "INTEGER", true, 0, "0", 1));
        _columnsBooks.put("src", new TableInfo.Column("src", "TEXT", true, 0, null, 1));
        _columnsBooks.put("remote_url", new TableInfo.Column("remote_url", "TEXT", false, 0, null, 1));
        _columnsBooks.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
        // books declares no foreign keys or indexes, and its primary key is not counted as an
        // index, so both sets stay empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBooks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBooks = new TableInfo("books", _columnsBooks, _foreignKeysBooks, _indicesBooks);
        // The found shape comes from the open file; a table missing from the file reads back with
        // no columns and so fails the comparison.
        final TableInfo _existingBooks = TableInfo.read(_db, "books");
        // The comparison covers the name, every column's flags, the foreign keys and the indexes,
        // so a single differing flag fails the whole table.
        if (! _infoBooks.equals(_existingBooks)) {
            // The message names the table and its entity and prints the expected shape before the
            // found one, so a failure shows which side differs.
            return new RoomOpenHelper.ValidationResult(false, "books(in.ralmerio.quanenex.model.Book).\n"
                    + " Expected:\n" + _infoBooks + "\n"
                    + " Found:\n" + _existingBooks);
        }
        // Capacity 10 matches the ten BOOKMARKS columns.
        final HashMap<String, TableInfo.Column> _columnsBookmarks = new HashMap<String, TableInfo.Column>(10);
        // Nullable because createAllTables() declares ID as INTEGER without NOT NULL. The highlights ID differs
        // because it declares NOT NULL.
        _columnsBookmarks.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, 1));
        _columnsBookmarks.put("CREATION_DATE", new TableInfo.Column("CREATION_DATE", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
        _columnsBookmarks.put("BOOK_ID", new TableInfo.Column("BOOK_ID", "TEXT", true, 0, null, 1));
        _columnsBookmarks.put("PUBLICATION_ID", new TableInfo.Column("PUBLICATION_ID", "TEXT", true, 0, null, 1));
        _columnsBookmarks.put("RESOURCE_INDEX", new TableInfo.Column("RESOURCE_INDEX", "INTEGER", true, 0, null, 1));
        _columnsBookmarks.put("RESOURCE_HREF", new TableInfo.Column("RESOURCE_HREF", "TEXT", true, 0, null, 1));
        _columnsBookmarks.put("RESOURCE_TYPE", new TableInfo.Column("RESOURCE_TYPE", "TEXT", true, 0, null, 1));
        _columnsBookmarks.put("RESOURCE_TITLE", new TableInfo.Column("RESOURCE_TITLE", "TEXT", true, 0, null, 1));
        _columnsBookmarks.put("LOCATION", new TableInfo.Column("LOCATION", "TEXT", true, 0, null, 1));
        _columnsBookmarks.put("LOCATOR_TEXT", new TableInfo.Column("LOCATOR_TEXT", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBookmarks = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1 for the single unique index.
        final HashSet<TableInfo.Index> _indicesBookmarks = new HashSet<TableInfo.Index>(1);
        // Must mirror the index in createAllTables(): same name, column order, ASC order and unique flag.
        _indicesBookmarks.add(new TableInfo.Index("index_BOOKMARKS_BOOK_ID_LOCATION", true, Arrays.asList("BOOK_ID", "LOCATION"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoBookmarks = new TableInfo("BOOKMARKS", _columnsBookmarks, _foreignKeysBookmarks, _indicesBookmarks);
        final TableInfo _existingBookmarks = TableInfo.read(_db, "BOOKMARKS");
        if (! _infoBookmarks.equals(_existingBookmarks)) {
            return new RoomOpenHelper.ValidationResult(false, "BOOKMARKS(in.ralmerio.quanenex.model.Bookmark).\n"
                    + " Expected:\n" + _infoBookmarks + "\n"
                    + " Found:\n" + _existingBookmarks);
        }
        final HashMap<String, TableInfo.Column> _columnsHighlights = new HashMap<String, TableInfo.Column>(12);
        _columnsHighlights.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
        _columnsHighlights.put("CREATION_DATE", new TableInfo.Column("CREATION_DATE", "INTEGER", false, 0, "CURRENT_TIMESTAMP", 1));
        _columnsHighlights.put("BOOK_ID", new TableInfo.Column("BOOK_ID", "TEXT", true, 0, null, 1));
        _columnsHighlights.put("STYLE", new TableInfo.Column("STYLE", "TEXT", true, 0, null, 1));
        // The default text must match the schema text exactly: "0" here for DEFAULT 0.
        _columnsHighlights.put("TINT", new TableInfo.Column("TINT", "INTEGER", true, 0, "0", 1));
        _columnsHighlights.put("HREF", new TableInfo.Column("HREF", "TEXT", true, 0, null, 1));
        _columnsHighlights.put("TYPE", new TableInfo.Column("TYPE", "TEXT", true, 0, null, 1));
        // The default is the text NULL, matching DEFAULT NULL in createAllTables().
        _columnsHighlights.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, "NULL", 1));
        _columnsHighlights.put("TOTAL_PROGRESSION", new TableInfo.Column("TOTAL_PROGRESSION", "REAL", true, 0, "0", 1));
        // The quotes stay in the default text, '{}', because it is compared as written in the
        // CREATE statement, unlike the bare 0 of numeric defaults.
        _columnsHighlights.put("LOCATIONS", new TableInfo.Column("LOCATIONS", "TEXT", true, 0, "\'{}\'", 1));
        _columnsHighlights.put("TEXT", new TableInfo.Column("TEXT", "TEXT", true, 0, "\'{}\'", 1));
        _columnsHighlights.put("ANNOTATION", new TableInfo.Column("ANNOTATION", "TEXT", true, 0, "\'\'", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHighlights = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments run: referenced table, on-delete action, on-update action, child columns,
        // parent columns. So CASCADE pairs with ON DELETE CASCADE, and BOOK_ID maps to identifier.
        _foreignKeysHighlights.add(new TableInfo.ForeignKey("books", "CASCADE", "NO ACTION", Arrays.asList("BOOK_ID"), Arrays.asList("identifier")));
        final HashSet<TableInfo.Index> _indicesHighlights = new HashSet<TableInfo.Index>(1);
        // Not unique, unlike the BOOKMARKS index, and it covers BOOK_ID alone.
        _indicesHighlights.add(new TableInfo.Index("index_highlights_BOOK_ID", false, Arrays.asList("BOOK_ID"), Arrays.asList("ASC")));
        final TableInfo _infoHighlights = new TableInfo("highlights", _columnsHighlights, _foreignKeysHighlights, _indicesHighlights);
        final TableInfo _existingHighlights = TableInfo.read(_db, "highlights");
        if (! _infoHighlights.equals(_existingHighlights)) {
            return new RoomOpenHelper.ValidationResult(false, "highlights(in.ralmerio.quanenex.model.Highlight).\n"
                    + " Expected:\n" + _infoHighlights + "\n"
                    + " Found:\n" + _existingHighlights);
        }
        final HashMap<String, TableInfo.Column> _columnsCatalog = new HashMap<String, TableInfo.Column>(4);
        // Nullable key at position 1, as for the BOOKMARKS ID.
        _columnsCatalog.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, 1));
        _columnsCatalog.put("TITLE", new TableInfo.Column("TITLE", "TEXT", true, 0, null, 1));
        _columnsCatalog.put("HREF", new TableInfo.Column("HREF", "TEXT", true, 0, null, 1));
        _columnsCatalog.put("TYPE", new TableInfo.Column("TYPE", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalog = new TableInfo("CATALOG", _columnsCatalog, _foreignKeysCatalog, _indicesCatalog);
        final TableInfo _existingCatalog = TableInfo.read(_db, "CATALOG");
        if (! _infoCatalog.equals(_existingCatalog)) {
            return new RoomOpenHelper.ValidationResult(false, "CATALOG(in.ralmerio.quanenex.model.Catalog).\n"
                    + " Expected:\n" + _infoCatalog + "\n"
                    + " Found:\n" + _existingCatalog);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteBooks = new HashMap<String, TableInfo.Column>(2);
        _columnsRemoteBooks.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, 1));
        // remote_url is the key and must be non-null; file_path has key position 0 and may be
        // null.
        _columnsRemoteBooks.put("remote_url", new TableInfo.Column("remote_url", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteBooks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteBooks = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteBooks = new TableInfo("remote_books", _columnsRemoteBooks, _foreignKeysRemoteBooks, _indicesRemoteBooks);
        final TableInfo _existingRemoteBooks = TableInfo.read(_db, "remote_books");
        if (! _infoRemoteBooks.equals(_existingRemoteBooks)) {
            return new RoomOpenHelper.ValidationResult(false, "remote_books(in.ralmerio.quanenex.model.RemoteBook).\n"
                    + " Expected:\n" + _infoRemoteBooks + "\n"
                    + " Found:\n" + _existingRemoteBooks);
        }
        final HashMap<String, TableInfo.Column> _columnsRemoteSyncMetadata = new HashMap<String, TableInfo.Column>(11);
        // user_id alone is the key, so each user has at most one sync row.
        _columnsRemoteSyncMetadata.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
        _columnsRemoteSyncMetadata.put("last_synced", new TableInfo.Column("last_synced", "INTEGER", true, 0, null, 1));
        _columnsRemoteSyncMetadata.put("books_file_id", new TableInfo.Column("books_file_id", "TEXT", true, 0, null, 1));
        _columnsRemoteSyncMetadata.put("books_progress_sync_pending", new TableInfo.Column("books_progress_sync_pending", "INTEGER", true, 0, null, 1));
        _columnsRemoteSyncMetadata.put("highlights_file_id", new TableInfo.Column("highlights_file_id", "TEXT", true, 0, null, 1));
        _columnsRemoteSyncMetadata.put("highlights_sync_pending", new TableInfo.Column("highlights_sync_pending", "INTEGER", true, 0, null, 1));
        _columnsRemoteSyncMetadata.put("bookmarks_file_id", new TableInfo.Column("bookmarks_file_id", "TEXT", true, 0, null, 1));
        _columnsRemoteSyncMetadata.put("bookmarks_sync_pending", new TableInfo.Column("bookmarks_sync_pending", "INTEGER", true, 0, null, 1));
        _columnsRemoteSyncMetadata.put("books_folder_id", new TableInfo.Column("books_folder_id", "TEXT", true, 0, null, 1));
        _columnsRemoteSyncMetadata.put("daily_goals_file_id", new TableInfo.Column("daily_goals_file_id", "TEXT", true, 0, null, 1));
        _columnsRemoteSyncMetadata.put("daily_goals_sync_pending", new TableInfo.Column("daily_goals_sync_pending", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteSyncMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRemoteSyncMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRemoteSyncMetadata = new TableInfo("remote_sync_metadata", _columnsRemoteSyncMetadata, _foreignKeysRemoteSyncMetadata, _indicesRemoteSyncMetadata);
        final TableInfo _existingRemoteSyncMetadata = TableInfo.read(_db, "remote_sync_metadata");
        if (! _infoRemoteSyncMetadata.equals(_existingRemoteSyncMetadata)) {
            return new RoomOpenHelper.ValidationResult(false, "remote_sync_metadata(in.ralmerio.quanenex.model.RemoteSyncMetadata).\n"
                    + " Expected:\n" + _infoRemoteSyncMetadata + "\n"
                    + " Found:\n" + _existingRemoteSyncMetadata);
        }
        final HashMap<String, TableInfo.Column> _columnsUserGoalInfo = new HashMap<String, TableInfo.Column>(4);
        // GoogleId and Date form the key together; either one alone may repeat, so one GoogleId
        // can have a row for each Date.
        _columnsUserGoalInfo.put("GoogleId", new TableInfo.Column("GoogleId", "TEXT", true, 1, null, 1));
        _columnsUserGoalInfo.put("Date", new TableInfo.Column("Date", "INTEGER", true, 2, null, 1));
        _columnsUserGoalInfo.put("TotalReadingTime", new TableInfo.Column("TotalReadingTime", "INTEGER", true, 0, null, 1));
        _columnsUserGoalInfo.put("UserGoalSetTime", new TableInfo.Column("UserGoalSetTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserGoalInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserGoalInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserGoalInfo = new TableInfo("UserGoalInfo", _columnsUserGoalInfo, _foreignKeysUserGoalInfo, _indicesUserGoalInfo);
        final TableInfo _existingUserGoalInfo = TableInfo.read(_db, "UserGoalInfo");
        if (! _infoUserGoalInfo.equals(_existingUserGoalInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "UserGoalInfo(in.ralmerio.quanenex.more.models.GoalInfo).\n"
                    + " Expected:\n" + _infoUserGoalInfo + "\n"
                    + " Found:\n" + _existingUserGoalInfo);
        }
        // Reached only when all seven tables match; success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
