// Stand-in for the Readium toolkit (org.readium.r2.shared.publication.services.search): a plain
// text search through the publication's HTML resources. Not the real library.
package org.readium.r2.shared.publication.services.search

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.shared.UserException
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.LocatorCollection
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.util.Try

class SearchException(message: String, cause: Throwable? = null) : UserException(message, cause)

/** Pages of search results: one [LocatorCollection] per resource with matches, then null. */
interface SearchIterator {
  suspend fun next(): Try<LocatorCollection?, SearchException>

  suspend fun close()
}

/** Starts a case-insensitive search for [query] in the reading order's text. */
suspend fun Publication.search(query: String): Try<SearchIterator, SearchException> =
  if (query.isBlank()) Try.failure(SearchException("Nothing to search for")) else Try.success(TextSearchIterator(this, query))

private class TextSearchIterator(private val publication: Publication, private val query: String) : SearchIterator {
  private var index = 0

  override suspend fun next(): Try<LocatorCollection?, SearchException> = withContext(Dispatchers.IO) {
    try {
      val readingOrder = publication.readingOrder
      while (index < readingOrder.size) {
        val position = index++
        val link = readingOrder[position]
        if (link.type?.contains("html") != true) continue
        val bytes = publication.get(link.href) ?: continue
        val text = plainText(String(bytes, Charsets.UTF_8))
        val locators = mutableListOf<Locator>()
        var start = text.indexOf(query, 0, ignoreCase = true)
        while (start >= 0) {
          val end = start + query.length
          val progression = start.toDouble() / text.length
          locators += Locator(
            href = link.href,
            type = link.type,
            title = publication.titleOf(link.href) ?: link.title,
            locations = Locator.Locations(progression = progression, position = position + 1,
              totalProgression = (position + progression) / readingOrder.size),
            text = Locator.Text(text.substring(maxOf(0, start - CONTEXT), start), text.substring(start, end),
              text.substring(end, minOf(text.length, end + CONTEXT)))
          )
          start = text.indexOf(query, end, ignoreCase = true)
        }
        if (locators.isNotEmpty()) return@withContext Try.success(LocatorCollection(locators))
      }
      Try.success(null)
    } catch (e: Exception) {
      Try.failure(SearchException("Search failed", e))
    }
  }

  override suspend fun close() {
    index = Int.MAX_VALUE
  }

  private fun plainText(html: String): String {
    val body = html.substringAfter("<body", html).substringAfter('>')
    return body
      .replace(Regex("(?is)<(script|style)\\b.*?</\\1>"), " ")
      .replace(Regex("(?i)</?(p|div|h[1-6]|li|br|tr|td|section|blockquote)\\b[^>]*>"), " ")
      .replace(Regex("(?s)<[^>]*>"), "")
      .replace(Regex("&#[xX]([0-9a-fA-F]+);")) { it.groupValues[1].toInt(16).toChar().toString() }
      .replace(Regex("&#([0-9]+);")) { it.groupValues[1].toInt().toChar().toString() }
      .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
      .replace("&amp;", "&")
      .replace(Regex("\\s+"), " ")
      .trim()
  }

  companion object {
    /** Characters of text kept on each side of a match. */
    const val CONTEXT = 40
  }
}
