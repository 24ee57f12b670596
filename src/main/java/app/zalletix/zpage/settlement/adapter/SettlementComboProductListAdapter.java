/*
 * Lists the products of a combination order in a plain RecyclerView, one row per Item. Binding
 * loads a 160 by 160 picture, hides the name tag, and fills in the name, the spec, a quantity line
 * and the promotion price. The price goes into a PriceTagsView whose source-price text is hidden.
 * setItems replaces the list and refreshes every row.
 */
package app.zalletix.zpage.settlement.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.CommonExtKt;
import app.zalletix.common.base.BaseViewHolder;
import app.zalletix.entity.resulte.Item;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 任意搭商品清单
 **/
public final class SettlementComboProductListAdapter extends RecyclerView.Adapter<SettlementComboProductListAdapter.ProductListViewHolder> {


    /**
     * setItems can make this null, so getItemCount and bind both guard against a null list.
     */
    private List<Item> items = new ArrayList<>();

    public final void setItems(List<Item> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ProductListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createProductListHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductListViewHolder productListViewHolder, int position) {
        bindProductListHolder(productListViewHolder, position);
    }

    @NonNull
    public ProductListViewHolder createProductListHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = DecorationPageHelper.createView(viewGroup.getContext(), R.layout.item_product_list, viewGroup, false);
        return new ProductListViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    public void bindProductListHolder(@NonNull ProductListViewHolder viewHolder, int position) {
        // With a null list or a null element the method returns early. No view is cleared, so a
        // recycled row keeps whatever the previous bind put in it.
        if (items == null) {
            return;
        }
        Item item = items.get(position);
        if (item == null) {
            return;
        }
        Context content = viewHolder.itemView.getContext();
        // The picture is requested at 160 by 160 for this row's ImageView.
        DecorationPageHelper.loadImage(content, item.getPicUrl(), viewHolder.getPicture(), 160, 160, null, null);
        //展示商品名
        viewHolder.getNameTextView().getTagTextView().setVisibility(View.GONE);
        viewHolder.getNameTextView().getCommodityTextView().setText(item.getCommodityName());
        viewHolder.getSpecTextView().setText(item.getSpecDesc());
        // For example, a quantity of 2 and a combination quantity of 3 produce "2件/套 数量 x3".
        viewHolder.getQuantityTextView().setText(item.getQuantity() + "件/套" + " 数量 x" + item.getCombinationQuantity());
        viewHolder.getPriceTagsView().setOriginalPriceTextSize(13, 12, 16, 15);
        viewHolder.getPriceTagsView().getTv_price().setTextColor(CommonExtKt.findColor(content, R.color.tv_color_black));
        viewHolder.getPriceTagsView().getSourceText().setTextColor(CommonExtKt.findColor(content, R.color.tv_color_b2));
        // The source text is hidden, so only the promotion price set next is visible.
        viewHolder.getPriceTagsView().getSourceText().setVisibility(View.GONE);
        // getPriceMap() is dereferenced without a check, so each Item must carry a price map.
        viewHolder.getPriceTagsView().setText(item.getPriceMap().getPromotionPrice());
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so bind is never reached in that state.
        return items != null ? items.size() : 0;
    }


    public final class ProductListViewHolder extends BaseViewHolder {
        @NonNull
        private ImageView picture;
        @NonNull
        private DecorationTextView nameTextView;
        @NonNull
        private TextView specTextView;
        @NonNull
        private TextView quantityTextView;
        @NonNull
        private PriceTagsView priceTagsView;
        @NonNull
        private ConstraintLayout layout;

        public ProductListViewHolder(@NonNull View itemView) {
            super(itemView);
            picture = (ImageView) findView(R.id.commodityParentPic);
            nameTextView = (DecorationTextView) findView(R.id.commodityParentName);
            specTextView = (TextView) findView(R.id.skuDetail);
            // This id comes from a different generated R class than the other lookups, and the row
            // layout must still contain it.
            quantityTextView = (TextView) findView(app.eldatix.wanjiahui.R.id.num);
            priceTagsView = (PriceTagsView) findView(R.id.commodityParentPrice);
            layout = (ConstraintLayout) findView(R.id.commodityParentLayout);
        }

        public ImageView getPicture() {
            return picture;
        }

        public DecorationTextView getNameTextView() {
            return nameTextView;
        }

        public TextView getSpecTextView() {
            return specTextView;
        }

        public TextView getQuantityTextView() {
            return quantityTextView;
        }

        public PriceTagsView getPriceTagsView() {
            return priceTagsView;
        }
    }
}
