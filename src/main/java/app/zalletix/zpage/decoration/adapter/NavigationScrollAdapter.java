/*
 * Provides one vlayout row holding a horizontally scrolling RecyclerView over a
 * NavigationScrollParentAdapter, plus a NavigationIndicator that tracks how far the row has been
 * scrolled. Items, module and name colour are held here and handed to a new inner adapter on every
 * bind. The scroll listener keeps a running horizontal offset, clamps it to the inner adapter's
 * scroll range, and turns the ratio into indicator progress. That range is known only once the
 * inner grid has been laid out, and until then progress stays at 0.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.view.customeview.NavigationIndicator;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.math.BigDecimal;
import java.util.List;

public class NavigationScrollAdapter extends DelegateAdapter.Adapter<NavigationScrollAdapter.NavigationScrollHolder> {
    private List<DecorationEntity.DecorationDetail> items;
    private DecorationEntity.DecorationModule module;
    private int columns;                                        //count per row
    private int itemSize;
    /**
     * Running sum of horizontal scroll deltas in pixels, kept between 0 and the inner scroll
     * range.
     */
    private int scrollOffset = 0;
    private String nameColor;

    private LayoutHelper layoutHelper;

    public NavigationScrollAdapter(LayoutHelper layoutHelper, int columns, int itemSize) {
        this.layoutHelper = layoutHelper;
        this.columns = columns;
        this.itemSize = itemSize;
    }

    public void setItems(List<DecorationEntity.DecorationDetail> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    public void setNameColor(String nameColor) {
        this.nameColor = nameColor;
    }

    @NonNull
    @Override
    public NavigationScrollHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_decoration_navigation_scroll, parent, false);
        return new NavigationScrollHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NavigationScrollHolder holder, int position) {
        // A new layout manager and inner adapter are built on each bind, so the holder always
        // shows the current items, module and colour.
        LinearLayoutManager layoutManager = new LinearLayoutManager(holder.itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.navigationRecyclerView.setLayoutManager(layoutManager);

        NavigationScrollParentAdapter adapter = new NavigationScrollParentAdapter(columns, itemSize);
        adapter.setIndicator(holder.navigationIndicator);
        adapter.setModule(module);
        adapter.setItems(items);
        adapter.setNameColor(nameColor);
        holder.navigationRecyclerView.setAdapter(adapter);
        // Listeners from earlier binds are dropped so only one listener adds dx into scrollOffset.
        holder.navigationRecyclerView.clearOnScrollListeners();
        holder.navigationRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (holder.navigationIndicator.getVisibility() == View.VISIBLE) {
                    float progress = 0f;
                    // Read on every scroll because the inner adapter fills it in only after its
                    // grid's first layout. It is 0 before that, and zero or negative when the grid
                    // fits on screen, which leaves progress at 0.
                    int scrollRange = adapter.getScrollRange();
                    if (scrollRange > 0) {
                        scrollOffset += dx;
                        if (scrollOffset > scrollRange)
                            scrollOffset = scrollRange;
                        if (scrollOffset < 0)
                            scrollOffset = 0;

                        // Example: with a range of 400 and an offset of 250 the ratio is 0.625,
                        // which HALF_DOWN rounds to 0.62 at two decimals. An offset summed past
                        // 400 is clamped first and yields 1.00.
                        BigDecimal ratio = new BigDecimal(scrollOffset).divide(new BigDecimal(scrollRange), 2, BigDecimal.ROUND_HALF_DOWN);
                        progress = ratio.floatValue();
                    }
                    holder.navigationIndicator.setProgress(progress);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row as soon as items is set, even to an empty list, and none while items is null.
        return items != null ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    static class NavigationScrollHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.navigationRecyclerView)
        RecyclerView navigationRecyclerView;

        @BindView(R.id.navigationIndicator)
        NavigationIndicator navigationIndicator;

        public NavigationScrollHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
