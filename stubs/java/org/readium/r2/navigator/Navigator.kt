// Stand-in for the Readium toolkit (org.readium.r2.navigator): the navigator interfaces and the
// decoration and selection types the app's reader uses. Not the real library.
package org.readium.r2.navigator

import android.graphics.RectF
import android.os.Bundle
import android.os.Parcelable
import kotlinx.coroutines.flow.StateFlow
import org.readium.r2.shared.publication.Locator

/** Moves through a publication and tells where it is. */
interface Navigator {
  val currentLocator: StateFlow<Locator>

  fun go(locator: Locator, animated: Boolean = false): Boolean

  fun goForward(animated: Boolean = false): Boolean

  fun goBackward(animated: Boolean = false): Boolean
}

/** A navigator that shows the publication on screen. */
interface VisualNavigator : Navigator

/** A navigator where the user can select text. */
interface SelectableNavigator : Navigator {
  suspend fun currentSelection(): Selection?

  fun clearSelection()
}

/** Text selected by the user. */
data class Selection(val locator: Locator)

/** A navigator that draws decorations (highlights, search marks) over the content. */
interface DecorableNavigator : Navigator {
  /** Replaces the decorations of [group] with [decorations]. */
  suspend fun applyDecorations(decorations: List<Decoration>, group: String)

  /** [listener] hears taps on the decorations of [group]. */
  fun addDecorationListener(group: String, listener: Listener)

  interface Listener {
    /** True when the tap was handled. */
    fun onDecorationActivated(event: OnActivatedEvent): Boolean
  }

  /** A tap on [decoration] of [group], at [rect] on screen when known. */
  data class OnActivatedEvent(val decoration: Decoration, val group: String, val rect: RectF?)
}

/** A mark drawn at [locator] in a [style]. */
data class Decoration(val id: String, val locator: Locator, val style: Style, val extras: Bundle = Bundle()) {
  /** How a decoration looks. */
  interface Style : Parcelable
}
