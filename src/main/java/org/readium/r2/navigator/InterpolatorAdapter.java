/*
 * Adapts R2WebView's static interpolate function to Android's Interpolator interface for view
 * animations.
 */
package org.readium.r2.navigator;

import android.view.animation.Interpolator;

public final class InterpolatorAdapter implements Interpolator {
  @Override
  public final float getInterpolation(float input) {
    return R2WebView.interpolate(input);
  }
}
