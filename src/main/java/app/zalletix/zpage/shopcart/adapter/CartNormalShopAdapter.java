/*
 * Binds one valid shopping-cart line item per list row. Each row gets a checkbox, an image, a name
 * with an optional promotion tag, spec text, a quantity stepper, a price styled by the customer's
 * VIP type, and an optional gift row. User actions never change the cart data here beyond the
 * item's own check flag. Instead they post a ShoppingCartEvent on RxBus whose "eventType" is 1 for
 * a check change, 2 when the quantity would reach zero, or 3 for a quantity change, and
 * subscribers do the rest. storeId and the lazily created priceConfig are shared across all rows
 * this adapter binds.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.zalletix.common.AppConfig2;
import app.zalletix.common.PromotionConfig;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.entity.resulte.TempBean;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.shopcart.CheckedItemCache;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.eldatix.wanjiahui.R;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.Kv;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;
import app.draleria.bussinessutils.utils.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.List;

/**
 * Raw BaseQuickAdapter: every element of the data list is cast to CartItemsBean in convert, so the
 * list must hold only that type.
 */
public class CartNormalShopAdapter extends BaseQuickAdapter {

    private TempBean tempBean;
    private Fragment fragment;
    /**
     * Stays 0 until setStoreId is called; it is copied into every eventType 3 event posted by the
     * add and subtract handlers.
     */
    private int storeId;
    /**
     * Created on the first bind and then reused by every row; its text sizes are set again on each
     * bind before it is handed to PriceDisplayHelper.
     */
    private PriceConfig priceConfig;

    @Override
    @SuppressLint("SetTextI18n")
    protected void convert(BaseViewHolder baseViewHolder, Object o) {
        // An element of any other type throws ClassCastException here.
        bindCartItem(baseViewHolder, (ShoppingCartBean.ValidPartitionBean.CartItemsBean) o);
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setTempBean(TempBean tempBean) {
        this.tempBean = tempBean;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public CartNormalShopAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    protected void bindCartItem(BaseViewHolder helper, ShoppingCartBean.ValidPartitionBean.CartItemsBean o) {
        CheckBox mCheckBox = helper.getView(R.id.check);
        ImageView mgoodsImg = helper.getView(R.id.commodityPic);
        DecorationTextView commodityName = helper.getView(R.id.commodityName);
        TextView commodityDescription = helper.getView(R.id.commodityDescription);
        PriceTagsView commodityPrice = helper.getView(R.id.commodityPrice);
        ImageView subView = helper.getView(R.id.iv_item_subtract);
        TextView etBuyNum = helper.getView(R.id.tv_item_num);
        ImageView plusView = helper.getView(R.id.iv_item_add);
        TextView purchase = helper.getView(R.id.purchase);
        TextView userCoupon = helper.getView(R.id.userCoupon);
        TextView discount = helper.getView(R.id.discount);
        TextView giftTag = helper.getView(R.id.giftTag);
        ImageView commodityGifPic = helper.getView(R.id.commodityGifPic);
        DecorationTextView commodityGifName = helper.getView(R.id.commodityGifName);
        PriceTagsView commodityGifPrice = helper.getView(R.id.commodityGifPrice);
        TextView quantity = helper.getView(R.id.quantity);
        ConstraintLayout buyGifItem = helper.getView(R.id.buyGifItem);

        // The coupon badge shows when at least one promotion has isMultiplyCoupon false; the loop
        // stops at the first such entry. Example: flags [true, false] make it visible, and [true,
        // true] hide it. Because rows are recycled, every branch sets the visibility explicitly so
        // an earlier row's badge doesn't linger.
        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean> promotionInfos = o.getPromotionInfos();
        if (!ListUtils.isEmpty(promotionInfos)) {
            boolean nQuanCoupon = false;
            for (int i = 0; i < promotionInfos.size(); i++) {
                boolean multiplyCoupon = promotionInfos.get(i).isMultiplyCoupon();
                if (!multiplyCoupon) {
                    userCoupon.setText("\u4e0d\u53ef\u7528\u5238");
                    userCoupon.setVisibility(View.VISIBLE);
                    nQuanCoupon = true;
                    break;
                } else {
                    nQuanCoupon = false;
                }
            }
            if (!nQuanCoupon) {
                userCoupon.setVisibility(View.GONE);
            }
        } else {
            userCoupon.setVisibility(View.GONE);
        }

        //商品名称的字体等
        commodityName.setCommodityMaxLines(2).setTextSizes(15, 11).setTextColors(app.zalletix.R.color.dk_color_333333, app.zalletix.R.color.white)
                .setCommodityBold().getSelf();
        // Becomes true when a type 4, 5 or 6 promotion has already set the name with a tag;
        // otherwise the name is set below with an empty tag, so a recycled row drops an old tag.
        boolean mIsHaveTag = false;
        if (o.getPromotionInfos() != null) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean.PromotionInfosBean promotionInfosBean : o.getPromotionInfos()) {
                int limitNum = promotionInfosBean.getLimitBuyNum();
                int promotionType = promotionInfosBean.getPromotionType();
                boolean isFlowPromotion = promotionInfosBean.isOverLimitAvailable();
                // Type 7 shows the gift tag using that promotion's own tag text.
                if (promotionInfosBean.getPromotionType() == 7) {
                    giftTag.setVisibility(View.VISIBLE);
                    giftTag.setText(promotionInfosBean.getPromotionTag());
                }
                // Type 1 shows its corner label as a discount badge, or hides the badge when the
                // label is empty or null.
                if (promotionInfosBean.getPromotionType() == 1) {
                    if (TextUtils.isEmpty(promotionInfosBean.getCornerLabel())) {
                        discount.setVisibility(View.GONE);
                    } else {
                        discount.setVisibility(View.VISIBLE);
                        discount.setText(promotionInfosBean.getCornerLabel());
                    }
                }
                // Limit-buy text is only produced for a positive limit; its wording is chosen by
                // PriceDisplayHelper from the limit, the promotion type and the over-limit flag.
                if (limitNum > 0) {
                    PriceDisplayHelper.getInstance().setLimitBuyText(limitNum, promotionType, isFlowPromotion, purchase);
                }
                //活动展示标签
                if (promotionInfosBean.getPromotionType() == 5 || promotionInfosBean.getPromotionType() == 6 || promotionInfosBean.getPromotionType() == 4) {
                    int status = promotionInfosBean.getStatus();
                    CommodityBinder commodityBinder = CommodityBinder.getInstance();
                    // The styled corner label becomes the name's prefix; if several type 4, 5 or 6
                    // promotions exist, the last one in the list wins.
                    commodityName.setContent(commodityBinder.applyTagBackground(commodityName,promotionInfosBean.getCornerLabel()), o.getCommodityName());
                    mIsHaveTag = true;
                }
            }
        }
        if (!mIsHaveTag) {
            commodityName.setContent("", o.getCommodityName());
        }

        if (StringUtils.isEmpty(o.getSpecDesc())) {
            commodityDescription.setVisibility(View.GONE);
        } else {
            commodityDescription.setVisibility(View.VISIBLE);
            commodityDescription.setText(o.getSpecDesc());
        }
        mCheckBox.setChecked(o.isCheck());

        //商品图
        DecorationPageHelper.loadImage(mContext, o.getPicUrl(), mgoodsImg, 200, 200, null, null);
        etBuyNum.setText(String.valueOf(o.getQuantity()));
        //设置普通的样式
        if (priceConfig == null) {
            priceConfig = new PriceConfig();
        }
        priceConfig.setOriginalPriceUnderlineTextSize(13);
        priceConfig.setOriginalPriceTextSize(12);
        commodityPrice.setPriceSize(14, 19, 14);
        // The customer record is parsed from JSON in AppConfig2 on every bind, and its VIP type
        // picks the price style below. A type other than 1, 2 or 3 keeps the plain sales and
        // posted prices set just after.
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
        int mVipType = customerInfoBean.getVipType().getVipType();
        commodityPrice.setText(o.getPriceMap().getSalesPrice());
        commodityPrice.setSourceText(o.getPriceMap().getPostedPrice());

        switch (mVipType) {
            case 1:
                //判断商品是否有促销标签
                boolean isTagPromotion = false;
                // For VIP type 1, isTagPromotion turns true if any promotion has type 1 or a type
                // listed in PromotionConfig.promotionTypeIds.
                for (int i = 0; i < o.getPromotionInfos().size(); i++) {
                    if (o.getPromotionInfos().get(i).getPromotionType() == 1 || PromotionConfig.promotionTypeIds.contains(o.getPromotionInfos().get(i).getPromotionType())) {//是促销
                        isTagPromotion = true;
                    }
                }
                boolean isPlatinumPromotion = o.isIsPromotion();
                // The helper receives the item's promotion flag, the sales, posted and platinum
                // VIP prices, and the tag result, and decides which prices the tag view shows.
                PriceDisplayHelper.getInstance().applyPromotionPriceStyle(isPlatinumPromotion, o.getPriceMap().getSalesPrice(), o.getPriceMap().getPostedPrice(), o.getPriceMap().getPlatinumVipPrice()
                        , commodityPrice, isTagPromotion, priceConfig);
                break;
            case 2:
                PriceDisplayHelper.getInstance().applyBjPriceStyle(o.getPriceMap().getSalesPrice(), o.getPriceMap().getPostedPrice(), commodityPrice, priceConfig);
                break;
            case 3:
                PriceDisplayHelper.getInstance().applyNormalPriceStyle(o.getPriceMap().getSalesPrice(), o.getPriceMap().getPostedPrice(), commodityPrice, priceConfig);
                break;
        }
        //条目选择点击
        mCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onItemCheckChanged(o, buttonView, isChecked);
        });
        //数量减
        subView.setOnClickListener(v -> {
            onSubtractClick(etBuyNum, o, helper, v);
        });
        //数量加
        plusView.setOnClickListener(v -> {
            onAddClick(etBuyNum, o, helper, v);
        });
        // Only the first gift entry is displayed, and only when it is not null.
        List<ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean> giftDetailVos = o.getGiftDetailVos();
        if (!ListUtils.isEmpty(giftDetailVos)) {
            ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean = giftDetailVos.get(0);
            if (giftBean != null) {
                buyGifItem.setVisibility(View.VISIBLE);
                buyGifItem.setOnClickListener(v -> {
                    onGiftClick(giftBean, v);
                });
                commodityGifName.setCommodityMaxLines(2).setTextSizes(15, 11).setTextColors(app.zalletix.R.color.dk_color_333333, app.zalletix.R.color.white)
                        .setCommodityBold().getSelf();
                quantity.setText("x" + giftBean.getAmount());
                CommodityBinder commodityBinder = CommodityBinder.getInstance();
                commodityBinder.applyTagBackground(commodityGifName, giftBean.getLabel());
                commodityGifName.setContent(giftBean.getLabel(),giftBean.getGiftName());
                //商品图
                DecorationPageHelper.loadImage(mContext, giftBean.getPictureUrl(), commodityGifPic, 200, 200, null, null);
                //设置特殊的样式
                commodityGifPrice.setOriginalPriceTextSize(14, 14, 19, 14);
                commodityGifPrice.setOrientation(LinearLayout.HORIZONTAL);
                commodityGifPrice.setOriginalPriceMargin(0, 0, 0, 0);
                commodityGifPrice.setText(giftBean.getFinalPrice());
                commodityGifPrice.hideAllTags();
                commodityGifPrice.setSourceText(giftBean.getSourcePrice());

                commodityGifPrice.getSourceText().getPaint().setAntiAlias(true);//抗锯齿
                commodityGifPrice.getSourceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }

        }

    }

    //条目选择改变
    private static void onItemCheckChanged(ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean, CompoundButton buttonView, boolean isChecked) {
        // The item's flag is updated first, so the cache write below and any event subscriber read
        // the new value.
        cartItemsBean.setCheck(isChecked);

        //保存状态
        CheckedItemCache.getInstance().putItemChecked(cartItemsBean.getItemId(), cartItemsBean.isCheck());
        CheckedItemCache.getInstance().putItemChecked(cartItemsBean.getItemId(), cartItemsBean.isCheck());

        Log.e("zs", "-------setOnCheckedChangeListener------");
        // EventType 1 carries the store and activity positions of the changed item.
        RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 1)
                .set("storePosition", cartItemsBean.getParentPosition())
                .set("activePosition", cartItemsBean.getActivePosition())
        ));
    }


    //数量减
    private void onSubtractClick(TextView etNum, ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean, BaseViewHolder helper, View v) {
        // The new quantity comes from the displayed text, not from the bean, and the text itself
        // isn't changed here. Example: "1" becomes 0, so eventType 2 is posted with the item id.
        // "3" becomes 2, so eventType 3 is posted with goodsNum 2 and edit type "subtract".
        String num = etNum.getText().toString();
        int i = BaseParser.parseInt(num);
        i--;
        if (i == 0) {
            RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 2)
                    .set("itemCartIds", cartItemsBean.getItemId())
                    .set("storePosition", cartItemsBean.getParentPosition())
            ));
        } else {
            int finalI1 = i;
            RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 3)
                    .set("shopModel", cartItemsBean)
                    .set("storeId", storeId)
                    .set("goodsNum", finalI1)
                    .set("shopPosition", helper.getLayoutPosition())
                    .set("storePosition", cartItemsBean.getParentPosition())
                    .set("activePosition", cartItemsBean.getActivePosition())
                    .set("goodsNumEditType", "subtract")));
        }
    }

    //数量加
    private void onAddClick(TextView etNum, ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItemsBean, BaseViewHolder helper, View v) {
        // 库存判断
        String num = etNum.getText().toString();
        int i = BaseParser.parseInt(num);
        i++;
        // Stock check on the proposed quantity. Example: text "5" with maxStock 5 gives 6 > 5, so
        // a toast shows and no event is sent; with maxStock 6, eventType 3 is posted with goodsNum
        // 6.
        if (i > cartItemsBean.getMaxStock()) {
            ToastUtils.init().show("\u5e93\u5b58\u4e0d\u8db3");
            return;
        }
        int finalI1 = i;

        Log.e("add", "add");
        RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 3)
                .set("shopModel", cartItemsBean)
                .set("storeId", storeId)
                .set("goodsNum", finalI1)
                .set("shopPosition", helper.getLayoutPosition())
                .set("storePosition", cartItemsBean.getParentPosition())
                .set("activePosition", cartItemsBean.getActivePosition())
                .set("goodsNumEditType", "add")));
    }

    //赠品点击
    private void onGiftClick(ShoppingCartBean.ValidPartitionBean.CartItemsBean.GiftBean giftBean, View view) {
        // A gift without a store commodity id (null or empty) doesn't open a detail page.
        if (TextUtils.isEmpty(giftBean.getStoreCommodityId())) {
            return;
        }

        DecorationJumper.getInstance().openProductDetails(mContext, giftBean.getStoreCommodityId());
    }

}
