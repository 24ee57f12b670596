/*
 * Supplies a single vlayout block holding a horizontal list whose items are pages of navigation
 * entries. detailMap maps a page index to that page's entries. Binding the one holder gives its
 * RecyclerView a horizontal LinearLayoutManager, an optional SnapHelper, and a
 * NavigationGridAdapter that lays each page out as a grid of the given column count. The module
 * and snap helper must be set before the first bind, since the layout manager and grid adapter are
 * built once and keep what they saw then. The index listener is read at each scroll state change,
 * so it can also be set later.
 */
package app.zalletix.zpage.decoration.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.listener.IntListener;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class HorizontalScrollNavigationAdapter extends DelegateAdapter.Adapter {
    private LayoutHelper layoutHelper;
    /**
     * NavigationGridAdapter counts pages with size() and fetches page n with get(n). Pages
     * therefore line up with positions only when the keys run 0, 1, 2… without gaps.
     */
    private SparseArray<List<DecorationEntity.DecorationDetail>> detailMap;
    private int columns;
    private NavigationGridAdapter gridAdapter;
    /**
     * Holds the layout manager created most recently; a bind of a holder whose list has no manager
     * yet replaces it.
     */
    private LinearLayoutManager layoutManager;
    private SnapHelper snapHelper;
    private IntListener indexChangeListener;
    private DecorationEntity.DecorationModule module;

    /**
     * @param detailMap the navigation items of each page, by page index
     * @param columns   items in a row of a page
     */
    public HorizontalScrollNavigationAdapter(LayoutHelper layoutHelper, SparseArray<List<DecorationEntity.DecorationDetail>> detailMap, int columns) {
        this.layoutHelper = layoutHelper;
        this.detailMap = detailMap;
        this.columns = columns;
    }

    public void setDecorationModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    public void setSnapHelper(SnapHelper snapHelper) {
        this.snapHelper = snapHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createNavigationViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // The whole navigation is one item; paging happens inside that item's own horizontal list.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindNavigationViewHolder((HorizontalScrollNavigationViewHolder) holder, position);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    public HorizontalScrollNavigationViewHolder createNavigationViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = DecorationPageHelper.inflate3(parent.getContext(), R.layout.view_decoration_horizontal);
        return new HorizontalScrollNavigationViewHolder(view);
    }

    public void bindNavigationViewHolder(@NonNull HorizontalScrollNavigationViewHolder holder, int position) {
        // With no detailMap, the holder is left without a layout manager or adapter.
        if (detailMap != null) {
            // The layout manager is created once per holder's list and the grid adapter once per
            // adapter instance; each holder's RecyclerView is given both.
            if (holder.horizontalRecycle.getLayoutManager() == null) {
                layoutManager = new LinearLayoutManager(holder.itemView.getContext()) {
                    @Override
                    public void onScrollStateChanged(int state) {
                        super.onScrollStateChanged(state);
                        if (indexChangeListener != null) {
                            // Reports the fully visible page after every scroll state change,
                            // including when a drag starts. RecyclerView.NO_POSITION (-1) is
                            // passed when no page is fully visible, for example while between two
                            // pages.
                            indexChangeListener.onValue(findFirstCompletelyVisibleItemPosition());
                        }
                    }
                };
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                holder.horizontalRecycle.setLayoutManager(layoutManager);
                // The snap helper is attached together with each list's layout manager.
                if (snapHelper != null)
                    snapHelper.attachToRecyclerView(holder.horizontalRecycle);
            }
            // One grid adapter is shared by every bind. A module set after this point does not
            // reach it.
            if (gridAdapter == null) {
                gridAdapter = new NavigationGridAdapter(detailMap, columns);
                gridAdapter.setModule(module);
            }
            // Setting an adapter makes RecyclerView drop its current item views, so the adapter is
            // set only when it differs.
            if (holder.horizontalRecycle.getAdapter() != gridAdapter) {
                holder.horizontalRecycle.setAdapter(gridAdapter);
            }
        }
    }

    public void setIndexChangeListener(IntListener indexChangeListener) {
        this.indexChangeListener = indexChangeListener;
    }

    class HorizontalScrollNavigationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.horizontalRecycle)
        RecyclerView horizontalRecycle;

        /**
         * ButterKnife.bind fills horizontalRecycle through the matching _ViewBinding class.
         */
        public HorizontalScrollNavigationViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
