/*
 * Handles the two buttons of the custom goal-duration dialog, chosen by the action code. Code 0
 * only dismisses the dialog. Any other code reads the hour and minute fields, converts them to
 * seconds, saves that goal on a background coroutine through the view model, logs an analytics
 * event and dismisses. The dialog's view binding must be set before the save path runs; otherwise
 * the uninitialized-property exception is thrown.
 */
package draretra;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;

import in.ralmerio.quanenex.drareTra.CustomTimePickerDialog;

import app.analytics.AnalyticsTracker;
import app.reading.DrareTraViewModel;
import app.reading.SaveGoalDurationAction;
import app.ui.binding.FragmentCustomTimePickerDialogBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class TimePickerClickListener implements View.OnClickListener {

    public final int action;

    public final CustomTimePickerDialog timePicker;

    public TimePickerClickListener(CustomTimePickerDialog timePicker, int action) {
        this.action = action;
        this.timePicker = timePicker;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CustomTimePickerDialog timePickerDialog = this.timePicker;
                Dialog dialog = timePickerDialog.getDialog();
                // getDialog can return null when no dialog is attached to the fragment, and
                // dismissal is skipped then.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                CustomTimePickerDialog pickerDialog = this.timePicker;
                FragmentCustomTimePickerDialogBinding binding = pickerDialog.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Input is rejected only when both fields are empty. One empty field counts as
                // zero below; for example, empty hours and 30 minutes saves 1800 seconds.
                if (String.valueOf(binding.textHour.getText()).length() == 0) {
                    FragmentCustomTimePickerDialogBinding binding2 = pickerDialog.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    if (String.valueOf(binding2.textMin.getText()).length() == 0) {
                        Toast.makeText(pickerDialog.requireContext(), "Please enter a valid time", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                FragmentCustomTimePickerDialogBinding binding3 = pickerDialog.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String hoursStr = String.valueOf(binding3.textHour.getText());
                FragmentCustomTimePickerDialogBinding binding4 = pickerDialog.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String minutesStr = String.valueOf(binding4.textMin.getText());
                // Hours times 3600 plus minutes times 60: "1" and "15" give 3600 + 900 = 4500.
                // Integer.parseInt throws NumberFormatException on text that is not a plain
                // integer, and the sum is an int.
                int totalSeconds = (!(hoursStr.length() == 0) ? Integer.parseInt(hoursStr) * 3600 : 0) + (minutesStr.length() == 0 ? 0 : Integer.parseInt(minutesStr) * 60);
                DrareTraViewModel drareTraViewModel = pickerDialog.getViewModel();
                // The save runs on the IO dispatcher inside the view model's scope, so it is
                // cancelled if the view model is cleared. It may still be running when the dialog
                // is dismissed below.
                BuildersKt.launch(ViewModelKt.getViewModelScope(drareTraViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> new SaveGoalDurationAction(drareTraViewModel, totalSeconds).execute(continuation));
                // The event is recorded right after the launch, whether or not the save later
                // succeeds.
                drareTraViewModel.analyticsTracker.trackEvent("Reading Goal Duration Updated");
                Dialog dialog2 = pickerDialog.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
        }
    }
}
