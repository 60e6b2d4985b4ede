/*
 * Copies a compound button's checked state into a Switchable reader setting. The controller then
 * applies that setting and records the change under the advancedSettings key.
 */
package settings;

import android.widget.CompoundButton;

import org.readium.r2.shared.Switchable;

/**
 * Listener for advanced settings switches.
 */
public final class AdvancedSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final Switchable setting;
    public final ReaderSettings controller;

    public AdvancedSwitchListener(ReaderSettings controller, Switchable setting) {
        this.setting = setting;
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The setting is updated before it is applied, so applySwitchable sees the new state.
        setting.setOn(checked);
        controller.applySwitchable(setting);
        controller.recordChange("advancedSettings");
    }
}
