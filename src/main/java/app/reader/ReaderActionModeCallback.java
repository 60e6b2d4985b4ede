/*
 * Drives the reader's text selection action mode: it builds the menu from menu_action_mode and
 * turns each tapped item into a call on the reader fragment. Copy, share, dictionary and
 * translation go through runTextAction with a TextActionHandler of kind 0, 1, 2 or 3. Highlight
 * and underline add a decoration of that style for the selection, and note calls addNote with
 * null.
 */
package app.reader;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

import in.ralmerio.quanenex.model.Highlight;
import in.ralmerio.mohit.english.novels.books.R;

import org.readium.r2.navigator.DecorableNavigator;
import org.readium.r2.navigator.util.BaseActionModeCallback;

public final class ReaderActionModeCallback extends BaseActionModeCallback {
    public final ReaderFragment fragment;

    public ReaderActionModeCallback(ReaderFragment readerHost) {
        this.fragment = readerHost;
    }

    @Override // org.readium.r2.navigator.util.BaseActionModeCallback, android.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        ReaderFragment readerHost = this.fragment;
        switch (itemId) {
            case R.id.copy: {
                readerHost.runTextAction(new TextActionHandler(readerHost, 0));
                break;
            }
            case R.id.dictionary: {
                readerHost.runTextAction(new TextActionHandler(readerHost, 2));
                break;
            }
            case R.id.highlight: {
                        // getViewLifecycleOwner throws if the fragment has no view, so the action
                        // stops before any decoration is added.
                        LifecycleOwner viewLifecycleOwner = readerHost.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                readerHost.addSelectionHighlight(Highlight.Style.HIGHLIGHT);
                break;
            }
            case R.id.note: {
                readerHost.addNote(null);
                break;
            }
            case R.id.share: {
                readerHost.runTextAction(new TextActionHandler(readerHost, 1));
                break;
            }
            case R.id.translation: {
                readerHost.runTextAction(new TextActionHandler(readerHost, 3));
                break;
            }
            case R.id.underline: {
                        // Same view check as the highlight branch, before the underline is added.
                        LifecycleOwner viewLifecycleOwner = readerHost.getViewLifecycleOwner();
                Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                readerHost.addSelectionHighlight(Highlight.Style.UNDERLINE);
                break;
            }
            default:
                return false;
        }
        mode.finish();
        return true;
    }

    @Override // org.readium.r2.navigator.util.BaseActionModeCallback, android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(menu, "menu");
        mode.getMenuInflater().inflate(R.menu.menu_action_mode, menu);
        if (this.fragment.getNavigator() instanceof DecorableNavigator) {
            menu.findItem(R.id.highlight).setVisible(true);
            menu.findItem(R.id.underline).setVisible(true);
            menu.findItem(R.id.note).setVisible(true);
            menu.findItem(R.id.dictionary).setVisible(true);
            menu.findItem(R.id.translation).setVisible(true);
            menu.findItem(R.id.copy).setVisible(true);
            menu.findItem(R.id.share).setVisible(true);
        }
        return true;
    }
}
