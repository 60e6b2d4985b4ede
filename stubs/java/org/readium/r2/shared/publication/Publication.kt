// Stand-in for the Readium toolkit (org.readium.r2.shared.publication): not the real library.
// A publication as the streamer opened it: its manifest and a way to read its resources.
package org.readium.r2.shared.publication

import org.readium.r2.shared.UserException
import org.readium.r2.shared.fetcher.Resource

class Publication(
  val manifest: Manifest,
  /** Reads a resource by its href ("/OEBPS/ch1.xhtml"); null when there is none. */
  internal val fetch: (String) -> ByteArray? = { null },
  /** Why the content can't be read (DRM), or null. */
  internal val protection: UserException? = null
) {
  val metadata: Metadata get() = manifest.metadata
  val readingOrder: List<Link> get() = manifest.readingOrder
  val resources: List<Link> get() = manifest.resources
  val tableOfContents: List<Link> get() = manifest.tableOfContents

  /** A kind of publication (the reader picks its screen by it). */
  data class Profile(val uri: String) {
    companion object {
      @JvmField val EPUB = Profile("epub")
      @JvmField val PDF = Profile("pdf")
      @JvmField val DIVINA = Profile("divina")
    }
  }

  /** Nothing is held open: each resource is read from the book's file when it is asked for. */
  fun close() {}

  fun conformsTo(profile: Profile): Boolean = profile in manifest.conformsTo

  /** A locator at [link] (with its #fragment), or null when it is not in the reading order. */
  fun locatorFromLink(link: Link): Locator? {
    val index = readingOrder.indexOfFirstWithHref(link.href) ?: return null
    val fragment = link.href.substringAfter('#', "")
    val locator = locatorAt(index)
    return locator.copy(
      title = link.title ?: locator.title,
      locations = locator.locations.copy(fragments = listOfNotNull(fragment.ifEmpty { null }))
    )
  }

  /** The start of the [index]th resource of the reading order. */
  internal fun locatorAt(index: Int): Locator {
    val link = readingOrder[index]
    return Locator(
      href = link.href,
      type = link.type ?: "text/html",
      title = titleOf(link.href) ?: link.title,
      locations = Locator.Locations(progression = 0.0, position = index + 1, totalProgression = index.toDouble() / readingOrder.size)
    )
  }

  /** The title of the first table-of-contents entry pointing into [href]. */
  internal fun titleOf(href: String): String? {
    fun find(links: List<Link>): String? {
      for (link in links) {
        if (link.href.substringBefore('#') == href.substringBefore('#') && link.title != null) return link.title
        find(link.children)?.let { return it }
      }
      return null
    }
    return find(tableOfContents)
  }

  internal fun get(href: String): ByteArray? = fetch(href.substringBefore('#'))

  /** The resource [link] points at. */
  fun get(link: Link): Resource = Resource(link.href) { get(link.href) }
}
