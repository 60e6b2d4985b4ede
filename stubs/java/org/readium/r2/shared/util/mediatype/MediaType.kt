// Stand-in for the Readium toolkit (org.readium.r2.shared.util.mediatype): not the real library.
// Knows the formats the app opens (EPUB, PDF, CBZ) and the LCP licence it skips.
package org.readium.r2.shared.util.mediatype

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.util.zip.ZipInputStream

/** A media type; [toString] gives its MIME string, e.g. "application/epub+zip". */
class MediaType private constructor(private val string: String, val fileExtension: String) {
  override fun toString(): String = string

  override fun equals(other: Any?): Boolean = other is MediaType && other.string == string

  override fun hashCode(): Int = string.hashCode()

  companion object {
    @JvmField val EPUB = MediaType("application/epub+zip", "epub")
    @JvmField val PDF = MediaType("application/pdf", "pdf")
    @JvmField val CBZ = MediaType("application/vnd.comicbook+zip", "cbz")
    @JvmField val LCP_LICENSE_DOCUMENT = MediaType("application/vnd.readium.lcp.license.v1.0+json", "lcpl")
    @JvmField val BINARY = MediaType("application/octet-stream", "")

    private val known = listOf(EPUB, PDF, CBZ, LCP_LICENSE_DOCUMENT)
    private val imageExtensions = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp")

    /**
     * Sniffs the content at [uri] (its bytes first, then its file extension, then the type the
     * resolver reports); null when it can't be read.
     */
    fun ofUri(uri: Uri, contentResolver: ContentResolver): MediaType? {
      val name = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        runCatching {
          contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
          }
        }.getOrNull()
      } else {
        uri.lastPathSegment
      }
      val hint = runCatching { contentResolver.getType(uri) }.getOrNull()
      return try {
        val input = if (uri.scheme == ContentResolver.SCHEME_FILE) FileInputStream(uri.path!!) else contentResolver.openInputStream(uri)
        input?.use { sniff(it, name?.substringAfterLast('.', ""), hint) }
      } catch (e: Exception) {
        null
      }
    }

    /** The media type of [file], by its content and extension; [BINARY] when unknown or unreadable. */
    internal fun ofFile(file: File): MediaType = try {
      FileInputStream(file).use { sniff(it, file.extension, null) }
    } catch (e: Exception) {
      BINARY
    }

    private fun sniff(stream: InputStream, extension: String?, hint: String?): MediaType {
      val input = BufferedInputStream(stream)
      input.mark(8)
      val head = ByteArray(5)
      val read = input.read(head)
      input.reset()
      if (read == 5 && String(head, Charsets.ISO_8859_1) == "%PDF-") return PDF
      if (read >= 4 && head[0] == 'P'.code.toByte() && head[1] == 'K'.code.toByte() && head[2] == 3.toByte() && head[3] == 4.toByte()) {
        var epub = false
        var entries = 0
        var images = 0
        ZipInputStream(input).use { zip ->
          while (!epub) {
            val entry = zip.nextEntry ?: break
            if (entry.isDirectory) continue
            when {
              entry.name == "mimetype" -> epub = epub || zip.readBytes().toString(Charsets.US_ASCII).trim() == EPUB.string
              entry.name == "META-INF/container.xml" -> epub = true
              else -> {
                entries++
                if (entry.name.substringAfterLast('.').lowercase() in imageExtensions) images++
              }
            }
          }
        }
        if (epub) return EPUB
        if (entries > 0 && images == entries) return CBZ
      }
      val ext = extension?.lowercase()
      known.firstOrNull { it.fileExtension == ext }?.let { return it }
      if (hint == "application/x-cbz") return CBZ
      return known.firstOrNull { it.string == hint } ?: BINARY
    }
  }
}
