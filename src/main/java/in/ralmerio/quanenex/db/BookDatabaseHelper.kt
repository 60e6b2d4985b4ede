package `in`.ralmerio.quanenex.db

/**
 * The schema version of BookDatabase; SchemaDelegate and the migrations end at this version.
 */
object BookDatabaseHelper {
    const val DATABASE_VERSION = 5
}
