package app.search;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.paging.AsyncPagingDataDiffer;
import androidx.paging.AsyncPagingDataDifferKt;
import androidx.paging.PagingDataAdapter;
import androidx.paging.PlaceholderPaddedList;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.tasks.ItemRecycleSearchBinding;
import app.ui.DebouncedClickListener;

import in.ralmerio.mohit.english.novels.books.R;

import oj.y1_2;

import org.readium.r2.shared.publication.Locator;

import qg.Intrinsics;

/**
 * Paged list of search hits; each row shows the match highlighted inside its surrounding text.
 */
public final class SearchResultsAdapter extends PagingDataAdapter {
    public LocatorTitleHelper titleHelper;

    public SearchResultsAdapter(LocatorDiffCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        SearchResultViewHolder searchResultViewHolder = (SearchResultViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(searchResultViewHolder, "holder");
        // Reads the item through the differ, flagging the read while it runs
        AsyncPagingDataDiffer differ = this.j;
        y1_2 readingFlag = differ.e;
        Object obj;
        try {
            Object current;
            // Swaps the flag to true; the loop retries only if another writer changed it between
            // the read and the swap.
            do {
                current = readingFlag.getValue();
            } while (!readingFlag.compareAndSet(current, Boolean.TRUE));
            differ.f = i;
            PlaceholderPaddedList list = (PlaceholderPaddedList) differ.g_3.get();
            obj = list != null ? AsyncPagingDataDifferKt.a(list, i) : differ.h.c(i);
        } catch (Throwable th) {
            Object current;
            do {
                current = readingFlag.getValue();
            } while (!readingFlag.compareAndSet(current, Boolean.FALSE));
            throw th;
        }
        Object current;
        do {
            current = readingFlag.getValue();
        } while (!readingFlag.compareAndSet(current, Boolean.FALSE));
        Locator locatorObj = (Locator) obj;
        // A null item leaves the row as it was last bound, including its text and click listener.
        if (locatorObj != null) {
            // 63 is Html.FROM_HTML_MODE_COMPACT; the highlighted part is wrapped in a bold yellow
            // span.
            Spanned fromHtml = Html.fromHtml(locatorObj.getText().getBefore() + "<span style=\"background:yellow;\"><b>"
                    + locatorObj.getText().getHighlight() + "</b></span>" + locatorObj.getText().getAfter(), 63);
            TextView textView = searchResultViewHolder.textView;
            textView.setText(fromHtml);
            View view = searchResultViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
            // Each bind installs a new debounced listener that replaces the one from the row's
            // previous item.
            view.setOnClickListener(new DebouncedClickListener(new LocatorClickHandler(this, locatorObj)));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_search, viewGroup, false);
        TextView textView = (TextView) ViewBindings.a(com.bytedance.R.id.text, view);
        // Fails at creation, naming the resource, when the inflated layout lacks the text view.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(com.bytedance.R.id.text)));
        }
        LinearLayout layout = (LinearLayout) view;
        return new SearchResultViewHolder(new ItemRecycleSearchBinding(25, layout, textView));
    }
}
