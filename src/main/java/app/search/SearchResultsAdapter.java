/*
 * Paged RecyclerView adapter for search results: onCreateViewHolder inflates one row layout and
 * wraps it in a SearchResultViewHolder, and onBindViewHolder shows a Locator's surrounding text
 * with its match highlighted and sets a click handler for that locator. Rows are compared with
 * LocatorDiffCallback.
 */
package app.search;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.tasks.ItemRecycleSearchBinding;
import app.ui.DebouncedClickListener;

import in.ralmerio.mohit.english.novels.books.R;

import org.readium.r2.shared.publication.Locator;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsAdapter extends PagingDataAdapter {
    public LocatorTitleHelper titleHelper;

    public SearchResultsAdapter(LocatorDiffCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(searchResultViewHolder, "holder");
        Object obj = getItem(i);
        Locator locatorObj = (Locator) obj;
        // getItem returns null for a placeholder that is not loaded yet; such a row is left
        // unbound.
        if (locatorObj != null) {
            // The highlighted part is wrapped in a bold yellow span.
            Spanned fromHtml = Html.fromHtml(locatorObj.getText().getBefore() + "<span style=\"background:yellow;\"><b>"
                    + locatorObj.getText().getHighlight() + "</b></span>" + locatorObj.getText().getAfter(), Html.FROM_HTML_MODE_COMPACT);
            TextView textView = searchResultViewHolder.textView;
            textView.setText(fromHtml);
            View view = searchResultViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
            // A new listener is set on every bind, so a recycled row acts on the locator it
            // currently shows.
            view.setOnClickListener(new DebouncedClickListener(new LocatorClickHandler(this, locatorObj)));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_search, viewGroup, false);
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
        // A layout without the text child fails here with an exception naming the missing view id.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(R.id.text)));
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        LinearLayout layout = (LinearLayout) view;
        return new SearchResultViewHolder(new ItemRecycleSearchBinding(layout, textView));
    }
}
