/*
 * Click handler for one choice in the highlight style popup. It forwards the fragment, the
 * highlight id and the style, together with the clicked view, to
 * HighlightStylePopup.onStyleSelected. The id is a boxed Long and is passed on unchanged, null
 * included.
 */
package app.reader;

import android.view.View;

import in.ralmerio.quanenex.model.Highlight;

public final class HighlightStyleClickListener implements View.OnClickListener {
    public final int color;
    public final ReaderFragment fragment;
    public final Long highlightId;
    public final Highlight.Style style;

    public HighlightStyleClickListener(ReaderFragment readerHost, Long highlightId, Highlight.Style style, int color) {
        this.color = color;
        this.fragment = readerHost;
        this.highlightId = highlightId;
        this.style = style;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HighlightStylePopup.onStyleSelected(this.fragment, this.highlightId, this.style, view);
    }
}
