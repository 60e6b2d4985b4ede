package settings;

import android.view.View;
import android.widget.AdapterView;

import org.readium.r2.shared.Enumerable;
import org.readium.r2.shared.Switchable;

/**
 * Font spinner listener. When user selects a font, update the override switch
 * and apply both the enumerable and switchable settings.
 */
public final class FontSpinnerListener implements AdapterView.OnItemSelectedListener {

    public final Enumerable setting;
    public final Switchable overrideSwitch;
    public final ReaderSettings controller;

    public FontSpinnerListener(Enumerable setting, Switchable overrideSwitch, ReaderSettings controller) {
        this.setting = setting;
        this.overrideSwitch = overrideSwitch;
        this.controller = controller;
    }

    /**
     * Position 0 is the default font and leaves the override off. Any other position turns it on.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        setting.setIndex(position);
        // Non-default font selected → enable override
        overrideSwitch.setOn(position != 0);
        // The override switch is applied before the font choice. Both keys are recorded for each
        // selection.
        controller.applySwitchable(overrideSwitch);
        controller.applyEnumerable(setting);
        controller.recordChange("fontOverride");
        controller.recordChange("fontFamily");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
