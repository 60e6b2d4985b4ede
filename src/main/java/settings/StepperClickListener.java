/*
 * Drives a spacing or margin Incremental from stepper buttons. Each click steps the setting once
 * and writes the new value into the given text view. It then unchecks the publisher switch, has
 * the controller apply the setting and records the change. The mode picks both the direction and
 * the key recorded, and modes come in pairs that share a key: 1 and 2 letterSpacing, 3 and 4
 * lineHeight, 5 and 6 pageMargins, with 0 and any other value wordSpacing.
 */
package settings;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.readium.r2.shared.Incremental;

/**
 * Listener for stepper buttons that increment or decrement a spacing or margin setting.
 * The mode selects both the setting and the direction.
 */
public final class StepperClickListener implements View.OnClickListener {

    /**
     * Modes 1, 3, 5 and any value outside 0 to 6 decrement. Modes 0, 2, 4 and 6 increment.
     */
    public final int mode;
    public final Incremental setting;
    public final TextView valueView;
    public final SwitchMaterial publisherSwitch;
    public final ReaderSettings controller;

    public StepperClickListener(Incremental setting, TextView valueView, SwitchMaterial publisherSwitch,
                                ReaderSettings controller, int mode) {
        this.mode = mode;
        this.setting = setting;
        this.valueView = valueView;
        this.publisherSwitch = publisherSwitch;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // Where the value is at its minimum, "auto" is shown instead of the number
        switch (mode) {
            // Word spacing increment. The view shows the raw value here, with no check against the
            // minimum.
            case 0:
                setting.increment();
                valueView.setText(String.valueOf(setting.getValue()));
                publisherSwitch.setChecked(false);
                controller.applyIncremental(setting);
                controller.recordChange("wordSpacing");
                return;
            case 1:
                setting.decrement();
                // Example: if a decrement lands exactly on getMin(), the view reads auto. Any
                // value above the minimum is printed as a number.
                valueView.setText(setting.getValue() == setting.getMin() ? "auto" : String.valueOf(setting.getValue()));
                publisherSwitch.setChecked(false);
                controller.applyIncremental(setting);
                controller.recordChange("letterSpacing");
                return;
            case 2:
                setting.increment();
                valueView.setText(setting.getValue() == setting.getMin() ? "auto" : String.valueOf(setting.getValue()));
                publisherSwitch.setChecked(false);
                controller.applyIncremental(setting);
                controller.recordChange("letterSpacing");
                return;
            case 3:
                setting.decrement();
                valueView.setText(setting.getValue() == setting.getMin() ? "auto" : String.valueOf(setting.getValue()));
                publisherSwitch.setChecked(false);
                controller.applyIncremental(setting);
                controller.recordChange("lineHeight");
                return;
            case 4:
                setting.increment();
                valueView.setText(setting.getValue() == setting.getMin() ? "auto" : String.valueOf(setting.getValue()));
                publisherSwitch.setChecked(false);
                controller.applyIncremental(setting);
                controller.recordChange("lineHeight");
                return;
            // Page margins show the number in both directions, with no auto case.
            case 5:
                setting.decrement();
                valueView.setText(String.valueOf(setting.getValue()));
                publisherSwitch.setChecked(false);
                controller.applyIncremental(setting);
                controller.recordChange("pageMargins");
                return;
            case 6:
                setting.increment();
                valueView.setText(String.valueOf(setting.getValue()));
                publisherSwitch.setChecked(false);
                controller.applyIncremental(setting);
                controller.recordChange("pageMargins");
                return;
            // Any mode outside 0 to 6 decrements word spacing and, unlike mode 0, shows auto at
            // the minimum.
            default:
                setting.decrement();
                valueView.setText(setting.getValue() == setting.getMin() ? "auto" : String.valueOf(setting.getValue()));
                publisherSwitch.setChecked(false);
                controller.applyIncremental(setting);
                controller.recordChange("wordSpacing");
                return;
        }
    }
}
