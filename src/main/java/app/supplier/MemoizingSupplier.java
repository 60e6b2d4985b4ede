/*
 * Calls the delegate on the first get only and returns the cached result after that, using
 * double-checked locking. The volatile flag is written after value, so a thread that reads it as
 * true also sees the value. Both fields are transient, so a deserialized copy starts uncomputed
 * and calls the delegate again.
 */
package app.supplier;

import com.google.common.base.Supplier;

import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
  public final Supplier delegate;
  public transient volatile boolean initialized;
  public transient Object value;

  public MemoizingSupplier(Supplier delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    if (!this.initialized) {
      synchronized(this) {
        // Checked again under the lock, because another thread may have computed the value while
        // this one waited.
        if (!this.initialized) {
          Object t = this.delegate.get();
          this.value = t;
          this.initialized = true;
          return t;
        }
      }
    }

    return this.value;
  }

  @Override
  public String toString() {
    Object shown = this.initialized ? new StringBuilder("<supplier that returned ").append(this.value).append(">").toString() : this.delegate;
    return new StringBuilder("Suppliers.memoize(").append(shown).append(")").toString();
  }
}
