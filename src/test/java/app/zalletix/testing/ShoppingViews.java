package app.zalletix.testing;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** Reading the shopping screens' lists: their texts, and every row laid out at once. */
public final class ShoppingViews {

    private ShoppingViews() {
    }

    /** The texts shown inside a view, joined (a DecorationTextView or PriceTagsView holds its text in child views). */
    public static String textOf(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) b.append(textOf(g.getChildAt(i)));
        }
        return b.toString();
    }

    /** Lays the list out 1080 wide and tall enough for all its rows to be children. */
    public static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
    }
}
