/*
 * Room calls these converters in pairs when it writes and reads highlights rows, so each
 * FromString method must accept exactly what its ToString partner wrote.
 */
package `in`.ralmerio.quanenex.model

import androidx.room.TypeConverter
import org.json.JSONObject
import org.readium.r2.shared.publication.Locator

/**
 * Stores a highlight's style as its name and its locations and text as JSON.
 */
class HighlightConverters {

    @TypeConverter
    fun styleToString(style: Highlight.Style): String = style.name

    /**
     * A null or unknown name throws instead of falling back to a default style.
     */
    @TypeConverter
    fun styleFromString(value: String?): Highlight.Style = Highlight.Style.valueOf(value!!)

    @TypeConverter
    fun locationsToString(locations: Locator.Locations): String = locations.toJSON().toString()

    /**
     * A null column is passed on to fromJSON as null instead of being parsed.
     */
    @TypeConverter
    fun locationsFromString(value: String?): Locator.Locations =
        Locator.Locations.fromJSON(value?.let { JSONObject(it) })

    @TypeConverter
    fun textToString(text: Locator.Text): String = text.toJSON().toString()

    @TypeConverter
    fun textFromString(value: String?): Locator.Text = Locator.Text.fromJSON(value?.let { JSONObject(it) })
}
