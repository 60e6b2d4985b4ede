/*
 * Click handler shared by two controls on the goal screen, picked by the action code given at
 * construction. Code 0 opens a time picker for the daily reminder, and any other code shows a
 * toast asking the user to turn on the reminders switch. The picker's confirm handler gets both
 * the fragment and the picker, and its cancel handler only dismisses the picker.
 */
package draretra;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;

import in.ralmerio.quanenex.model.HourMinutes;
import in.ralmerio.quanenex.drareTra.GoalFragment;
import in.ralmerio.mohit.english.novels.books.R;

public final class GoalClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 opens the picker and every other value falls through to the
     * toast.
     */
    public final int action;

    public final GoalFragment fragment;

    public GoalClickListener(GoalFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                GoalFragment goalFragment = this.fragment;
                // Read from the view model's preferences so the picker starts at the reminder time
                // already saved.
                HourMinutes reminderTime = goalFragment.getViewModel().preferences.getReminderTime();
                String string = goalFragment.getString(R.string.select_preferred_time);
                // Opens on the stored time, on the 12-hour clock. Always uses the dark picker theme,
                // whatever the fragment's theme is.
                MaterialTimePicker picker = new MaterialTimePicker.Builder()
                        .setTimeFormat(TimeFormat.CLOCK_12H)
                        .setHour(reminderTime.getHour())
                        .setMinute(reminderTime.getMinutes())
                        .setTitleText(string)
                        .setTheme(R.style.MyTimePickerDark)
                        .build();
                picker.addOnPositiveButtonClickListener(new ReminderTimeSelectedListener(goalFragment, picker));
                picker.addOnCancelListener(new TimePickerCancelListener(picker));
                // Shown through the fragment's child fragment manager under the tag "Timepicker",
                // so the picker belongs to this fragment rather than the activity.
                picker.show(goalFragment.getChildFragmentManager(), "Timepicker");
                return;
            default:
                GoalFragment owner = this.fragment;
                Toast.makeText(owner.requireContext(), "Turn on the reminders switch to set the time", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
