package app.supplier;

import androidx.compose.foundation.a_2;

import java.io.Serializable;

/**
 * Caches the first result of the delegate and returns it on every later call.
 */
public final class MemoizingSupplier implements Supplier, Serializable {
  public final Supplier delegate;
  /**
   * Transient, so a deserialized copy starts unset and calls the delegate again.
   */
  public transient volatile boolean initialized;
  public transient Object value;

  public MemoizingSupplier(Supplier delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    if (!this.initialized) {
      synchronized(this) {
        if (!this.initialized) {
          Object t = this.delegate.get();
          this.value = t;
          // Set after value, so a reader that sees true also sees the value.
          this.initialized = true;
          return t;
        }
      }
    }

    return this.value;
  }

  @Override
  public String toString() {
    Object shown = this.initialized ? a_2.q(new StringBuilder("<supplier that returned "), this.value, ">") : this.delegate;
    return a_2.q(new StringBuilder("Suppliers.memoize("), shown, ")");
  }
}
