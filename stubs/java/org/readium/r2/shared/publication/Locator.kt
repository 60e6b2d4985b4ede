// Stand-in for the Readium toolkit (org.readium.r2.shared.publication): not the real library.
package org.readium.r2.shared.publication

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONArray
import org.json.JSONObject

/** A position in a publication: a resource [href] and where in it, with text around it. */
data class Locator(
  val href: String,
  val type: String,
  val title: String? = null,
  val locations: Locations = Locations(),
  val text: Text = Text()
) : Parcelable {

  /** Where in the resource: fragments, progression in it, position and progression in the book. */
  data class Locations(
    val fragments: List<String> = emptyList(),
    val progression: Double? = null,
    val position: Int? = null,
    val totalProgression: Double? = null
  ) {
    fun toJSON(): JSONObject = JSONObject().apply {
      if (fragments.isNotEmpty()) put("fragments", JSONArray(fragments))
      put("progression", progression)
      put("position", position)
      put("totalProgression", totalProgression)
    }

    companion object {
      @JvmStatic
      fun fromJSON(json: JSONObject?): Locations = Locations(
        fragments = json?.optJSONArray("fragments")?.let { a -> List(a.length()) { a.getString(it) } } ?: emptyList(),
        progression = json?.takeIf { it.has("progression") }?.getDouble("progression"),
        position = json?.takeIf { it.has("position") }?.getInt("position"),
        totalProgression = json?.takeIf { it.has("totalProgression") }?.getDouble("totalProgression")
      )
    }
  }

  /** The text at the locator: [highlight], with some text [before] and [after] it. */
  data class Text(val before: String? = null, val highlight: String? = null, val after: String? = null) {
    fun toJSON(): JSONObject = JSONObject().apply {
      put("before", before)
      put("highlight", highlight)
      put("after", after)
    }

    companion object {
      @JvmStatic
      fun fromJSON(json: JSONObject?): Text {
        fun string(key: String) = if (json != null && json.has(key) && !json.isNull(key)) json.getString(key) else null
        return Text(string("before"), string("highlight"), string("after"))
      }
    }
  }

  fun toJSON(): JSONObject = JSONObject().apply {
    put("href", href)
    put("type", type)
    put("title", title)
    put("locations", locations.toJSON())
    put("text", text.toJSON())
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(toJSON().toString())
  }

  companion object {
    /** The locator in [json], or null when it has no href or type (e.g. "{}"). */
    @JvmStatic
    fun fromJSON(json: JSONObject?): Locator? {
      if (json == null || !json.has("href") || !json.has("type")) return null
      return Locator(
        href = json.getString("href"),
        type = json.getString("type"),
        title = if (json.has("title")) json.getString("title") else null,
        locations = Locations.fromJSON(json.optJSONObject("locations")),
        text = Text.fromJSON(json.optJSONObject("text"))
      )
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<Locator> {
      override fun createFromParcel(source: Parcel): Locator = fromJSON(JSONObject(source.readString()!!))!!

      override fun newArray(size: Int): Array<Locator?> = arrayOfNulls(size)
    }
  }
}

/** A page of locators, e.g. search results. */
class LocatorCollection(val locators: List<Locator> = emptyList())
