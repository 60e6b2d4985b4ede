package app.search

import androidx.paging.PagingSource
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.LocatorCollection
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.publication.services.search.SearchIterator
import org.readium.r2.shared.publication.services.search.search
import org.readium.r2.shared.util.Try
import org.readium.r2.streamer.Streamer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** In-book search: the app's paging source over the toolkit's search iterator of a tiny EPUB. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchPagingTest {
  @get:Rule val temp = TemporaryFolder()

  private fun epub(): File {
    val file = temp.newFile("tiny.epub")
    ZipOutputStream(file.outputStream()).use { zip ->
      fun put(name: String, text: String) { zip.putNextEntry(ZipEntry(name)); zip.write(text.toByteArray()); zip.closeEntry() }
      put("mimetype", "application/epub+zip")
      put("META-INF/container.xml", """<?xml version="1.0"?><container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container"><rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles></container>""")
      put("OEBPS/content.opf", """<?xml version="1.0"?><package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id"><metadata xmlns:dc="http://purl.org/dc/elements/1.1/"><dc:identifier id="id">tiny</dc:identifier><dc:title>Tiny</dc:title></metadata><manifest><item id="c1" href="c1.xhtml" media-type="application/xhtml+xml"/><item id="c2" href="c2.xhtml" media-type="application/xhtml+xml"/></manifest><spine><itemref idref="c1"/><itemref idref="c2"/></spine></package>""")
      put("OEBPS/c1.xhtml", "<html><body><p>The whale swam.</p><p>A second Whale sang.</p></body></html>")
      put("OEBPS/c2.xhtml", "<html><body><p>No fish here, only a whale.</p></body></html>")
    }
    return file
  }

  @Test
  fun pagesListTheOccurrencesOfTheQuery() = runBlocking {
    val publication = Streamer(RuntimeEnvironment.getApplication()).open(FileAsset(epub()), false).getOrThrow()
    val iterator: SearchIterator = publication.search("whale").getOrThrow()
    val source = LocatorPagingSource(object : LocatorSource {
      override suspend fun collectSearchResults(): Try<LocatorCollection?, Exception> = iterator.next()
    })

    fun page(result: PagingSource.LoadResult<Unit, Locator>) = result as PagingSource.LoadResult.Page<Unit, Locator>
    val first = page(source.load(PagingSource.LoadParams.Refresh(null, 20, false)))
    assertEquals(listOf("whale", "Whale"), first.data.map { it.text.highlight })
    assertEquals(listOf("The ", "The whale swam. A second "), first.data.map { it.text.before })
    assertEquals(Unit, first.nextKey)

    val second = page(source.load(PagingSource.LoadParams.Append(Unit, 20, false)))
    assertEquals(listOf("No fish here, only a "), second.data.map { it.text.before })
    assertEquals("/OEBPS/c2.xhtml", second.data.single().href)

    val end = page(source.load(PagingSource.LoadParams.Append(Unit, 20, false)))
    assertEquals(emptyList<Locator>(), end.data)
    assertNull(end.nextKey)
  }
}
