package `in`.ralmerio.quanenex.model

import androidx.room.ColumnInfo

/**
 * The part of a books row that a progression sync rewrites, keyed by identifier.
 */
data class BookProgressionUpdate(
    @ColumnInfo(name = "identifier") val identifier: String,
    @ColumnInfo(name = "progression") val progression: String?,
    @ColumnInfo(name = "file_path") val filePath: String,
    @ColumnInfo(name = "last_opened_ts") val lastOpenedTimestamp: Long,
    @ColumnInfo(name = "is_deleted") val isDeleted: Boolean
)
