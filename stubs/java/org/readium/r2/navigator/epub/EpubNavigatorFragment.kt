// Stand-in for the Readium toolkit (org.readium.r2.navigator.epub): not the real library. Renders
// nothing (no renderer is rebuilt); it keeps the current locator, the applied decorations and the
// current selection (with the selection menu and decoration listeners) so that the app's reader code runs through it.
package org.readium.r2.navigator.epub

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.readium.r2.navigator.DecorableNavigator
import org.readium.r2.navigator.Decoration
import org.readium.r2.navigator.SelectableNavigator
import org.readium.r2.navigator.Selection
import org.readium.r2.navigator.VisualNavigator
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.indexOfFirstWithHref

open class EpubNavigatorFragment(
  val publication: Publication,
  initialLocator: Locator? = null,
  val config: Configuration = Configuration()
) :
  Fragment(), VisualNavigator, SelectableNavigator, DecorableNavigator {

  private val locator = MutableStateFlow(
    initialLocator ?: if (publication.readingOrder.isEmpty()) Locator("", "text/html") else publication.locatorAt(0)
  )

  override val currentLocator: StateFlow<Locator> get() = locator

  /** The decorations applied, by group. */
  val appliedDecorations = mutableMapOf<String, List<Decoration>>()

  /** The user settings handed over as CSS properties (e.g. "--USER__fontSize" to "150%"); nothing is drawn with them. */
  val userProperties = mutableMapOf<String, String>()

  fun setUserProperty(name: String, value: String) {
    userProperties[name] = value
  }

  /** The text the user selected; nothing selects text here until this is set. */
  var selection: Selection? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    FrameLayout(inflater.context)

  override fun go(locator: Locator, animated: Boolean): Boolean {
    this.locator.value = locator
    return true
  }

  override fun goForward(animated: Boolean): Boolean = goToResource(1)

  override fun goBackward(animated: Boolean): Boolean = goToResource(-1)

  /** Moves [offset] resources along the reading order; false past either end. */
  private fun goToResource(offset: Int): Boolean {
    val index = publication.readingOrder.indexOfFirstWithHref(locator.value.href) ?: return false
    if (index + offset !in publication.readingOrder.indices) return false
    return go(publication.locatorAt(index + offset), false)
  }

  override suspend fun currentSelection(): Selection? = selection

  override fun clearSelection() {
    selection = null
  }

  override suspend fun applyDecorations(decorations: List<Decoration>, group: String) {
    appliedDecorations[group] = decorations
  }

  private val decorationListeners = mutableMapOf<String, MutableList<DecorableNavigator.Listener>>()

  override fun addDecorationListener(group: String, listener: DecorableNavigator.Listener) {
    decorationListeners.getOrPut(group) { mutableListOf() }.add(listener)
  }

  /** What a tap on the applied decoration [id] of [group] reports (nothing is drawn to tap here). */
  fun activateDecoration(id: String, group: String): Boolean {
    val decoration = appliedDecorations[group]?.firstOrNull { it.id == id } ?: return false
    val event = DecorableNavigator.OnActivatedEvent(decoration, group, null)
    return decorationListeners[group].orEmpty().any { it.onDecorationActivated(event) }
  }

  /** The navigator's options: the menu shown over selected text. */
  class Configuration {
    var selectionActionModeCallback: ActionMode.Callback? = null
  }
}
