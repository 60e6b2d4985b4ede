package app.core

import android.content.Context
import app.files.cacheDirectory
import java.io.File

/**
 * kind is stored and exposed, but invoke never reads it.
 */
class CacheDirProvider(
  private val context: Context,
  val kind: Int,
) : () -> File {
  // Every kind resolves to the same directory.
  override fun invoke(): File {
    return cacheDirectory(context)
  }
}
