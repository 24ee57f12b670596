/*
 * vlayout delegate adapter for a single block: an optional title above a horizontally scrolling
 * list of commodity cards. The block exists when either the list or the title has content. On
 * bind, the nested RecyclerView gets a horizontal LinearLayoutManager and a spacing decoration
 * only the first time. One ProdetailCommodityAdapter is then reused and given the current list.
 * setTitle does not refresh, so the title only shows on the next bind, for example one triggered
 * by setCommodityList.
 */
package app.zalletix.zpage.decoration.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

import java.util.List;

/**
 * 商品详情 关联购买 相关商品
 *
 */
public class ProdetailHorizontalScrollAdapter extends DelegateAdapter.Adapter<ProdetailHorizontalScrollAdapter.ProdetailHorizontalScrollViewHolder> {

    private List<CategoryCommoditiesResult.ListBean> commodityList;
    /**
     * Replaced each time a new holder is configured, so it only refers to the last nested
     * RecyclerView that was set up.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Created on the first bind that has commodities, then reused so that rebinding pushes a new
     * list instead of building a new adapter.
     */
    private ProdetailCommodityAdapter commodityAdapter;
    private String title;

    @Override
    public int getItemCount() {
        // Example: an empty list with title "A" still gives 1 row, which shows only the title. A
        // null list with a null title gives 0 rows.
        if (ListUtils.isEmpty(commodityList) && TextUtils.isEmpty(title)) {
            return 0;
        }
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One item laid out on its own, matching the 0-or-1 count above.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public ProdetailHorizontalScrollViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProdetailHorizontalScrollAdapter.ProdetailHorizontalScrollViewHolder(
                DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_prodetail_scroll, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ProdetailHorizontalScrollViewHolder holder, int position) {
        // With an empty list the nested RecyclerView is not touched and keeps any adapter it got
        // from an earlier bind.
        if (!ListUtils.isEmpty(commodityList)) {
            // The layout manager and divider are created once per list. Adding the decoration on
            // every bind would stack the spacing.
            if (holder.itemRecyclerView.getLayoutManager() == null) {
                layoutManager = new LinearLayoutManager(holder.itemView.getContext());
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                holder.itemRecyclerView.setLayoutManager(layoutManager);

                // Spacing comes from DecorationPageHelper.getSpaceDp10, with setSkipLast(true)
                // applied to the decoration.
                BaseDecoration decoration = new BaseDecoration(1, DecorationPageHelper.getSpaceDp10());
                decoration.setSkipLast(true);
                holder.itemRecyclerView.addItemDecoration(decoration);
            }
            if (commodityAdapter == null) {
                commodityAdapter = new ProdetailCommodityAdapter();
            }
            // The inner adapter refreshes itself here; setAdapter then attaches it, even when it
            // is already attached.
            commodityAdapter.setCommodityList(commodityList);
            holder.itemRecyclerView.setAdapter(commodityAdapter);
        }

        if (!TextUtils.isEmpty(title)) {
            holder.itemTitleName.setVisibility(View.VISIBLE);
            holder.itemTitleName.setText(title);
        } else {
            holder.itemTitleName.setVisibility(View.GONE);
        }
    }

    public void setCommodityList(List<CategoryCommoditiesResult.ListBean> commodityList) {
        this.commodityList = commodityList;
        notifyDataSetChanged();
    }

    /**
     * Returns the stored reference, so callers see and can change the same list the rows are built
     * from.
     */
    public List<CategoryCommoditiesResult.ListBean> getCommodityList() {
        return commodityList;
    }

    /**
     * No notify call here; call this before setCommodityList so the refresh it triggers shows the
     * title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    class ProdetailHorizontalScrollViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.itemTitleName)
        TextView itemTitleName;
        @BindView(R.id.itemRecyclerView)
        RecyclerView itemRecyclerView;

        public ProdetailHorizontalScrollViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
