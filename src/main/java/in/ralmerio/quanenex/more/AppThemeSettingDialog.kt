/*
 * Dialog for choosing a light, dark or system-default app theme. onCreateView inflates the layout,
 * looks up each required child by id and throws if one is absent, then wraps the views in the
 * generated binding. It reads the stored "theme" int from the preference store, maps it to one of
 * the three radio buttons and checks that button. The cancel and confirm buttons both get a
 * ThemeClickListener on this fragment, told apart by the integers 0 and 1.
 */
package `in`.ralmerio.quanenex.more

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.more.ThemeClickListener
import app.more.ThemeSettings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.mohit.english.novels.books.databinding.FragmentAppThemeSettingDialogBinding
import app.storage.PreferenceStore

class AppThemeSettingDialog : DialogFragment() {
    /**
     * Built on first access, because requireContext() throws before the fragment is attached;
     * SYNCHRONIZED lets only one thread run the initializer.
     */
    val preferencesHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PreferenceStore(requireContext())
    }
    val lazyTheme = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ThemeSettings(requireContext())
    }

    companion object {
        /**
         * Value used when no "theme" key is stored; through the mapping below it checks the light
         * button.
         */
        const val DEFAULT_THEME = 0
    }
    lateinit var binding: FragmentAppThemeSettingDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment framework adds the
        // returned view itself.
        val view = layoutInflater.inflate(R.layout.fragment_app_theme_setting_dialog, container, false)
        // Each lookup fails fast with a NullPointerException naming the missing resource, so a
        // layout lacking any of these views crashes here instead of later.
        val appTheme = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.app_theme)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.app_theme)
            )
        val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.cancel_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.cancel_button)
            )
        val confirmButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.confirm_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.confirm_button)
            )
        val dark = ViewBindings.findChildViewById<RadioButton>(view, R.id.dark)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.dark)
            )
        val light = ViewBindings.findChildViewById<RadioButton>(view, R.id.light)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.light)
            )
        val systemDefault = ViewBindings.findChildViewById<RadioButton>(view, R.id.system_default)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.system_default)
            )
        val themeChooserRadioButtonGroup =
            ViewBindings.findChildViewById<RadioGroup>(view, R.id.theme_chooser_radio_button_group)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(R.id.theme_chooser_radio_button_group)
                )
        // The cast requires the layout root to be a RelativeLayout, otherwise a ClassCastException
        // is thrown.
        binding = FragmentAppThemeSettingDialogBinding(
            view as RelativeLayout, appTheme, cancelButton, confirmButton, dark, light, systemDefault,
            themeChooserRadioButtonGroup
        )
        // Cancel gets argument 0; confirm below gets 1 from the same listener class.
        cancelButton.setOnClickListener(ThemeClickListener(this, 0))
        // All window calls use safe calls, so nothing is styled if the dialog or its window is
        // null.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        dialog?.window?.setGravity(Gravity.CENTER_VERTICAL)
        // A tap outside the dialog cancels it.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.show()
        // A missing key yields DEFAULT_THEME (0).
        val currentTheme = preferencesHolder.value.sharedPreferences.getInt("theme", DEFAULT_THEME)
        // Stored theme value to theme mode; unknown values fall back to mode 1
        val themeMode = when (currentTheme) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 1
        }
        // Subtracting 1 undoes the shift above, so stored 0 checks light, 1 dark and 2 system
        // default; a stored 7 becomes mode 1 and then index 0, checking light, so no other branch
        // is reached.
        when (themeMode - 1) {
            0 -> binding.light.isChecked = true
            1 -> binding.dark.isChecked = true
            2 -> binding.systemDefault.isChecked = true
        }
        binding.confirmButton.setOnClickListener(ThemeClickListener(this, 1))
        // Returns the RelativeLayout root of the binding.
        return binding.root
    }
}
