package app.more

import android.view.View
import `in`.ralmerio.mohit.english.novels.books.R
import `in`.ralmerio.quanenex.more.AppThemeSettingDialog

// kind 0 is the cancel button, 1 the confirm button; both close the dialog
class ThemeClickListener(val dialog: AppThemeSettingDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (kind == 1) {
            // The checked radio is stored as preference theme: 0 light, 1 dark, 2 system.
            val theme = when (dialog.binding.themeChooserRadioButtonGroup.checkedRadioButtonId) {
                R.id.dark -> 1
                R.id.system_default -> 2
                else -> 0
            }
            dialog.lazyTheme.value.setTheme(theme)
        }
        dialog.dismiss()
    }
}
