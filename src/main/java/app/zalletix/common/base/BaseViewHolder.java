/*
 * A RecyclerView holder that caches view lookups by id, so each child is searched for in the item
 * layout only on the first findView call.
 */
package app.zalletix.common.base;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private SparseArray<View> views;

    public BaseViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        views = new SparseArray<>();
    }

    public static BaseViewHolder create(ViewGroup parent, int itemLayoutId) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutId, parent, false);
        return new BaseViewHolder(itemView);
    }

    public <T extends View> T findView(int viewId) {
        View v = views.get(viewId);
        if (v == null) {
            v = rootView.findViewById(viewId);
            // A missing id stores null, which the next lookup treats as uncached and searches
            // again.
            views.put(viewId, v);
        }

        // An unchecked cast, so asking for the wrong type fails at the caller's assignment.
        return (T) v;
    }
}
