package draretra;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeModel;

import in.ralmerio.quanenex.model.HourMinutes;
import in.ralmerio.quanenex.drareTra.GoalFragment;
import in.ralmerio.mohit.english.novels.books.R;

/**
 * Action 0 opens a time picker preset to the stored reminder time. Any other value only tells the
 * user the reminder switch is off.
 */
public final class GoalClickListener implements View.OnClickListener {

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
                int i = GoalFragment.DEFAULT_VALUE;
                HourMinutes reminderTime = goalFragment.getViewModel().preferences.getReminderTime();
                TimeModel timeModel = new TimeModel();
                timeModel.e(0);
                timeModel.i = 0;
                timeModel.f = 0;
                // Hours 12 to 23 set the flag to 1 and earlier hours set it to 0. The raw 24-hour
                // value is stored as well.
                int hour = reminderTime.getHour();
                timeModel.i = hour >= 12 ? 1 : 0;
                timeModel.f = hour;
                timeModel.e(reminderTime.getMinutes());
                String string = goalFragment.getString(R.string.select_preferred_time);
                MaterialTimePicker picker = new MaterialTimePicker();
                Bundle arg = new Bundle();
                arg.putParcelable("TIME_PICKER_TIME_MODEL", timeModel);
                // Zero resource IDs leave the title and button labels to the text or defaults. The
                // title text is added only when non-null.
                arg.putInt("TIME_PICKER_TITLE_RES", 0);
                if (string != null) {
                    arg.putCharSequence("TIME_PICKER_TITLE_TEXT", string);
                }
                arg.putInt("TIME_PICKER_POSITIVE_BUTTON_TEXT_RES", 0);
                arg.putInt("TIME_PICKER_NEGATIVE_BUTTON_TEXT_RES", 0);
                // Always uses the dark picker theme, whatever the fragment's theme is.
                arg.putInt("TIME_PICKER_OVERRIDE_THEME_RES_ID", R.style.MyTimePickerDark);
                picker.setArguments(arg);
                com.appodeal.ads.adapters.iab.unified.e_2 timeSelected = new com.appodeal.ads.adapters.iab.unified.e_2(8, goalFragment, picker);
                picker.c.add(timeSelected);
                TimePickerCancelListener timePickerCancelListener = new TimePickerCancelListener(picker);
                picker.e.add(timePickerCancelListener);
                // Shown in the child fragment manager under the tag "Timepicker".
                picker.show(goalFragment.getChildFragmentManager(), "Timepicker");
                return;
            default:
                GoalFragment owner = this.fragment;
                Toast.makeText(owner.requireContext(), "Turn on the reminders switch to set the time", 0).show();
                return;
        }
    }
}
