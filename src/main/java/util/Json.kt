package util

import com.google.gson.Gson

/** The list as a JSON array (Gson), as the sync worker stores it in Drive. */
fun <T> List<T>.toJson(): String = Gson().toJson(this)
