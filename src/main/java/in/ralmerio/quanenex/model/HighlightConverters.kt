package `in`.ralmerio.quanenex.model

import androidx.room.TypeConverter
import com.google.gson.Gson
import org.readium.r2.shared.publication.Locator

/**
 * Stores a highlight's style as its name and its locations and text as JSON.
 */
class HighlightConverters {

    @TypeConverter
    fun styleToString(style: Highlight.Style): String = style.name

    @TypeConverter
    fun styleFromString(value: String?): Highlight.Style = Highlight.Style.valueOf(value!!)

    @TypeConverter
    fun locationsToString(locations: Locator.Locations): String = Gson().toJson(locations)

    @TypeConverter
    fun locationsFromString(value: String?): Locator.Locations =
        Gson().fromJson(value, Locator.Locations::class.java) ?: Locator.Locations()

    @TypeConverter
    fun textToString(text: Locator.Text): String = Gson().toJson(text)

    @TypeConverter
    fun textFromString(value: String?): Locator.Text =
        Gson().fromJson(value, Locator.Text::class.java) ?: Locator.Text()
}
