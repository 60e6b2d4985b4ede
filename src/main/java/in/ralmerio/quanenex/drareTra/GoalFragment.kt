/*
 * Builds the reading-goal screen: it inflates the layout, resolves each child, including those
 * inside the weekly progress card, and wraps them in bindings. It then connects view-model
 * LiveData to the weekly bars, the streak counts, today's progress ring and the reminder state.
 * Input flows back the other way: the duration dropdown calls onTimeChanged and opens
 * CustomTimePickerDialog for the custom option, and the reminder switch recolours the time text
 * and calls remindersEnabled. onResume rebuilds the dropdown options, shows the stored goal and
 * reminder time, and records a screen view. It uses the binding set in onCreateView.
 */
package `in`.ralmerio.quanenex.drareTra

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import `in`.ralmerio.mohit.english.novels.books.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.book.ReadingGoalsScheduler
import app.reading.DrareTraViewModel
import app.ui.binding.FragmentGoalBinding
import app.ui.binding.WeeklyProgressCardBinding
import draretra.GoalClickListener
import draretra.WeeklyProgressAdapter

class GoalFragment : Fragment() {

    private lateinit var binding: FragmentGoalBinding
    val viewModel: DrareTraViewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = layoutInflater.inflate(R.layout.fragment_goal,container, false)
        val CurrentStreak = view.requireChild<TextView>(R.id.CurrentStreak)
        val readingToggle = view.requireChild<SwitchMaterial>(R.id.reading_toggle)
        // The result is not kept, but the call still throws if the view is missing; the same holds
        // for the two reminder lookups below.
        view.requireChild<TextInputLayout>(R.id.textInputLayout)
        val timeChooser= view.requireChild<AutoCompleteTextView>(R.id.time_chooser)
        val tv_LongestStreak= view.requireChild<TextView>(R.id.tv_LongestStreak)
        val tv_Progress= view.requireChild<AppCompatTextView>(R.id.tv_progress)
        val tv_progress_increase=view.requireChild<AppCompatTextView>(R.id.tv_progress_increase)
        val tv_progress_message=view.requireChild<AppCompatTextView>(R.id.tv_progress_message)
        view.requireChild<AppCompatTextView>(R.id.tv_reminder)
        view.requireChild<MaterialTextView>(R.id.tvSetReminder)
        val tv_timepickertext=view.requireChild<AppCompatTextView>(R.id.tv_timepickertext)
        val viewCircularProgress=view.requireChild<ProgressBar>(R.id.view_circularProgress)
        val weeklyProgress = view.requireChild<View>(R.id.weekly_progress)
        // These ids are looked up inside the weekly progress card, so they resolve against that
        // subtree only.
        val inner_progress_bar_list = weeklyProgress.requireChild<RecyclerView>(R.id.progress_bar_list)
        val inner_progress_traversed = weeklyProgress.requireChild<AppCompatTextView>(R.id.progress_traversed)
        val inner_progress_subtitle = weeklyProgress.requireChild<AppCompatTextView>(R.id.tv_progress_subtitle)
        val inner_progress_title = weeklyProgress.requireChild<AppCompatTextView>(R.id.tv_progress_title)
        // The cast requires the card's root to be a CardView; the arguments follow the binding
        // constructor's order.
        val weeklyProgressLayout = WeeklyProgressCardBinding(weeklyProgress as CardView,inner_progress_bar_list,inner_progress_traversed,inner_progress_subtitle,inner_progress_title)
        binding = FragmentGoalBinding(view as NestedScrollView,
            CurrentStreak,readingToggle,timeChooser,
            tv_LongestStreak,tv_Progress,tv_progress_increase,
            tv_progress_message,tv_timepickertext,viewCircularProgress,
            weeklyProgressLayout
        )

        // The last seven days, oldest first: one bar per day and the count of days whose goal was met.
        binding.weeklyProgress.progressBarList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        viewModel.goalsSince.observe(viewLifecycleOwner) {
            // A fresh adapter replaces the previous one on each emission. The denominator is fixed
            // at 7, so four met days show "4/7".
            binding.weeklyProgress.progressBarList.adapter = WeeklyProgressAdapter().apply { items = it }
            binding.weeklyProgress.progressTraversed.text = "${it.count { goal -> goal.isGoalCompleted() }}/7"
        }

        // Both streaks are recomputed from the full goal list on every change.
        viewModel.allGoals.observe(viewLifecycleOwner) {
            binding.CurrentStreak.text = viewModel.getCurrentStreak(it).toString()
            binding.tvLongestStreak.text = viewModel.getStreak(it).toString()
        }

        viewModel.goalState.observe(viewLifecycleOwner){
            // Only a non-null key from getKey is passed on to updateGoalState.
            viewModel.getKey(it)?.let { it1 -> viewModel.updateGoalState(it1) }
        }

        // Reminders are turned off in the view model and the scheduled reminder is cancelled; both
        // "on" variants and the plain toggle call setReminder alike.
        viewModel.reminderHelper.observe(viewLifecycleOwner){
            when(it){
                ReminderHelper.Reminder_off -> {
                    viewModel.disableReminders()
                    ReadingGoalsScheduler.cancelReminder(binding.root.context)
                }
                ReminderHelper.Reminder_on_oneTime ,
                ReminderHelper.Reminder_on_repeat -> {
                    viewModel.setReminder(binding.root.context)
                }
                ReminderHelper.Reminder_just_toggle_on -> {
                    viewModel.setReminder(binding.root.context)
                }
            }
        }

        // Enabled reminders make the time text editable and link-coloured. Disabled reminders grey
        // it out and make it non-editable: a tap then only says to turn the switch on.
        viewModel.remindersEnabled.observe(viewLifecycleOwner) {
            viewModel.isEditTextEnabled.value = it
            // When the state differs, setting isChecked also runs the checked-change listener
            // registered below, which calls remindersEnabled again with the same value.
            binding.readingToggle.isChecked = it
            binding.tvTimepickertext.setOnClickListener(GoalClickListener(this, if (it) 0 else 1))
            val colorResId = if (it) R.color.link_color else R.color.disabledColor
            val color = ContextCompat.getColor(binding.root.context, colorResId)
            binding.tvTimepickertext.setTextColor(color)
        }

        // Both start hidden; the goalForToday observer can later show the message, but nothing in
        // this fragment shows the increase text.
        binding.tvProgressMessage.isVisible = false
        binding.tvProgressIncrease.isVisible = false

        val color = ContextCompat.getColor(requireContext(), R.color.link_color)
        // This is an initial colour; the remindersEnabled observer later recolours the text to
        // match the stored state.
        binding.tvTimepickertext.setTextColor(color)

        // The position indexes the options built in onResume in GoalDuration.values() order, with
        // CUSTOM included; CUSTOM asks for hours and minutes.
        binding.timeChooser.setOnItemClickListener { _, view, position, _ ->
            viewModel.onTimeChanged((view as TextView).text.toString(),position.toLong())
            if (GoalDuration.values()[position] == GoalDuration.CUSTOM) {
                // Attached to the child fragment manager under the tag "CustomTimePicker".
                CustomTimePickerDialog().show(childFragmentManager, "CustomTimePicker")
            }
        }

        // Today's ring and the time still to read; the message shows once the goal is met.
        viewModel.goalForToday.observe(viewLifecycleOwner){
            // A null goal returns early and leaves the previous ring and text in place.
            with(it ?: return@observe){
                binding.viewCircularProgress.progress = progressPercentage()
                binding.tvProgress.text = humanReadableTimeLeft()
                binding.tvProgressMessage.isVisible = isGoalCompleted()
            }
        }

        binding.readingToggle.setOnCheckedChangeListener { compoundButton, b ->
            val colorResId = if (b) {
                R.color.link_color
            } else {
                R.color.disabledColor
            }

            val color = ContextCompat.getColor(binding.root.context, colorResId)
            binding.tvTimepickertext.setTextColor(color)
            // Mirrors what the remindersEnabled observer does, so the colour and editability
            // change at once, before the stored value comes back.
            viewModel.isEditTextEnabled.value = b
            viewModel.remindersEnabled(b)

        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Options are mapped in enum order, which the dropdown's position lookup relies on; every
        // non-custom entry is formatted from its timeInSeconds.
        val arr = GoalDuration.values()
            .map {
                when(it){
                    GoalDuration.CUSTOM -> "Custom"
                    else -> viewModel.timeFormatter.format(it.timeInSeconds)
                }
            }

        val adapter = ArrayAdapter(requireContext(), R.layout.reading_goal_optionselector,arr)
        // Rebuilt on every resume, replacing the previous adapter.
        binding.timeChooser.setAdapter(adapter)

        viewModel.preferences.getDrareTraTime().let {
            // With filter set to false, writing the current goal text does not filter or open the
            // dropdown.
            binding.timeChooser.setText(viewModel.timeFormatter.format(it), false)
        }

        // Refreshes the reminder time each time the screen resumes.
        showReminderTime()

        with(viewModel){
            // Records a screen view on every resume, not only on first display.
            analyticsTracker.trackScreen("Reading Goal Screen")
        }


    }

    /** Shows the stored reminder time on the 24-hour clock, e.g. "20:30". */
    fun showReminderTime() {
        val time = viewModel.preferences.getReminderTime()
        // Each part is padded to two digits, so 9 and 5 show as "09:05".
        binding.tvTimepickertext.text = String.format("%02d:%02d", time.hour, time.minutes)
    }

    // Looks up a required child view and fails with its resource name when it is missing
    private fun <T : View> View.requireChild(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))



}
