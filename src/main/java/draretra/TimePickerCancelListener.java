/*
 * Closes the given time picker fragment when its dialog is cancelled; it is registered as the
 * picker's cancel listener.
 */
package draretra;

import android.content.DialogInterface;

import com.google.android.material.timepicker.MaterialTimePicker;

public final class TimePickerCancelListener implements DialogInterface.OnCancelListener {

    public final MaterialTimePicker picker;

    public TimePickerCancelListener(MaterialTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        MaterialTimePicker picker = this.picker;
        picker.dismiss();
    }
}
