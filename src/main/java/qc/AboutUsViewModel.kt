package qc

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsTracker
import `in`.ralmerio.mohit.english.novels.books.R

/** The About screen's HTML text (a string resource) and the installed version name. */
class AboutUsViewModel(app: Application, val analytics: AnalyticsTracker) : AndroidViewModel(app) {
    val aboutText = MutableLiveData(app.getString(R.string.about_us_text))
    val versionName = MutableLiveData(app.packageManager.getPackageInfo(app.packageName, 0).versionName)
}
