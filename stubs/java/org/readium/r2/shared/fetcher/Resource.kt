// Stand-in for the Readium toolkit (org.readium.r2.shared.fetcher): not the real library. A resource
// of a publication, read whole.
package org.readium.r2.shared.fetcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.shared.UserException
import org.readium.r2.shared.util.Try

class Resource(private val href: String, private val read: () -> ByteArray?) {
  /** The resource's content as UTF-8 text; a failure when there is no such resource. */
  suspend fun readAsString(): Try<String, UserException> = withContext(Dispatchers.IO) {
    val bytes = read() ?: return@withContext Try.failure(UserException("Not found: $href"))
    Try.success(String(bytes, Charsets.UTF_8))
  }
}
