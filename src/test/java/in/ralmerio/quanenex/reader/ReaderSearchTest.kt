/*
 * Opens a three-chapter test EPUB, searches for "Chapter" from the reader's search action and
 * checks that the results hold the occurrences in chapters 2 and 3. It then checks that a tap on
 * the second result moves the navigator to chapter 3 and that the search screen closes. Each await
 * polls until its block returns non-null and yields that value.
 */
package `in`.ralmerio.quanenex.reader

import androidx.recyclerview.widget.RecyclerView
import app.search.SearchFragment
import app.search.SearchResultsAdapter
import `in`.ralmerio.quanenex.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.readium.r2.shared.publication.Locator
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import reader.EpubReaderFragment
import start.ManifestProviders
import start.await

/** A search from the reader's menu lists the word's occurrences in every chapter, and a tap moves the reader there. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManifestProviders::class])
class ReaderSearchTest {
  @After
  fun stopGraph() {
    stopKoin()
  }

  @Test
  fun searchListsTheOccurrencesAndATapMovesThere() {
    val app = RuntimeEnvironment.getApplication() as Application
    val controller = Robolectric.buildActivity(ReaderActivity::class.java, openTestBook(app, "search", "The Search", "urn:test:search", chapters = 3)).setup()
    try {
      val reader = controller.get().supportFragmentManager.findFragmentByTag("reader") as EpubReaderFragment
      reader.menuSearch.expandActionView()
      // The cast to SearchFragment? gives null until the fragment is added, so await keeps
      // polling.
      val search = await("search screen") { reader.childFragmentManager.findFragmentByTag("search") as SearchFragment? }
      reader.searchView.setQuery("Chapter", true)
      // Two results are expected, one each for the occurrences in c2 and c3, before the adapter's
      // items are checked.
      val results = await("results of both chapters") { search.binding?.recyclerView?.takeIf { it.childCount == 2 } }
      assertEquals(2, results.adapter!!.itemCount)
      assertEquals(listOf("/OEBPS/c2.xhtml", "/OEBPS/c3.xhtml"), (results.adapter as SearchResultsAdapter).snapshot().items.map { (it as Locator).href })
      results.getChildAt(1).performClick()
      await("moved") { reader.navigator.currentLocator.value.href.takeIf { it.endsWith("c3.xhtml") } }
      // await needs a non-null value, so the condition is turned into true or null.
      await("search closed") { if (reader.childFragmentManager.findFragmentByTag("search") == null) true else null }
    } finally {
      controller.pause().stop().destroy()
    }
  }
}
