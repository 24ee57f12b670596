/*
 * Base adapter that turns an index into a row view for WheelView. Subclasses supply the item count
 * and each item's text, and getItem builds or reuses the row and fills in that text.
 */
package app.zalletix.view.controls.wheelview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The rows of a WheelView: each row is the item layout, its text view filled with getItemText.
 */
public abstract class AbstractWheelTextAdapter {

    /** No layout or no text view id given. */
    public static final int NO_RESOURCE = 0;

    protected final Context context;
    protected final int itemResourceId;
    protected final int itemTextResourceId;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes give null, which WheelView relies on to skip rows before the first
        // item and after the last.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = convertView;
        if (view == null) {
            // With no layout id, a bare TextView is the whole row.
            view = itemResourceId == NO_RESOURCE ? new TextView(context)
                    : LayoutInflater.from(context).inflate(itemResourceId, parent, false);
        }
        // With no layout id the row itself is the text view, so a reused convertView must then be
        // a TextView. With a layout but no text id, no text is set.
        TextView text = itemResourceId == NO_RESOURCE ? (TextView) view
                : itemTextResourceId == NO_RESOURCE ? null : (TextView) view.findViewById(itemTextResourceId);
        if (text != null) {
            text.setText(getItemText(index));
        }
        return view;
    }
}
