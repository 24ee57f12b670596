/*
 * Renders one horizontally padded store header row showing a store name and an optional label
 * badge. The name and label are fixed at construction, and each bind copies them into the row. An
 * empty label hides the badge. The label text "仅自提" picks a different background and dark text,
 * while any other label gets the gradient background with white text.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class CartStoreAdapter extends DelegateAdapter.Adapter {
    /**
     * Set only by the constructor. Each bind shows these values, so a new store needs a new
     * adapter.
     */
    private String storeName;
    private String storeLabel;

    public CartStoreAdapter(String storeName, String storeLabel) {
        this.storeName = storeName;
        this.storeLabel = storeLabel;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        // Horizontal padding from DecorationPageHelper on both sides, with none at top or bottom.
        layoutHelper.setPadding(DecorationPageHelper.getSpaceDp15(), 0, DecorationPageHelper.getSpaceDp15(), 0);
        return layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateStoreViewHolder(parent, viewType);
    }

    @NonNull
    public StoreViewHolder onCreateStoreViewHolder(ViewGroup parent, int viewType) {
        return new StoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindCartViewHolder((StoreViewHolder) holder, position);
    }

    public void onBindCartViewHolder(StoreViewHolder holder, int position) {
        holder.storeName.setText(storeName);
        // Visibility is set in both branches because a reused holder may still show or hide the
        // badge from an earlier bind.
        if (!StringUtils.isEmpty(storeLabel)) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(storeLabel);
            // The text colour is also reset in both branches, so a reused badge never keeps the
            // other style's colour.
            if (StringUtils.isEquals("仅自提", storeLabel)) {
                holder.label.setBackgroundResource(R.drawable.bg_main_color_20p);
                holder.label.setTextColor(holder.storeName.getContext().getResources().getColor(R.color.tv_color_222));
            } else {
                holder.label.setBackgroundResource(R.drawable.bg_rd_gradient_cart_name);
                holder.label.setTextColor(holder.storeName.getContext().getResources().getColor(R.color.white));
            }
        } else {
            holder.label.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Exactly one header row per store adapter.
        return 1;
    }

    public static class StoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up directly with findViewById rather than through ButterKnife, unlike the settle
         * row.
         */
        public TextView storeName;
        public TextView label;

        public StoreViewHolder(View mItemView) {
            super(mItemView);
            // Ids come from app.eldatix.wanjiahui.R while the layout is inflated from
            // app.zalletix.R; findViewById returns null if an id is not in the inflated layout.
            storeName = mItemView.findViewById(app.eldatix.wanjiahui.R.id.tv_store_name);
            label = mItemView.findViewById(app.eldatix.wanjiahui.R.id.tv_cart_lable);
        }
    }
}
