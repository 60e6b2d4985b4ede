package app.tts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsTracker
import app.reader.ReaderBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.shared.publication.indexOfFirstWithHref

/**
 * Read aloud: speaks the book from the navigator's current chapter on, shows the sentence being
 * spoken, and moves the navigator along as the reading goes to another chapter.
 */
class ScreenReaderFragment : Fragment(), ReaderChapter {

    lateinit var screenReader: ScreenReader
    @JvmField var binding: ReaderBinding? = null
    private lateinit var navigator: EpubNavigatorFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val readerBinding = ReaderBinding.inflate(inflater, container)
        binding = readerBinding
        return readerBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigator = findNavigator(requireActivity().supportFragmentManager)!!
        val publication = navigator.publication
        val chapterIndex = publication.readingOrder.indexOfFirstWithHref(navigator.currentLocator.value.href) ?: 0
        screenReader = ScreenReader(requireContext(), publication, chapterIndex)
        screenReader.listeners.add(this)
        screenReader.startReading()
        val binding = binding!!
        binding.playPauseButton.setOnClickListener(ControlClickListener(this, 0))
        binding.fastForwardButton.setOnClickListener(ControlClickListener(this, 1))
        binding.nextChapterButton.setOnClickListener(ControlClickListener(this, 2))
        binding.fastBackButton.setOnClickListener(ControlClickListener(this, 3))
        binding.prevChapterButton.setOnClickListener(ControlClickListener(this, 4))
    }

    /** The analytics the read-aloud controls report to. */
    fun tracker(): AnalyticsTracker = GlobalContext.get().get()

    override fun onPlayingChanged(playing: Boolean) {
        binding?.playPauseButton?.setImageResource(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
    }

    override fun onChapterChanged(chapterIndex: Int) {
        navigator.publication.locatorFromLink(screenReader.chapters[chapterIndex])?.let { navigator.go(it, false) }
    }

    override fun onDestroyView() {
        // Reading ends with the view that shows it; the engine is shut down off this lifecycle.
        screenReader.listeners.remove(this)
        val reader = screenReader
        CoroutineScope(Dispatchers.Main).launch { ScreenReader.stop(reader) }
        binding = null
        super.onDestroyView()
    }

    /** The reader's EPUB navigator, looked for among the activity's fragments and their children. */
    private fun findNavigator(manager: FragmentManager): EpubNavigatorFragment? {
        for (fragment in manager.fragments) {
            if (fragment is EpubNavigatorFragment) return fragment
            findNavigator(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
