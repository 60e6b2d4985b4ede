/*
 * Connects BookDatabase to Room. createOpenHelper builds the SQLite helper around a RoomOpenHelper
 * whose delegate is a SchemaDelegate given this instance. createInvalidationTracker registers the
 * seven tables that can be watched for changes, and clearAllTables empties those same seven tables
 * in one transaction. Each DAO getter creates its DAO on first call and returns the same instance
 * afterwards. No type converters, auto-migration specs or auto-migrations are registered.
 */
package in.ralmerio.quanenex.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.storage.BookContentIdDao;
import app.storage.BookDao;
import app.storage.ReaderDao;
import app.storage.SchemaDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of BookDatabase, written in the shape Room 2.6 generates: the schema lives
 * in SchemaDelegate, the DAOs are built once on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDatabase_Impl extends BookDatabase {
  // volatile lets the unlocked first read in the getter see a DAO that another thread has already
  // created.
  private volatile BookContentIdDao _bookContentIdDao;

  private volatile BookDao _bookDao;

  private volatile ReaderDao _readingDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper compares this string with the identity hash stored in the database when it
    // opens; if the schema changes without the string changing, the check fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new SchemaDelegate(this), "1744a42a80ef6b2dd52e61c27fc36a4b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder's configuration, so the SQLite implementation is chosen
    // outside this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers and observable queries can only watch the tables listed here.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "books","BOOKMARKS","highlights","CATALOG","remote_books","remote_sync_metadata","UserGoalInfo");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Foreign keys are checked at commit, so highlights may go after books.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `books`");
      _db.execSQL("DELETE FROM `BOOKMARKS`");
      _db.execSQL("DELETE FROM `highlights`");
      _db.execSQL("DELETE FROM `CATALOG`");
      _db.execSQL("DELETE FROM `remote_books`");
      _db.execSQL("DELETE FROM `remote_sync_metadata`");
      _db.execSQL("DELETE FROM `UserGoalInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even when a delete threw, copying write-ahead log pages back into the main file
      // before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // No DAO asks for a provided type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BookContentIdDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BookDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReaderDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // Empty, matching the empty auto-migration list below.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // SchemaDelegate sits outside this class; these hand it RoomDatabase's protected members.
  public List<? extends RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  public void setDatabase(SupportSQLiteDatabase db) {
    mDatabase = db;
  }

  public void initInvalidationTracker(SupportSQLiteDatabase db) {
    internalInitInvalidationTracker(db);
  }

  @Override
  public BookContentIdDao bookContentIdDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the recheck
    // inside the lock keeps two threads from each creating one.
    if (_bookContentIdDao != null) {
      return _bookContentIdDao;
    } else {
      synchronized(this) {
        if(_bookContentIdDao == null) {
          _bookContentIdDao = new BookContentIdDao(this);
        }
        return _bookContentIdDao;
      }
    }
  }

  @Override
  public BookDao bookDao() {
    // Same double-checked pattern as bookContentIdDao.
    if (_bookDao != null) {
      return _bookDao;
    } else {
      synchronized(this) {
        if(_bookDao == null) {
          _bookDao = new BookDao(this);
        }
        return _bookDao;
      }
    }
  }

  @Override
  public ReaderDao readingDao() {
    // Same double-checked pattern as bookContentIdDao.
    if (_readingDao != null) {
      return _readingDao;
    } else {
      synchronized(this) {
        if(_readingDao == null) {
          _readingDao = new ReaderDao(this);
        }
        return _readingDao;
      }
    }
  }
}
