/*
 * A Supplier that returns the object it was built with on every call. Equality and hash follow
 * that object, so two suppliers of equal values are equal.
 */
package app.supplier;

import com.google.common.base.Supplier;

import com.google.common.base.Objects;

import java.io.Serializable;
import java.util.Arrays;

public final class ConstantSupplier implements Supplier, Serializable {
  public final Object instance;

  public ConstantSupplier(Object instance) {
    this.instance = instance;
  }

  @Override
  public boolean equals(Object other) {
    if (other instanceof ConstantSupplier) {
      ConstantSupplier that = (ConstantSupplier) other;
      // Objects.equal counts two nulls as equal.
      return Objects.equal(this.instance, that.instance);
    } else {
      return false;
    }
  }

  @Override
  public Object get() {
    return this.instance;
  }

  @Override
  public int hashCode() {
    // Hashing a one-element array gives 31 + the instance's hash, or 31 for null.
    return Arrays.hashCode(new Object[]{this.instance});
  }

  @Override
  public String toString() {
    return new StringBuilder("Suppliers.ofInstance(").append(this.instance).append(")").toString();
  }
}
