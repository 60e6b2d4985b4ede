// Stand-in for the Readium toolkit (org.readium.r2.streamer): not the real library. Opens EPUB
// (container.xml, OPF, nav/NCX), CBZ and PDF files from disk.
package org.readium.r2.streamer

import android.content.Context
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.shared.UserException
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.LocalizedString
import org.readium.r2.shared.publication.Manifest
import org.readium.r2.shared.publication.Metadata
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.asset.FileAsset
import org.readium.r2.shared.util.Try
import org.readium.r2.shared.util.mediatype.MediaType

class Streamer(context: Context) {

  /**
   * Opens [asset]. An unreadable or unsupported file gives a failure; a protected one (LCP or
   * other encryption) opens restricted, with its protection error.
   */
  suspend fun open(asset: FileAsset, allowUserInteraction: Boolean, sender: Any? = null): Try<Publication, UserException> =
    withContext(Dispatchers.IO) {
      try {
        when (asset.mediaType()) {
          MediaType.EPUB -> Try.success(EpubParser(asset.file).parse())
          MediaType.CBZ -> Try.success(openComic(asset.file))
          MediaType.PDF -> Try.success(openPdf(asset.file))
          else -> Try.failure(UserException("Unsupported format: ${asset.name}"))
        }
      } catch (e: Exception) {
        Try.failure(UserException("Cannot open ${asset.name}", e))
      }
    }

  private fun openComic(file: File): Publication {
    val images = ZipFile(file).use { zip ->
      zip.entries().toList().filter { !it.isDirectory && imageType(it.name) != null }.map { it.name }.sorted()
    }
    if (images.isEmpty()) throw UserException("No image in ${file.name}")
    val readingOrder = images.mapIndexed { i, name ->
      Link("/$name", imageType(name), rels = if (i == 0) setOf("cover") else emptySet())
    }
    val metadata = Metadata(localizedTitle = LocalizedString(file.nameWithoutExtension))
    return Publication(Manifest(metadata, readingOrder, conformsTo = setOf(Publication.Profile.DIVINA)), zipFetcher(file))
  }

  private fun openPdf(file: File): Publication {
    val href = "/${file.name}"
    val metadata = Metadata(localizedTitle = LocalizedString(file.nameWithoutExtension))
    val manifest = Manifest(metadata, listOf(Link(href, MediaType.PDF.toString())), conformsTo = setOf(Publication.Profile.PDF))
    return Publication(manifest, { if (it == href) file.readBytes() else null })
  }
}

/**
 * Reads the zip entry named by an href ("/OEBPS/ch1.xhtml") from the archive, which stays open from
 * the opening on (as the toolkit keeps its container): a file removed after the opening still reads.
 */
internal fun zipFetcher(file: File): (String) -> ByteArray? {
  val zip = ZipFile(file)
  return { href -> zip.getEntry(href.removePrefix("/"))?.let { entry -> zip.getInputStream(entry).use { it.readBytes() } } }
}

internal fun imageType(name: String): String? = when (name.substringAfterLast('.').lowercase()) {
  "jpg", "jpeg" -> "image/jpeg"
  "png" -> "image/png"
  "gif" -> "image/gif"
  "webp" -> "image/webp"
  "bmp" -> "image/bmp"
  else -> null
}
