package app.reader

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsTracker
import app.ui.WindowInsetsKt
import `in`.ralmerio.mohit.english.novels.books.R
import kotlinx.coroutines.launch
import org.readium.r2.navigator.DecorableNavigator
import org.readium.r2.navigator.Navigator
import org.readium.r2.navigator.SelectableNavigator
import `in`.ralmerio.quanenex.model.Highlight
import `in`.ralmerio.quanenex.model.TranslationLanguagePickerData
import kotlin.jvm.internal.Ref
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import settings.ReaderSettings
import quanenex.ui.DialogClickListener

/**
 * A reader that shows the publication through a navigator fragment (EPUB, PDF or images), held in
 * the child container of fragment_reader; the navigator's every move is stored as the progression.
 */
abstract class ReaderFragment : BaseReaderFragment() {

    override val viewModel: ReaderViewModel by activityViewModels()

    val analytics: AnalyticsTracker get() = viewModel.analytics

    override lateinit var navigator: Navigator

    /** The menu over selected text (copy, share, dictionary, translate, highlight, underline, note). */
    val actionModeCallback by lazy(ReaderActionModule(this, 0))

    /** Opens the style popup of a tapped highlight. */
    val decorationListener by lazy(ReaderActionModule(this, 1))

    /** The highlight style popup while it shows. */
    var popupWindow: PopupWindow? = null

    /** The navigator fragment over the view model's publication, from its initial locator on. */
    abstract fun createNavigator(session: VisualReaderInitData): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that a restored navigator fragment is built the same way.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                createNavigator(viewModel.readerState).takeIf { it.javaClass.name == className }
                    ?: super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_reader, container, false)
        if (savedInstanceState == null) {
            val fragment = createNavigator(viewModel.readerState)
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_reader_container, fragment, NAVIGATOR_TAG)
                .commitNow()
        }
        navigator = childFragmentManager.findFragmentByTag(NAVIGATOR_TAG) as Navigator
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every locator the navigator reaches is stored as the book's progression.
        viewLifecycleOwner.lifecycleScope.launch {
            navigator.currentLocator.collect { SaveLocator(this@ReaderFragment, null).invoke(it, null) }
        }
        // The book's highlights are drawn in their tints; a tap on one opens its style popup.
        (navigator as? DecorableNavigator)?.let { decorable ->
            decorable.addDecorationListener("highlights", decorationListener as DecorableNavigator.Listener)
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.lazyHighlights.value.collect { highlights ->
                    ApplyHighlightsJob(decorable)(highlights.map { viewModel.createHighlightDecoration(it, "highlight", AnnotationMarkStyle(it.tint)) })
                }
            }
        }
        // An EPUB's appearance settings start from their stored values; the scroll setting is
        // handed over again once the page has settled.
        (navigator as? EpubNavigatorFragment)?.let { epub ->
            userSettings = ReaderSettings(requireContext(), epub, view)
            viewLifecycleOwner.lifecycleScope.launch { ScrollAfterDelayJob(this@ReaderFragment).invoke() }
        }
        // A translation with no stored language asks for one first.
        viewModel.translationEvent.observe(viewLifecycleOwner) { showTranslationPicker(it as TranslationLanguagePickerData) }
    }

    /** The translation language picker; OK stores the picked language and translates (DialogClickListener kind 1). */
    fun showTranslationPicker(data: TranslationLanguagePickerData) {
        // The OK listener and the item listener share this ref. -1 means nothing has been
        // picked yet.
        val selected = Ref.IntRef()
        selected.element = -1
        // Item indices follow the iteration order of supportedLanguages.values, so the OK
        // handler has to resolve the index in that same order.
        val languages = data.supportedLanguages.values.toTypedArray()
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.select_translation_language))
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(getString(R.string.ok), DialogClickListener(this, selected, data, 1))
            // -1 leaves no item checked when the dialog opens.
            .setSingleChoiceItems(languages, -1) { _, which -> selected.element = which }
            .create()
            .show()
    }

    /** Runs [action] (copy, share, dictionary, translate) on the selected text, then clears the selection. */
    fun runTextAction(action: (String, Context) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch { HighlightSelectionJob(this@ReaderFragment, action)() }
    }

    /** Marks the selected text in [style] with the default tint. */
    fun addSelectionHighlight(style: Highlight.Style) {
        viewLifecycleOwner.lifecycleScope.launch { ApplyHighlightStyleJob(null, this@ReaderFragment, style, DEFAULT_TINT)() }
    }

    /**
     * Asks for a note on the selected text and stores it as a highlight ([highlightId] null: the
     * selection; the note of a stored highlight is edited through AnnotationSaveClickListener).
     */
    fun addNote(highlightId: Long?) {
        viewLifecycleOwner.lifecycleScope.launch {
            val activity = activity ?: return@launch
            val selection = (navigator as? SelectableNavigator)?.currentSelection() ?: return@launch
            (navigator as SelectableNavigator).clearSelection()
            val view = layoutInflater.inflate(R.layout.popup_note, null, false)
            val note = view.requireViewById<EditText>(R.id.note)
            view.requireViewById<TextView>(R.id.select_text).text = selection.locator.text.highlight
            val alert = AlertDialog.Builder(activity).setView(view).create()
            view.requireViewById<View>(R.id.positive)
                .setOnClickListener(NewHighlightClickListener(this@ReaderFragment, selection, DEFAULT_TINT, note, alert, activity))
            view.requireViewById<View>(R.id.negative)
                .setOnClickListener { NoteDialogs.finishAnnotation(alert, this@ReaderFragment, activity, note) }
            alert.show()
        }
    }

    /**
     * Reading is immersive while the navigator shows; while it is hidden the bars come back.
     * Insets are then asked for again.
     */
    fun refreshBars() {
        if ((navigator as Fragment).isHidden) {
            WindowInsetsKt.showSystemUi(requireActivity())
        } else {
            @Suppress("DEPRECATION")
            requireActivity().window.decorView.systemUiVisibility = IMMERSIVE_FLAGS
        }
        requireView().requestApplyInsets()
    }

    companion object {
        /** Immersive: stable layout under hidden navigation and status bars. */
        @Suppress("DEPRECATION")
        const val IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN

        /** The tint of a new highlight (a light yellow). */
        val DEFAULT_TINT = Color.rgb(249, 239, 125)

        const val NAVIGATOR_TAG = "navigator"
    }
}
