/*
 * Obtains the sun.misc.Unsafe singleton by reflection on first use and caches it in a volatile
 * field. If the lookup fails, a sentinel is cached instead, so later reads throw at once rather
 * than trying the lookup again.
 */
package unsafe

import sun.misc.Unsafe

object UnsafeAccess {
    // Stored instead of the instance when Unsafe cannot be obtained.
    private val sentinel = Any()

    @Volatile
    private var unsafeInstance: Any? = null

    val unsafe: Unsafe
        get() {
            if (unsafeInstance == null) {
                loadUnsafe()
            }
            if (unsafeInstance == sentinel) {
                throw RuntimeException("unsafe doesn't exist or is not accessible")
            }
            return unsafeInstance as Unsafe
        }

    fun loadUnsafe() {
        try {
            val path = "sun.misc.Unsafe"
            val unsafeClass = Class.forName(path)
            // Tries the field named theUnsafe first and falls back to THE_ONE if that lookup or
            // read throws. A null value counts as failure.
            unsafeInstance = try {
                val declaredField = unsafeClass.getDeclaredField("theUnsafe")
                declaredField.isAccessible = true
                declaredField.get(null) ?: sentinel
            } catch (e: Exception) {
                val declaredField = unsafeClass.getDeclaredField("THE_ONE")
                declaredField.isAccessible = true
                declaredField.get(null) ?: sentinel
            }
        } catch (ignored: Exception) {
            // Any failure, such as a missing class or both fields being absent, caches the
            // sentinel.
            unsafeInstance = sentinel
        }
    }
}
