/*
 * Gson type token keeping List<String>'s element type for deserialization.
 */
package `in`.ralmerio.quanenex.firebase

import com.google.gson.reflect.TypeToken

class StringListToken : TypeToken<List<String>>() {
}
