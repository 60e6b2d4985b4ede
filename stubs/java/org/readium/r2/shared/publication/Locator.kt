// Stand-in for Readium (org.readium.r2.shared.publication.Locator): only the locator data that the
// book database stores and reads back (not the real toolkit). The Readium stand-in supersedes it.
package org.readium.r2.shared.publication

data class Locator(
    val href: String,
    val type: String,
    val title: String? = null,
    val locations: Locations = Locations(),
    val text: Text = Text()
) {
    data class Locations(
        val progression: Double? = null,
        val position: Int? = null,
        val totalProgression: Double? = null
    )

    data class Text(
        val before: String? = null,
        val highlight: String? = null,
        val after: String? = null
    )
}
