/*
 * Gson type token keeping Map<String, String> types for deserialization.
 */
package `in`.ralmerio.quanenex.firebase

import com.google.gson.reflect.TypeToken

class StringMapToken : TypeToken<Map<String, String>>() {
}
