/*
 * Supplies exactly one row to a vlayout DelegateAdapter, laid out by a SingleLayoutHelper. The row
 * inflates the discount-package layout and hands its CombinationView the activity, the package
 * entity and the package index given at construction, plus an empty string. Nothing here changes
 * those values after construction, so every bind shows the same package.
 */
package app.zalletix.zpage.prodetails.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.entity.GroupCommodityEntity;
import app.zalletix.zpage.prodetails.widget.CombinationView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 单个组合加购商品适配
 */
public final class SingleDiscountPackageAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private RxAppCompatActivity activity;
    private GroupCommodityEntity mGroupCommodityEntity;
    private int packageIndex;

    /**
     * Holds no view references, so onBindViewHolder looks up the CombinationView on every bind.
     */
    public static final class SingleDiscountPackageHolder extends RecyclerView.ViewHolder {
        public SingleDiscountPackageHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        View view = viewHolder.itemView;
        CombinationView combinationView = (CombinationView) view.findViewById(R.id.pro_discount_package_layout);
        // The view is made visible on every bind, whatever state the inflated layout starts in.
        combinationView.setVisibility(View.VISIBLE);
        combinationView.bind(this.activity, this.mGroupCommodityEntity, this.packageIndex, "");
    }

    @Override
    public int getItemCount() {
        // The count does not depend on the entity, so the row is created and bound even when the
        // entity is null.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_discount_package, viewGroup, false);
        return new SingleDiscountPackageHolder(inflate);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item layout helper, matching the fixed count of one.
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    public SingleDiscountPackageAdapter(RxAppCompatActivity mActivity, GroupCommodityEntity mGroupCommodityEntity, int packageIndex) {
        this.activity = mActivity;
        this.mGroupCommodityEntity = mGroupCommodityEntity;
        this.packageIndex = packageIndex;
    }
}
