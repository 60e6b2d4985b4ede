/*
 * Gson type token keeping List<AppDetail>'s element type for deserialization.
 */
package `in`.ralmerio.quanenex.firebase

import com.google.gson.reflect.TypeToken
import `in`.ralmerio.quanenex.otherApps.models.AppDetail

class OtherAppsListToken : TypeToken<List<AppDetail>>() {
}
