package draretra;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import app.reading.DrareTraViewModel;
import in.ralmerio.quanenex.drareTra.GoalFragment;
import in.ralmerio.quanenex.drareTra.ReminderHelper;

/**
 * The time picker's OK: stores the picked time as the reminder time, shows it, and has the goal
 * screen set the daily reminder at it.
 */
public final class ReminderTimeSelectedListener implements View.OnClickListener {

    public final GoalFragment fragment;

    public final MaterialTimePicker picker;

    public ReminderTimeSelectedListener(GoalFragment fragment, MaterialTimePicker picker) {
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        DrareTraViewModel viewModel = this.fragment.getViewModel();
        viewModel.preferences.setReminderTime(this.picker.getHour(), this.picker.getMinute());
        this.fragment.showReminderTime();
        viewModel.reminderHelper.setValue(ReminderHelper.Reminder_on_oneTime);
    }
}
