/*
 * Calls the delegate once and caches its result, then overwrites the volatile delegate field with
 * the UNINITIALIZED sentinel. That write comes after value is set, so it publishes the value to
 * other threads and drops the reference to the delegate. The delegate must be assigned before the
 * first get.
 */
package app.supplier;

import androidx.compose.foundation.a_2;

import app.playback.Sentinel;

public final class VolatileMemoizingSupplier implements Supplier {
  // Stored in place of the delegate once the value has been computed
  public static final Sentinel UNINITIALIZED = new Sentinel(2);

  public volatile Supplier delegate;
  public Object value;

  @Override
  public Object get() {
    // Reads the volatile field once for the fast path; the lock is taken only until the sentinel
    // is seen.
    Supplier supplier = this.delegate;
    Sentinel sentinel = UNINITIALIZED;
    if (supplier != sentinel) {
      synchronized(this) {
        if (this.delegate != sentinel) {
          Object t = this.delegate.get();
          this.value = t;
          this.delegate = sentinel;
          return t;
        }
      }
    }

    return this.value;
  }

  @Override
  public String toString() {
    Object supplier = this.delegate;
    // Shows the delegate itself until the value has been computed.
    Object shown = supplier == UNINITIALIZED
            ? a_2.q(new StringBuilder("<supplier that returned "), this.value, ">") : supplier;
    return a_2.q(new StringBuilder("Suppliers.memoize("), shown, ")");
  }
}
