// Stand-in for the Readium toolkit (org.readium.r2.navigator.util): not the real library.
package org.readium.r2.navigator.util

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** The text-selection menu of a navigator; subclasses add their items. */
abstract class BaseActionModeCallback : ActionMode.Callback {
  override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = true

  override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

  override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

  override fun onDestroyActionMode(mode: ActionMode) {}
}
