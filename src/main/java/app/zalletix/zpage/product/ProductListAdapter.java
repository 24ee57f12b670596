/*
 * Flattens a ConfirmShopBean into one list of GiftBean rows and shows each row as a product card
 * with image, name, spec, quantity and price. loadShop builds that list: each valid entry becomes
 * a row followed by its gift rows, then each invalid entry becomes a row marked not effective.
 * onCreateViewHolder and onBindViewHolder pass straight to createItemHolder and bindItem, and
 * bindItem reads the list by position. Until loadShop has run, items is null and getItemCount
 * reports zero rows.
 */
package app.zalletix.zpage.product;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.CustomerManager;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.ConfirmShopBean;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter {
    /**
     * Rows use ShoppingCartBean's GiftBean type, so product rows and gift rows share one shape and
     * one layout.
     */
    private List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> items;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns createItemHolder's
        // ProductListViewHolder.
        bindItem((ProductListViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Each call with a non-null shop replaces the whole row list; a null shop leaves the earlier
     * rows in place. Example: two valid entries, the first with two gifts, plus one invalid entry
     * give 2 + 2 + 1 = 5 rows, in the order product, gift, gift, product, invalid product.
     */
    public void loadShop(ConfirmShopBean confirmShop) {
        if (confirmShop != null) {
            items = new ArrayList<>();
            List<ConfirmShopBean.ValidPartitionBean> validPartitions = confirmShop.getValidPartition();
            CustomerManager.getInstance().getCustomerInfo();
            if (!ListUtils.isEmpty(validPartitions)) {
                for (ConfirmShopBean.ValidPartitionBean validItem : validPartitions) {
                    ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean = new ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean();
                    // The amount is kept as a string; concatenating with "" turns a quantity of 3
                    // into "3".
                    giftBean.setAmount("" + validItem.getQuantity());
                    giftBean.setGiftName(validItem.getCommodityName());
                    giftBean.setPictureUrl(validItem.getPicUrl());
                    ConfirmShopBean.ValidPartitionBean.PriceMapBean priceMap = validItem.getPriceMap();
                    // The posted price becomes the source price and the sales price becomes the
                    // final price. bindItem strikes the source price through only when the two
                    // differ.
                    giftBean.setSourcePrice(priceMap.getPostedPrice());
                    giftBean.setFinalPrice(priceMap.getSalesPrice());
                    giftBean.setSkuSpec(validItem.getSpecDesc());
                    items.add(giftBean);
                    List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftBeans = validItem.getGiftDetailVos();
                    if (!ListUtils.isEmpty(giftBeans)) {
                        // Gift rows are added exactly as the entry supplies them, right after
                        // their product row.
                        items.addAll(giftBeans);
                    }
                }
            }
            List<ConfirmShopBean.InvalidPartitionBean> invalidPartitions = confirmShop.getInvalidPartition();
            if (!ListUtils.isEmpty(invalidPartitions)) {
                for (ConfirmShopBean.InvalidPartitionBean invalidItem : invalidPartitions) {
                    ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean = new ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean();
                    giftBean.setAmount("" + invalidItem.getQuantity());
                    giftBean.setGiftName(invalidItem.getCommodityName());
                    giftBean.setPictureUrl(invalidItem.getPicUrl());
                    // Invalid rows carry no price or spec. Marking them not effective makes
                    // bindItem hide the price view for them.
                    giftBean.setEffective(false);
                    items.add(giftBean);
                }
            }
            // A full refresh is used because the list was rebuilt from scratch.
            notifyDataSetChanged();
        }
    }

    @NonNull
    public ProductListViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without being attached to the parent; the RecyclerView adds it
        // itself.
        return new ProductListViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_product_list, parent, false));
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(@NonNull ProductListViewHolder itemHolder, int position) {
        if (items != null) {
            ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean item = items.get(position);
            Context context = itemHolder.itemView.getContext();
            // A null row is skipped, so a recycled holder keeps whatever it showed before.
            if (item != null) {
                DecorationPageHelper.loadImage(context,
                        item.getPictureUrl(),
                        itemHolder.commodityParentPic, 160, 160,
                        null,
                        null);
                //设置预售标签
                CommodityBinder.getInstance().bindPresaleTag(itemHolder.commodityParentName, item.getLabel());
                itemHolder.commodityParentName.getSelf().setContent(item.getLabel(), item.getGiftName());
                itemHolder.skuDetail.setText(item.getSkuSpec());
                itemHolder.num.setText("数量 x" + item.getAmount());
                // Holders are recycled, so both branches set the price visibility explicitly.
                // Otherwise a holder reused from an invalid row would keep its price hidden.
                if (item.isEffective()) {
                    itemHolder.commodityParentPrice.setVisibility(View.VISIBLE);
                    itemHolder.commodityParentPrice.setOriginalPriceTextSize(13.0F, 12, 16, 15);
                    itemHolder.commodityParentPrice.getTv_price().setTextColor(context.getResources().getColor(R.color.tv_color_black));//设置实时价格字体颜色
                    itemHolder.commodityParentPrice.getSourceText().setTextColor(context.getResources().getColor(R.color.tv_color_b2));//设置原始价格字体颜色
                    itemHolder.commodityParentPrice.setText(item.getFinalPrice());
                    // The prices are compared as strings. Example: final "9.90" and source "12.00"
                    // show "12.00" struck through, equal strings hide the source price, and "9.9"
                    // against "9.90" counts as different.
                    if (item.getFinalPrice().equals(item.getSourcePrice())) {
                        itemHolder.commodityParentPrice.getSourceText().setVisibility(View.GONE);
                    } else {
                        itemHolder.commodityParentPrice.getSourceText().setVisibility(View.VISIBLE);
                        itemHolder.commodityParentPrice.setSourceText(item.getSourcePrice());
                        itemHolder.commodityParentPrice.getSourceText().getPaint().setAntiAlias(true);
                        itemHolder.commodityParentPrice.getSourceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                } else {
                    itemHolder.commodityParentPrice.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * The fields are package-visible so that the binding class can assign them. ButterKnife.bind
     * in the constructor fills them from the row view.
     */
    class ProductListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.commodityParentPic)
        ImageView commodityParentPic;
        @BindView(R.id.commodityParentName)
        DecorationTextView commodityParentName;
        @BindView(R.id.skuDetail)
        TextView skuDetail;
        @BindView(app.eldatix.wanjiahui.R.id.num)
        TextView num;
        @BindView(R.id.commodityParentPrice)
        PriceTagsView commodityParentPrice;
        @BindView(R.id.commodityParentLayout)
        ConstraintLayout commodityParentLayout;

        public ProductListViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
