/*
 * Formats prices and promotion tags onto Android views for one commodity in a list. dealPrice and
 * dealPriceByVipType choose a style by membership vipType, and dealSpikePrice chooses one by
 * vipType plus spike status. Both first apply the PriceConfig settings (only-left label,
 * orientation, original-price margins) to the PriceTagsView, then hand off to dealOrdinaryPrice,
 * dealBJ or dealHJ, which turn the source-price TextView into a struck-through price, an icon
 * badge, or hide it. dealPromotion clears a TAGFlowLayout, adds extend tags, sorted promotion tags
 * and a purchase-limit tag, and returns a slogan string. The instance is a shared singleton, so
 * mSourceView (set by dealSpikePrice, read by getSourceView) and bindType (set by bindType(), read
 * by addExtendTags) carry over between calls.
 */
package app.zalletix.center;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ExtendTagEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 处理价格展示
 */

public class ShopPriceCenter {


    /**
     * Created lazily by getInstance; every caller gets this one object, so the fields mSourceView
     * and bindType are shared by all of them.
     */
    private static ShopPriceCenter shopPriceCenter = null;

    /**
     * Promotion types whose tags dealPromotion adds only when its canAddInGroup argument is true;
     * the list is public and mutable.
     */
    public static List<Integer> canAddGroupList = new ArrayList<Integer>() {{
        add(5);
        add(6);
        add(8);
    }};

    /**
     * Private, so getInstance is the way to obtain the object.
     */
    private ShopPriceCenter() {
    }

    public static ShopPriceCenter getInstance() {
        // The outer check skips the lock once the instance exists; the inner check under the class
        // lock stops two threads that both passed the first check from each creating one.
        if (shopPriceCenter == null) {
            synchronized (ShopPriceCenter.class) {
                if (shopPriceCenter == null) {
                    shopPriceCenter = new ShopPriceCenter();
                }
            }
        }
        return shopPriceCenter;
    }

    /**
     * 显示仅剩几件
     */
    private void showOnlyLeft(CategoryCommoditiesResult.ListBean listBean, PriceTagsView llDiscountPrice) {
        // The label appears only for stock 1 to 5; for example, stock 3 shows the count 3, while
        // stock 0 or 6 hides the label.
        if (listBean.getStock() <= 5 && listBean.getStock() > 0) {
            llDiscountPrice.setOnlyLeftText("仅剩"
                    + listBean.getStock()
                    + "件");
        } else {
            llDiscountPrice.hideOnlyLeft();
        }
    }

    /**
     * dealPriceByVipType
     *
     * @param listBean      商品
     * @param llDiscountPrice  价签
     * @param priceConfig 价格配置
     */
    public void dealPrice(CategoryCommoditiesResult.ListBean listBean, PriceTagsView llDiscountPrice, PriceConfig priceConfig) {
        //会员信息
        LoginResult.CustomerInfoBean mCustomerInfoBean = LoginManager.getInstance().getUserInfo();
        // A missing vip type maps to 0, which reaches the default branch of dealPriceByVipType, so
        // only the layout settings are applied and no price style is set.
        int vipType = mCustomerInfoBean.getVipType() != null ? mCustomerInfoBean.getVipType().getVipType() : 0;
        dealPriceByVipType(listBean, llDiscountPrice, priceConfig, vipType);
    }

    /**
     * @param listBean      商品
     * @param llDiscountPrice  价签
     * @param priceConfig 价格配置
     */
    public void dealPriceByVipType(CategoryCommoditiesResult.ListBean listBean, PriceTagsView llDiscountPrice, PriceConfig priceConfig, int vipType) {
        // A null config is replaced by defaults so the getters below can be called.
        if (priceConfig == null) {
            priceConfig = new PriceConfig();
        }
        //是否显示仅剩几件
        if (priceConfig.isShowOnlyLeft()) {
            showOnlyLeft(listBean, llDiscountPrice);
        } else {
            // Hidden explicitly, so a label set on this view by an earlier call does not remain.
            llDiscountPrice.hideOnlyLeft();
        }
        //是否横向显示
        int orientation = priceConfig.getOrientation();
        llDiscountPrice.setOrientation(orientation);
        //原价的外边距
        llDiscountPrice.setOriginalPriceMargin(priceConfig.getOriginalPriceLeftMargin(),
                priceConfig.getOriginalPriceTopMargin(), priceConfig.getOriginalPriceRightMargin(),
                priceConfig.getOriginalPriceBottomsMargin());
        // 去除原价旁的小图标
        llDiscountPrice.getSourceText().setCompoundDrawables(null, null, null, null);
        // Type 1 styles from the promotions and priceMap, type 2 goes to dealBJ and type 3 to
        // dealHJ; any other value leaves the source text styled as before. None of these branches
        // sets the main price text.
        switch (vipType) {
            case 1:                //普通会员
                dealOrdinaryPrice(listBean, llDiscountPrice,priceConfig);
                break;
            case 2:                //白金会员
                dealBJ(listBean.getFinalPrice(), listBean.getSourcePrice(), llDiscountPrice,priceConfig);
                break;
            case 3:                //黄金会员
                dealHJ(listBean.getFinalPrice(), listBean.getSourcePrice(), llDiscountPrice,priceConfig);
                break;
            default:
                break;
        }
    }



    /**
     * Source-price view of the PriceTagsView last passed to dealSpikePrice; getSourceView acts on
     * whichever view was bound most recently.
     */
    private TextView mSourceView;

    /**
     * 秒杀的商品
     */
    public void dealSpikePrice(CategoryCommoditiesResult.ListBean listBean, PriceTagsView llDiscountPrice, int status, PriceConfig priceConfig) {
        // Same default as in dealPriceByVipType, so the config getters below can be called.
        if (priceConfig == null) {
            priceConfig = new PriceConfig();
        }
        //会员信息
        LoginResult.CustomerInfoBean mCustomerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);

        //是否显示仅剩几件
        if (priceConfig.isShowOnlyLeft()) {
            showOnlyLeft(listBean, llDiscountPrice);
        } else {
            llDiscountPrice.hideOnlyLeft();
        }
        //是否横向显示
        int orientation = priceConfig.getOrientation();
        llDiscountPrice.setOrientation(orientation);
        //原价文本控件
        mSourceView = llDiscountPrice.getSourceText();
        // Made visible before styling, because the ended and in-progress branches below may set it
        // INVISIBLE on an earlier bind of the same view.
        mSourceView.setVisibility(View.VISIBLE);
        //原价的外边距
        llDiscountPrice.setOriginalPriceMargin(priceConfig.getOriginalPriceLeftMargin(),
                priceConfig.getOriginalPriceTopMargin(), priceConfig.getOriginalPriceRightMargin(),
                priceConfig.getOriginalPriceBottomsMargin());
        // Unlike dealPrice, the user info comes from the JSON in Constants.getInfo() parsed by
        // Gson, and a missing vip type defaults to 1. Only types 1 and 2 are handled; type 3 falls
        // through to default with the view visible and its icons cleared.
        int vipType = mCustomerInfoBean.getVipType() != null ? mCustomerInfoBean.getVipType().getVipType() : 1;
        // 去除原价旁的小图标
        mSourceView.setCompoundDrawables(null, null, null, null);
        // Sizes come from the config only when isSpecialDeal is true; otherwise they are fixed at
        // 13 for the struck-through price and 12 for the badge.
        float underLineTextSize = priceConfig.isSpecialDeal() ? priceConfig.getOriginalPriceUnderlineTextSize() : 13;
        float defaultTextSize = priceConfig.isSpecialDeal() ? priceConfig.getOriginalPriceTextSize() : 12;
        //根据Vip类型和秒杀状态，设置商品的价格样式 1 普通会员 2 白金会员
        switch (vipType) {
            case 1:
                // Ended: the final price is the main text and the source price is shown struck
                // through.
                if (status == 2) {  //已结束
                    llDiscountPrice.setText(listBean.getFinalPrice());
                    llDiscountPrice.setSourceText(listBean.getSourcePrice());
                    mSourceView.setBackgroundResource(R.color.white);
                    mSourceView.setTextColor(Color.parseColor("#b2b2b0"));
                    mSourceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    mSourceView.setTextSize(underLineTextSize);
                    mSourceView.getPaint().setAntiAlias(true);
                } else if (status == 1) {    //进展中
                    // In progress: the roles swap. The main text shows the source price, and the
                    // badge shows the final price padded with spaces and an expand icon, e.g.
                    // final "59" gives " ¥59 ". setFlags(0) clears a strike flag that an earlier
                    // ended-state bind may have left.
                    llDiscountPrice.setText(listBean.getSourcePrice());
                    mSourceView.setText(" ¥" + listBean.getFinalPrice() + " ");
                    mSourceView.setCompoundDrawables(null, null, getDrawable(mSourceView.getContext(), priceConfig.getExpandIconRes()), null);
                    mSourceView.setBackgroundResource(R.drawable.bg_spike_price);
                    mSourceView.setTextColor(Color.parseColor("#ffffff"));
                    mSourceView.setTextSize(defaultTextSize);
                    mSourceView.getPaint().setFlags(0);
                    mSourceView.getPaint().setAntiAlias(true);
                } else { //未开始
                    // Not started: texts are set first, then dealOrdinaryPrice restyles the source
                    // view from the promotions. If priceMap is null it does nothing, and the view
                    // keeps the reset done above.
                    llDiscountPrice.setText(listBean.getFinalPrice());
                    mSourceView.setText(listBean.getSourcePrice());
                    dealOrdinaryPrice(listBean, llDiscountPrice,priceConfig);
                }
                break;
            case 2: //白金
                if (status == 2) {  //已结束
                    llDiscountPrice.setText(listBean.getFinalPrice());
                    //如果结束的商品最终价和原价不同
                    llDiscountPrice.setSourceText(listBean.getSourcePrice());
                    // Struck-through price with the configured icon appears only when the two
                    // price strings differ per StringUtils.isEquals. Equal prices hide the source
                    // view but keep its space, because INVISIBLE still takes part in layout.
                    if (!StringUtils.isEquals(listBean.getFinalPrice(), listBean.getSourcePrice())) {
                        llDiscountPrice.setVipBJ();
                        llDiscountPrice.getIv_bj().setImageResource(priceConfig.getBjVipIconRes());
                        mSourceView.setBackgroundResource(R.color.white);
                        mSourceView.setTextColor(Color.parseColor("#b2b2b0"));
                        mSourceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        mSourceView.setTextSize(underLineTextSize);
                        mSourceView.getPaint().setAntiAlias(true);
                    } else {
                        llDiscountPrice.setVipNormal();
                        mSourceView.setVisibility(View.INVISIBLE);
                    }
                } else if (status == 1) {    //进展中
                    llDiscountPrice.setText(listBean.getSourcePrice());
                    mSourceView.setText(" ¥" + listBean.getFinalPrice() + " ");
                    llDiscountPrice.setVipNormal();
                    // The badge is styled only when the prices differ; otherwise the view holding
                    // the final-price text is hidden.
                    if (!StringUtils.isEquals(listBean.getFinalPrice(), listBean.getSourcePrice())) {
                        mSourceView.setCompoundDrawables(null, null, this.getDrawable(mSourceView.getContext(), priceConfig.getExpandIconRes()), null);
                        mSourceView.setBackgroundResource(R.drawable.bg_spike_price);
                        mSourceView.setTextColor(Color.parseColor("#ffffff"));
                        mSourceView.setTextSize(defaultTextSize);
                        mSourceView.getPaint().setFlags(0);
                        mSourceView.getPaint().setAntiAlias(true);
                    } else {
                        mSourceView.setVisibility(View.INVISIBLE);
                    }
                } else { //未开始
                    llDiscountPrice.setText(listBean.getFinalPrice());
                    mSourceView.setText("¥" + listBean.getSourcePrice());
                    // Unlike the case-1 not-started branch, the source text here is prefixed with
                    // ¥ before dealBJ decides whether it is shown.
                    dealBJ(listBean.getFinalPrice(), listBean.getSourcePrice(), llDiscountPrice,priceConfig);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 隐藏秒杀商品的原价文本控件
     */
    public void getSourceView() {
        // Relies on mSourceView having been set by a prior dealSpikePrice call. GONE removes the
        // view from layout, unlike the INVISIBLE used by the other methods.
        mSourceView.setVisibility(View.GONE);
    }

    /**
     * 普通商品价格
     *
     * @param listBean
     * @param llDiscountPrice
     * @param priceConfig
     */
    public void dealOrdinaryPrice(CategoryCommoditiesResult.ListBean listBean, PriceTagsView llDiscountPrice, PriceConfig priceConfig) {
        // Both flags are "any" results over the whole list: isDiscount is set when any promotion
        // has scope 1, and isPromotion when any has type 1, 3, 4 or 6.
        boolean isDiscount = false;//是否折扣类促销
        boolean isPromotion = false;
        for (int i = 0; i < listBean.getPromotionSummaryInfos().size(); i++) {
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = listBean.getPromotionSummaryInfos().get(i);
            if (promotionSummaryInfosBean.getScope() == 1) {
                isDiscount = true;
            }
            if (promotionSummaryInfosBean.getPromotionType() == 1 || promotionSummaryInfosBean.getPromotionType() == 4 || promotionSummaryInfosBean.getPromotionType() == 3 || promotionSummaryInfosBean.getPromotionType() == 6) {
                isPromotion = true;
            }
        }
        if (listBean.getPriceMap() != null) {
            // Runs only when a priceMap exists, passing get_$2() as the comparison price and
            // isDiscount as isPromotionPriceDeal. Without a priceMap the source view keeps its
            // previous style.
            dealOrdinary(isPromotion, listBean.getFinalPrice(), listBean.getSourcePrice(), listBean.getPriceMap().get_$2(), llDiscountPrice, isDiscount,priceConfig);
        }
    }

    /**
     * 黄金价
     *
     * @param finalPrice
     * @param sPrice
     * @param llDiscountPrice
     * @param priceConfig
     */
    public void dealHJ(String finalPrice, String sPrice, PriceTagsView llDiscountPrice, PriceConfig priceConfig) {
        if (priceConfig == null) {
            priceConfig = new PriceConfig();
        }
        // Differing strings show the struck-through source price with the configured icon; equal
        // strings switch to the normal state and hide the source view while keeping its space.
        if (!StringUtils.isEquals(finalPrice, sPrice)) {
            llDiscountPrice.getSourceText().setVisibility(View.VISIBLE);
            llDiscountPrice.setVipHJ();
            llDiscountPrice.getIv_hj().setImageResource(priceConfig.getHjVipIconRes());
            llDiscountPrice.getSourceText().setBackgroundResource(R.color.white);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // the config color must be a valid color string.
            llDiscountPrice.getSourceText().setTextColor(Color.parseColor(priceConfig.getOriginalPriceUnderlineTextColor()));
            llDiscountPrice.getSourceText().setTextSize(priceConfig.getOriginalPriceUnderlineTextSize());
            llDiscountPrice.getSourceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            llDiscountPrice.getSourceText().getPaint().setAntiAlias(true);
        } else {
            llDiscountPrice.setVipNormal();
            llDiscountPrice.getSourceText().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 白金价
     *
     * @param finalPrice
     * @param sPrice
     * @param llDiscountPrice
     * @param priceConfig
     */
    public void dealBJ(String finalPrice, String sPrice, PriceTagsView llDiscountPrice, PriceConfig priceConfig) {
        if (priceConfig == null) {
            priceConfig = new PriceConfig();
        }
        // Same flow as dealHJ, but with setVipBJ and the other config icon.
        TextView sourceText = llDiscountPrice.getSourceText();
        if (!StringUtils.isEquals(finalPrice, sPrice)) {
            sourceText.setVisibility(View.VISIBLE);
            llDiscountPrice.setVipBJ();
            llDiscountPrice.getIv_bj().setImageResource(priceConfig.getBjVipIconRes());
            sourceText.setBackgroundResource(R.color.white);
            sourceText.setTextColor(Color.parseColor(priceConfig.getOriginalPriceUnderlineTextColor()));
            sourceText.setTextSize(priceConfig.getOriginalPriceUnderlineTextSize());
            sourceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            sourceText.getPaint().setAntiAlias(true);
        } else {
            llDiscountPrice.setVipNormal();
            sourceText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 普通价格
     *
     * @param isPromotion
     * @param finalPrice
     * @param sPrice
     * @param platinumPrice
     * @param llDiscountPrice
     * @param priceConfig
     */
    public void dealOrdinary(boolean isPromotion, String finalPrice, String sPrice, String platinumPrice, PriceTagsView llDiscountPrice, boolean isPromotionPriceDeal, PriceConfig priceConfig) {
        if (priceConfig == null) {
            priceConfig = new PriceConfig();
        }
        TextView sourceText = llDiscountPrice.getSourceText();
        // There are three outcomes. If a discount-type promotion exists and the final and source
        // prices differ, the existing source text is struck through with no setText. Else, if the
        // final price differs from platinumPrice, the result depends on isPromotionPriceDeal. Else
        // the view is hidden. Example: no type 1/3/4/6 promotion, no scope-1 promotion, final
        // "99", platinum "89" gives the badge " ¥89 ".
        if (isPromotion && !StringUtils.isEquals(finalPrice, sPrice)) {
            sourceText.setVisibility(View.VISIBLE);
            sourceText.setBackgroundResource(R.color.white);
            sourceText.setCompoundDrawables(null, null, null, null);
            sourceText.setTextColor(Color.parseColor(priceConfig.getOriginalPriceUnderlineTextColor()));
            sourceText.setTextSize(priceConfig.getOriginalPriceUnderlineTextSize());
            sourceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            sourceText.getPaint().setAntiAlias(true);
        }
        //是否该展示普通价格
        else if (!StringUtils.isEquals(finalPrice, platinumPrice)) {
            // With a scope-1 promotion, the existing source text is struck through after setVipBJ
            // instead of being replaced by the platinum price.
            if (isPromotionPriceDeal) {
                sourceText.setVisibility(View.VISIBLE);
                llDiscountPrice.setVipBJ();
                sourceText.setBackgroundResource(R.color.white);
                sourceText.setCompoundDrawables(null, null, null, null);
                sourceText.setTextColor(Color.parseColor(priceConfig.getOriginalPriceUnderlineTextColor()));
                sourceText.setTextSize(priceConfig.getOriginalPriceUnderlineTextSize());
                sourceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                sourceText.getPaint().setAntiAlias(true);
            } else {
                sourceText.setVisibility(View.VISIBLE);
                sourceText.setText(" ¥" + platinumPrice + " ");
                // The icon needs bounds from getDrawable, because setCompoundDrawables draws only
                // drawables that have bounds set.
                Drawable drawable = this.getDrawable(llDiscountPrice.getSourceText().getContext(), priceConfig.getNormalIconRes());
                sourceText.setCompoundDrawables(null, null, drawable, null);
                sourceText.setBackgroundResource(R.drawable.bg_rd_main_main_5d);
                sourceText.setTextSize(priceConfig.getOriginalPriceTextSize());
                sourceText.setTextColor(Color.parseColor(priceConfig.getOriginalPriceTextColor()));
                // Clears any strike-through flag left on this reused view by an earlier
                // struck-through style.
                sourceText.getPaint().setFlags(0);
                sourceText.getPaint().setAntiAlias(true);

            }
        } else {
            sourceText.setVisibility(View.INVISIBLE);
        }
        // Called last on every path, after whichever branch ran.
        llDiscountPrice.setVipNormal();
    }


    public Drawable getDrawable(Context context, int resource) {
        // Resources.getDrawable(int) throws Resources.NotFoundException for an unknown id.
        Drawable drawableWhite = context.getResources().getDrawable(resource);
        // Bounds are set to the minimum size, because setCompoundDrawables (unlike the
        // WithIntrinsicBounds variant) draws nothing for a drawable without bounds.
        drawableWhite.setBounds(0, 0, drawableWhite.getMinimumWidth(),
                drawableWhite.getMinimumHeight());
        return drawableWhite;
    }


    /**
     * 给商品添加促销活动和扩展标签
     *
     * @param context          上下文
     * @param listBean         商品信息
     * @param gridView         复用控件，添加tag
     * @param canAddInGroup    是否与其他活动分组
     * @param showPurchase     是否需要显示购买条件
     * @param maxTagCount      最大显示标签数量，-1为无限制
     * @param promotionTextSet 促销活动标签样式
     */
    @SuppressLint("SetTextI18n")
    public String dealPromotion(final Context context, CategoryCommoditiesResult.ListBean listBean, TAGFlowLayout gridView, boolean canAddInGroup, boolean showPurchase, boolean singleLine, int maxTagCount, PromotionTextConfig promotionTextSet) {
        // Defaults allow the getters below to be called; note that a passed-in config is later
        // changed through setHasFrame.
        if (promotionTextSet == null) {
            promotionTextSet = new PromotionTextConfig();
        }
        String slogan = "";
        TextView tv;
        int showPromotionIndex = 0;
        // Stays true when gridView is null. Otherwise it becomes false as soon as any extend tag
        // is added, which then blocks every promotion tag in the gate below.
        boolean isOtherPromotionCanAddInGroup = true;
        //1、添加其他标签
        if (gridView != null) {
            // Clears earlier children, so binding the same layout again does not pile up tags.
            gridView.removeAllViews();
            gridView.setSingleLine(singleLine);
            isOtherPromotionCanAddInGroup = addExtendTags(listBean.getExtendTags(), gridView);
        }
        //2、添加促销活动标签
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionInfos = listBean.getPromotionSummaryInfos();
        //预售放在最前，其余按类型排序
        if (promotionInfos != null && promotionInfos.size() > 1) {
            // Moves the first type-4 promotion to the front and sorts the rest by ascending type.
            // For example, types [8,4,1,4] become [8,1,4] after removal, [1,4,8] after sorting,
            // and [4,1,4,8] after reinsertion. Lists of zero or one item are left alone.
            int deferredIndex = -1;
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean itemBean = null;
            for (int index = 0; index < promotionInfos.size(); index++) {
                if (promotionInfos.get(index).getPromotionType() == 4) {
                    deferredIndex = index;
                    itemBean = promotionInfos.get(index);
                    break;
                }
            }
            if (deferredIndex != -1) {
                promotionInfos.remove(deferredIndex);
            }
            Collections.sort(promotionInfos, (o1, o2) -> o1.getPromotionType() - o2.getPromotionType());
            if (deferredIndex != -1 && itemBean != null) {
                promotionInfos.add(0, itemBean);
            }
        }
        // promotionInfos may be null, so this loop checks it just as the sort above does.
        for (int i = 0; promotionInfos != null && i < promotionInfos.size(); i++) {
            // Each type either builds a TextView or leaves tv null. slogan and showPromotionIndex
            // follow the last promotion of a counted type, and that index later chooses which
            // promotion the purchase tag describes.
            int promotionType = promotionInfos.get(i).getPromotionType();
            MarginLayoutParams lp = createTextLayoutParams(promotionTextSet.getMargins());
            tv = null;
            // An empty corner label gives no tag, but the index and slogan are still updated. A
            // label without the 折 suffix gets one, e.g. "8.5" becomes "8.5折".
            if (promotionType == 1) {       //折扣
                showPromotionIndex = i;
                slogan = promotionInfos.get(i).getCornerLabel();
                if (!TextUtils.isEmpty(slogan)) {
                    tv = new TextView(context);
                    if (!slogan.endsWith("折")) {
                        slogan = slogan + "折";
                    }
                    tv.setText(slogan);
                }
            } else if (promotionType == 4) {     //定金预售
                tv = new TextView(context);
                showPromotionIndex = i;
                slogan = promotionInfos.get(i).getCornerLabel();
                // The pre-sale tag is shown only for status 1; for other statuses tv is dropped,
                // but slogan and index have already been updated.
                if (promotionInfos.get(i).getStatus() == 1) {
                    tv.setText("即将开始");
                } else {
                    tv = null;
                }
            } else if (promotionType == 7) {
                // tv is non-null even when the tag is empty; type 7 never updates slogan or
                // showPromotionIndex.
                tv = new TextView(context);
                String beautifulCoinSlogan = promotionInfos.get(i).getTag();
                if (!TextUtils.isEmpty(beautifulCoinSlogan)) {
                    tv = new TextView(context);
                    tv.setText(beautifulCoinSlogan);
                }
            } else if (promotionType == 8) {    //拼团
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean.GroupBuyInfoBean groupBuyInfoBean = promotionInfos.get(i).getGroupBuyInfo();
                // With group-buy info the text is the group size plus 人拼, e.g. 3 gives "3人拼";
                // without it no tag is made and the index is unchanged.
                if (groupBuyInfoBean != null) {
                    showPromotionIndex = i;
                    tv = new TextView(context);
                    tv.setText(groupBuyInfoBean.getGroupBuyNumber() + "人拼");
                    slogan = tv.getText().toString();
                }
            } else {
                // Types 2, 3 and 9 can show a tag but never become the slogan or the purchase-tag
                // source.
                if (promotionType != 2 && promotionType != 3 && promotionType != 9) {
                    showPromotionIndex = i;
                }
                if (!StringUtils.isEmpty(promotionInfos.get(i).getTag())) {
                    tv = new TextView(context);
                    tv.setText(promotionInfos.get(i).getTag());
                    if (promotionType != 2 && promotionType != 3 && promotionType != 9) {
                        slogan = tv.getText().toString();
                    }
                }
            }
            // Skipping here still leaves slogan updated, so the return value is computed even when
            // gridView is null.
            if (tv == null || gridView == null) {
                continue;
            }
            boolean isAdd = true;
            // Three gates in order: types 5, 6 and 8 need canAddInGroup; any extend tag blocks
            // every promotion tag; and maxTagCount (unless -1) caps the child count. For example,
            // a cap of 2 with two tags already present skips the third.
            if (canAddGroupList.contains(promotionType)) isAdd = canAddInGroup;
            if (isAdd) {
                isAdd = isOtherPromotionCanAddInGroup;
            }
            if (isAdd) {
                if (maxTagCount != -1) {
                    //不超过最大标签数量
                    int childCount = gridView.getChildCount();
                    isAdd = childCount < maxTagCount;
                }
                if (isAdd) {
                    //定金预售不带框
                    promotionTextSet.setHasFrame(promotionType != 4);
                    createPromotionText(context, tv, promotionTextSet);
                    gridView.addView(tv, lp);
                }
            }
        }

        //添加购买条件标签 复用tv类
        if (showPurchase) {
            // The purchase tag uses the promotion at showPromotionIndex, which is 0 when no
            // counted type appeared. It skips the extend-tag and canAddInGroup gates and obeys
            // only maxTagCount.
            MarginLayoutParams lp = createTextLayoutParams(promotionTextSet.getMargins());
            tv = new TextView(context);
            tv.setTextSize(promotionTextSet.getPurchaseTextSize());
            if (!ListUtils.isEmpty(promotionInfos)) {
                int limitBuyNum = promotionInfos.get(showPromotionIndex).getLimitBuyNum();
                int promotionType = promotionInfos.get(showPromotionIndex).getPromotionType();
                boolean overLimitAvailable = promotionInfos.get(showPromotionIndex).isOverLimitAvailable();
                // dealPurchase sets the view GONE when limitBuyNum is 0 or less, but the view is
                // still added below.
                dealPurchase(limitBuyNum, promotionType, overLimitAvailable, tv);
                int[] buyPaddings = promotionTextSet.getPurchasePaddings();
                if (buyPaddings.length >= 4) {
                    tv.setPadding(buyPaddings[0], buyPaddings[1], buyPaddings[2], buyPaddings[3]);
                }
                // The config supplies a color resource id, which is resolved here rather than
                // being a color value.
                tv.setTextColor(context.getResources().getColor(promotionTextSet.getPurchaseTextColor()));
                if (gridView != null && (maxTagCount == -1 || gridView.getChildCount() < maxTagCount)) {
                    gridView.addView(tv, lp);
                }
            }
        }
        // Returns the label of the last counted promotion, or "" when there is none.
        return slogan;
    }

    /**
     * 添加其他标签
     *
     * @param extendTags
     * @param gridView
     * @return
     */
    private boolean addExtendTags(List<ExtendTagEntity> extendTags, TAGFlowLayout gridView) {
        // Returns true only for a null or empty list; adding any tag makes it false.
        boolean isAdd = true;
        if (!ListUtils.isEmpty(extendTags)) {
            isAdd = false;
            Context context = gridView.getContext();
            int verticalPadding = Decoration.getDistance(R.dimen.dp_1);
            int horizontralPadding = Decoration.getDistance(R.dimen.dp_4);
            for (int i = 0; i < extendTags.size(); i++) {
                ExtendTagEntity item = extendTags.get(i);
                TextView tv = new TextView(context);
                // When bindType is 2, each tag is limited to one line, half of the layout's
                // current width and 4 ems, with an end ellipsis, and the whole layout is forced to
                // a single line.
                if (bindType == 2) {
                    tv.setMaxLines(1);
                    gridView.setSingleLine(true);
                    tv.setMaxWidth(gridView.getWidth() / 2);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setMaxEms(4);
                }
                tv.setPadding(horizontralPadding, verticalPadding, horizontralPadding, verticalPadding);
                tv.setText(item.getValue());
                tv.setTextSize(13);
                GradientDrawable myGrad = new GradientDrawable();
                // The background and text colors come from the tag data; parseColor throws on a
                // malformed string.
                myGrad.setColor(Color.parseColor(item.getBgcolor()));
                myGrad.setCornerRadius(Decoration.getDistance(R.dimen.dp_3));
                tv.setBackground(myGrad);
                tv.setTextColor(Color.parseColor(item.getTxtcolor()));
                // Only two values are given, so the left margin equals the horizontal padding, the
                // top margin is 5 px, and the right and bottom margins are 0.
                MarginLayoutParams lp = createTextLayoutParams(horizontralPadding, 5);
                gridView.addView(tv, lp);
            }
        }
        return isAdd;
    }

    /**
     * Kept on the singleton until bindType() is called again, so it affects every later
     * dealPromotion call from any caller.
     */
    private int bindType;

    /**
     * Returns this so the call can be chained, e.g. getInstance().bindType(2).dealPromotion(...).
     */
    public ShopPriceCenter bindType(int bindType) {
        this.bindType = bindType;
        return this;
    }

    /**
     * 处理购买条件
     *
     * @param limitBuyNum
     * @param type
     * @param isOverLimitAvailable
     * @param tv
     */
    @SuppressLint("SetTextI18n")
    public void dealPurchase(int limitBuyNum, int type, boolean isOverLimitAvailable, TextView tv) {
        // A null view is ignored.
        if (tv != null) {
            //购买条件
            if (limitBuyNum > 0) {
                tv.setVisibility(View.VISIBLE);
                // Types 1, 4, 5 and 6 show "限N件优惠" when buying over the limit is allowed,
                // otherwise "限购N件". Type 8 uses "限拼N件" instead of "限购N件". All other types show
                // "限购N件". Example: limit 2, type 8, over-limit not allowed gives "限拼2件".
                if (type == 5 || type == 6 || type == 4 || type == 1) {
                    String purchaseConditionSlogan = isOverLimitAvailable ? "限" + limitBuyNum + "件优惠" : "限购" + limitBuyNum + "件";
                    tv.setText(purchaseConditionSlogan);
                } else if (type == 8) {
                    String purchaseConditionSlogan = isOverLimitAvailable ? "限" + limitBuyNum + "件优惠" : "限拼" + limitBuyNum + "件";
                    tv.setText(purchaseConditionSlogan);
                } else {

                    tv.setText("限购" + limitBuyNum + "件");
                }
            } else {
                // A limit of 0 or less removes the tag from layout.
                tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Values are applied in left, top, right, bottom order; missing ones stay 0 and extras are
     * ignored.
     */
    private MarginLayoutParams createTextLayoutParams(int... margins) {
        MarginLayoutParams lp = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,
                MarginLayoutParams.WRAP_CONTENT);
        if (margins.length > 0) {
            lp.leftMargin = margins[0];
        }
        if (margins.length > 1) {
            lp.topMargin = margins[1];
        }
        if (margins.length > 2) {
            lp.rightMargin = margins[2];
        }
        if (margins.length > 3) {
            lp.bottomMargin = margins[3];
        }
        return lp;
    }

    /**
     * 配置样式
     *
     * @param context
     * @param tv
     * @param promotionTextSet
     */
    public void createPromotionText(Context context, TextView tv, PromotionTextConfig promotionTextSet) {
        // A null config leaves the view untouched.
        if (promotionTextSet != null) {
            //文本
            tv.setTextColor(context.getResources().getColor(promotionTextSet.getContentTextColor()));
            if (promotionTextSet.getMaxEms() > 0) {
                tv.setMaxEms(promotionTextSet.getMaxEms());
            }
            tv.setMaxLines(promotionTextSet.getMaxLines());
            int[] paddings = promotionTextSet.getPaddings();
            if (paddings.length >= 4) {
                // Without a frame the left and right paddings become 0, while the top and bottom
                // paddings still apply; fewer than four values skip padding entirely.
                tv.setPadding(promotionTextSet.isHasFrame() ? paddings[0] : 0, paddings[1], promotionTextSet.isHasFrame() ? paddings[2] : 0, paddings[3]);
            }
            tv.setEllipsize(promotionTextSet.getTruncateAt());
            tv.setTextSize(promotionTextSet.getContentTextSize());
            //背景
            if (promotionTextSet.isHasFrame()) {
                // The frame is a drawable resource id; without a frame no background is set, so
                // the view keeps whatever it had.
                tv.setBackground(context.getResources().getDrawable(promotionTextSet.getFrameRes()));
            }
        }
    }
}
