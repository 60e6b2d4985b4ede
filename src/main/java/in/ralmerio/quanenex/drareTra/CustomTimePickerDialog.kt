/*
 * Inflates the custom goal-time layout, looks up each required child and wraps them in a binding,
 * then pre-fills the hour and minute fields from the stored goal, which is kept in seconds.
 * Confirm checks both fields, passes a label plus the numeric hours and minutes to the view
 * model's onTimeUpdated, then closes; cancel just closes. The dialog window is styled inside
 * onCreateView, after the views are wired.
 */
package `in`.ralmerio.quanenex.drareTra

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import `in`.ralmerio.mohit.english.novels.books.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.reading.DrareTraViewModel
import app.ui.binding.FragmentCustomTimePickerDialogBinding

class CustomTimePickerDialog : DialogFragment() {

    /**
     * Resolved through Koin's viewModel() delegate, which by default scopes the instance to this
     * dialog fragment.
     */
    val viewModel: DrareTraViewModel by viewModel()
    /**
     * Assigned only in onCreateView; the click listeners read it, so they rely on that assignment
     * having run.
     */
    lateinit var binding: FragmentCustomTimePickerDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        val view = layoutInflater.inflate(R.layout.fragment_custom_time_picker_dialog, container, false)
        val cancelBtn = view.requireChild<AppCompatTextView>(R.id.cancel_btn)
        val confirmBtn = view.requireChild<AppCompatTextView>(R.id.confirm_btn)
        val textHour = view.requireChild<TextInputEditText>(R.id.text_hour)
        val textMin = view.requireChild<TextInputEditText>(R.id.text_min)
        val timeChooser = view.requireChild<LinearLayoutCompat>(R.id.time_chooser)
        val verticalGuideline = view.requireChild<Guideline>(R.id.vertical_guideline)
        // The cast requires the layout root to be a ConstraintLayout, and the arguments must
        // follow the binding constructor's order.
        binding = FragmentCustomTimePickerDialogBinding(view as ConstraintLayout,cancelBtn,confirmBtn,textHour,
            textMin,timeChooser,verticalGuideline)

        binding.cancelBtn.setOnClickListener {
            dismiss()
        }

        val totalSeconds = viewModel.preferences.getDrareTraTime()

        // Calculate hours and minutes
        val h = totalSeconds / 3600
        // Example: 5400 seconds gives h = 1 and m = 30; seconds below a whole minute are dropped.
        val m = (totalSeconds % 3600) / 60

        // Format hours and minutes as two digits
        val hours = String.format("%02d", h)
        // Pads to two digits, so 1 becomes "01" and 30 stays "30".
        val minutes = String.format("%02d", m)

        // Set the values in the EditText fields
        binding.textHour.setText(hours)
        binding.textMin.setText(minutes)

        // The transparent window background lets only the inflated layout show; the safe calls do
        // nothing if there is no dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setGravity(Gravity.CENTER_VERTICAL)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.show()

        // Example: hours "0" with minutes "00" sum to 0, so the minutes field gets the error even
        // though it is not empty.
        binding.confirmBtn.setOnClickListener {
            // The hour field is rejected when it is empty.
            if (binding.textHour.text.toString().isNotEmpty()) {
                binding.textHour.error = null
                // Minutes may be "00" but not empty, and the whole goal must be above zero.
                if(binding.textMin.text.toString().isNotEmpty() &&
                    (binding.textHour.text.toString().toLong() +
                            binding.textMin.text.toString().toLong()) > 0){
                    binding.textMin.error = null
                    // Built from the raw field text, so pre-filled values give a label such as
                    // "01h 30m".
                    val text = "${binding.textHour.text.toString()}h " +
                            "${binding.textMin.text.toString()}m"
                    val hours = binding.textHour.text.toString().toLong()
                    val minutes = binding.textMin.text.toString().toLong()
                    viewModel.onTimeUpdated(text,hours,minutes)
                    // Reached only after both checks pass, so invalid input leaves the dialog open
                    // with an error shown.
                    dismiss()
                }
                else{
                    binding.textMin.error = "Enter Minutes"
                }
            }
            else{
                binding.textHour.error = "Enter Hours"
            }

        }

        return binding.root

    }

    // Looks up a required child view and fails with its resource name when it is missing
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

}
