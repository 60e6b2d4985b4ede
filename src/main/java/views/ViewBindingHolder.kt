package views

import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline

/**
 * The views of layout fragment_explore_books, filled by ExploreBooksFragment once it has found
 * every one of them (a view binding written out by hand).
 */
class ViewBindingHolder {
    lateinit var root: ConstraintLayout
    lateinit var errorActionButton: Button
    lateinit var errorContainer: Group
    lateinit var errorDescription: TextView
    lateinit var errorGroupLeftMargin: Guideline
    lateinit var errorGroupRightMargin: Guideline
    lateinit var errorImage: ImageView
    lateinit var errorTitle: TextView
    lateinit var gutenbergWebView: WebView
    lateinit var webViewLoadProgress: ProgressBar
}
