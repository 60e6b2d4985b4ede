/*
 * Steps the font size Incremental down when mode is 0 and up for any other mode. It then unchecks
 * the publisher switch, has the controller apply the new size and records a fontSize change.
 */
package settings;

import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.readium.r2.shared.Incremental;

/**
 * Font size click listener for decrement (mode 0) and increment buttons.
 */
public final class FontSizeClickListener implements View.OnClickListener {

    public final int mode;
    public final Incremental fontSize;
    public final SwitchMaterial publisherSwitch;
    public final ReaderSettings controller;

    public FontSizeClickListener(Incremental fontSize, SwitchMaterial publisherSwitch,
                                 ReaderSettings controller, int mode) {
        this.mode = mode;
        this.fontSize = fontSize;
        this.publisherSwitch = publisherSwitch;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 means decrement. Any other value, not just 1, increments.
        if (mode == 0) {
            fontSize.decrement();
        } else {
            fontSize.increment();
        }
        publisherSwitch.setChecked(false);
        controller.applyIncremental(fontSize);
        controller.recordChange("fontSize");
    }
}
