// Stand-in for the Readium toolkit (org.readium.r2.shared.publication.asset): not the real library.
package org.readium.r2.shared.publication.asset

import java.io.File
import org.readium.r2.shared.util.mediatype.MediaType

/** A publication file on disk, with its media type if already known. */
class FileAsset(val file: File, private val mediaType: MediaType? = null) {
  val name: String get() = file.name

  /** The given media type, or the one sniffed from the file. */
  fun mediaType(): MediaType = mediaType ?: MediaType.ofFile(file)
}
