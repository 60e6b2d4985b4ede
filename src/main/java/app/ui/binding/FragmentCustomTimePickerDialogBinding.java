/*
 * Holds the views of the goal time dialog layout, already found, so its code can read the hour and
 * minute fields and wire the confirm and cancel buttons without further lookups. The constructor
 * only stores each view, and getRoot returns the top ConstraintLayout.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/** Binding of layout fragment_custom_time_picker_dialog (the goal's hours and minutes). */
public final class FragmentCustomTimePickerDialogBinding implements ViewBinding {
	public final ConstraintLayout rootView;
	public final AppCompatTextView cancelBtn;
	public final AppCompatTextView confirmBtn;
	/**
	 * TextInputEditText holds text, so a caller reading the hours or minutes gets a string that
	 * still has to be parsed.
	 */
	public final TextInputEditText textHour;
	public final TextInputEditText textMin;
	public final LinearLayoutCompat timeChooser;
	/**
	 * The guideline is kept only as a field, and no method here reads it.
	 */
	public final Guideline verticalGuideline;

	public FragmentCustomTimePickerDialogBinding(ConstraintLayout rootView, AppCompatTextView cancelBtn,
			AppCompatTextView confirmBtn, TextInputEditText textHour, TextInputEditText textMin,
			LinearLayoutCompat timeChooser, Guideline verticalGuideline) {
		this.rootView = rootView;
		this.cancelBtn = cancelBtn;
		this.confirmBtn = confirmBtn;
		this.textHour = textHour;
		this.textMin = textMin;
		this.timeChooser = timeChooser;
		this.verticalGuideline = verticalGuideline;
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}
}
