// Stand-in for the Readium toolkit (org.readium.r2.shared): the older user-settings types that the
// app's reader settings use. Not the real library.
package org.readium.r2.shared

/** A setting chosen from a list of values; [index] is the chosen one. */
class Enumerable(var index: Int, val list: List<String>, val ref: String, val name: String)

/** A numeric setting moved by [step] between [min] and [max]. */
class Incremental(val min: Float, val max: Float, val step: Float, var value: Float, val ref: String, val name: String) {
  fun increment() {
    value = (value + step).coerceAtMost(max)
  }

  fun decrement() {
    value = (value - step).coerceAtLeast(min)
  }
}

/** An on/off setting. */
class Switchable(var on: Boolean, val ref: String, val name: String)

/** Kinds of files injected into the rendered resources; [rawValue] names their folder. */
enum class Injectable(val rawValue: String) {
  Style("styles")
}
