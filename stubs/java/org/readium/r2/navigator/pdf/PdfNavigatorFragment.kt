// Stand-in for the Readium toolkit (org.readium.r2.navigator.pdf): not the real library. Renders
// nothing; like the EPUB stand-in it keeps the current locator over the reading order.
package org.readium.r2.navigator.pdf

import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

class PdfNavigatorFragment(publication: Publication, initialLocator: Locator? = null) :
  EpubNavigatorFragment(publication, initialLocator)
