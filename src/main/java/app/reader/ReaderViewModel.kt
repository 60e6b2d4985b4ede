/*
 * Holds the reader-screen state for one opened publication: search paging, bookmarks, highlights
 * and text translation. Its publication and book id come from the VisualReaderInitData built by
 * PublicationOpener, and its stored data comes from BookDataSource. GoalInfoRepository,
 * ReaderHolder, AppOpenAdManager and UrlLauncher are fetched from the global Koin container
 * instead of being passed in. Bookmark outcomes are sent on searchProgress. translateText either
 * posts a language-picker event on translationEvent or builds a translation URL and opens it
 * through openTranslationUrl.
 */
package app.reader

import app.ads.AppOpenAdManager
import app.analytics.AnalyticsTracker
import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.assets.AssetStore
import app.book.UrlLauncher
import app.bookshelf.BookDataSource
import app.search.LocatorPagingSource
import kotlinx.coroutines.channels.Channel
import com.google.firebase.auth.FirebaseAuth
import org.koin.core.component.KoinComponent
import app.settings.RemoteSettings
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.tasks.ClockSource
import `in`.ralmerio.quanenex.model.Highlight
import `in`.ralmerio.quanenex.model.TranslationLanguagePickerData
import java.net.URLEncoder
import com.google.gson.Gson
import `in`.ralmerio.quanenex.firebase.StringMapToken
import org.readium.r2.navigator.Decoration
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.services.search.SearchIterator
import app.book.ReaderHolder
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.Koin
import app.storage.HighlightQuery
import app.storage.PreferenceStore
import app.ui.SingleLiveEvent
import draretra.GoalInfoRepository

class ReaderViewModel(
    readerSession: VisualReaderInitData,
    val repository: BookDataSource,
    val analytics: AnalyticsTracker,
    assetStore: AssetStore,
    val preferences: PreferenceStore,
    private val remoteConfig: RemoteSettings
) : ViewModel(), KoinComponent {

    val readerState = readerSession
    val publication = readerSession.publication
    /** Identifier of the opened book. */
    val bookId = readerSession.bookId

    val searchResults = ClockSource<CombinedLoadStates>(Channel(Channel.BUFFERED), viewModelScope)
    val searchProgress = ClockSource<BookmarkResult>(Channel(Channel.BUFFERED), viewModelScope)

    /**
     * Exposes the asset store's isPremium flow as LiveData under this name.
     */
    val highlights = assetStore.isPremium.asLiveData()

    var searchQuery: String? = null
    var searchIterator: SearchIterator? = null

    var resumedAtSeconds: Long? = null

    /** Adds the seconds just spent reading to today's reading goal of this user. */
    fun addReadingTime(screenTime: Long) =
        GlobalContext.get().get<GoalInfoRepository>().addReadingTime(userId, screenTime)

    val translationEvent: SingleLiveEvent = SingleLiveEvent()

    /**
     * Read once, when the view model is built; addReadingTime uses this value even if the
     * signed-in user changes later.
     */
    val userId = FirebaseAuth.getInstance().currentUser?.uid ?: ""

    val readerComponent = GlobalContext.get()
        .get<ReaderHolder>()

    /**
     * lazy defers the repository calls until first access, and each call then runs only once for
     * the life of the view model.
     */
    val lazyHighlights = lazy { repository.highlights(bookId) }
    val lazyBookmarks = lazy { repository.bookmarks(bookId) }

    val currentLocatorState = MutableStateFlow(null)


    /**
     * Read from remote config only on first access, whereas translateText reads the same key again
     * on every call.
     */
    val lazyRemoteState = lazy { remoteConfig.getString("sl") }

    val searchResultsState = MutableStateFlow(emptyList<Locator>())

    /**
     * Each invalidation builds a fresh LocatorPagingSource over this view model's search results, so
     * invalidating restarts search paging.
     */
    val pagingSourceFactory = InvalidatingPagingSourceFactory {
        LocatorPagingSource(SearchResultsCollector(this))
    }

    /**
     * Loads pages of 20 locators; cachedIn keeps the loaded pages in viewModelScope, so collectors
     * that resubscribe do not restart the search.
     */
    val searchPagingData = Pager(PagingConfig(20), pagingSourceFactory = pagingSourceFactory)
        .flow
        .cachedIn(viewModelScope)


    /**
     * Routes the KoinComponent lookups of this class to the same global container that the
     * explicit GlobalContext calls use.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    /** Stores a bookmark at [locator] and tells the reader whether it was added or was already there. */
    suspend fun insertBookmark(locator: Locator) {
        val id = repository.addBookmark(bookId, publication, locator)
        // addBookmark returns -1 when no row was inserted, which is reported as BookmarkExists;
        // any other id is reported as BookmarkAdded.
        searchProgress.send(if (id != -1L) BookmarkAdded.INSTANCE else BookmarkExists.INSTANCE)
    }

    /**
     * Runs on the IO dispatcher inside viewModelScope, so the job is cancelled when the view model
     * is cleared.
     */
    fun addHighlight(locator: Locator, style: Highlight.Style, color: Int, annotation: String) =
        viewModelScope.launch(Dispatchers.IO) { AddHighlightJob(this@ReaderViewModel, style, color, locator, annotation)() }

    suspend fun findHighlightById(id: Long): Highlight? {
        val dao = repository.database
        // The SQL has one placeholder, which is bound to id at index 1 below.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM HIGHLIGHTS WHERE ID = ?", 1)
        query.bindLong(1, id)
        val cancellationSignal = CancellationSignal()
        val highlightQuery = HighlightQuery(dao, query)
        // Runs HighlightQuery through Room outside a transaction (false), and the cancellation
        // signal lets Room abort the query.
        return CoroutinesRoom.execute(dao.database, false, cancellationSignal, highlightQuery) as Highlight?
    }

    fun openTranslationUrl(context: Context, url: String) {
        val scope = GlobalContext.get()
        val appOpenAdManager = scope.get<AppOpenAdManager>()
        // Marks the app-open ad manager as showing before the URL is handed to UrlLauncher.
        appOpenAdManager.isShowing = true
        val linkOpener = GlobalContext.get()
            .get<UrlLauncher>()
        linkOpener.open(context, url)
    }

    fun translateText(context: Context, textToTranslate: String) {
        val targetLocale = preferences.sharedPreferences.getString("translation_locale", "")


        val configuredLanguages = remoteConfig.getString("sl")

        // Parses the remote-config JSON into a language map, which may be null or empty.
        val configuredMap = Gson().fromJson<Map<String, String>?>(configuredLanguages, StringMapToken().type)

        // The picker is shown only when no locale is saved and the map has entries; in that case
        // no URL is opened. With no saved locale and an empty or null map, the code falls through
        // and uses "en".
        if (targetLocale.isNullOrEmpty() && !configuredMap.isNullOrEmpty()) {
            translationEvent.setValue(TranslationLanguagePickerData(textToTranslate, configuredMap))
            return
        }


        // Encodes the text as UTF-8 form data, so "hello world" becomes "hello+world" in the query
        // string.
        val encodedText = URLEncoder.encode(textToTranslate, "UTF-8")
        // A null or empty locale falls back to "en". The value sl=auto leaves the source language
        // for the service to detect.
        val pageUrl =
            "https://translate.google.com/?sl=auto&tl=${if (targetLocale.isNullOrEmpty()) "en" else targetLocale}&text=$encodedText&op=translate"

        analytics.trackEvent("Show Translation")

        openTranslationUrl(context, pageUrl)
    }

    /**
     * The id joins the highlight id and tag, so highlight 7 with tag "a" gives "7-a", and one
     * highlight can have several decorations. The extras keep the numeric id so a decoration can
     * be traced back to its row.
     */
    fun createHighlightDecoration(highlight: Highlight, idTag: String, style: Decoration.Style): Decoration {
        return Decoration(
            id = "${highlight.id}-$idTag",
            locator = highlight.locator,
            style = style,
            extras = Bundle().apply {
                putLong("id", highlight.id)
            }
        )
    }
}
