// Stand-in for the Readium toolkit (org.readium.r2.shared.extensions): not the real library.
package org.readium.r2.shared.extensions

import java.io.File
import org.readium.r2.shared.util.mediatype.MediaType

/** The media type of this file, sniffed from its content and extension. */
fun File.mediaType(): MediaType = MediaType.ofFile(this)
