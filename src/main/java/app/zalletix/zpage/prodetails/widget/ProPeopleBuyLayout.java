/*
 * Inflates layout_peopleplebuy into this FrameLayout, binds its two child views and shows
 * commodities in a horizontally scrolling list. Both constructors run initViews. It must bind
 * before it touches recyclerViewBus, because that field is null until ButterKnife fills it.
 * setCommodities hides the whole constraint block when ListUtils.isEmpty reports the list empty;
 * otherwise it hands the list to the adapter.
 */
package app.zalletix.zpage.prodetails.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.adapter.HorizontalScrollCommodityAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ProPeopleBuyLayout extends FrameLayout {

    @BindView(R.id.buys)
    RecyclerView recyclerViewBus;
    @BindView(app.eldatix.wanjiahui.R.id.constraint)
    ConstraintLayout constraint;

    private HorizontalScrollCommodityAdapter adapter;

    public ProPeopleBuyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProPeopleBuyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // With a root and attachToRoot set to true, inflate adds the inflated tree under this view
        // and returns this view. ButterKnife then finds the ids among those new children.
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.layout_peopleplebuy, this, true));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // With a prefetch count of 4, RecyclerView can prepare up to four items ahead when this
        // list is nested inside another scrolling RecyclerView.
        layoutManager.setInitialPrefetchItemCount(4);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewBus.setLayoutManager(layoutManager);
        adapter = new HorizontalScrollCommodityAdapter(true);
        recyclerViewBus.setAdapter(adapter);
    }

    public void setCommodities(List<CategoryCommoditiesResult.ListBean> commodities) {
        // For an empty list the block is set GONE and returns early, so the adapter keeps whatever
        // it showed before. The block becomes visible again on the next non-empty call.
        constraint.setVisibility(ListUtils.isEmpty(commodities) ? GONE : VISIBLE);
        if (ListUtils.isEmpty(commodities)) {
            return;
        }

        if (adapter != null) {
            adapter.setCommodities(commodities);
        }
    }
}
