/*
 * Reads Material theme colours, the overlay flag and the display density once from a Context, then
 * tints surface colours to show elevation. compositeOverlay changes a colour only when the overlay
 * is enabled and the opaque form of the colour equals the theme surface colour. Any other colour
 * is returned unchanged.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import org.readium.r2.navigator.R;

import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.color.MaterialColors;

public final class ElevationOverlay {
    /**
     * Alpha for the accent layer: 5.1 rounds to 5 out of 255.
     */
    public static final int ELEVATION_STEP = (int) Math.round(5.1000000000000005d);
    public final int accentColor;
    public final boolean enabled;
    public final float displayDensity;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlay(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        // The density divides elevation in compositeOverlay, so the blend grows with elevation in
        // dp rather than in pixels.
        this.displayDensity = context.getResources().getDisplayMetrics().density;
    }

    /** Blends the overlay colour into a surface colour, stronger for higher elevations. */
    public final int compositeOverlay(float elevation, int color) {
        if (this.enabled && ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor) {
            // The fraction is (4.5*ln(1+elevation/density)+2)/100, capped at 1. For example, 8 at
            // density 2 gives ln 5≈1.609, so (7.24+2)/100≈0.092. A density or elevation of zero or
            // less gives 0.
            float fraction = (this.displayDensity <= 0.0f || elevation <= 0.0f) ? 0.0f : Math.min(((((float) Math.log1p(elevation / this.displayDensity)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
            // The caller's alpha is saved because the blend works on the opaque colour, and it is
            // put back on return.
            int alpha = Color.alpha(color);
            int blended = MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.overlayColor, fraction);
            // The accent is laid on only when some overlay was applied and the theme defines a
            // non-zero accent.
            if (fraction > 0.0f && this.accentColor != 0) {
                blended = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.accentColor, ELEVATION_STEP), blended);
            }
            return ColorUtils.setAlphaComponent(blended, alpha);
        }
        return color;
    }
}
