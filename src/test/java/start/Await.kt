package start

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper and polls [value] every 20 ms until it gives non-null (background work
 * ends on the main thread), for up to 20 s; returns that value.
 */
fun <T> await(what: String, value: () -> T?): T {
  val deadline = System.currentTimeMillis() + 20000
  while (System.currentTimeMillis() < deadline) {
    shadowOf(Looper.getMainLooper()).idle()
    value()?.let { return it }
    Thread.sleep(20)
  }
  throw AssertionError("timed out waiting for $what")
}

/** [await] for a condition. */
fun waitFor(what: String, check: () -> Boolean) {
  await(what) { if (check()) true else null }
}
