/*
 * Returns a constant false on each call, through one shared instance.
 */
package ads

class FalseProvider : () -> Any? {
    override fun invoke(): Any? = false
    companion object {
        @JvmField
        val FALSE_PROVIDER = FalseProvider()
    }
}
