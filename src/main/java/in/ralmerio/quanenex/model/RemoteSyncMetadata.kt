/*
 * Room entity with one row of remote sync state per user, keyed by userId: a last-synced time,
 * remote file and folder ids, and pending flags for books progress, highlights, bookmarks and
 * daily goals.
 */
package `in`.ralmerio.quanenex.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class RemoteSyncMetadata(
    @PrimaryKey
    @ColumnInfo
    val userId: String,
    @ColumnInfo
    val lastSynced: Long,
    @ColumnInfo
    val booksFileId: String,
    @ColumnInfo
    val booksProgressSyncPending: Boolean,
    @ColumnInfo
    val highlightsFileId: String,
    @ColumnInfo
    val highlightsSyncPending: Boolean,
    @ColumnInfo
    val bookmarksFileId: String,
    @ColumnInfo
    val bookmarksSyncPending: Boolean,
    @ColumnInfo
    val booksFolderId: String,
    @ColumnInfo
    val dailyGoalsFileId: String,
    @ColumnInfo
    val dailyGoalsSyncPending: Boolean
)
