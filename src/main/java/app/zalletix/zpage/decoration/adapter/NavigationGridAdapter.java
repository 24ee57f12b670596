/*
 * Shows each page of navigation entries as a grid, one page per position of the outer horizontal
 * list. Binding a page builds a fresh GridLayoutManager and NavigationAdapter for the page's inner
 * list and hands them the page's entries from detailMap. It then replaces any earlier item
 * decoration with one that spaces items by the column count and screen width. The module must be
 * set before binding, since it is copied into each NavigationAdapter when that adapter is created.
 */
package app.zalletix.zpage.decoration.adapter;

import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class NavigationGridAdapter extends RecyclerView.Adapter {
    private SparseArray<List<DecorationEntity.DecorationDetail>> detailMap;
    private int columns;
    private DecorationEntity.DecorationModule module;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createGridViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindGridViewHolder((NavigationGridViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Page count; a null map gives no pages.
        return detailMap != null ? detailMap.size() : 0;
    }


    public NavigationGridAdapter(SparseArray<List<DecorationEntity.DecorationDetail>> detailMap, int columns) {
        this.detailMap = detailMap;
        this.columns = columns;
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    @NonNull
    public NavigationGridViewHolder createGridViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = DecorationPageHelper.inflate3(parent.getContext(), R.layout.view_decoration_horizontal);
        return new NavigationGridViewHolder(view);
    }

    public void bindGridViewHolder(@NonNull NavigationGridViewHolder holder, int position) {
        if (detailMap != null) {
            RecyclerView rv = holder.horizontalRecycle;
            // A new layout manager and adapter are made on every bind, so a recycled holder does
            // not keep the previous page's adapter.
            rv.setLayoutManager(new GridLayoutManager(holder.itemView.getContext(), columns));
            NavigationAdapter navigationAdapter = new NavigationAdapter(columns);
            navigationAdapter.setModule(module);
            rv.setAdapter(navigationAdapter);
            // SparseArray.get returns null when the map has no key equal to this position.
            navigationAdapter.setItems(detailMap.get(position));

            // Any decoration from a previous bind of a recycled holder is removed first, so only
            // one set of offsets applies.
            while (rv.getItemDecorationCount() > 0) {
                rv.removeItemDecorationAt(0);
            }
            rv.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The cast holds because this list's layout manager was set to a
                    // GridLayoutManager above.
                    GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                    int span = DecorationPageHelper.getSpaceDp5();
                    int space = DecorationPageHelper.spaceByColumnCount.get(columns);
                    // width is one share of the screen width left after the column spacing, split
                    // into columns + 1 shares. Example: 1080 px screen, 4 columns, space 40 gives
                    // (1080 − 160) / 5 = 184.
                    int width = (holder.itemView.getContext().getResources().getDisplayMetrics().widthPixels - columns * space) / (1 + columns);
                    outRect.top = span;
                    outRect.bottom = span;
                    // With width 184 and 4 columns, span indexes 0 to 3 get left offsets 184, 138,
                    // 92, 46. Their right offsets are 230 − left: 46, 92, 138, 184. Each pair of
                    // neighbours then has 184 px between them, and both outer edges are 184 px.
                    // Every cell gives up the same 230 px, so the columns stay equal.
                    outRect.left = (int) ((float) (columns - layoutParams.getSpanIndex()) / columns * (float) width);
                    outRect.right = (int) ((float) width * (1 + columns) / columns - outRect.left);
                }
            });
        }
    }

    class NavigationGridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.horizontalRecycle)
        RecyclerView horizontalRecycle;

        /**
         * ButterKnife.bind fills horizontalRecycle through the matching _ViewBinding class.
         */
        public NavigationGridViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
