/*
 * Holds the theme dialog's views: a title, cancel and confirm buttons, and a RadioGroup with dark,
 * light and system-default choices. The caller looks each view up and passes it in. Nothing here
 * reads or changes which radio button is checked, and getRoot returns the RelativeLayout.
 */
package in.ralmerio.mohit.english.novels.books.databinding;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/** View binding of layout fragment_app_theme_setting_dialog; the dialog looks its views up itself. */
public final class FragmentAppThemeSettingDialogBinding implements ViewBinding {
	public final RelativeLayout root;
	public final MaterialTextView appTheme;
	public final MaterialButton cancelButton;
	public final MaterialButton confirmButton;
	public final RadioButton dark;
	public final RadioButton light;
	public final RadioButton systemDefault;
	public final RadioGroup themeChooserRadioButtonGroup;

	/**
	 * The three RadioButtons share a type, so argument order alone decides which field gets which
	 * button.
	 */
	public FragmentAppThemeSettingDialogBinding(RelativeLayout relativeLayout, MaterialTextView appTheme, MaterialButton cancelButton,
			MaterialButton confirmButton, RadioButton dark, RadioButton light, RadioButton systemDefault, RadioGroup themeChooserRadioButtonGroup) {
		this.root = relativeLayout;
		this.appTheme = appTheme;
		this.cancelButton = cancelButton;
		this.confirmButton = confirmButton;
		this.dark = dark;
		this.light = light;
		this.systemDefault = systemDefault;
		this.themeChooserRadioButtonGroup = themeChooserRadioButtonGroup;
	}

	@Override
	public RelativeLayout getRoot() {
		return this.root;
	}
}
