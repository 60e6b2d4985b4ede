// Stand-in for the Readium toolkit (org.readium.r2.shared): not the real library.
package org.readium.r2.shared

/** A failure that can be told to the user (opening, protection, search). */
open class UserException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
