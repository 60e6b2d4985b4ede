// Stand-in for the Readium toolkit (org.readium.r2.shared.publication): not the real library.
package org.readium.r2.shared.publication

/** A text (title, ...) of the publication. */
class LocalizedString(val string: String) {
  override fun toString(): String = string
}

/** An author or other contributor. */
class Contributor(val name: String)

/** What the publication says about itself. */
class Metadata(
  val identifier: String? = null,
  val localizedTitle: LocalizedString,
  val authors: List<Contributor> = emptyList()
) {
  val title: String get() = localizedTitle.string
}

/** The publication's metadata, reading order, resources and table of contents. */
class Manifest(
  val metadata: Metadata,
  val readingOrder: List<Link> = emptyList(),
  val resources: List<Link> = emptyList(),
  val tableOfContents: List<Link> = emptyList(),
  val conformsTo: Set<Publication.Profile> = emptySet()
)
