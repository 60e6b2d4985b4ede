/*
 * Applies a radio selection to an Enumerable setting and unchecks the publisher switch. The
 * controller then applies the setting and records the change under textAlign or colCount,
 * depending on which constructor built the listener.
 */
package settings;

import android.widget.RadioGroup;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.List;

import org.readium.r2.shared.Enumerable;

/**
 * Listener for radio button groups that apply an Enumerable choice.
 * Mode 0 handles the text alignment, any other mode the column count.
 */
public final class ChoiceRadioListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Fixed by the constructor: 0 records textAlign, and 1 records colCount.
     */
    public final int mode;
    public final Enumerable setting;
    public final List items;
    public final SwitchMaterial publisherSwitch;
    public final ReaderSettings controller;

    /**
     * Items-first argument order builds the column count listener (mode 1).
     */
    public ChoiceRadioListener(ArrayList items, Enumerable setting, SwitchMaterial publisherSwitch,
                               ReaderSettings controller) {
        this.mode = 1;
        this.items = items;
        this.setting = setting;
        this.publisherSwitch = publisherSwitch;
        this.controller = controller;
    }

    /**
     * Setting-first argument order builds the text alignment listener (mode 0). Only the parameter
     * order tells the two constructors apart.
     */
    public ChoiceRadioListener(Enumerable setting, ArrayList items, SwitchMaterial publisherSwitch,
                               ReaderSettings controller) {
        this.mode = 0;
        this.setting = setting;
        this.items = items;
        this.publisherSwitch = publisherSwitch;
        this.controller = controller;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        setting.setIndex(ReaderSettings.indexOfRadio(checkedId, items));
        // Every selection clears the publisher switch before the setting is applied.
        publisherSwitch.setChecked(false);
        controller.applyEnumerable(setting);
        controller.recordChange(mode == 0 ? "textAlign" : "colCount");
    }
}
