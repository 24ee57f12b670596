/*
 * Gives settlement view holders cached child-view lookup and chainable setters for text and
 * visibility. findView searches itemView once per id and caches only views it finds. requireView,
 * getView and the setters all go through findView and throw IllegalStateException when the id is
 * missing.
 */
package app.zalletix.zpage.settlement.adapter.help;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

/**
 * <p>通用 ViewHolder</p>
 *
 */
@Metadata
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; misses are not stored, so a missing id is searched again on each call.
     */
    private final SparseArray<View> views = new SparseArray<>();

    @NotNull
    public <T extends View> T requireView(@IdRes final int viewId) {
        View view = findView(viewId);
        if (view == null) throw new IllegalStateException(("No view found with id " + viewId));
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // caller assigns the result.
        return (T) view;
    }

    public <T extends View> T findView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // 只缓存找到的 View
            if (view != null) views.put(viewId, view);
        }
        return (T) view;
    }

    /** requireView under the name the settlement adapters call it by. */
    @NotNull
    public <T extends View> T getView(@IdRes final int viewId) {
        return requireView(viewId);
    }

    public BaseViewHolder(@NotNull View view) {
        super(view);
    }

    public BaseViewHolder setText2(@IdRes final int viewId, CharSequence value) {
        TextView view = requireView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setVisible(@IdRes final int viewId, boolean visible) {
        // False gives INVISIBLE, so the view keeps its layout space.
        requireView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setGone(@IdRes final int viewId, final boolean boo) {
        // Meaning is reversed against setVisible: true removes the view and its space with GONE,
        // false shows it.
        requireView(viewId).setVisibility(boo ? View.GONE : View.VISIBLE);
        return this;
    }

}
