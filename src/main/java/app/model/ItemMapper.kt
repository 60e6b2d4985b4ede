/*
 * Exposes the shared convert function as an item mapping lambda.
 */
package app.model

import app.common.convert

internal val itemMapper: (Item) -> Any? = { convert(it) }
