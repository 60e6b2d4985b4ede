/*
 * Room database over seven entity tables, with its schema version taken from
 * BookDatabaseHelper.DATABASE_VERSION; Room generates the implementation, and the three abstract
 * accessors hand out DAOs that share this one database.
 */
package `in`.ralmerio.quanenex.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import `in`.ralmerio.quanenex.model.Book
import `in`.ralmerio.quanenex.model.Bookmark
import `in`.ralmerio.quanenex.model.Catalog
import `in`.ralmerio.quanenex.model.Highlight
import `in`.ralmerio.quanenex.model.RemoteBook
import `in`.ralmerio.quanenex.model.RemoteSyncMetadata
import `in`.ralmerio.quanenex.more.models.GoalInfo
import app.storage.BookContentIdDao
import app.storage.BookDao
import app.storage.ReaderDao

/**
 * SQLite DB
 */
@Database(
    entities = [Book::class, Bookmark::class, Highlight::class, Catalog::class, RemoteBook::class,
        RemoteSyncMetadata::class, GoalInfo::class],
    version = BookDatabaseHelper.DATABASE_VERSION
)
/**
 * Converters registered on the database class apply to every entity and DAO in it, including the
 * BookSource column of Book.
 */
@TypeConverters(BookSourceConverter::class)
abstract class BookDatabase : RoomDatabase() {

    abstract fun bookContentIdDao(): BookContentIdDao

    abstract fun bookDao(): BookDao

    abstract fun readingDao(): ReaderDao
}
