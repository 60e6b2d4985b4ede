package `in`.ralmerio.quanenex.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A book to fetch from remoteUrl; filePath stays null until the download is done.
 */
@Entity(tableName = "remote_books")
data class RemoteBook(
    @ColumnInfo(name = "file_path") var filePath: String?,
    @PrimaryKey @ColumnInfo(name = "remote_url") val remoteUrl: String
) {
    fun isDownloaded(): Boolean = filePath != null
}
