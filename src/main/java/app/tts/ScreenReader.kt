package app.tts

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.Html
import java.text.BreakIterator
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication
import settings.ReaderSettings

/**
 * Reads the publication aloud with Android's TextToSpeech, chapter by chapter (the reading order):
 * a chapter's text is split into sentences, each spoken as one utterance whose id is its index.
 */
class ScreenReader(@JvmField val context: Context, private val publication: Publication, chapterIndex: Int) {

    @JvmField var ttsReady = false
    /** A start asked for before the engine was ready; the init listener starts reading then. */
    @JvmField var pendingStart = false
    @JvmField var paused = false
    @JvmField val tts = TextToSpeech(context, TtsInitListener(this))

    @JvmField val chapters: List<Link> = publication.readingOrder
    @JvmField var chapterIndex = chapterIndex
    @JvmField val sentences = ArrayList<String>()
    /** The sentence being spoken, or -1 before the chapter's first one starts. */
    @JvmField var sentenceIndex = -1
    @JvmField val listeners = ArrayList<ReaderChapter>()

    var isPlaying = false
        private set

    private val scope = MainScope()
    private var job: Job? = null

    init {
        tts.setOnUtteranceProgressListener(UtteranceListener(this))
    }

    fun setPlaying(playing: Boolean) {
        isPlaying = playing
        listeners.forEach { it.onPlayingChanged(playing) }
    }

    /** Moves to the chapter at [index] (not below 0), from its first sentence. */
    fun setChapterIndex(index: Int) {
        chapterIndex = maxOf(0, index)
        sentenceIndex = -1
        if (chapterIndex < chapters.size) listeners.forEach { it.onChapterChanged(chapterIndex) }
    }

    fun onSentenceStarted(index: Int) {
        sentenceIndex = index
    }

    /** Reads from the current sentence of the current chapter; waits for the engine if it is not ready. */
    fun startReading() {
        if (!ttsReady) {
            pendingStart = true
            return
        }
        setPlaying(true)
        job?.cancel()
        job = scope.launch { start(this@ScreenReader) }
    }

    fun nextChapter() {
        setChapterIndex(chapterIndex + 1)
        paused = false
        if (tts.isSpeaking) tts.stop()
        startReading()
    }

    /**
     * Mode 1 speaks again from the current sentence, 2 from the next one and 3 from the previous
     * one; false when there is no such sentence in the chapter.
     */
    fun skip(mode: Int): Boolean {
        val current = maxOf(0, sentenceIndex)
        val target = when (mode) {
            2 -> current + 1
            3 -> current - 1
            else -> current
        }
        if (target !in sentences.indices) return false
        paused = false
        tts.stop()
        sentenceIndex = target
        job = scope.launch { speak(target) }
        return true
    }

    /** Queues the chapter's sentences from [from] (the current one when null) at the stored speed. */
    suspend fun speak(from: Int?) = withContext(Dispatchers.Main) {
        tts.setSpeechRate(context.getSharedPreferences(ReaderSettings.PREFS, Context.MODE_PRIVATE).getFloat("tts_speed", 1.0f))
        val first = from ?: maxOf(0, sentenceIndex)
        for (i in first until sentences.size) {
            tts.speak(sentences[i], if (i == first) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, i.toString())
        }
    }

    /** The sentences of the chapter at [index]; none for a resource that is not HTML. */
    private suspend fun chapterSentences(index: Int): List<String> = withContext(Dispatchers.IO) {
        val link = chapters[index]
        if (link.type?.contains("html") != true) return@withContext emptyList()
        val html = publication.get(link).readAsString().getOrThrow()
        val body = html.substringAfter("<body", html).substringAfter('>').substringBefore("</body>")
        val text = Html.fromHtml(body, Html.FROM_HTML_MODE_COMPACT).toString()
        val iterator = BreakIterator.getSentenceInstance(Locale.getDefault())
        iterator.setText(text)
        val result = ArrayList<String>()
        var start = iterator.first()
        var end = iterator.next()
        while (end != BreakIterator.DONE) {
            text.substring(start, end).replace(Regex("\\s+"), " ").trim().takeIf { it.isNotEmpty() }?.let { result += it }
            start = end
            end = iterator.next()
        }
        result
    }

    companion object {
        /**
         * Loads the current chapter's sentences and speaks them; a chapter without text is passed
         * over, and with no chapter left reading stops with a toast.
         */
        @JvmStatic
        suspend fun start(reader: ScreenReader) {
            while (reader.chapterIndex < reader.chapters.size) {
                val found = reader.chapterSentences(reader.chapterIndex)
                if (found.isNotEmpty()) {
                    reader.sentences.clear()
                    reader.sentences.addAll(found)
                    reader.speak(null)
                    return
                }
                reader.setChapterIndex(reader.chapterIndex + 1)
            }
            Handler(Looper.getMainLooper()).post(ReaderStopTask(reader, 0))
        }

        /** Ends reading for good: the loading is cancelled and the engine shut down. */
        @JvmStatic
        suspend fun stop(reader: ScreenReader) {
            reader.job?.cancelAndJoin()
            reader.tts.stop()
            reader.tts.shutdown()
            reader.scope.cancel()
        }
    }
}
