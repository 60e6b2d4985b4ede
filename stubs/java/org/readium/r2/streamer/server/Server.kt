// Stand-in for the Readium toolkit (org.readium.r2.streamer.server): not the real library. Serves
// the resources of the added publications over HTTP on localhost, through NanoHTTPD.
package org.readium.r2.streamer.server

import android.content.Context
import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URL
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.readium.r2.shared.publication.Publication

class Server(port: Int, context: Context) : NanoHTTPD("127.0.0.1", port) {
  private val publications = ConcurrentHashMap<String, Publication>()

  /**
   * Serves [publication]'s resources under the returned base URL (a resource's URL is the base
   * plus its href without the leading slash); null while the server is not running.
   * [userPropertiesFile] is the reader's settings file; a stand-in that renders nothing leaves it.
   */
  fun addPublication(publication: Publication, userPropertiesFile: File?): URL? {
    if (!isAlive) return null
    val id = UUID.randomUUID().toString()
    publications[id] = publication
    return URL("http://127.0.0.1:$listeningPort/$id/")
  }

  override fun serve(session: IHTTPSession): Response {
    val path = session.uri.removePrefix("/")
    val publication = publications[path.substringBefore('/')]
    val href = "/" + path.substringAfter('/', "")
    val bytes = publication?.get(href)
      ?: return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found: ${session.uri}")
    val type = (publication.readingOrder + publication.resources).firstOrNull { it.href == href }?.type
      ?: getMimeTypeForFile(href)
    return newFixedLengthResponse(Response.Status.OK, type, ByteArrayInputStream(bytes), bytes.size.toLong())
  }
}
