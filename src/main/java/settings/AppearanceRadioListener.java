/*
 * Turns a theme radio selection into a reader appearance. The checked button's position in the
 * item list becomes the setting's index. That index also picks a background color. The content
 * view is repainted with that color right away and the shared color state takes the new colors.
 * Then the controller applies the setting and records an appearance change.
 */
package settings;

import android.graphics.Color;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.readium.r2.shared.Enumerable;

import app.storage.DebugFlags;
import timber.log.Timber;

/**
 * Listener for appearance/theme radio buttons.
 */
public final class AppearanceRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final List items;
    public final Enumerable setting;
    public final ReaderSettings settingsController;

    public AppearanceRadioListener(ArrayList appearanceRadios, Enumerable appearance, ReaderSettings settingsController) {
        this.items = appearanceRadios;
        this.setting = appearance;
        this.settingsController = settingsController;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Position of the checked id within items, as worked out by ReaderSettings.indexOfRadio.
        // It is used both as the setting index and as the color choice below.
        int index = ReaderSettings.indexOfRadio(checkedId, items);
        setting.setIndex(index);

        // The log line is written only when debug is on and at least one Timber tree is planted.
        if (DebugFlags.enabled) {
            if (Timber.treeCount() > 0) {
                Timber.d("Font color changed");
            }
        }

        ReaderColors colors;
        // Index 0 gives #ffffff and 2 gives #000000. Index 1 and any other index fall back to
        // #faf4e8.
        switch (index) {
            case 0:
                colors = new ReaderColors("#ffffff");
                break;
            case 2:
                colors = new ReaderColors("#000000");
                break;
            case 1:
            default:
                colors = new ReaderColors("#faf4e8");
                break;
        }
        // The view background is painted directly from the chosen hex before the color state and
        // controller are updated.
        settingsController.getContentView().setBackgroundColor(Color.parseColor(colors.backgroundColorHex));
        settingsController.colorState.setColors(colors);
        settingsController.applyEnumerable(setting);
        settingsController.recordChange("appearance");
    }
}
