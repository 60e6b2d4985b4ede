package `in`.ralmerio.quanenex.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.json.JSONObject
import org.readium.r2.shared.publication.Locator

/**
 * A bookmark in book bookId, at most one per location; location holds the locator's locations
 * and locatorText its text, both as JSON.
 */
@Entity(tableName = "BOOKMARKS", indices = [Index(value = ["BOOK_ID", "LOCATION"], unique = true)])
data class Bookmark(
    @PrimaryKey @ColumnInfo(name = "ID") val id: Long? = null,
    @ColumnInfo(name = "CREATION_DATE", defaultValue = "CURRENT_TIMESTAMP") val creation: Long? = null,
    @ColumnInfo(name = "BOOK_ID") val bookId: String,
    @ColumnInfo(name = "PUBLICATION_ID") val publicationId: String,
    @ColumnInfo(name = "RESOURCE_INDEX") val resourceIndex: Long,
    @ColumnInfo(name = "RESOURCE_HREF") val resourceHref: String,
    @ColumnInfo(name = "RESOURCE_TYPE") val resourceType: String,
    @ColumnInfo(name = "RESOURCE_TITLE") val resourceTitle: String,
    @ColumnInfo(name = "LOCATION") val location: String,
    @ColumnInfo(name = "LOCATOR_TEXT") val locatorText: String
) {
    /** Where the bookmark sits, as the reader takes it. */
    val locator: Locator
        get() = Locator(
            href = resourceHref, type = resourceType, title = resourceTitle,
            locations = Locator.Locations.fromJSON(JSONObject(location)),
            text = Locator.Text.fromJSON(JSONObject(locatorText))
        )
}
