// Stand-in for the Readium toolkit (org.readium.r2.shared.publication.services): the cover and
// content-protection services the app calls. Not the real library.
package org.readium.r2.shared.publication.services

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.readium.r2.shared.UserException
import org.readium.r2.shared.publication.Publication

/** The cover image named by the publication (a resource with rel "cover"), or null. */
suspend fun Publication.cover(): Bitmap? {
  val link = (resources + readingOrder).firstOrNull { "cover" in it.rels } ?: return null
  val bytes = get(link.href) ?: return null
  return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
}

/** True when the content is protected (LCP or other encryption) and can't be read. */
val Publication.isRestricted: Boolean get() = protection != null

/** Why the content can't be read, or null. */
val Publication.protectionError: UserException? get() = protection
