/*
 * Room entity for a row of the "books" table, keyed by identifier. progression holds JSON of a
 * Readium Locator, parsed afresh by locator() on each call and read by totalProgress, isCompleted
 * and subText to build the list's status text. Equality and hash use the identifier alone, and the
 * cover is a PNG under filesDir/covers named after the identifier.
 */
package `in`.ralmerio.quanenex.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import org.readium.r2.shared.publication.Locator
import java.io.File
import java.net.URI
import java.net.URISyntaxException
import java.nio.file.Paths
import kotlin.math.roundToInt

/**
 * Model class for a book
 */
@Entity(tableName = Book.TABLE_NAME)
@Keep
data class Book(
        @ColumnInfo val creation: Long? = null,
        @ColumnInfo val filePath: String,
        @ColumnInfo val title: String,
        @ColumnInfo val author: String? = null,
        @PrimaryKey @ColumnInfo val identifier: String,
        @ColumnInfo val progression: String? = null,
        @ColumnInfo val type: String,
        @ColumnInfo val assetName: String,
        /** The last time the book was opened (Timestamp). */
        @ColumnInfo val lastOpenedTimestamp : Long = 0L,
        @ColumnInfo val popularity: Long = 0L,
        @ColumnInfo val totalPages: Long = 0L,
        /** The origin of the book  */
        @ColumnInfo val source: BookSource = BookSource.PRE_PACKAGED,
        /** The source if the book is from a remote source  */
        @ColumnInfo val remoteUrl: String? = null,
        /** Is book deleted  */
        @ColumnInfo val isDeleted: Boolean = false
) {
    /**
     * A null progression gives null, since Gson returns null for null JSON.
     */
    private fun locator(): Locator? {
        return Gson().fromJson(progression, Locator::class.java)
    }

    /**
     * Relative paths come back as relative URIs; an unparseable path throws URISyntaxException.
     */
    @Throws(URISyntaxException::class)
    fun getUrl(): URI? {
        val url = URI(filePath)
        if (url.isAbsolute) {
            if (url.scheme == null || url.scheme.isEmpty()) {
                return null
            }
        }
        return url
    }

    fun getFileName(): String? {
        val isUrlAbsolute = try {
            URI(filePath).let {
                (it.isAbsolute && it.scheme != null && it.scheme.isNotEmpty())
            }
        } catch (e: URISyntaxException) {
            false
        }
        return if (isUrlAbsolute) {
            Uri.parse(filePath).lastPathSegment
        } else {
            when  {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                    Paths.get(filePath).fileName.toString()

                }
                else -> {
                    Uri.parse(filePath).lastPathSegment
                }
            }
        }
    }

    /**
     * totalProgression is a fraction, so 0.456 becomes 45.6 and rounds to 46; no locator gives 0.
     */
    fun totalProgress(): Int {
        val totalProgression = locator()?.locations?.totalProgression
        val progressPerc = totalProgression?.let { it * 100 } ?: 0.0
        return progressPerc.roundToInt()
    }

    /**
     * A totalPages of 0 never counts as finished; otherwise position 120 with totalPages 120
     * returns true.
     */
    fun isCompleted(): Boolean {
        if (totalPages == 0L) {
            return false
        }
        val currentPage = locator()?.locations?.position ?: 0
        return currentPage == totalPages.toInt()
    }

    /**
     * Null or "{}" means no reading position yet, so no text; otherwise "Finished" or a percentage
     * such as "46%".
     */
    fun subText(): String? {
        if (progression == null || this.progression == "{}") {
            return null
        }
        if (isCompleted()) {
            return "Finished"
        }
        return "${totalProgress()}%"
    }

    /**
     * Books are only same if their identifiers match, regardless of other fields
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is Book) {
            return false
        }
        return this.identifier == other.identifier
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    fun coverImageFile(context: Context): File {
        return File("${context.filesDir?.path}/covers/$identifier.png")
    }


    fun coverImageBitmap(context: Context): Bitmap? {
        val imgFile = coverImageFile(context)
        // Null when the file is absent or BitmapFactory cannot decode it.
        if (imgFile.exists() && imgFile.path.isNotEmpty()) {
            return BitmapFactory.decodeFile(imgFile.path)
        }
        return null
    }

    companion object {
        const val TABLE_NAME = "books"
        const val ID = "id"
        const val CREATION_DATE = "creation_date"
        const val FILE_PATH = "file_path"
        const val TITLE = "title"
        const val AUTHOR = "author"
        const val IDENTIFIER = "identifier"
        const val PROGRESSION = "progression"
        const val TYPE = "type"
        const val ASSET_NAME = "asset_name"
        const val LAST_OPENED_TS = "last_opened_ts"
        const val POPULARITY = "popularity"
        const val TOTAL_PAGES = "total_pages"
        const val SOURCE = "src"
        const val REMOTE_URL = "remote_url"
        const val IS_DELETED = "is_deleted"
        const val CONTENT_ID = "content_id"
    }
}
