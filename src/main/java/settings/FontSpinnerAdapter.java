/*
 * Supplies font names to a spinner through the item_spinner_font layout. When the dropdown is
 * drawn, the row whose position equals the Enumerable's current index is styled with the
 * navigator's dark primary color and white text. Every other row gets black text on white.
 */
package settings;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import in.ralmerio.mohit.english.novels.books.R;

import org.readium.r2.shared.Enumerable;

/**
 * Font spinner adapter that highlights the currently selected font in the dropdown.
 */
public final class FontSpinnerAdapter extends ArrayAdapter<String> {

    public final Context context;
    public final Enumerable indexed;

    public FontSpinnerAdapter(Context context, String[] fonts, Enumerable indexed) {
        super(context, R.layout.item_spinner_font, fonts);
        this.context = context;
        this.indexed = indexed;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Passing null instead of convertView makes the superclass build a new row view, so colors
        // set on a reused row for an earlier selection are not carried over.
        View view = super.getDropDownView(position, null, parent);
        // The index is read on every call, so reopening the dropdown shows a selection made since
        // it was last drawn.
        int currentIndex = indexed.getIndex();
        if (position == currentIndex) {
            Context ctx = context;
            view.setBackgroundColor(ContextCompat.getColor(ctx, org.readium.r2.navigator.R.color.colorPrimaryDark));
            ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.WHITE);
        } else {
            // Black text on white for unselected rows.
            view.setBackgroundColor(Color.WHITE);
            ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.BLACK);
        }
        return view;
    }
}
