package `in`.ralmerio.quanenex.ads

import android.app.Activity

/** Test-only: an activity of the app's own package, over which an app-open ad may show. */
class AppOpenHostActivity : Activity()
