/*
 * The constructor reads twelve display settings from the "reader_settings" preferences, falling
 * back to fixed defaults. It wraps each one in a Readium setting object whose CSS name is
 * "--USER__" plus its preference key, then pushes all of them to the EPUB navigator. The apply
 * methods only write a setting's current value back to the preferences. recordChange reads the
 * in-memory object and sends it to the navigator, so a change takes both calls to be kept and
 * shown. createPopup builds a fresh settings view on each call, sets every control to the current
 * value before attaching its listener, and hands this instance to each listener.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import in.ralmerio.mohit.english.novels.books.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.readium.r2.navigator.epub.EpubNavigatorFragment;
import org.readium.r2.shared.Enumerable;
import org.readium.r2.shared.Incremental;
import org.readium.r2.shared.Switchable;

/**
 * The reader's appearance settings (font, font size, page colour, alignment, columns, spacing,
 * publisher defaults) and the read-aloud speed. Each setting is stored in the preferences under its
 * ref; recordChange hands a setting to the navigator as the CSS property it names. The settings
 * popup holds the controls, each wired to the listener of its kind.
 */
public final class ReaderSettings {
    /** The preferences file of the reader settings, "tts_speed" among them. */
    public static final String PREFS = "reader_settings";

    public final Context context;
    public final SharedPreferences prefs;
    public final EpubNavigatorFragment navigator;
    public final View contentView;
    public final ColorState colorState = new ColorState();
    /**
     * Read-aloud speed multiplier from "tts_speed", 1.0 when absent; the popup shows it with an
     * "x" suffix.
     */
    public float ttsSpeed;

    /**
     * Choice settings: a stored position in a fixed list of CSS values, 0 (the first value) when
     * nothing is stored.
     */
    public final Enumerable fontFamily;
    public final Enumerable appearance;
    public final Enumerable textAlign;
    public final Enumerable colCount;
    /**
     * Stepped settings: a float with a minimum, a maximum and a fixed step.
     */
    public final Incremental fontSize;
    public final Incremental wordSpacing;
    public final Incremental letterSpacing;
    public final Incremental lineHeight;
    public final Incremental pageMargins;
    /**
     * On/off settings, each mapped by recordChange to a pair of Readium flag values.
     */
    public final Switchable fontOverride;
    public final Switchable publisherDefault;
    public final Switchable scroll;

    /** Every setting starts from its stored value, and all of them are handed to the navigator. */
    public ReaderSettings(Context context, EpubNavigatorFragment navigator, View contentView) {
        this.context = context;
        this.navigator = navigator;
        this.contentView = contentView;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        this.ttsSpeed = prefs.getFloat("tts_speed", 1.0f);
        fontFamily = enumerable("fontFamily", "Original", "serif", "sans-serif", "monospace");
        // The order is the page colour's: white, sepia, black.
        appearance = enumerable("appearance", "readium-default-on", "readium-sepia-on", "readium-night-on");
        textAlign = enumerable("textAlign", "justify", "left");
        colCount = enumerable("colCount", "auto", "1", "2");
        // Font size runs from 75 to 250 percent in steps of 25, default 100; recordChange sends
        // the float with "%", so 125 becomes "125.0%".
        fontSize = incremental("fontSize", 75f, 250f, 25f, 100f);
        // Word spacing has three values: 0, 0.25 and 0.5 rem.
        wordSpacing = incremental("wordSpacing", 0f, 0.5f, 0.25f, 0f);
        // Steps of 0.0625 give nine letter-spacing values, from 0 to 0.5 em.
        letterSpacing = incremental("letterSpacing", 0f, 0.5f, 0.0625f, 0f);
        lineHeight = incremental("lineHeight", 1f, 2f, 0.25f, 1f);
        // Page margins run from 0.5 to 4, default 2, and are sent as a bare number; the popup
        // never labels them "auto".
        pageMargins = incremental("pageMargins", 0.5f, 4f, 0.25f, 2f);
        fontOverride = switchable("fontOverride", false);
        // Publisher defaults are stored under "advancedSettings" and start on, so a first run
        // sends readium-advanced-off.
        publisherDefault = switchable("advancedSettings", true);
        scroll = switchable("scroll", false);
        // Pushes every stored value so the navigator matches the preferences from the start; a ref
        // left out of this list would keep the navigator's own value until recordChange is called
        // for it.
        for (String ref : Arrays.asList("fontFamily", "appearance", "textAlign", "colCount", "fontSize", "wordSpacing",
                "letterSpacing", "lineHeight", "pageMargins", "fontOverride", "advancedSettings", "scroll")) {
            recordChange(ref);
        }
    }

    private Enumerable enumerable(String ref, String... values) {
        // The stored index is used unchecked: set reads list.get(index), so an index beyond the
        // list throws there, while radios just leaves every button unchecked.
        return new Enumerable(prefs.getInt(ref, 0), Arrays.asList(values), ref, "--USER__" + ref);
    }

    private Incremental incremental(String ref, float min, float max, float step, float value) {
        // The arguments are min, max, step, current value, key and CSS name; the stored float
        // replaces the default, e.g. with no "fontSize" entry the value is 100.
        return new Incremental(min, max, step, prefs.getFloat(ref, value), ref, "--USER__" + ref);
    }

    private Switchable switchable(String ref, boolean on) {
        return new Switchable(prefs.getBoolean(ref, on), ref, "--USER__" + ref);
    }

    /** The page view whose background follows the page colour. */
    public View getContentView() {
        return contentView;
    }

    /**
     * The apply methods write asynchronously through SharedPreferences.apply and do not touch the
     * navigator; recordChange must follow for the page to change.
     */
    public void applySwitchable(Switchable setting) {
        prefs.edit().putBoolean(setting.getRef(), setting.getOn()).apply();
    }

    public void applyEnumerable(Enumerable setting) {
        prefs.edit().putInt(setting.getRef(), setting.getIndex()).apply();
    }

    public void applyIncremental(Incremental setting) {
        prefs.edit().putFloat(setting.getRef(), setting.getValue()).apply();
    }

    /** Hands the setting stored under ref to the navigator as its CSS property. */
    public void recordChange(String ref) {
        // A ref that matches no case changes nothing.
        switch (ref) {
            case "fontFamily": set(fontFamily); break;
            case "appearance": set(appearance); break;
            case "textAlign": set(textAlign); break;
            case "colCount": set(colCount); break;
            case "fontSize": navigator.setUserProperty(fontSize.getName(), fontSize.getValue() + "%"); break;
            // Spacing values carry their unit, e.g. 0.25 becomes "0.25rem".
            case "wordSpacing": navigator.setUserProperty(wordSpacing.getName(), wordSpacing.getValue() + "rem"); break;
            case "letterSpacing": navigator.setUserProperty(letterSpacing.getName(), letterSpacing.getValue() + "em"); break;
            // Line height and margins go unitless, e.g. "1.5".
            case "lineHeight": navigator.setUserProperty(lineHeight.getName(), String.valueOf(lineHeight.getValue())); break;
            case "pageMargins": navigator.setUserProperty(pageMargins.getName(), String.valueOf(pageMargins.getValue())); break;
            case "fontOverride": navigator.setUserProperty(fontOverride.getName(), fontOverride.getOn() ? "readium-font-on" : "readium-font-off"); break;
            // Publisher defaults on turns the user's own settings off.
            case "advancedSettings": navigator.setUserProperty(publisherDefault.getName(), publisherDefault.getOn() ? "readium-advanced-off" : "readium-advanced-on"); break;
            case "scroll": navigator.setUserProperty(scroll.getName(), scroll.getOn() ? "readium-scroll-on" : "readium-scroll-off"); break;
        }
    }

    private void set(Enumerable setting) {
        // Sends the value at the stored index, e.g. appearance index 2 sends "readium-night-on"
        // under "--USER__appearance".
        navigator.setUserProperty(setting.getName(), setting.getList().get(setting.getIndex()));
    }

    /** The position in items of the radio button with id checkedId, or -1. */
    public static int indexOfRadio(int checkedId, List items) {
        // Each item is cast to View and compared by id; the first match wins, so duplicate ids
        // report the earlier position.
        for (int i = 0; i < items.size(); i++) {
            if (((View) items.get(i)).getId() == checkedId) {
                return i;
            }
        }
        return -1;
    }

    /** The settings popup, its controls showing the current values. */
    public PopupWindow createPopup() {
        View layout = LayoutInflater.from(context).inflate(R.layout.popup_reader_settings, null);
        SwitchMaterial publisherSwitch = layout.findViewById(R.id.publisher_default);
        // The switch shows the stored state before its listener is attached, so this setup
        // triggers no change.
        publisherSwitch.setChecked(publisherDefault.getOn());
        publisherSwitch.setOnCheckedChangeListener(new AdvancedSwitchListener(this, publisherDefault));

        Spinner fontSpinner = layout.findViewById(R.id.spinner_font);
        // The spinner lists fontFamily's values in order, so its positions equal the setting's
        // indices.
        fontSpinner.setAdapter(new FontSpinnerAdapter(context, fontFamily.getList().toArray(new String[0]), fontFamily));
        fontSpinner.setSelection(fontFamily.getIndex());
        // The font listener also receives fontOverride, which recordChange sends as
        // readium-font-on or readium-font-off.
        fontSpinner.setOnItemSelectedListener(new FontSpinnerListener(fontFamily, fontOverride, this));

        // Radios are checked before their listeners are set, so showing the values changes nothing.
        ArrayList appearanceRadios = radios(layout, appearance, R.id.appearance_default, R.id.appearance_sepia, R.id.appearance_night);
        ((RadioGroup) layout.findViewById(R.id.appearance)).setOnCheckedChangeListener(new AppearanceRadioListener(appearanceRadios, appearance, this));
        ArrayList alignRadios = radios(layout, textAlign, R.id.alignment_justify, R.id.alignment_left);
        ((RadioGroup) layout.findViewById(R.id.alignment)).setOnCheckedChangeListener(new ChoiceRadioListener(textAlign, alignRadios, publisherSwitch, this));
        // The columns listener is given the radios before the setting, and the alignment listener
        // after it; both argument orders are used here.
        ArrayList columnRadios = radios(layout, colCount, R.id.column_auto, R.id.column_one, R.id.column_two);
        ((RadioGroup) layout.findViewById(R.id.columns)).setOnCheckedChangeListener(new ChoiceRadioListener(columnRadios, colCount, publisherSwitch, this));

        // The last argument tells the listener which button it serves: 0 for decrease, 1 for
        // increase.
        layout.findViewById(R.id.font_decrease).setOnClickListener(new FontSizeClickListener(fontSize, publisherSwitch, this, 0));
        layout.findViewById(R.id.font_increase).setOnClickListener(new FontSizeClickListener(fontSize, publisherSwitch, this, 1));

        // Each stepper button gets its own mode number, 0 to 7 across the four steppers; autoAtMin
        // is false only for page margins.
        stepper(layout, wordSpacing, publisherSwitch, true, R.id.word_spacing_value, R.id.word_spacing_decrease, 7, R.id.word_spacing_increase, 0);
        stepper(layout, letterSpacing, publisherSwitch, true, R.id.letter_spacing_value, R.id.letter_spacing_decrease, 1, R.id.letter_spacing_increase, 2);
        stepper(layout, lineHeight, publisherSwitch, true, R.id.line_height_value, R.id.line_height_decrease, 3, R.id.line_height_increase, 4);
        stepper(layout, pageMargins, publisherSwitch, false, R.id.page_margins_value, R.id.page_margins_decrease, 5, R.id.page_margins_increase, 6);

        TextView speedView = layout.findViewById(R.id.tts_speed_value);
        // Shows "1.0x" for the default speed.
        speedView.setText(String.valueOf(ttsSpeed) + "x");
        layout.findViewById(R.id.tts_speed_decrease).setOnClickListener(new TtsSpeedClickListener(this, speedView, 0));
        layout.findViewById(R.id.tts_speed_increase).setOnClickListener(new TtsSpeedClickListener(this, speedView, 1));

        // Full width, as tall as its content, and focusable so it takes input focus from the page.
        return new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /**
     * Buttons are collected in the order of ids, so list positions line up with the setting's
     * value indices.
     */
    private static ArrayList radios(View layout, Enumerable setting, int... ids) {
        ArrayList list = new ArrayList();
        for (int id : ids) {
            list.add(layout.findViewById(id));
        }
        if (setting.getIndex() >= 0 && setting.getIndex() < list.size()) {
            ((RadioButton) list.get(setting.getIndex())).setChecked(true);
        }
        return list;
    }

    private void stepper(View layout, Incremental setting, SwitchMaterial publisherSwitch, boolean autoAtMin, int valueId,
                         int decreaseId, int decreaseMode, int increaseId, int increaseMode) {
        TextView valueView = layout.findViewById(valueId);
        // Exact float comparison with the minimum: word spacing 0.0 shows "auto", and 0.25 shows
        // "0.25".
        valueView.setText(autoAtMin && setting.getValue() == setting.getMin() ? "auto" : String.valueOf(setting.getValue()));
        layout.findViewById(decreaseId).setOnClickListener(new StepperClickListener(setting, valueView, publisherSwitch, this, decreaseMode));
        layout.findViewById(increaseId).setOnClickListener(new StepperClickListener(setting, valueView, publisherSwitch, this, increaseMode));
    }

    /** The page colours chosen last. */
    public static final class ColorState {
        /**
         * Null until setColors is first called.
         */
        public ReaderColors colors;

        public void setColors(ReaderColors colors) {
            this.colors = colors;
        }
    }
}
