/*
 * Renders one commodity record into the views of a product card and wires up its click,
 * add-to-cart and tracking behaviour. A single shared instance holds the current context, the
 * bound record, a bind type, an extension config, and price and promotion-text configs. Callers
 * chain with(), loadData() and optional setters before the deal* methods, which read that state
 * and set view text, visibility and backgrounds. Price and promotion rendering goes to
 * ShopPriceCenter, cart and navigation go to DecorationClickProxy, and events go to ZhugeSDK.
 * Because the instance is shared, each card must rebind with loadData() before rendering, and any
 * state that loadData() does not reset carries over from the previous card.
 */
package app.zalletix.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.common.CommodityConfig;
import app.zalletix.common.Constants;
import app.zalletix.common.LoginManager;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.utils.ProductStockUtils;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CommodityTag;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.listener.OnAddShopCartListener;
import app.zalletix.listener.OnDataChangeListener;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.decoration.DecorationClickProxy;
import app.zalletix.zpage.decoration.help.TimerHelper;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import com.bumptech.glide.request.RequestOptions;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品处理代理
 */
public class CommodityDealProxy {
    /**
     * Set by with(). It is used for image loading, colour lookups, promotion rendering and
     * tracking. Click listeners read it again when the click happens, so they use whatever context
     * was bound most recently, not the one bound at setup.
     */
    private Context context;
    /**
     * Created lazily by defaultPriceSetting() or replaced by settingPrice(). loadData() does not
     * reset it, so sizes set for one card stay in effect for later cards until they are replaced.
     */
    private PriceConfig priceConfig;
    /**
     * Has the same lifetime as priceConfig: it is created by defaultPromotionTextSetting() or set
     * by settingPromotionText(), and it is kept across loadData() calls.
     */
    private PromotionTextConfig promotionTextConfig;
    /**
     * The record that every deal* method reads. Most of them dereference it without a null check,
     * so loadData() must come first.
     */
    private CategoryCommoditiesResult.ListBean bean;
    /**
     * -1 means no bind type. loadData() restores -1, so bindType() must be called after loadData()
     * for its value to reach ShopPriceCenter and dealPreSale().
     */
    private int bindType = -1;
    /**
     * volatile so that the double-checked locking in getDefault() publishes a fully constructed
     * instance to other threads.
     */
    private volatile static CommodityDealProxy instance;
    /**
     * Created on the first registration and null until then. onDataChange() and
     * removeDataChangeListener() both handle the null case.
     */
    private List<OnDataChangeListener> dataChangeListeners;
    /**
     * Replaced with a fresh object on each loadData(). It supplies the price prefix image, the
     * corner label image, the commission flag and the stock and sale flags.
     */
    private DecorationExtendEntity extendConfig = new DecorationExtendEntity();

    public static CommodityDealProxy getDefault() {
        // Double-checked locking. The unsynchronized check skips the lock once the instance
        // exists, and the second check inside the lock stops two racing threads from each creating
        // an instance.
        if (instance == null) {
            synchronized (CommodityDealProxy.class) {
                if (instance == null) {
                    instance = new CommodityDealProxy();
                }
            }
        }
        return instance;
    }

    /**
     * 绑定上下文
     *
     * @param context
     * @return
     */
    public CommodityDealProxy with(Context context) {
        // Only the context is replaced. The bean and configs bound earlier stay in place until
        // loadData() or the setters change them.
        this.context = context;
        return this;
    }

    /**
     * 绑定到商品数据
     *
     * @param bean
     * @return
     */
    public CommodityDealProxy loadData(CategoryCommoditiesResult.ListBean bean) {
        // Replacing bindType and extendConfig keeps the previous card's bind type and extension
        // settings off this one. priceConfig and promotionTextConfig are left as they were.
        this.bean = bean;
        this.bindType = -1;
        this.extendConfig = new DecorationExtendEntity();
        return this;
    }

    /**
     * 加入扩展配置。该配置可重复加入，会全覆盖之前的数据，
     * 注意与extendTags的关联
     *
     * @param extendConfig
     * @return
     */
    public CommodityDealProxy addExtendConfig(DecorationExtendEntity extendConfig) {
        // A null config is ignored and the previous one stays. The tag list is also passed to the
        // bean through setExtendTags, so this must run after loadData(). If it runs before, the
        // tags go to the old bean and loadData() then discards this config.
        if (extendConfig != null) {
            this.extendConfig = extendConfig;
            if (bean != null) {
                bean.setExtendTags(extendConfig.getTagList());
            }
        }
        return this;
    }

    /**
     * 设置商品名称
     *
     * @param commodityName
     * @return
     */
    public CommodityDealProxy dealCommodityName(TextView commodityName) {
        if (commodityName != null) {
            // Assumes a bean is bound; only a null view is skipped.
            commodityName.setText(bean.getCommodityName());
        }
        return this;
    }

    /**
     * 设置卖点
     *
     * @param salePoint
     * @return
     */
    public CommodityDealProxy dealCommoditySalePoint(TextView salePoint) {
        if (salePoint != null) {
            // Visibility is set in both branches, so the view's state depends only on this bean. A
            // null or empty sale point hides the view instead of showing blank text.
            if (TextUtils.isEmpty(bean.getSalePoint())) {
                salePoint.setVisibility(View.GONE);
            } else {
                salePoint.setVisibility(View.VISIBLE);
                salePoint.setText(bean.getSalePoint());
            }
        }
        return this;
    }

    /**
     * 设置图片url
     *
     * @param commodityPic
     * @param requestOptions
     * @param placeHolderDrawable
     * @return
     */
    @SuppressLint("CheckResult")
    public CommodityDealProxy dealCommodityPic(ImageView commodityPic, RequestOptions requestOptions, Drawable placeHolderDrawable) {
        // Passes 0 for both width and height straight through to Decoration.dealPic, which decides
        // what zero dimensions mean.
        dealCommodityPic(commodityPic, requestOptions, placeHolderDrawable, 0, 0);
        return this;
    }

    /**
     * 设置图片url
     *
     * @param commodityPic
     * @param requestOptions
     * @param placeHolderDrawable
     * @return
     */
    @SuppressLint("CheckResult")
    public CommodityDealProxy dealCommodityPic(ImageView commodityPic, RequestOptions requestOptions, Drawable placeHolderDrawable, @CommodityConfig.PICSIZE int size) {
        // Requests a square image by using the one size for both width and height; for example,
        // size 200 gives 200 by 200.
        dealCommodityPic(commodityPic, requestOptions, placeHolderDrawable, size, size);
        return this;
    }

    /**
     * 图片加载
     *
     * @param commodityPic
     * @param requestOptions
     * @param placeHolderDrawable
     * @param picW
     * @param picH
     * @return
     */
    @SuppressLint("CheckResult")
    public CommodityDealProxy dealCommodityPic(ImageView commodityPic, RequestOptions requestOptions,
                                               Drawable placeHolderDrawable, int picW, int picH) {
        // Takes the URL from the bound bean. To load a different URL with the same options, use
        // the six-argument overload.
        dealCommodityPic(commodityPic, bean.getCommodityUrl(), requestOptions, placeHolderDrawable, picW, picH);
        return this;
    }

    /**
     * 图片加载
     *
     * @param commodityPic
     * @param commodityUrl
     * @param requestOptions
     * @param placeHolderDrawable
     * @param picW
     * @param picH
     * @return
     */
    @SuppressLint("CheckResult")
    public CommodityDealProxy dealCommodityPic(ImageView commodityPic, String commodityUrl, RequestOptions requestOptions,
                                               Drawable placeHolderDrawable, int picW, int picH) {
        // Uses the bound context, so with() must have been called first.
        Decoration.dealPic(context, commodityUrl, commodityPic, picW, picH, requestOptions, placeHolderDrawable);
        return this;
    }

    /**
     * 处理支持传入的tags，支持打上其他属性。
     *
     * @param subscriptView
     * @param commodityTags
     * @return
     */
    @SuppressLint("CheckResult")
    public CommodityDealProxy dealSubscript(SubscriptView subscriptView, List<CommodityTag> commodityTags) {
        if (subscriptView != null) {
            // Lets callers pass a tag list other than the bean's own, such as one with extra
            // entries. A null view is skipped.
            subscriptView.addSubscriptTags(commodityTags);
        }
        return this;
    }

    /**
     * 处理角标
     *
     * @param subscriptView
     * @return
     */
    @SuppressLint("CheckResult")
    public CommodityDealProxy dealSubscript(SubscriptView subscriptView) {
        // Skipped when no bean is bound, unlike most other methods here.
        if (subscriptView != null && bean != null) {
            dealSubscript(subscriptView, bean.getCommodityTags());
        }
        return this;
    }

    /**
     * 处理优先级
     *
     * @param subscriptView
     * @param commodityEarnParent
     * @return
     */
    public CommodityDealProxy showWithPriority(SubscriptView subscriptView, View commodityEarnParent, TextView tagText) {
        // Reads visibility that was set earlier, so call this after dealShareEarn() and
        // dealSubscript(). When the earn block is showing it takes priority: the subscript's
        // bottom part and the tag text are hidden. Otherwise the tag text is hidden only if a
        // subscript exists. With neither, the tag text is left as it was.
        if (commodityEarnParent != null && commodityEarnParent.getVisibility() == View.VISIBLE) {
            //优先显示赚
            if (subscriptView != null && subscriptView.isHasSubscript()) {
                subscriptView.hideBottom();
            }
            if (tagText != null) {
                tagText.setVisibility(View.GONE);
            }
        } else {
            if (subscriptView != null && subscriptView.isHasSubscript()) {
                if (tagText != null) {
                    tagText.setVisibility(View.GONE);
                }
            }
        }
        return this;
    }

    /**
     * 处理加入商品车
     *
     * @param commodityList
     * @param isCanShow
     * @return
     */
    public CommodityDealProxy dealAddCommodityToCart(View commodityList, boolean... isCanShow) {
        // Combines the flags with a logical AND. With no arguments the loop never runs and the
        // view is shown. For example, (true, false, true) stops at the second flag and hides the
        // view. commodityList must not be null.
        boolean isShowShoppingCart = true;
        //循环能否展示条件，只要有一个为false则不展示
        for (boolean canShow : isCanShow) {
            if (!canShow) {
                isShowShoppingCart = false;
                break;
            }
        }
        commodityList.setVisibility(isShowShoppingCart ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 价格处理。可自定义价格字号大小
     *
     * @param commodityPrice
     * @param originalPriceUnderlineTextSize
     * @param originalPriceTextSize
     * @param priceSize
     * @return
     */
    public CommodityDealProxy settingPrice(PriceTagsView commodityPrice,
                                           float originalPriceUnderlineTextSize, float originalPriceTextSize, int... priceSize) {
        // A new config replaces any earlier one, so only these three sizes are set and every other
        // field keeps PriceConfig's defaults. The sizes are then applied through the two-argument
        // overload.
        priceConfig = new PriceConfig();
        priceConfig.setPriceSize(priceSize);
        priceConfig.setOriginalPriceUnderlineTextSize(originalPriceUnderlineTextSize);
        priceConfig.setOriginalPriceTextSize(originalPriceTextSize);
        settingPrice(commodityPrice, priceConfig);
        return this;
    }

    /**
     * 价格处理
     *
     * @param commodityPrice
     * @param customPriceConfig
     * @return
     */
    public CommodityDealProxy settingPrice(PriceTagsView commodityPrice, PriceConfig customPriceConfig) {
        // The config is stored even when the view is null, so later dealPrice calls still use it.
        // Sizes are pushed to the view only when both the view and the size array exist.
        this.priceConfig = customPriceConfig;
        if (commodityPrice != null && customPriceConfig.getPriceSize() != null) {
            commodityPrice.setPriceSize(customPriceConfig.getPriceSize());
        }
        return this;
    }

    /**
     * 促销文字
     *
     * @param textConfig
     * @return
     */
    public CommodityDealProxy settingPromotionText(PromotionTextConfig textConfig) {
        // Stored as given. A null value gets replaced with a default by
        // defaultPromotionTextSetting() before any dealPromotion overload uses it.
        this.promotionTextConfig = textConfig;
        return this;
    }

    /**
     * Fills in a default only when no config exists, so one set by settingPrice() survives. The
     * price methods below then change its showOnlyLeft and orientation in place.
     */
    public CommodityDealProxy defaultPriceSetting() {
        if (priceConfig == null) {
            priceConfig = new PriceConfig();
        }
        return this;
    }

    /**
     * The same lazy default, for promotion text. The dealPromotion overloads call this before
     * setting maxEms.
     */
    public CommodityDealProxy defaultPromotionTextSetting() {
        if (promotionTextConfig == null) {
            promotionTextConfig = new PromotionTextConfig();
        }
        return this;
    }

    /**
     * 处理价格
     *
     * @param commodityPrice
     * @param isShowOnlyLeft
     * @return 当前商品的状态
     */
    public int dealPrice(PriceTagsView commodityPrice, boolean isShowOnlyLeft, int orientation) {
        // Without a bean, nothing is drawn and 2 is returned.
        if (bean != null) {
            boolean isNeedStatus = false;
            int status = 2;
            // Only the first promotion of type 5 counts; its status goes to the spike-price path
            // and is returned. Example: types [3, 5 with status 1] call dealCommoditySpikePrice
            // and return 1. Types [3, 4] draw the normal price and return the initial 2.
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfosBeans = bean.getPromotionSummaryInfos();
            if (promotionSummaryInfosBeans != null) {
                for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean : promotionSummaryInfosBeans) {
                    if (infosBean.getPromotionType() == 5) {
                        status = infosBean.getStatus();
                        isNeedStatus = true;
                        break;
                    }
                }
                if (isNeedStatus) {
                    dealCommoditySpikePrice(commodityPrice, isShowOnlyLeft, status, orientation);
                    return status;
                } else {
                    dealCommodityPrice(commodityPrice, isShowOnlyLeft, orientation);
                    return status;
                }
            } else {
                // A null promotion list draws the normal price and then falls through to the final
                // return of 2.
                dealCommodityPrice(commodityPrice, isShowOnlyLeft, orientation);
            }
        }
        return 2;
    }


    /**
     * 普通商品价格
     *
     * @param commodityPrice
     * @param isShowOnlyLeft
     * @return
     */
    public CommodityDealProxy dealCommodityPrice(PriceTagsView commodityPrice, boolean isShowOnlyLeft) {
        // Uses orientation 1 when the caller gives none.
        dealCommodityPrice(commodityPrice, isShowOnlyLeft, 1);
        return this;
    }

    /**
     * 普通商品价格。
     *
     * @param commodityPrice 价格展示
     * @param isShowOnlyLeft 是否只显示最左边，即除现价外全部隐藏
     * @return
     */
    public CommodityDealProxy dealCommodityPrice(PriceTagsView commodityPrice, boolean isShowOnlyLeft, int orientation) {
        if (commodityPrice != null) {
            // The prefix image comes from extendConfig, so addExtendConfig() must run before this
            // for the image to appear. A missing source price is set as an empty string.
            commodityPrice.addPricePreTag(extendConfig.getPriceTagImgUrl());
            commodityPrice.setText(bean.getFinalPrice());
            commodityPrice.setSourceText(StringUtils.isEmpty(bean.getSourcePrice()) ? "" : bean.getSourcePrice());
        }
        // Runs even when the view is null, so ShopPriceCenter handles the missing view. The shared
        // config is changed in place rather than copied.
        defaultPriceSetting();
        priceConfig.setShowOnlyLeft(isShowOnlyLeft);
        priceConfig.setOrientation(orientation);
        ShopPriceCenter.getInstance().dealPrice(bean, commodityPrice, priceConfig);
        return this;
    }


    /**
     * 秒杀商品价格
     *
     * @param commodityPrice
     * @param isShowOnlyLeft
     * @return
     */
    public CommodityDealProxy dealCommoditySpikePrice(PriceTagsView commodityPrice, boolean isShowOnlyLeft, int status, int orientation) {
        // Unlike the normal path, the final and source prices are not written to the view here.
        // ShopPriceCenter.dealSpikePrice fills the view according to status.
        defaultPriceSetting();
        priceConfig.setOrientation(orientation);
        priceConfig.setShowOnlyLeft(isShowOnlyLeft);
        if (commodityPrice != null) {
            commodityPrice.addPricePreTag(extendConfig.getPriceTagImgUrl());
        }
        ShopPriceCenter.getInstance().dealSpikePrice(bean, commodityPrice, status, priceConfig);
        return this;
    }


    /**
     * 处理促销
     *
     * @param commodityTag
     * @param canAddInGroup
     * @return
     */
    public CommodityDealProxy dealPromotion(TAGFlowLayout commodityTag, TextView tag, boolean canAddInGroup, boolean showPurchase, int maxEms, boolean singleLine) {
        // This overload does not pass bindType to ShopPriceCenter and uses -1 for the count
        // argument. The returned first tag only drives the left tag view.
        defaultPromotionTextSetting();
        promotionTextConfig.setMaxEms(maxEms);
        String firstTag = ShopPriceCenter.getInstance().dealPromotion(context, bean, commodityTag, canAddInGroup, showPurchase, singleLine, -1, promotionTextConfig);
        dealLeftTag(tag, firstTag);
        return this;
    }

    /**
     * 处理促销
     *
     * @param commodityTag
     * @param canAddInGroup
     * @param showPurchase
     * @param maxEms
     * @param decorationTextView
     * @return
     */
    public CommodityDealProxy dealPromotion(TAGFlowLayout commodityTag, TextView tag, DecorationTextView decorationTextView,
                                            boolean canAddInGroup, boolean showPurchase, int maxEms, boolean singleLine) {
        // Defaults the list of allowed prefixes to CommodityConfig.COMMODITY_TAG_PRE.
        dealPromotion(commodityTag, tag, decorationTextView, canAddInGroup, showPurchase, maxEms, singleLine, CommodityConfig.COMMODITY_TAG_PRE);
        return this;
    }


    /**
     * 处理促销
     *
     * @param commodityTag
     * @param tag
     * @param canAddInGroup
     * @param showPurchase
     * @param maxEms
     * @param singleLine
     * @param canShowPromotion
     * @return
     */
    public CommodityDealProxy dealPromotion(TAGFlowLayout commodityTag, TextView tag, DecorationTextView decorationTextView,
                                            boolean canAddInGroup, boolean showPurchase, int maxEms, boolean singleLine, String... canShowPromotion) {
        // Passes -1 as maxCount.
        dealPromotion(commodityTag, tag, decorationTextView, canAddInGroup, showPurchase, maxEms, singleLine, -1, canShowPromotion);
        return this;
    }

    /**
     * 处理促销
     *
     * @param commodityTags
     * @param tag
     * @param canAddInGroup
     * @param showPurchase
     * @param maxEms
     * @param singleLine
     * @param canShowPromotion
     * @return
     */
    public CommodityDealProxy dealPromotion(TAGFlowLayout commodityTags, TextView tag, DecorationTextView decorationTextView,
                                            boolean canAddInGroup, boolean showPurchase, int maxEms, boolean singleLine, int maxCount, String... canShowPromotion) {
        defaultPromotionTextSetting();
        promotionTextConfig.setMaxEms(maxEms);
        // bindType is applied to ShopPriceCenter before rendering. The returned first tag feeds
        // both the title prefix and the left tag.
        String firstTag = ShopPriceCenter.getInstance().bindType(bindType).dealPromotion(context, bean, commodityTags, canAddInGroup, showPurchase, singleLine, maxCount, promotionTextConfig);

        if (decorationTextView != null) {
            // Cleared first, so an earlier bean's content is gone even when none of the branches
            // below sets new content.
            decorationTextView.clearContent();
            // Priority order: a corner label image from extendConfig wins over any promotion tag.
            // With no first tag, the title gets an empty prefix.
            if (!TextUtils.isEmpty(extendConfig.getCornerLabelImgUrl())) {
                decorationTextView.setContent(extendConfig.getCornerLabelImgUrl(), bean.getCommodityName());
            } else {
                if (TextUtils.isEmpty(firstTag)) {
                    decorationTextView.setContent("", bean.getCommodityName());
                } else {
                    // The first tag becomes the prefix only if it contains one of the allowed
                    // strings; otherwise the prefix is empty. Example: first tag "限时秒杀" with
                    // allowed {"秒杀"} gives the prefix "限时秒杀", and with allowed {"预售"} gives "". An
                    // empty varargs array also gives "". An explicit null array skips setContent
                    // and leaves the view cleared.
                    if (canShowPromotion != null) {
                        String canShowTag = "";
                        for (String canShowImg : canShowPromotion) {
                            if (firstTag.contains(canShowImg)) {
                                canShowTag = firstTag;
                                break;
                            }
                        }
                        // Sets the tag background from keywords in the prefix before the text is
                        // set.
                        String preTagStr = hookDealDecorationText(decorationTextView, canShowTag);
                        decorationTextView.setContent(preTagStr, bean.getCommodityName());
                    }
                }
            }
        }
        dealLeftTag(tag, firstTag);
        return this;
    }


    /**
     * 活动标签颜色配置
     *
     * @param decorationTextView
     * @param preTagStr
     */
    public String hookDealDecorationText(DecorationTextView decorationTextView, String preTagStr) {
        // The checks run in order, so a tag containing both 新人 and 赠 gets the 新人 background. An
        // empty tag falls through to the default bg_pre_tag. The string is returned unchanged;
        // only the background changes.
        if (decorationTextView != null && preTagStr != null) {
            String temp = preTagStr;
            if (temp.contains("新人")) {
                decorationTextView.getTagTextView().setBackgroundResource(R.drawable.bg_pre_tag_new_preson);
            } else if (temp.contains("秒杀")) {
                decorationTextView.getTagTextView().setBackgroundResource(R.drawable.bg_pre_tag);
            } else if (temp.contains("赠")) {
                decorationTextView.getTagTextView().setBackgroundResource(R.drawable.bg_pre_tag_gift);
            } else {
                decorationTextView.getTagTextView().setBackgroundResource(R.drawable.bg_pre_tag);
            }
        }
        return preTagStr;
    }


    /**
     * The exact strings allowed in the left tag view. dealLeftTag compares with equals, so a tag
     * that merely contains 预售, such as "预售中", does not match.
     */
    private static final List<String> leftTagList = new ArrayList<String>() {{
        add("预售");
    }};

    /**
     * Shows the tag only when firstTag exactly equals a list entry. Any other value, including
     * null or an empty string, hides it.
     */
    public void dealLeftTag(TextView tag, String firstTag) {
        if (tag != null) {
            if (!TextUtils.isEmpty(firstTag) && leftTagList.contains(firstTag)) {
                tag.setVisibility(View.VISIBLE);
                tag.setText(firstTag);
            } else {
                tag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 处理售罄
     *
     * @param sellOut
     * @return
     */
    public CommodityDealProxy dealSellout(@NonNull ImageView sellOut) {
        // resId 0 keeps whatever image the view already has.
        dealSellout(sellOut, 0);
        return this;
    }


    /**
     * 处理售罄
     *
     * @param sellOut
     * @return
     */
    public CommodityDealProxy dealSellout(@NonNull ImageView sellOut, int resId) {
        // Shown only when the bean is unavailable and its buy error mentions 售罄. An unavailable
        // bean with a different error, or with no error, hides the marker. A bean must be bound.
        if (!bean.isAvailable() && !StringUtils.isEmpty(bean.getBuyError()) &&
                bean.getBuyError().contains("售罄")) {
            sellOut.setVisibility(View.VISIBLE);
            // Only a positive resource id replaces the image.
            if (resId > 0) {
                sellOut.setImageResource(resId);
            }
        } else {
            sellOut.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 处理售罄
     *
     * @param sellOut
     * @return
     */
    public boolean dealSelloutByReturn(@NonNull ImageView sellOut) {
        // Same rule as dealSellout but without the image override. It returns the result so the
        // caller can adjust other views.
        boolean isSellOut = false;
        if (!bean.isAvailable() && !StringUtils.isEmpty(bean.getBuyError()) &&
                bean.getBuyError().contains("售罄")) {
            sellOut.setVisibility(View.VISIBLE);
            isSellOut = true;
        } else {
            sellOut.setVisibility(View.GONE);
        }
        return isSellOut;
    }


    /**
     * 整体显示赚
     *
     * @param commodityEarnParent
     * @param commodityEarn
     * @return
     */
    @SuppressLint("SetTextI18n")
    public CommodityDealProxy dealShareEarn(View commodityEarnParent, TextView commodityEarn) {
        // Does nothing when the parent view is null, leaving its visibility unchanged.
        if (bean != null && commodityEarn != null) {
            if (commodityEarnParent != null) {
                // A null user info, as when no one is logged in, hides the earn block.
                LoginResult.CustomerInfoBean customerInfoBean = LoginManager.getInstance().getUserInfo();
                if (customerInfoBean != null) {
                    // The user role flag and extendConfig's commission flag must both be true;
                    // otherwise the block is hidden.
                    if (customerInfoBean.isHeadorGuide() && extendConfig.isShowMembersCommission()) {
                        if (TextUtils.isEmpty(bean.getMembersCommission())) {
                            commodityEarnParent.setVisibility(View.GONE);
                        } else {
                            // The commission must be a numeric string, because Double.valueOf
                            // throws NumberFormatException otherwise. Example: "3.5" shows "¥3.5",
                            // while "0" or "-1" hide the block. The text shown is the raw string,
                            // not the parsed number.
                            if (Double.valueOf(bean.getMembersCommission()) > 0) {
                                commodityEarnParent.setVisibility(View.VISIBLE);
                                commodityEarn.setText("¥" + bean.getMembersCommission());
                            } else {
                                commodityEarnParent.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        commodityEarnParent.setVisibility(View.GONE);
                    }

                } else {
                    commodityEarnParent.setVisibility(View.GONE);
                }
            }
        }
        return this;
    }

    /**
     * Must be called after loadData(), which resets the value to -1. The value is read by the
     * nine-argument dealPromotion and by dealPreSale.
     */
    @SuppressLint("SetTextI18n")
    public CommodityDealProxy bindType(int bindType) {
        this.bindType = bindType;
        return this;
    }

    /**
     * Creates extendConfig if needed and writes both flags into it. A later loadData() or
     * addExtendConfig() replaces that object and drops these flags, so call this after them.
     */
    @SuppressLint("SetTextI18n")
    public CommodityDealProxy settingStockAndSale(boolean showSaleCount, boolean showStock) {
        if (extendConfig == null) {
            extendConfig = new DecorationExtendEntity();
        }
        extendConfig.setShowSaleCount(showSaleCount);
        extendConfig.setShowStock(showStock);
        return this;
    }


    /**
     * 库存和销量
     *
     * @param stockView
     * @return 是否能够显示
     */
    @SuppressLint("SetTextI18n")
    public boolean checkCanShowStockView(StockView stockView) {
        // Returns false for a null view or a null extendConfig, and leaves the view untouched in
        // that case.
        boolean isCanShow = false;
        if (stockView != null && extendConfig != null) {
            // Four cases: neither flag set hides the view; both set shows it without touching the
            // only-show flags; exactly one set turns on the matching only-show flag and shows the
            // view. This method only ever sets those flags to true.
            if (!extendConfig.isShowSaleCount() && !extendConfig.isShowStock()) {//两者都隐藏则不显示
                isCanShow = false;
            } else {
                if (extendConfig.isShowSaleCount() && extendConfig.isShowStock()) {//都需要显示
                    isCanShow = true;
                } else {//只显示一个
                    if (extendConfig.isShowSaleCount()) {
                        stockView.setOnlyShowSale(true);
                    } else if (extendConfig.isShowStock()) {
                        stockView.setOnlyShowStock(true);
                    }
                    isCanShow = true;
                }
            }
            stockView.setVisibility(isCanShow ? View.VISIBLE : View.GONE);
        }

        return isCanShow;
    }

    /**
     * 处理拼团或者预售
     *
     * @return
     */
    @SuppressLint("SetTextI18n")
    public CommodityDealProxy dealSpecialByPromotion(TextView tvZhuiJiaZhuiBao, StockView stockViewPintuan, View rlAddCart, TextView preSaleTip, StockView stockView) {
        // With no bean or a null promotion list, every view is left as it was.
        if (bean != null) {
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = null;
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> list = bean.getPromotionSummaryInfos();
            if (list != null) {
                boolean isHasPreSale = false;
                // The loop stops at the first type 8 promotion, so type 4 entries after it are
                // never seen. Each type 4 entry before it redraws the presale tip and stock view,
                // and the last one wins. Example: [4, 8] shows the presale tip and then handles
                // type 8. [8, 4] breaks at once and hides the presale tip.
                for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean : list) {
                    if (infosBean.getPromotionType() == 8) {
                        promotionSummaryInfosBean = infosBean;
                        break;
                    } else if (infosBean.getPromotionType() == 4) {//预售
                        isHasPreSale = true;
                        if (preSaleTip != null) {
                            dealPreSale(preSaleTip, infosBean);
                        }

                        // checkCanShowStockView returns false for a null stockView, so the setters
                        // below run only when the view exists.
                        if (checkCanShowStockView(stockView)) {
                            stockView.setStockContent("限量" + bean.getStock() + "件");
                            stockView.setSaleCountContent("已售" + (bean.getSoldNum() == null ? "0" : bean.getSoldNum()) + "件");
                        }
                    }
                }

                // Hidden when no type 4 entry was reached, so the tip's visibility always matches
                // this bean.
                if (!isHasPreSale) {
                    if (preSaleTip != null) {
                        preSaleTip.setVisibility(View.GONE);
                    }
                }


                // A type 8 entry hides the add-to-cart view and shows the joined and remaining
                // counts and the group button.
                if (promotionSummaryInfosBean != null) {
                    if (rlAddCart != null) {
                        rlAddCart.setVisibility(View.GONE);
                    }

                    String soldNum = bean.getSoldNum();
                    // A null or empty sold count is shown as 0.
                    if (TextUtils.isEmpty(soldNum)) {
                        soldNum = "0";
                    }

                    // The dedicated view is preferred. When it shows, the general stockView is
                    // hidden so the counts do not appear twice. Otherwise the same texts go to
                    // stockView.
                    if (stockViewPintuan != null && checkCanShowStockView(stockViewPintuan)) {
                        stockViewPintuan.setVisibility(View.VISIBLE);
                        stockViewPintuan.setSaleCountContent("已拼" + soldNum + "件");
                        stockViewPintuan.setStockContent("剩余" + bean.getStock() + "件");
                        if (stockView != null && stockView.getVisibility() == View.VISIBLE) {
                            stockView.setVisibility(View.GONE);
                        }
                    } else if (stockView != null && checkCanShowStockView(stockView)) {
                        stockView.setSaleCountContent("已拼" + soldNum + "件");
                        stockView.setStockContent("剩余" + bean.getStock() + "件");
                    }

                    if (tvZhuiJiaZhuiBao != null) {
                        tvZhuiJiaZhuiBao.setVisibility(View.VISIBLE);
                        // Stock above 0 enables the button. Zero or less disables it with the grey
                        // background. The colour lookups need a bound context.
                        if (bean.getStock() > 0) {
                            tvZhuiJiaZhuiBao.setEnabled(true);
                            tvZhuiJiaZhuiBao.setTextColor(context.getResources().getColor(R.color.tv_color_222));
                            tvZhuiJiaZhuiBao.setText("去拼团");
                            tvZhuiJiaZhuiBao.setBackgroundResource(R.drawable.bg_big_pic);
                        } else {
                            tvZhuiJiaZhuiBao.setEnabled(false);
                            tvZhuiJiaZhuiBao.setTextColor(context.getResources().getColor(R.color.white));
                            tvZhuiJiaZhuiBao.setText("已抢光");
                            tvZhuiJiaZhuiBao.setBackgroundResource(R.drawable.bg_big_gray);
                        }
                    }
                } else {
                    // Without a type 8 entry, both group-buy views are hidden.
                    if (stockViewPintuan != null) {
                        stockViewPintuan.setVisibility(View.GONE);
                    }
                    if (tvZhuiJiaZhuiBao != null) {
                        tvZhuiJiaZhuiBao.setVisibility(View.GONE);
                    }

                }

                // Commodities with neither a type 8 nor a presale entry get their sold and
                // remaining counts here.
                if (promotionSummaryInfosBean == null && !isHasPreSale) {
                    if (checkCanShowStockView(stockView)) {
                        stockView.setSaleCountContent("已售" + (bean.getSoldNum() == null ? "0" : bean.getSoldNum()) + "件");
                        stockView.setStockContent("剩余" + bean.getStock() + "件");
                    }
                }
            }
        }
        return this;
    }

    /**
     * Text by bind type, for a tag T. Bind type 5 gives "预售时间：<start>  发货时间：T". Bind type 2
     * replaces the text with T, adding 发货 if T lacks it. Any other bind type gives "发货时间：T".
     */
    private void dealPreSale(TextView preSaleTip, CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean) {
        preSaleTip.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        // The start time goes through TimerHelper.getYmd and then dealTimer, which keeps only the
        // part after the year.
        if (bindType == 5) {
            String startTime = infosBean.getStartTime();
            startTime = TimerHelper.getInstance().getYmd(startTime);
            startTime = dealTimer(startTime);
            sb.append("预售时间：").append(startTime).append("  ");
        }
        String tag = infosBean.getTag();
        sb.append("发货时间：").append(tag);
        preSaleTip.setText(sb.toString());
        // Overwrites the first setText. The builder is emptied and reused for the shorter text.
        if (bindType == 2) {
            sb.delete(0, sb.length());
            sb.append(tag);
            if (!sb.toString().contains("发货")) {
                sb.append("发货");
            }
            preSaleTip.setText(sb.toString());
        }
    }

    /**
     * Turns dash-separated date parts into text with Chinese units and drops the year. Example:
     * "A-B-C" becomes "A-B-C-", then "A%sB%sC%s", then "A年B月C日", and the substring after 年 is
     * "B月C日". With fewer parts the extra format arguments are ignored, so "A-B" gives "B月".
     */
    private String dealTimer(String content) {
        if (!TextUtils.isEmpty(content)) {
            content += "-";
            content = content.replaceAll("-", "%s");
        }
        // Also runs on empty input: "" formats to "", indexOf returns -1, and substring(0) returns
        // "".
        content = String.format(content, "年", "月", "日");
        return content.substring(content.indexOf("年") + 1);
    }


    /**
     * 特殊标签处理
     *
     * @param tagText
     * @return
     */
    public CommodityDealProxy dealSpecialTag(TextView tagText) {
        // With no bean nothing changes. With no special tag, or a tag not marked as bought, the
        // tag view is hidden.
        if (bean != null) {
            CategoryCommoditiesResult.ListBean.SpecialSearchTag specialSearchTag = bean.getSpecialSearchTag();
            if (specialSearchTag != null) {
                if (tagText != null) {//右上角标签
                    if (specialSearchTag.isBought()) {//已购
                        tagText.setVisibility(View.VISIBLE);
                        tagText.setBackgroundResource(R.drawable.tag_special_buy);
                        tagText.setText("买过");
                    } else {//隐藏
                        tagText.setVisibility(View.GONE);
                    }
                }

            } else {
                if (tagText != null) {
                    tagText.setVisibility(View.GONE);
                }
            }
        }
        return this;
    }


    /**
     * 处理起购件数
     *
     * @param startShop
     * @param rlAddCart
     * @return
     */
    @SuppressLint("SetTextI18n")
    public CommodityDealProxy dealStartShop(CategoryCommoditiesResult.ListBean bean,
                                            TextView startShop, View rlAddCart, View animView) {
        // Uses the bean parameter, not the bound field, both for the check and inside the click
        // listener.
        if (bean != null) {
            int puchasesNum = bean.getInitPurchasesNum();
            // Compares the minimum purchase count with the quantity already in the cart. The label
            // shows only when the minimum is positive, the add-cart view is visible, and the cart
            // holds fewer. Example: minimum 3 with 1 in the cart shows "3件起购"; with 3 in the cart
            // the label is hidden.
            int initPurchasesNum = ProductStockUtils.getInstance().getCartItemNum(bean.getStoreCommodityId());
            if (puchasesNum > 0) {//根据起购件数来判断
                if (rlAddCart != null && rlAddCart.getVisibility() == View.VISIBLE) {
                    if (puchasesNum > initPurchasesNum) {
                        if (startShop != null) {
                            startShop.setVisibility(View.VISIBLE);
                            startShop.setText(puchasesNum + "件起购");
                        }
                    } else {
                        if (startShop != null) {
                            startShop.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (startShop != null) {
                        startShop.setVisibility(View.GONE);
                    }
                }

            } else {
                if (startShop != null) {
                    startShop.setVisibility(View.GONE);
                }
            }


            // While the label shows, the add-cart view is made fully transparent instead of
            // hidden, so it keeps its place in the layout. Alpha goes back to 1 otherwise.
            if (startShop != null) {
                if (rlAddCart != null) {
                    if (startShop.getVisibility() == View.VISIBLE) {
                        rlAddCart.setAlpha(0f);
                    } else {
                        rlAddCart.setAlpha(1f);

                    }
                }

                // Attached whenever startShop exists, even while it is hidden. The cart count is
                // read again at click time, so the quantity added is the shortfall at that moment:
                // minimum 3 with 1 in the cart adds 2.
                startShop.setOnClickListener(v -> {
                    int currentNum = ProductStockUtils.getInstance().getCartItemNum(bean.getStoreCommodityId());
                    DecorationClickProxy.getInstance().addShopCart(animView, bean,
                            bean.getInitPurchasesNum() - currentNum, true, new OnAddShopCartListener() {
                                @Override
                                public void onSuccess(AddShopBeanRequest AddShopBeanRequest) {
                                    // On success the label is hidden and the add-cart view becomes
                                    // opaque again. Failure leaves both as they were.
                                    startShop.setVisibility(View.GONE);
                                    if (rlAddCart != null) {
                                        rlAddCart.setAlpha(1f);
                                    }
                                }

                                @Override
                                public void onFail() {

                                }
                            });
                });
            }

        }
        return this;
    }


    /**
     * Only opens the detail page; no tracking is sent.
     */
    public CommodityDealProxy addDefaultCommodityClick(@NonNull View view, @NonNull CategoryCommoditiesResult.ListBean listBean) {
        view.setOnClickListener(v -> {
            DecorationClickProxy.getInstance().jumpProDetail(view.getContext(), listBean.getStoreCommodityId());
        });
        return this;
    }

    /**
     * 添加默认的跳转
     *
     * @param view
     * @param listBean
     */
    public CommodityDealProxy addSearchCommodityClick(@NonNull View view, @NonNull CategoryCommoditiesResult.ListBean listBean, String what) {
        // what must not be null, because a switch on a null String throws NullPointerException.
        // Values other than the two cases only navigate. Tracking uses the bound context at click
        // time.
        view.setOnClickListener(v -> {
            DecorationClickProxy.getInstance().jumpProDetail(view.getContext(), listBean.getStoreCommodityId());
            HashMap<String, Object> tag = MapFactory.ofObjectMap();
            tag.put("商品名称", listBean.getCommodityName());
            switch (what) {
                case "peopleBuy":
                    ZhugeSDK.getInstance().track(context, "searchResult_recmdgoods_click", tag);
                    break;
                case "cartForU":
                    ZhugeSDK.getInstance().track(context, "cart_recmdgoods_click", tag);
                    break;
            }
        });
        return this;
    }


    /**
     * 添加默认的跳转
     *
     * @param view
     * @param listBean
     */
    public CommodityDealProxy addCommodityClick(@NonNull View view, @NonNull CategoryCommoditiesResult.ListBean listBean,
                                                DecorationEntity.DecorationModule moduleData,
                                                BaseObserver<CategoryCommoditiesResult.ListBean> placeObserver) {
        // Tracking runs first and is skipped when moduleData is null. A given observer then
        // replaces the default detail navigation.
        view.setOnClickListener(v -> {
            buriedDecoration("module_click", listBean, moduleData);
            if (placeObserver != null) {
                placeObserver.onNext(listBean);
            } else {
                DecorationClickProxy.getInstance().jumpProDetail(view.getContext(), listBean.getStoreCommodityId());
            }
        });

        return this;
    }


    /**
     * 添加默认的跳转
     *
     * @param view
     * @param listBean
     */
    public CommodityDealProxy addDefaultCommodityClick(@NonNull View view, @NonNull CategoryCommoditiesResult.ListBean listBean,
                                                       DecorationEntity.DecorationModule moduleData) {
        view.setOnClickListener(v -> {
            DecorationClickProxy.getInstance().jumpProDetail(view.getContext(), listBean.getStoreCommodityId());
            // The check runs at click time against the bound context field, not the view's
            // context. On the product detail screen a recommend event is sent instead of module
            // tracking.
            if (context instanceof ProDetailsActivity) {
                HashMap<String, Object> map = MapFactory.ofObjectMap();
                map.put("商品名称", listBean.getCommodityName());
                map.put("商品ID", listBean.getCommodityId());
                ZhugeSDK.getInstance().track(context, "recommend_click", map);
            } else {
                buriedDecoration("module_click", listBean, moduleData);
            }
        });

        return this;
    }


    /**
     * The observer gets true before the add happens. The add passes number -1 and no listener, so
     * the quantity follows the minimum purchase count or falls back to 1.
     */
    public CommodityDealProxy addDefaultAddCartClick(@NonNull View view, View animView, @NonNull CategoryCommoditiesResult.ListBean listBean,
                                                     DecorationEntity.DecorationModule moduleData, boolean animEnable, BaseObserver<Boolean> placeObserver) {
        view.setOnClickListener(v -> {
            if (placeObserver != null) {
                placeObserver.onNext(true);
            }
            dealDefaultAddCart(animView, listBean, moduleData, animEnable, -1, null);
        });

        return this;
    }


    public void dealDefaultAddCart(View animView, @NonNull CategoryCommoditiesResult.ListBean listBean, DecorationEntity.DecorationModule moduleData,
                                   boolean animEnable, int number, OnAddShopCartListener placeAddShopCartListener) {
        // Quantity rule: if the minimum purchase count exceeds what is in the cart, add the
        // shortfall; otherwise use number when it is positive, else 1. Examples: minimum 3 with 1
        // in the cart gives 2; minimum 0 with number 4 gives 4; minimum 0 with number -1 gives 1.
        int num = 1;
        int puchasesNum = listBean.getInitPurchasesNum();
        int initPurchasesNum = ProductStockUtils.getInstance().getCartItemNum(listBean.getStoreCommodityId());
        if (puchasesNum > initPurchasesNum) {//根据起购件数来判断
            num = puchasesNum - initPurchasesNum;
            if (num <= 0) {
                num = 1;
            }
        } else if (number > 0) {
            num = number;
        }
        DecorationClickProxy.getInstance().addShopCart(animView, listBean, num, animEnable, placeAddShopCartListener);
        // Which event is tracked depends on the bound context, the same way as in
        // addDefaultCommodityClick.
        if (context instanceof ProDetailsActivity) {
            HashMap<String, Object> map = MapFactory.ofObjectMap();
            map.put("商品名称", listBean.getCommodityName());
            map.put("商品ID", listBean.getCommodityId());
            ZhugeSDK.getInstance().track(context, "recommend_add-to-cart_click", map);
        } else {
            buriedDecoration("module_cart_click", listBean, moduleData);
        }
    }


    /**
     * 装修的埋点
     *
     * @param eventName
     * @param listBean
     * @param moduleData
     */
    private void buriedDecoration(String eventName, CategoryCommoditiesResult.ListBean listBean, DecorationEntity.DecorationModule moduleData) {
        // No event is sent when either moduleData or listBean is null.
        if (moduleData != null && listBean != null) {
            HashMap<String, Object> data = MapFactory.ofObjectMap();
            // The store id comes from Constants; the remaining fields describe the module and the
            // commodity that was clicked.
            data.put("storeID", Constants.getStoreId());
            data.put("pageID", moduleData.getPageId());
            data.put("sort", moduleData.getSort());
            data.put("模块ID", moduleData.getModuleType());
            data.put("styleID", moduleData.getStyle());
            data.put("title", moduleData.getTitle());
            data.put("商品名称", listBean.getCommodityName());
            data.put("商品ID", listBean.getCommodityId());
            ZhugeSDK.getInstance().track(context, eventName, data);
        }
    }


    /**
     * A null listener is ignored. A listener registered twice is notified twice and needs two
     * removals.
     */
    public void registDataChangeListener(OnDataChangeListener dataChangeListener) {
        if (dataChangeListeners == null) {
            dataChangeListeners = new ArrayList<>();
        }
        if (dataChangeListener != null) {
            dataChangeListeners.add(dataChangeListener);
        }
    }

    public void removeDataChangeListener(OnDataChangeListener dataChangeListener) {
        // Removes one occurrence only. A listener that was never registered is ignored.
        if (dataChangeListeners != null && dataChangeListeners.contains(dataChangeListener)) {
            dataChangeListeners.remove(dataChangeListener);
        }
    }

    /**
     * Calls onNeedfresh on each listener in registration order. Nothing happens before the first
     * registration.
     */
    public void onDataChange() {
        if (dataChangeListeners != null) {
            for (OnDataChangeListener dataChangeListener : dataChangeListeners) {
                dataChangeListener.onNeedfresh();
            }
        }
    }
}
