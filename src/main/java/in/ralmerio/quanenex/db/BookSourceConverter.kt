package `in`.ralmerio.quanenex.db

import androidx.room.TypeConverter
import `in`.ralmerio.quanenex.model.BookSource

/**
 * BookSource is stored as its constant's name, e.g. "USER_IMPORTED".
 */
class BookSourceConverter {

    @TypeConverter
    fun fromBookSource(source: BookSource): String = source.name

    @TypeConverter
    fun toBookSource(value: String): BookSource = BookSource.valueOf(value)
}
