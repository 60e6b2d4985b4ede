/*
 * Room entity for stored highlights. The secondary constructor flattens a reader Locator into
 * columns, and the locator property rebuilds one from href, type, title, locations and text, so a
 * highlight written and read back points at the same place. A locator without totalProgression is
 * stored as 0.0, and an id of 0 lets Room generate the key on insert.
 */
package `in`.ralmerio.quanenex.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import org.readium.r2.shared.publication.Locator

/**
 * A highlight or underline in book bookId; deleting the book deletes its highlights.
 */
@Entity(
    tableName = "highlights",
    foreignKeys = [ForeignKey(entity = Book::class, parentColumns = ["identifier"], childColumns = ["BOOK_ID"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["BOOK_ID"])]
)
/**
 * Style, Locations and Text have no SQLite column type of their own, so these converters turn them
 * into the name and JSON strings kept in STYLE, LOCATIONS and TEXT.
 */
@TypeConverters(HighlightConverters::class)
data class Highlight(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "ID") val id: Long = 0,
    @ColumnInfo(name = "CREATION_DATE", defaultValue = "CURRENT_TIMESTAMP") val creation: Long? = null,
    @ColumnInfo(name = "BOOK_ID") val bookId: String,
    @ColumnInfo(name = "STYLE") val style: Style,
    @ColumnInfo(name = "TINT", defaultValue = "0") val tint: Int,
    @ColumnInfo(name = "HREF") val href: String,
    @ColumnInfo(name = "TYPE") val type: String,
    @ColumnInfo(name = "TITLE", defaultValue = "NULL") val title: String? = null,
    @ColumnInfo(name = "TOTAL_PROGRESSION", defaultValue = "0") val totalProgression: Double = 0.0,
    @ColumnInfo(name = "LOCATIONS", defaultValue = "{}") val locations: Locator.Locations = Locator.Locations(),
    @ColumnInfo(name = "TEXT", defaultValue = "{}") val text: Locator.Text = Locator.Text(),
    @ColumnInfo(name = "ANNOTATION", defaultValue = "") val annotation: String = ""
) {
    /** A new highlight of [locator] in book [bookId], with the note [annotation]. */
    constructor(bookId: String, style: Style, tint: Int, locator: Locator, annotation: String) : this(
        bookId = bookId, style = style, tint = tint, href = locator.href, type = locator.type,
        title = locator.title, totalProgression = locator.locations.totalProgression ?: 0.0,
        locations = locator.locations, text = locator.text, annotation = annotation
    )

    /** Where the highlight sits, as the reader takes it. */
    val locator: Locator
        get() = Locator(href = href, type = type, title = title, locations = locations, text = text)

    /**
     * Rows hold the constant's name, so renaming or removing a constant makes valueOf throw when
     * older rows are read.
     */
    enum class Style {
        HIGHLIGHT, UNDERLINE
    }
}
