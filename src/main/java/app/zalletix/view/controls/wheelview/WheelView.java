/*
 * Shows a window of rows centred on the current item, built from the adapter's views. Every change
 * of adapter, current item or row count rebuilds all rows from scratch. A tap on a row sets it as
 * the current item, which rebuilds again.
 */
package app.zalletix.view.controls.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical picker: shows the visible rows around the current item, which is drawn opaque;
 * tapping a row makes it the current item.
 */
public class WheelView extends LinearLayout {

    private AbstractWheelTextAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private boolean drawShadows = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        this.viewAdapter = adapter;
        setCurrentItem(currentItem);
    }

    public void setVisibleItems(int count) {
        this.visibleItems = count;
        rebuild();
    }

    public void setDrawShadows(boolean drawShadows) {
        // Only stored here; the change takes effect at the next rebuild.
        this.drawShadows = drawShadows;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** An index out of the adapter's range is brought into it. */
    public void setCurrentItem(int index) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // With no adapter or an empty one the index is kept as given. Otherwise it is clamped, so
        // with 10 items, 12 becomes 9 and -3 becomes 0.
        currentItem = count == 0 ? index : Math.max(0, Math.min(count - 1, index));
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // With 5 visible rows and current item 1, rows -1 to 3 are requested. Index -1 gives no
        // view, so only four rows show near the start.
        int first = currentItem - visibleItems / 2;
        for (int i = first; i < first + visibleItems; i++) {
            // A null convertView means every row is built anew on each rebuild.
            View row = viewAdapter.getItem(i, null, this);
            if (row == null) {
                continue;
            }
            final int index = i;
            // Rows other than the current one are drawn at 40% alpha unless shadows are off.
            row.setAlpha(i == currentItem || !drawShadows ? 1f : 0.4f);
            row.setSelected(i == currentItem);
            row.setOnClickListener(v -> setCurrentItem(index));
            addView(row);
        }
    }
}
