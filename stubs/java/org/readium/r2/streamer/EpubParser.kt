// Stand-in for the Readium toolkit (org.readium.r2.streamer): reads an EPUB's container.xml, OPF
// (metadata, manifest, spine) and table of contents (nav document or NCX). Not the real library.
package org.readium.r2.streamer

import java.io.File
import java.io.StringReader
import java.net.URLDecoder
import java.util.zip.ZipFile
import javax.xml.parsers.DocumentBuilderFactory
import org.readium.r2.shared.UserException
import org.readium.r2.shared.publication.Contributor
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.LocalizedString
import org.readium.r2.shared.publication.Manifest
import org.readium.r2.shared.publication.Metadata
import org.readium.r2.shared.publication.Publication
import org.w3c.dom.Document
import org.w3c.dom.Element
import org.w3c.dom.Node
import org.xml.sax.InputSource

internal class EpubParser(private val file: File) {
  private class Item(val id: String, val href: String, val type: String, val properties: List<String>)

  fun parse(): Publication = ZipFile(file).use { zip ->
    fun read(path: String): ByteArray? = zip.getEntry(path)?.let { entry -> zip.getInputStream(entry).use { it.readBytes() } }

    val container = parseXml(read("META-INF/container.xml") ?: throw UserException("No META-INF/container.xml"))
    val opfPath = container.elements("rootfile").firstOrNull()?.getAttribute("full-path")?.takeIf { it.isNotEmpty() }
      ?: throw UserException("No rootfile in container.xml")
    val opf = parseXml(read(opfPath) ?: throw UserException("No package document $opfPath"))
    val opfHref = "/$opfPath"

    val uniqueId = opf.documentElement.getAttribute("unique-identifier")
    val identifiers = opf.elements("identifier")
    val identifier = (identifiers.firstOrNull { it.getAttribute("id") == uniqueId } ?: identifiers.firstOrNull())?.text()
    val title = opf.elements("title").firstOrNull()?.text() ?: file.nameWithoutExtension
    val authors = opf.elements("creator").map { Contributor(it.text()) }
    val coverId = opf.elements("meta").firstOrNull { it.getAttribute("name") == "cover" }?.getAttribute("content")

    val items = opf.elements("item").map {
      Item(it.getAttribute("id"), resolveHref(opfHref, it.getAttribute("href")), it.getAttribute("media-type"),
        it.getAttribute("properties").split(' ').filter(String::isNotEmpty))
    }
    val byId = items.associateBy { it.id }
    val spine = opf.elements("itemref").mapNotNull { byId[it.getAttribute("idref")] }

    val nav = items.firstOrNull { "nav" in it.properties }
    val ncx = opf.elements("spine").firstOrNull()?.getAttribute("toc")?.let { byId[it] }
      ?: items.firstOrNull { it.type == "application/x-dtbncx+xml" }
    val toc = nav?.let { runCatching { parseNav(read(it.href.removePrefix("/"))!!, it.href) }.getOrNull() }?.takeIf { it.isNotEmpty() }
      ?: ncx?.let { runCatching { parseNcx(read(it.href.removePrefix("/"))!!, it.href) }.getOrNull() }
      ?: emptyList()

    fun link(item: Item) = Link(item.href, item.type,
      rels = if ("cover-image" in item.properties || item.id == coverId) setOf("cover") else emptySet())
    val readingOrder = spine.map { link(it) }
    val resources = (items - spine.toSet()).map { link(it) }

    val metadata = Metadata(identifier, LocalizedString(title), authors)
    val manifest = Manifest(metadata, readingOrder, resources, toc, setOf(Publication.Profile.EPUB))
    Publication(manifest, zipFetcher(file), protection(read("META-INF/encryption.xml"), read("META-INF/license.lcpl") != null))
  }

  /** An LCP licence, or encrypted resources other than obfuscated fonts, make the book unreadable. */
  private fun protection(encryption: ByteArray?, lcp: Boolean): UserException? {
    val fontObfuscation = setOf("http://www.idpf.org/2008/embedding", "http://ns.adobe.com/pdf/enc#RC")
    val encrypted = encryption != null &&
      parseXml(encryption).elements("EncryptionMethod").any { it.getAttribute("Algorithm") !in fontObfuscation }
    return if (lcp || encrypted) UserException("This publication is protected (DRM) and can't be opened") else null
  }

  private fun parseNav(bytes: ByteArray, navHref: String): List<Link> {
    val navs = parseXml(bytes).elements("nav")
    val nav = navs.firstOrNull { it.getAttributeNS(OPS, "type").split(' ').contains("toc") } ?: navs.firstOrNull() ?: return emptyList()
    fun list(ol: Element): List<Link> = ol.children("li").map { li ->
      val label = li.children().firstOrNull { it.localName == "a" || it.localName == "span" }
      val href = label?.getAttribute("href")?.takeIf { it.isNotEmpty() }?.let { resolveHref(navHref, it) } ?: "#"
      Link(href, title = label?.text(), children = li.children("ol").firstOrNull()?.let(::list) ?: emptyList())
    }
    return nav.children("ol").firstOrNull()?.let(::list) ?: emptyList()
  }

  private fun parseNcx(bytes: ByteArray, ncxHref: String): List<Link> {
    fun points(parent: Element): List<Link> = parent.children("navPoint").map { point ->
      val title = point.children("navLabel").firstOrNull()?.elements("text")?.firstOrNull()?.text()
      val src = point.children("content").firstOrNull()?.getAttribute("src").orEmpty()
      Link(if (src.isEmpty()) "#" else resolveHref(ncxHref, src), title = title, children = points(point))
    }
    return parseXml(bytes).elements("navMap").firstOrNull()?.let(::points) ?: emptyList()
  }

  companion object {
    const val OPS = "http://www.idpf.org/2007/ops"

    /** Parses XML without fetching any DTD; XHTML's &nbsp; is the one named entity let through. */
    fun parseXml(bytes: ByteArray): Document {
      val factory = DocumentBuilderFactory.newInstance()
      factory.isNamespaceAware = true
      runCatching { factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false) }
      val builder = factory.newDocumentBuilder()
      builder.setEntityResolver { _, _ -> InputSource(StringReader("")) }
      val text = String(bytes, Charsets.UTF_8).removePrefix("\uFEFF").replace("&nbsp;", "&#160;")
      return builder.parse(InputSource(StringReader(text)))
    }

    /** [href] relative to the resource at [base], as an absolute, decoded href ("/OEBPS/ch1.xhtml#s1"). */
    fun resolveHref(base: String, href: String): String {
      if (href.contains("://")) return href
      val fragment = href.substringAfter('#', "")
      val path = URLDecoder.decode(href.substringBefore('#').replace("+", "%2B"), "UTF-8")
      val parts = if (path.startsWith("/")) mutableListOf() else base.split('/').filter(String::isNotEmpty).dropLast(1).toMutableList()
      for (segment in path.split('/')) {
        when (segment) {
          "", "." -> {}
          ".." -> parts.removeLastOrNull()
          else -> parts += segment
        }
      }
      return "/" + parts.joinToString("/") + if (fragment.isNotEmpty()) "#$fragment" else ""
    }

    private fun Node.elements(name: String): List<Element> {
      val nodes = if (this is Document) getElementsByTagNameNS("*", name) else (this as Element).getElementsByTagNameNS("*", name)
      return List(nodes.length) { nodes.item(it) as Element }
    }

    private fun Element.children(name: String? = null): List<Element> {
      val nodes = childNodes
      return (0 until nodes.length).map { nodes.item(it) }.filterIsInstance<Element>().filter { name == null || it.localName == name }
    }

    private fun Element.text(): String = textContent.replace(Regex("\\s+"), " ").trim()
  }
}
