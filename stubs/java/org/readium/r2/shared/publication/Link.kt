// Stand-in for the Readium toolkit (org.readium.r2.shared.publication): not the real library.
package org.readium.r2.shared.publication

/** A resource of the publication, or an entry of its table of contents (with [children]). */
data class Link(
  val href: String,
  val type: String? = null,
  val title: String? = null,
  val rels: Set<String> = emptySet(),
  val children: List<Link> = emptyList()
)

/** Index of the first link whose href (without its #fragment) is [href]'s, or null. */
fun List<Link>.indexOfFirstWithHref(href: String): Int? =
  indexOfFirst { it.href.substringBefore('#') == href.substringBefore('#') }.takeIf { it >= 0 }
