package `in`.ralmerio.quanenex.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A catalogue feed: its title, address and feed type.
 */
@Entity(tableName = "CATALOG")
data class Catalog(
    @PrimaryKey @ColumnInfo(name = "ID") val id: Long? = null,
    @ColumnInfo(name = "TITLE") val title: String,
    @ColumnInfo(name = "HREF") val href: String,
    @ColumnInfo(name = "TYPE") val type: Int
)
