// Stand-in for the Readium toolkit (org.readium.r2.navigator.image): not the real library. Renders
// nothing; like the EPUB stand-in it keeps the current locator over the reading order (the images).
package org.readium.r2.navigator.image

import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

class ImageNavigatorFragment(publication: Publication, initialLocator: Locator? = null) :
  EpubNavigatorFragment(publication, initialLocator)
