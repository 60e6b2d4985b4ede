/*
 * Creates an object whose parent class is given the default Viewport protobuf message when it is
 * constructed.
 */
package app.geo;

import com.google.geo.type.Viewport;
import com.google.protobuf.c6_2;
import com.google.protobuf.m8_2;

public final class ViewportBuilder extends c6_2 implements m8_2 {
  public ViewportBuilder() {
    super(Viewport.DEFAULT_INSTANCE);
  }
}
