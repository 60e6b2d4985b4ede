/*
 * Holds the views of the reading goal screen, already found, so the streak and progress texts, the
 * circular progress bar, the reading toggle switch and the time chooser can be set directly. The
 * weekly progress card comes as a nested binding reached through weeklyProgress rather than as
 * separate views. The constructor only stores what it is given, and getRoot returns the scroll
 * view at the top of the layout.
 */
package app.ui.binding;

import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/** Binding of layout fragment_goal (the reading goal screen); GoalFragment looks the views up. */
public final class FragmentGoalBinding implements ViewBinding {
	public final NestedScrollView rootView;
	/**
	 * The field name starts with a capital letter, and any reference to it must match that
	 * spelling exactly.
	 */
	public final TextView CurrentStreak;
	public final SwitchMaterial readingToggle;
	/**
	 * Here timeChooser is an AutoCompleteTextView, unlike the LinearLayoutCompat field of the same
	 * name in the time picker dialog binding.
	 */
	public final AutoCompleteTextView timeChooser;
	public final TextView tvLongestStreak;
	public final AppCompatTextView tvProgress;
	public final AppCompatTextView tvProgressIncrease;
	public final AppCompatTextView tvProgressMessage;
	public final AppCompatTextView tvTimepickertext;
	public final ProgressBar viewCircularProgress;
	public final WeeklyProgressCardBinding weeklyProgress;

	public FragmentGoalBinding(NestedScrollView rootView, TextView CurrentStreak, SwitchMaterial readingToggle,
			AutoCompleteTextView timeChooser, TextView tvLongestStreak, AppCompatTextView tvProgress,
			AppCompatTextView tvProgressIncrease, AppCompatTextView tvProgressMessage,
			AppCompatTextView tvTimepickertext, ProgressBar viewCircularProgress,
			WeeklyProgressCardBinding weeklyProgress) {
		this.rootView = rootView;
		this.CurrentStreak = CurrentStreak;
		this.readingToggle = readingToggle;
		this.timeChooser = timeChooser;
		this.tvLongestStreak = tvLongestStreak;
		this.tvProgress = tvProgress;
		this.tvProgressIncrease = tvProgressIncrease;
		this.tvProgressMessage = tvProgressMessage;
		this.tvTimepickertext = tvTimepickertext;
		this.viewCircularProgress = viewCircularProgress;
		this.weeklyProgress = weeklyProgress;
	}

	@Override
	public NestedScrollView getRoot() {
		return rootView;
	}
}
