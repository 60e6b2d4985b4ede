/*
 * Shows a publication's bookmarks in a RecyclerView list. onCreateViewHolder inflates the row
 * layout and wraps its views in a binding kept by a BookmarkViewHolder, and onBindViewHolder fills
 * that row from one Bookmark. BookmarkDiffCallback decides which rows change when a new list is
 * submitted, and each row's stable id is its bookmark's id. A row tap goes to onItemClick, and the
 * overflow icon opens a menu through ItemMenuClickListener, whose delete entry goes to onItemMenu.
 */
package app.ui.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ItemRecycleBookmarkBinding;

import in.ralmerio.quanenex.model.Bookmark;
import in.ralmerio.mohit.english.novels.books.R;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.readium.r2.shared.publication.Link;
import org.readium.r2.shared.publication.Publication;

public final class BookmarkAdapter extends ListAdapter {
    /**
     * Called with the Bookmark of a tapped row.
     */
    public final Function1 onItemClick;
    /**
     * Called with the Bookmark whose delete menu entry was chosen, by way of
     * ItemMenuClickListener.
     */
    public final Function1 onItemMenu;
    /**
     * Supplies the table of contents and reading order used to name each row's chapter.
     */
    public final Publication publication;

    public BookmarkAdapter(Publication publication, Function1 onItemClick, Function1 onItemMenu) {
        super(new BookmarkDiffCallback());
        this.publication = publication;
        this.onItemClick = onItemClick;
        this.onItemMenu = onItemMenu;
        // Stable ids come from getItemId, so every shown bookmark needs a non-null id that is
        // unique in the list.
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        Long id = ((Bookmark) getItem(i)).getId();
        // A bookmark without an id fails here with an exception instead of getting a default id.
        Intrinsics.checkNotNull(id);
        return id.longValue();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String title;
        Double d;
        BookmarkViewHolder bookmarkViewHolder = (BookmarkViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(bookmarkViewHolder, "holder");
        Object item = getItem(i);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        Bookmark bookmark = (Bookmark) item;
        String href = bookmark.getResourceHref();
        // The adapter is read back from the holder, which received it in onCreateViewHolder.
        final BookmarkAdapter bookmarkAdapter = bookmarkViewHolder.adapter;
        Publication publication = bookmarkAdapter.publication;
        // Look the chapter title up in the table of contents first, then in the reading order
        Iterator<Link> it = publication.getTableOfContents().iterator();
        // Labeled so a match in the inner reading-order loop can leave both loops at once. The
        // table of contents is searched fully before the reading order, and the first link whose
        // href equals the bookmark's wins. Its title is used, or its href when the title is null,
        // so a link chapter2.xhtml with no title labels the row chapter2.xhtml.
        search:
        while (true) {
            if (!it.hasNext()) {
                Iterator<Link> it2 = publication.getReadingOrder().iterator();
                while (true) {
                    if (it2.hasNext()) {
                        Link next = it2.next();
                        if (Intrinsics.areEqual(next.getHref(), href)) {
                            title = next.getTitle();
                            if (title == null) {
                                title = next.getHref();
                            }
                            break search;
                        }
                    } else {
                        // Neither list holds the href, so the placeholder below is used.
                        title = null;
                        break search;
                    }
                }
            } else {
                Link next2 = it.next();
                if (Intrinsics.areEqual(next2.getHref(), href)) {
                    title = next2.getTitle();
                    if (title == null) {
                        title = next2.getHref();
                    }
                    break;
                }
            }
        }
        if (title == null) {
            title = "*Title Missing*";
        }
        final ItemRecycleBookmarkBinding binding = bookmarkViewHolder.binding;
        binding.bookmarkChapter.setText(title);
        // Progression is optional. When it is absent, this view is cleared, so a recycled row
        // does not keep its earlier text. The fraction is scaled by 100 first, so 0.25 gives 25.
        if ((d = bookmark.getLocator().getLocations().getProgression()) != null) {
            // Math.round gives the nearest whole percent, so 0.256 becomes 25.6 and then 26.
            binding.bookmarkProgression.setText(Math.round(d.doubleValue() * 100) + "% through resource");
        } else {
            binding.bookmarkProgression.setText("");
        }
        // The creation value is wrapped in a DateTime and printed in the locale's short date-time
        // style.
        binding.bookmarkTimestamp.setText(new DateTime(bookmark.getCreation()).toString(DateTimeFormat.shortDateTime()));
        // Type 0 selects the bookmark branch of ItemMenuClickListener. Both listeners are set on
        // every bind, replacing those left from an earlier item in a recycled row.
        binding.overflow.setOnClickListener(new ItemMenuClickListener(bookmarkViewHolder, bookmarkAdapter, bookmark, 0));
        // The lambda captures the bookmark of this bind, so a tap reports the item shown now.
        binding.root.setOnClickListener(v -> bookmarkAdapter.onItemClick.invoke(bookmark));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches each row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_recycle_bookmark, viewGroup, false);
        // missingId tracks the id being looked up, so the exception names the first view missing
        // from the layout.
        int missingId = R.id.bookmark_chapter;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bookmark_chapter);
        if (textView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            missingId = R.id.bookmark_progression;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.bookmark_progression);
            if (textView2 != null) {
                missingId = R.id.bookmark_timestamp;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.bookmark_timestamp);
                if (textView3 != null) {
                    missingId = R.id.overflow;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.overflow);
                    if (imageView != null) {
                        ItemRecycleBookmarkBinding binding = new ItemRecycleBookmarkBinding(constraintLayout, textView, constraintLayout, textView2, textView3, imageView);
                        return new BookmarkViewHolder(this, binding);
                    }
                }
            }
        }
        // getResourceName turns the last id tried into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
