/*
 * Builds a minimal EPUB archive for tests and returns the same file. The archive holds a mimetype
 * entry, a container that points at the package document, a package document whose manifest and
 * spine list each chapter plus the cover, then the chapter pages and the cover image. Title,
 * author and identifier are pasted into the XML as given, so callers should pass text without XML
 * markup characters. Other tests either import the file or serve its bytes, then find the book by
 * the identifier passed here.
 */
package app.book

import java.io.File
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Writes an EPUB 3 of [chapters] chapters (c1.xhtml, c2.xhtml ...) with a title, an author and a small PNG cover. */
fun writeTestEpub(file: File, title: String, author: String, identifier: String, chapters: Int = 1): File {
  val cover = Base64.getDecoder().decode(
      "iVBORw0KGgoAAAANSUhEUgAAAAQAAAAGCAIAAABrW6giAAAAEElEQVR4nGNoMFCAIwZKOQAB+xOBg+pDBwAAAABJRU5ErkJggg==")
  // The entries are written in this order so that mimetype comes first, where EPUB expects it.
  // Each put closes its entry before the next one opens.
  ZipOutputStream(file.outputStream()).use { zip ->
    fun put(name: String, bytes: ByteArray) {
      zip.putNextEntry(ZipEntry(name)); zip.write(bytes); zip.closeEntry()
    }
    put("mimetype", "application/epub+zip".toByteArray())
    put("META-INF/container.xml", """<?xml version="1.0"?>
<container version="1.0" xmlns="urn:oasis:names:tc:opendocument:xmlns:container">
<rootfiles><rootfile full-path="OEBPS/content.opf" media-type="application/oebps-package+xml"/></rootfiles>
</container>""".toByteArray())
    put("OEBPS/content.opf", """<?xml version="1.0"?>
<package xmlns="http://www.idpf.org/2007/opf" version="3.0" unique-identifier="id">
<metadata xmlns:dc="http://purl.org/dc/elements/1.1/">
<dc:identifier id="id">$identifier</dc:identifier><dc:title>$title</dc:title><dc:creator>$author</dc:creator>
<dc:language>en</dc:language></metadata>
<manifest>${(1..chapters).joinToString("") { """<item id="c$it" href="c$it.xhtml" media-type="application/xhtml+xml"/>""" }}
<item id="cover" href="cover.png" media-type="image/png" properties="cover-image"/></manifest>
<spine>${(1..chapters).joinToString("") { """<itemref idref="c$it"/>""" }}</spine></package>""".toByteArray())
    // Chapter 1 always gets this fixed text, which the reader test selects. If chapters is below 1
    // the manifest loop is empty, but c1.xhtml is still stored.
    put("OEBPS/c1.xhtml", """<html xmlns="http://www.w3.org/1999/xhtml"><head><title>One</title></head>
<body><p>It was a quiet morning.</p></body></html>""".toByteArray())
    // The range 2..chapters is empty when chapters is 1, so the default writes only c1.
    for (n in 2..chapters) {
      put("OEBPS/c$n.xhtml", """<html xmlns="http://www.w3.org/1999/xhtml"><head><title>Chapter $n</title></head>
<body><p>Chapter $n.</p></body></html>""".toByteArray())
    }
    put("OEBPS/cover.png", cover)
  }
  return file
}
