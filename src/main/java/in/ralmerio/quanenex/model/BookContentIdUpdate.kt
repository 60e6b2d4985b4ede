/*
 * Room entity pairing a book's identifier with a content identifier, both non-null.
 */
package `in`.ralmerio.quanenex.model

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity
data class BookContentIdUpdate(
        @ColumnInfo
        val identifier: String,
        @ColumnInfo
        val contentIdentifier: String
)
