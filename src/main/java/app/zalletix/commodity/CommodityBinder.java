/*
 * Binds one commodity's data to the views of a commodity cell or product page, and wires its
 * click, add-to-cart and tracking actions. A single shared binder holds the current context,
 * commodity, decoration extension, price config and promotion text config. Callers set these
 * through the chained setters and then call the bind methods, which read that state; setContext
 * and setCommodity come first, and setPresaleType, setExtendEntity and setStockDisplay come after
 * setCommodity, which resets presaleType and the extension. Price and tag drawing goes to
 * PriceDisplayHelper, image loading to DecorationPageHelper, and navigation and cart additions to
 * DecorationJumper. Click listeners call back into the same binder when the click happens, so they
 * see whatever context was set last, and a listener list lets other code ask for a refresh.
 */
package app.zalletix.commodity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.PromotionConfig;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.CartCache;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.AddShopBeanRequest;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.CommodityTag;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.listener.AddShopListener;
import app.zalletix.listener.RefreshListener;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.StockView;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.view.customeview.dialog.HintDialog;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;
import app.draleria.bussinessutils.utils.StringUtils;

import com.bumptech.glide.request.RequestOptions;
import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommodityBinder {
    /**
     * Tag texts that bindPresaleTag(TextView, String) will show. A tag shows only when it exactly
     * matches an entry, so any other tag text leaves that view hidden.
     */
    private static final List<String> presaleTags = new ArrayList<String>() {{
        add("预售");
    }};
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built binder to
     * other threads.
     */
    private static volatile CommodityBinder instance;
    /**
     * Used for image loading, for the resource colours in bindGroupBuyState, for tracking calls
     * and for the ProDetailsActivity checks that pick which event to record. Click handlers read
     * it when the click happens, not when the listener is set.
     */
    private Context context;
    /**
     * The commodity most bind methods read. Many of them dereference it without a null check, so
     * it must be set before they run.
     */
    private CategoryCommoditiesResult.ListBean commodity;
    //商品展示类型，5 为预售商品
    private int presaleType = -1;
    //商品装修扩展信息
    private DecorationExtendEntity extendEntity = new DecorationExtendEntity();
    //价格
    private PriceConfig priceConfig;
    //促销信息
    private PromotionTextConfig promotionTextConfig;
    /**
     * Created on first registration. Until then it stays null, and notifyDataChanged and
     * removeDataChangeListener treat null as an empty list.
     */
    private List<RefreshListener> dataChangeListeners;

    /**
     * Bottom visibility for a single price, or -1 for no override. It is set by
     * bindPriceForPromotion and is not reset by setCommodity, so later renderPrice calls reuse the
     * last value.
     */
    private int singlePriceVisibility = -1;

    /**
     * Lazily creates the one shared binder. Every caller gets the same object, so state set for
     * one commodity stays until it is replaced.
     */
    public static CommodityBinder getInstance() {
        if (instance == null) {
            synchronized (CommodityBinder.class) {
                if (instance == null) {
                    instance = new CommodityBinder();
                }
            }
        }
        return instance;
    }

    /**
     * Only stores the context; nothing is loaded or tracked until a bind or click method runs.
     */
    public CommodityBinder setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Clears presaleType back to -1 and installs a fresh extension entity, so setPresaleType,
     * setExtendEntity and setStockDisplay must be called after this. priceConfig,
     * promotionTextConfig and singlePriceVisibility are kept from the previous commodity.
     */
    public CommodityBinder setCommodity(CategoryCommoditiesResult.ListBean commodity) {
        this.commodity = commodity;
        presaleType = -1;
        extendEntity = new DecorationExtendEntity();
        return this;
    }

    public CommodityBinder setExtendEntity(DecorationExtendEntity extendEntity) {
        // A null entity is ignored and the previous one kept. The entity's tag list is copied onto
        // the commodity only if a commodity is already set, so calling this before setCommodity
        // leaves those tags off the commodity.
        if (extendEntity != null) {
            this.extendEntity = extendEntity;
            //  同步角标
            if (commodity != null) {
                commodity.setExtendTags(extendEntity.getTagList());
            }
        }
        return this;
    }

    /**
     * A null view is skipped; a null commodity throws.
     */
    public CommodityBinder bindCommodityName(TextView commodityNameTv) {
        if (commodityNameTv != null) {
            commodityNameTv.setText(commodity.getCommodityName());
        }
        return this;
    }

    /**
     * An empty or null sale point hides the view instead of leaving a blank line.
     */
    public CommodityBinder bindSalePoint(TextView salePointTv) {
        if (salePointTv != null) {
            if (TextUtils.isEmpty(commodity.getSalePoint())) {
                salePointTv.setVisibility(View.GONE);
            } else {
                salePointTv.setVisibility(View.VISIBLE);
                salePointTv.setText(commodity.getSalePoint());
            }
        }
        return this;
    }

    /**
     * Uses the current commodity's image URL and passes 0 for both the placeholder and the error
     * resource.
     */
    @SuppressLint("CheckResult")
    public CommodityBinder loadImage(ImageView commodityIconIv, RequestOptions options, Drawable errorImage) {
        return loadImage(commodityIconIv, options, errorImage, 0, 0);
    }

    /**
     * The same resource serves as both the placeholder and the error image.
     */
    @SuppressLint("CheckResult")
    public CommodityBinder loadImage(ImageView commodityIconIv, RequestOptions options, Drawable errorImage, int placeHolderRes) {
        return loadImage(commodityIconIv, options, errorImage, placeHolderRes, placeHolderRes);
    }

    /**
     * Reads the URL from the current commodity, so setCommodity must come first.
     */
    @SuppressLint("CheckResult")
    public CommodityBinder loadImage(ImageView commodityIconIv, RequestOptions options, Drawable errorImage, int placeHolderRes, int errResImg) {
        return loadImage(commodityIconIv, commodity.getCommodityUrl(), options, errorImage, placeHolderRes, errResImg);
    }

    /**
     * Takes the URL explicitly, so it can load an image other than the commodity's. The binder's
     * context is what DecorationPageHelper receives.
     */
    @SuppressLint("CheckResult")
    public CommodityBinder loadImage(ImageView commodityIconIv, String commodityUrl, RequestOptions options, Drawable errorImage, int placeHolderRes, int errResImg) {
        DecorationPageHelper.loadImage(context, commodityUrl, commodityIconIv, placeHolderRes, errResImg, options, errorImage);
        return this;
    }

    /**
     * Passes the tags straight to the view; a null view is ignored.
     */
    @SuppressLint("CheckResult")
    public CommodityBinder bindSubscript(SubscriptView subscriptView, List<CommodityTag> tags) {
        if (subscriptView != null) subscriptView.setTags(tags);
        return this;
    }

    /**
     * Does nothing if either the view or the commodity is null, so the view keeps any tags it had
     * before.
     */
    @SuppressLint("CheckResult")
    public CommodityBinder bindSubscript(SubscriptView subscriptView) {
        if (subscriptView != null && commodity != null) {
            bindSubscript(subscriptView, commodity.getCommodityTags());
        }
        return this;
    }

    /**
     * Only ever hides the sellout text, never shows it. With the tags wrapper visible, both the
     * subscript's bottom part and the sellout text are hidden. Otherwise the sellout text is
     * hidden only while the subscript's bottom part shows, so those two never show together.
     */
    public CommodityBinder updateSubscriptVisibility(SubscriptView subscriptView, View tagsWrapper, TextView selloutTv) {
        if (tagsWrapper != null && tagsWrapper.getVisibility() == View.VISIBLE) {
            if (subscriptView != null && subscriptView.isBottomVisible())
                subscriptView.hideBottom();
            if (selloutTv != null) selloutTv.setVisibility(View.GONE);
        } else {
            if (subscriptView != null && subscriptView.isBottomVisible()) {
                if (selloutTv != null) selloutTv.setVisibility(View.GONE);
            }
        }

        return this;
    }

    /**
     * The view becomes VISIBLE only if every condition is true. With no conditions the loop never
     * runs and the view becomes VISIBLE; (true, false) gives GONE. The view must not be null.
     */
    public CommodityBinder setVisibleIfAll(View view, boolean... fixCondition) {
        boolean isAllTrue = true;
        for (boolean state : fixCondition) {
            if (!state) {
                isAllTrue = false;
                break;
            }
        }
        view.setVisibility(isAllTrue ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Replaces priceConfig with a new one, so earlier flags such as showOnlyEnd or
     * singlePriceBottomVisibility are lost. Call showOnlyEnd after this, not before.
     */
    public CommodityBinder setPriceStyle(PriceTagsView tvPagePrice, float originalPriceUnderlineTextSize, float originalPriceTextSize, int... priceSize) {
        priceConfig = new PriceConfig();
        priceConfig.setPriceSize(priceSize);
        priceConfig.setOriginalPriceUnderlineTextSize(originalPriceUnderlineTextSize);
        priceConfig.setOriginalPriceTextSize(originalPriceTextSize);
        bindPriceConfig(tvPagePrice, priceConfig);
        return this;
    }

    /**
     * Does nothing while no price config exists, so it needs setPriceStyle, bindPriceConfig or
     * ensurePriceConfig first.
     */
    public CommodityBinder showOnlyEnd() {
        if (priceConfig != null) priceConfig.setShowOnlyEnd(true);
        return this;
    }

    /**
     * The config is stored even when the view is null, so later renderPrice calls use it. A null
     * config throws here.
     */
    public CommodityBinder bindPriceConfig(PriceTagsView tvPagePrice, PriceConfig priceConfig) {
        this.priceConfig = priceConfig;
        if (tvPagePrice != null && priceConfig.getPriceSize() != null)
            tvPagePrice.setPriceSize(priceConfig.getPriceSize());
        return this;
    }

    public CommodityBinder setPromotionTextConfig(PromotionTextConfig promotionTextConfig) {
        this.promotionTextConfig = promotionTextConfig;
        return this;
    }

    /**
     * Keeps an existing config, so settings made earlier, possibly for another commodity, carry
     * over.
     */
    public CommodityBinder ensurePriceConfig() {
        if (priceConfig == null) priceConfig = new PriceConfig();
        return this;
    }

    /**
     * Keeps an existing config, so max ems and the nearly-buy flag carry over from earlier calls.
     */
    public CommodityBinder ensurePromotionTextConfig() {
        if (promotionTextConfig == null) promotionTextConfig = new PromotionTextConfig();
        return this;
    }

    /**
     * Passes -1, which leaves the single-price visibility override off.
     */
    public int bindPriceForPromotion(PriceTagsView tvPagePrice, boolean isShowEnd, int textViewDirection) {
        return bindPriceForPromotion(tvPagePrice, isShowEnd, textViewDirection, -1);
    }

    public int bindPriceForPromotion(PriceTagsView tvPagePrice, boolean isShowEnd, int textViewDirection, int singlePriceVisibility) {
        // The override is stored first so that renderPrice sees it. The promotion summaries are
        // scanned for the first entry of type 5. If one is found, its status is returned and the
        // price is drawn through the VIP path with that status. Otherwise the price is drawn
        // normally and 2 is returned. A null commodity draws nothing and also returns 2, the same
        // value as the no-type-5 case.
        this.singlePriceVisibility = singlePriceVisibility;
        int status = 2;
        if (commodity != null) {
            //促销汇总信息
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> infosBeanList = commodity.getPromotionSummaryInfos();
            boolean isAllTimePriceCommodity = false;
            if (infosBeanList != null) {
                for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean : infosBeanList) {
                    if (promotionSummaryInfosBean.getPromotionType() == 5) {
                        isAllTimePriceCommodity = true;
                        status = promotionSummaryInfosBean.getStatus();
                        break;
                    }
                }
                if (isAllTimePriceCommodity) {
                    renderPrice(tvPagePrice, isShowEnd, status, textViewDirection);
                } else {
                    renderPrice(tvPagePrice, isShowEnd, textViewDirection);
                }
            } else {
                renderPrice(tvPagePrice, isShowEnd, textViewDirection);
            }
        }
        return status;
    }

    /**
     * Draws with direction 1 and reuses whatever singlePriceVisibility the last
     * bindPriceForPromotion left.
     */
    public CommodityBinder bindPrice(PriceTagsView tvPagePrice, boolean isShowEnd) {
        return renderPrice(tvPagePrice, isShowEnd, 1);
    }

    /**
     * Requires a commodity even when the view is null, because the helper receives it. An empty
     * source price falls back to an empty string, and isShowEnd is written into the config's
     * showOnlyLeft flag. The visibility override goes into the config only when it is not -1, but
     * the raw value, -1 included, is also passed to the helper.
     */
    public CommodityBinder renderPrice(PriceTagsView tvPagePrice, boolean isShowEnd, int textViewDirection) {
        if (tvPagePrice != null) {
            tvPagePrice.setImageUrl(extendEntity.getPriceTagImgUrl());
            tvPagePrice.setText(commodity.getFinalPrice());
            tvPagePrice.setSourceText(StringUtils.isEmpty(commodity.getSourcePrice()) ? "" : commodity.getSourcePrice());
        }
        ensurePriceConfig();
        priceConfig.setShowOnlyLeft(isShowEnd);
        priceConfig.setOrientation(textViewDirection);
        if (singlePriceVisibility != -1) {
            priceConfig.setSinglePriceBottomVisibility(singlePriceVisibility);
        }
        PriceDisplayHelper.getInstance().applyPriceForCurrentCustomer(commodity, tvPagePrice, priceConfig, singlePriceVisibility);
        return this;
    }

    /**
     * Unlike the other overload it sets no price text itself. The text is left to applyVipPrice,
     * which gets the promotion status found by bindPriceForPromotion.
     */
    public CommodityBinder renderPrice(PriceTagsView tvPagePrice, boolean isShowEnd, int status, int textViewDirection) {
        ensurePriceConfig();
        priceConfig.setOrientation(textViewDirection);
        priceConfig.setShowOnlyLeft(isShowEnd);
        if (singlePriceVisibility != -1) {
            priceConfig.setSinglePriceBottomVisibility(singlePriceVisibility);
        }
        if (tvPagePrice != null) tvPagePrice.setImageUrl(extendEntity.getPriceTagImgUrl());
        PriceDisplayHelper.getInstance().applyVipPrice(commodity, tvPagePrice, status, priceConfig);
        return this;
    }

    /**
     * Unlike the longer overloads, it does not pass presaleType through setDisplayMode and binds
     * no DecorationTextView. The promotion tags go to the flow layout and the returned presale tag
     * goes to presaleTv.
     */
    public CommodityBinder bindTags(TAGFlowLayout tagFlowLayout, TextView presaleTv, boolean showSpecialTag, boolean showCustomerTag, int tagMaxEms, boolean isShowNearlyBuy) {
        ensurePromotionTextConfig();
        promotionTextConfig.setMaxEms(tagMaxEms);
        String presaleTag = PriceDisplayHelper.getInstance().buildPromotionTags(context, commodity, tagFlowLayout, showSpecialTag, showCustomerTag, isShowNearlyBuy, -1, promotionTextConfig);
        bindPresaleTag(presaleTv, presaleTag);
        return this;
    }

    /**
     * Uses PromotionConfig.promotionTypeLabels as the labels.
     */
    public CommodityBinder bindTags(TAGFlowLayout tagFlowLayout, TextView presaleTv, DecorationTextView decorationTextView, boolean showSpecialTag, boolean showCustomerTag, int tagMaxEms, boolean isShowNearlyBuy) {
        bindTags(tagFlowLayout, presaleTv, decorationTextView, showSpecialTag, showCustomerTag, tagMaxEms, isShowNearlyBuy, PromotionConfig.promotionTypeLabels);
        return this;
    }

    /**
     * Uses -1 as the flow state.
     */
    public CommodityBinder bindTags(TAGFlowLayout tagFlowLayout, TextView presaleTv, DecorationTextView decorationTextView, boolean showSpecialTag, boolean showCustomerTag, int tagMaxEms, boolean isShowNearlyBuy, String... labels) {
        bindTags(tagFlowLayout, presaleTv, decorationTextView, showSpecialTag, showCustomerTag, tagMaxEms, isShowNearlyBuy, -1, labels);
        return this;
    }


    public CommodityBinder bindTags(TAGFlowLayout tagFlowLayout, TextView presaleTv, DecorationTextView decorationTextView, boolean showSpecialTag, boolean showCustomerTag, int tagMaxEms, boolean isShowNearlyBuy, int bindFlowState, String... labels) {
        //设置促销显示控制
        ensurePromotionTextConfig();
        // The max ems is stored in the shared promotion text config before the helper builds the
        // tags, and presaleType is passed in as the display mode.
        promotionTextConfig.setMaxEms(tagMaxEms);
        //标签
        String presaleTag = PriceDisplayHelper.getInstance().setDisplayMode(presaleType).buildPromotionTags(context, commodity, tagFlowLayout, showSpecialTag, showCustomerTag, isShowNearlyBuy, bindFlowState, promotionTextConfig);
        // Content priority: a corner label image URL from the extension wins over the tag. With no
        // image and no tag, only the name is shown. Otherwise the tag gets a keyword-based
        // background and is shown with the name. clear() first drops what an earlier commodity
        // left in this reused view.
        if (decorationTextView != null) {
            decorationTextView.clear();
            if (!TextUtils.isEmpty(extendEntity.getCornerLabelImgUrl())) {
                decorationTextView.setContent(extendEntity.getCornerLabelImgUrl(), commodity.getCommodityName());
            } else if (TextUtils.isEmpty(presaleTag)) {
                decorationTextView.setContent("", commodity.getCommodityName());
            } else {
                decorationTextView.setContent(applyTagBackground(decorationTextView, presaleTag), commodity.getCommodityName());
            }
        }
        bindPresaleTag(presaleTv, presaleTag);
        return this;
    }

    /**
     * Stored in the shared promotion text config, so it stays in force for later bindTags calls
     * until changed.
     */
    public CommodityBinder setNearlyBuyEnabled(boolean enabled) {
        ensurePromotionTextConfig();
        promotionTextConfig.setShowNearlyBuy(enabled);
        return this;
    }

    public String applyTagBackground(DecorationTextView dtvTagName, String presaleTag) {
        // The tag is returned unchanged, and a null view or null tag returns at once without
        // touching any view. Keywords are tested in a fixed order, so a tag holding both 新人 and 赠
        // gets the new-customer background, and a tag with none of them gets the same background
        // as 秒杀.
        if (dtvTagName == null || presaleTag == null) return presaleTag;

        if (presaleTag.contains("新人")) {
            dtvTagName.getTagTextView().setBackgroundResource(R.drawable.bg_pre_tag_new_preson);
        } else if (presaleTag.contains("秒杀")) {
            dtvTagName.getTagTextView().setBackgroundResource(R.drawable.bg_pre_tag);
        } else if (presaleTag.contains("赠")) {
            dtvTagName.getTagTextView().setBackgroundResource(R.drawable.bg_pre_tag_gift);
        } else {
            dtvTagName.getTagTextView().setBackgroundResource(R.drawable.bg_pre_tag);
        }
        return presaleTag;
    }

    /** The tag of a DecorationTextView: its background is chosen by the tag's keyword. */
    public void bindPresaleTag(DecorationTextView dtvTagName, String presaleTag) {
        applyTagBackground(dtvTagName, presaleTag);
    }

    /**
     * The view shows only when the tag exactly equals an entry of presaleTags; an empty, null or
     * other tag hides it.
     */
    public void bindPresaleTag(TextView presaleTv, String presaleTag) {
        if (presaleTv == null) return;
        if (!TextUtils.isEmpty(presaleTag) && presaleTags.contains(presaleTag)) {
            presaleTv.setVisibility(View.VISIBLE);
            presaleTv.setText(presaleTag);
        } else {
            presaleTv.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the default sellout icon.
     */
    public CommodityBinder showSellout(@NonNull ImageView selloutIv) {
        showSellout(selloutIv, R.drawable.icon_sellout);
        return this;
    }

    /**
     * Shown only when the commodity is unavailable and its buy error contains 售罄; an available
     * commodity or an empty buy error hides it. An imgRes of 0 or less keeps the view's current
     * image.
     */
    public CommodityBinder showSellout(@NonNull ImageView selloutIv, int imgRes) {
        if (commodity.isAvailable() || StringUtils.isEmpty(commodity.getBuyError()) || !commodity.getBuyError().contains("售罄")) {
            selloutIv.setVisibility(View.GONE);
        } else {
            selloutIv.setVisibility(View.VISIBLE);
            if (imgRes > 0) selloutIv.setImageResource(imgRes);
        }
        return this;
    }

    /**
     * Same test as showSellout, but it keeps the current image and returns true exactly when the
     * icon is shown.
     */
    public boolean updateSelloutState(@NonNull ImageView selloutIv) {
        boolean result = false;
        if (commodity.isAvailable() || StringUtils.isEmpty(commodity.getBuyError()) || !commodity.getBuyError().contains("售罄")) {
            selloutIv.setVisibility(View.GONE);
        } else {
            selloutIv.setVisibility(View.VISIBLE);
            result = true;
        }
        return result;
    }

    /**
     * Changes nothing unless the commodity and both views are present. The wrapper shows only when
     * isHeadorGuide is true, the extension's flag is on and the commission parses above zero: "0"
     * or "0.00" hide it. Text that Double.valueOf cannot parse throws NumberFormatException.
     */
    @SuppressLint("SetTextI18n")
    public CommodityBinder bindMembersCommission(View membersCommissionWrapper, TextView membersCommissionTv) {
        if (commodity != null && membersCommissionTv != null && membersCommissionWrapper != null) {
            LoginResult.CustomerInfoBean customerInfoBean = UserSessionManager.getInstance().getCustomerInfo();
            if (customerInfoBean != null) {
                if (customerInfoBean.isHeadorGuide() && extendEntity.isShowMembersCommission()) {
                    if (TextUtils.isEmpty(commodity.getMembersCommission())) {
                        membersCommissionWrapper.setVisibility(View.GONE);
                    } else {
                        if (Double.valueOf(commodity.getMembersCommission()) > 0) {
                            membersCommissionWrapper.setVisibility(View.VISIBLE);
                            membersCommissionTv.setText("¥" + commodity.getMembersCommission());
                        } else {
                            membersCommissionWrapper.setVisibility(View.GONE);
                        }
                    }
                } else {
                    membersCommissionWrapper.setVisibility(View.GONE);
                }
            } else {
                membersCommissionWrapper.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Read later by bindTags as the display mode, and by bindPresaleText, which adds the start
     * date only for 5. setCommodity resets it to -1, so set it afterwards.
     */
    @SuppressLint("SetTextI18n")
    public CommodityBinder setPresaleType(int presaleType) {
        this.presaleType = presaleType;
        return this;
    }

    /**
     * Writes into the current extension entity, which setCommodity and setExtendEntity both
     * replace, so call it after them. It also changes the entity object a caller passed to
     * setExtendEntity.
     */
    @SuppressLint("SetTextI18n")
    public CommodityBinder setStockDisplay(boolean showSaleCount, boolean showStock) {
        if (extendEntity == null) extendEntity = new DecorationExtendEntity();
        extendEntity.setShowSaleCount(showSaleCount);
        extendEntity.setShowStock(showStock);
        return this;
    }

    /**
     * Returns whether the view was made visible, which callers use to decide whether to fill in
     * its text; a null view or entity returns false. With only one flag on, the view is put into
     * sale-only or stock-only mode; with both on, neither mode is set.
     */
    @SuppressLint("SetTextI18n")
    public boolean bindStock(StockView stockView) {
        boolean visibility = false;
        if (stockView != null && extendEntity != null) {
            //设置库存销量
            if (extendEntity.isShowSaleCount() || extendEntity.isShowStock()) {
                visibility = true;
                if (!extendEntity.isShowSaleCount() || !extendEntity.isShowStock()) {
                    if (extendEntity.isShowSaleCount()) {
                        stockView.setOnlyShowSale(true);
                    } else if (extendEntity.isShowStock()) {
                        stockView.setOnlyShowStock(true);
                    }
                }
            }
            stockView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        }
        return visibility;
    }

    /**
     * Does nothing when the commodity or its promotion list is null.
     */
    @SuppressLint("SetTextI18n")
    public CommodityBinder bindGroupBuyState(TextView btnBuy, StockView msvGroupStock,
                                             View view, TextView tvPromotionState, StockView msvStaticStock) {
        CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean groupInfo = null;
        if (commodity != null) {
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> list = commodity.getPromotionSummaryInfos();
            boolean isSet = false, isSetFullTime = false;
            if (list != null) {
                // Scanning stops at the first type 8 promotion, so a type 4 or 10 entry after it
                // is not handled, while those before it are. Type 4 fills the state text with
                // presale dates and the static stock with a limited-quantity line; type 10 shows
                // its label.
                for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean : list) {
                    if (infosBean.getPromotionType() == 8) {
                        groupInfo = infosBean;
                        break;
                    } else if (infosBean.getPromotionType() == 4) {
                        if (tvPromotionState != null) {
                            bindPresaleText(tvPromotionState, infosBean);
                        }
                        isSet = true;
                        // bindStock returns false for a null view, so msvStaticStock is
                        // dereferenced only when present. Only a null sold count becomes 0 here;
                        // an empty one is printed as is.
                        if (bindStock(msvStaticStock)) {
                            msvStaticStock.setStockContent("限量" + commodity.getStock() + "件");
                            msvStaticStock.setSaleCountContent("已售" + (commodity.getSoldNum() == null ? "0" : commodity.getSoldNum()) + "件");
                        }
                    } else if (infosBean.getPromotionType() == 10) {
                        if (tvPromotionState != null) {
                            if (TextUtils.isEmpty(infosBean.getLabel())) {
                                tvPromotionState.setVisibility(View.GONE);
                            } else {
                                tvPromotionState.setVisibility(View.VISIBLE);
                                tvPromotionState.setText(infosBean.getLabel());
                            }
                        }
                        isSetFullTime = true;
                    }
                }
                // With neither a type 4 nor a type 10 promotion the state text is hidden, clearing
                // what a reused view showed.
                if (!isSet && !isSetFullTime && tvPromotionState != null) {
                    tvPromotionState.setVisibility(View.GONE);
                }
                // For a group-buy promotion the group stock view is preferred. The static view is
                // used only when the group view is missing or bindStock hides it, and it is hidden
                // when the group view shows, so only one of them carries the 已拼 and 剩余 counts. An
                // empty or null sold count becomes 0.
                if (groupInfo != null) {
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    String saleCount = commodity.getSoldNum();
                    if (TextUtils.isEmpty(saleCount)) saleCount = "0";

                    if (msvGroupStock != null && bindStock(msvGroupStock)) {
                        msvGroupStock.setVisibility(View.VISIBLE);
                        msvGroupStock.setSaleCountContent("已拼" + saleCount + "件");
                        msvGroupStock.setStockContent("剩余" + commodity.getStock() + "件");
                        if (msvStaticStock != null && msvStaticStock.getVisibility() == View.VISIBLE) {
                            msvStaticStock.setVisibility(View.GONE);
                        }
                    } else if (msvStaticStock != null && bindStock(msvStaticStock)) {
                        msvStaticStock.setSaleCountContent("已拼" + saleCount + "件");
                        msvStaticStock.setStockContent("剩余" + commodity.getStock() + "件");
                    }
                    // Stock above zero enables the button as 拼团; zero or less disables it as 售罄
                    // with gray styling. The colours need the binder's context.
                    if (btnBuy != null) {
                        btnBuy.setVisibility(View.VISIBLE);
                        if (commodity.getStock() > 0) {
                            btnBuy.setEnabled(true);
                            btnBuy.setTextColor(context.getResources().getColor(R.color.tv_color_222));
                            btnBuy.setText("拼团");
                            btnBuy.setBackgroundResource(R.drawable.bg_big_pic);
                        } else {
                            btnBuy.setEnabled(false);
                            btnBuy.setTextColor(context.getResources().getColor(R.color.white));
                            btnBuy.setText("售罄");
                            btnBuy.setBackgroundResource(R.drawable.bg_big_gray);
                        }
                    }
                } else {
                    if (msvGroupStock != null) {
                        msvGroupStock.setVisibility(View.GONE);
                    }
                    if (btnBuy != null) {
                        btnBuy.setVisibility(View.GONE);
                    }
                }

                // Without group buy or a type 4 promotion, the static view shows sold and
                // remaining counts; with type 4 it already holds the limited-quantity line.
                if (groupInfo == null && !isSet && bindStock(msvStaticStock)) {
                    msvStaticStock.setSaleCountContent("已售" + (commodity.getSoldNum() == null ? "0" : commodity.getSoldNum()) + "件");
                    msvStaticStock.setStockContent("剩余" + commodity.getStock() + "件");
                }
            }
        }
        return this;
    }

    private void bindPresaleText(TextView tvPromotionState, CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean) {
        // Shows the view even if the text ends up empty, for example with null presale info and a
        // presaleType other than 5. Shipping text with an after date reads start date to end date,
        // or start date plus 开始 when there is no end date, followed by 发货. Without an after date
        // it reads 下单, the day count and 日后发货.
        tvPromotionState.setVisibility(View.VISIBLE);
        StringBuilder stringBuilder = new StringBuilder();
        if (presaleType == 5) {
            stringBuilder.append(formatDate(CountDownTimeUtils.getInstance().toDateString(infosBean.getStartTime())));
            stringBuilder.append("开始预售");
            stringBuilder.append("    ");
        }
        CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean.PresaleInfoBean presaleInfoBean = infosBean.getPresaleInfo();
        if (presaleInfoBean != null) {
            if (!TextUtils.isEmpty(presaleInfoBean.getAfterDate())) {
                stringBuilder.append(formatDate(CountDownTimeUtils.getInstance().toDateString(presaleInfoBean.getAfterDate())));
                if (!TextUtils.isEmpty(presaleInfoBean.getEndDate())) {
                    stringBuilder.append("~");
                    stringBuilder.append(formatDate(CountDownTimeUtils.getInstance().toDateString(presaleInfoBean.getEndDate())));
                } else {
                    stringBuilder.append("开始");
                }
                stringBuilder.append("发货");
            } else {
                stringBuilder.append("下单");
                stringBuilder.append(presaleInfoBean.getAfterDays());
                stringBuilder.append("日后发货");
            }
        }
        tvPromotionState.setText(stringBuilder.toString());
    }

    /**
     * Turns a yyyy-MM-dd string into MM月dd日. A trailing dash is added, every dash becomes %s, the
     * placeholders are filled with 年, 月, 日, and everything up to the first 年 is dropped, so the
     * year goes. An empty string comes back empty, since no 年 is found and substring(0) keeps it
     * whole. A null date makes String.format throw, and more than two dashes give four
     * placeholders for three arguments, which also throws.
     */
    public String formatDate(String date) {
        String result;
        if (!TextUtils.isEmpty(date)) {
            result = (date + "-").replaceAll("-", "%s");
        } else {
            result = date;
        }
        result = String.format(result, "年", "月", "日");
        return result.substring(result.indexOf("年") + 1);
    }

    /**
     * The commodity's first promotion: its label and its description in the text views given (any
     * may be null); the wrapper and the arrow show only when the commodity has a promotion, and each
     * text view only when it has text.
     */
    public CommodityBinder bindPromotionViews(View promotionWrapper, TextView labelTv, View arrowView, TextView descriptionTv, View dividerView) {
        // Only the first promotion summary is used; a null commodity or an empty list counts as no
        // promotion.
        CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotion = null;
        if (commodity != null && !ListUtils.isEmpty(commodity.getPromotionSummaryInfos())) {
            promotion = commodity.getPromotionSummaryInfos().get(0);
        }
        int visibility = promotion == null ? View.GONE : View.VISIBLE;
        for (View view : new View[]{promotionWrapper, arrowView, dividerView}) {
            if (view != null) {
                view.setVisibility(visibility);
            }
        }
        bindPromotionText(labelTv, promotion == null ? null : promotion.getLabel());
        bindPromotionText(descriptionTv, promotion == null ? null : promotion.getDescription());
        return this;
    }

    /**
     * Sets the text even when it is null, so a reused view does not keep an earlier commodity's
     * text.
     */
    private void bindPromotionText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
            textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    //bindBoughtTag 已购商品标签处理
    public CommodityBinder bindBoughtTag(TextView tvBought) {
        // With a null commodity nothing changes, so the view keeps whatever state it had.
        CategoryCommoditiesResult.ListBean.SpecialSearchTag specialSearchTag = null;
        if (commodity != null) {
            specialSearchTag = commodity.getSpecialSearchTag();
            if (specialSearchTag != null) {
                // The else below belongs to the isBought test: a commodity with a tag that is not
                // bought hides the view.
                if (tvBought != null) if (specialSearchTag.isBought()) {
                    tvBought.setVisibility(View.VISIBLE);
                    tvBought.setBackgroundResource(R.drawable.tag_special_buy);
                    tvBought.setText("买过");
                } else {
                    tvBought.setVisibility(View.GONE);
                }
            } else {
                if (tvBought != null) tvBought.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * 最低起订量显示
     */
    @SuppressLint("SetTextI18n")
    public CommodityBinder bindMinPurchase(CategoryCommoditiesResult.ListBean bean, TextView minPurchaseTv, View addVisableView, View addView) {
        // Nothing happens for a null bean. The label shows only when a minimum purchase above zero
        // exists, the add view is visible and the cart holds fewer than that minimum; a minimum of
        // 3 with 1 in the cart shows 3件起购.
        if (bean != null) {
            int iniPurchase = getPurchaseLimits(bean)[0];
            int tempAmount = CartCache.getInstance().getCommodityQuantity(bean.getStoreCommodityId());
            if (iniPurchase > 0) {
                if (addVisableView != null && addVisableView.getVisibility() == View.VISIBLE) {
                    if (iniPurchase > tempAmount) {
                        if (minPurchaseTv != null) {
                            minPurchaseTv.setVisibility(View.VISIBLE);
                            minPurchaseTv.setText(iniPurchase + "件起购");
                        }
                    } else {
                        if (minPurchaseTv != null) minPurchaseTv.setVisibility(View.GONE);
                    }
                } else {
                    if (minPurchaseTv != null) minPurchaseTv.setVisibility(View.GONE);
                }
            } else {
                if (minPurchaseTv != null) minPurchaseTv.setVisibility(View.GONE);
            }
            if (minPurchaseTv != null) {

                // While the label shows, the add view is made fully transparent rather than
                // hidden. Alpha leaves its visibility VISIBLE, so the check above still passes on
                // a later bind.
                if (addVisableView != null) {
                    if (minPurchaseTv.getVisibility() == View.VISIBLE) {
                        addVisableView.setAlpha(0f);
                    } else {
                        addVisableView.setAlpha(1f);
                    }
                }

                // The cart quantity is read again at click time and only the shortfall is added: a
                // minimum of 3 with 1 in the cart adds 2. On success the label hides and the add
                // view becomes opaque again; cancelling changes nothing. The listener is set even
                // while the label is hidden.
                minPurchaseTv.setOnClickListener(v -> {
                    int addTempAmount = CartCache.getInstance().getCommodityQuantity(bean.getStoreCommodityId());
                    DecorationJumper.getInstance().addToCart(addView, bean, iniPurchase - addTempAmount, true, new AddShopListener() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onAddShop(AddShopBeanRequest addShopBeanRequest) {
                            minPurchaseTv.setVisibility(View.GONE);
                            if (addVisableView != null) addVisableView.setAlpha(1f);
                        }
                    });

                });
            }

        }
        return this;
    }


    /**
     * @param bean 商品bean 真实商品 bean
     * @return 0 起购量最小值，1：限购量可以购买的最大值，2:商品与限购活动叠加使用时，超出限定时是否可以按原价继续购买
     * @brief 获取起购与限购，及其超限是否可以购买
     */
    public int[] getPurchaseLimits(CategoryCommoditiesResult.ListBean bean) {
        // -1 means no minimum or no limit. When the bean has promotion summaries, only entries
        // with scope 1 count and the last such entry wins. If none has scope 1, all values stay at
        // their defaults even when the bean has its own limits. Without promotions, the bean's own
        // initial and limit numbers are used when above zero.
        int minPurchaseAmount = -1, limitPurchaseAmount = -1;
        boolean isOverLimitAvailable = false;
        if (bean != null) {
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> infosBeanList = bean.getPromotionSummaryInfos();
            if (!ListUtils.isEmpty(infosBeanList)) {
                for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean infosBean : infosBeanList) {
                    int temPurchaseAmount = infosBean.getPromoteInitialPurchasesNum();
                    int temLimitAmount = infosBean.getLimitBuyNum();
                    if (infosBean.getScope() == 1) {
                        minPurchaseAmount = temPurchaseAmount;
                        limitPurchaseAmount = temLimitAmount;
                        isOverLimitAvailable = infosBean.isOverLimitAvailable();
                    }
                }
            } else {
                if (bean.getInitPurchasesNum() > 0) minPurchaseAmount = bean.getInitPurchasesNum();
                if (bean.getCommodityLimitBuyNum() > 0)
                    limitPurchaseAmount = bean.getCommodityLimitBuyNum();
            }
        }
        return new int[]{minPurchaseAmount, limitPurchaseAmount, isOverLimitAvailable ? 1 : 0};
    }

    /**
     * The product is captured now, so the listener opens this product even after the shared binder
     * moves to another commodity.
     */
    public CommodityBinder bindProductClick(@NonNull View clickView, @NonNull CategoryCommoditiesResult.ListBean product) {
        clickView.setOnClickListener(v -> CommodityBinder.openProductDetail(clickView, product, v));
        return this;
    }

    /**
     * Uses the clicked view's context for navigation, so it needs no binder state.
     */
    private static void openProductDetail(View clickView, CategoryCommoditiesResult.ListBean product, View view) {
        //商品点击跳转
        DecorationJumper.getInstance().openProductDetails(clickView.getContext(), product.getStoreCommodityId());
    }

    /**
     * The flag is captured and decides the tracking event at click time.
     */
    public CommodityBinder bindTrackedClick(@NonNull View clickView, @NonNull CategoryCommoditiesResult.ListBean product, String flag) {
        clickView.setOnClickListener(v -> openProductDetailWithTrack(clickView, product, flag, v));
        return this;
    }

    private void openProductDetailWithTrack(View clickView, CategoryCommoditiesResult.ListBean product, String flag, View v) {
        //商品点击跳转
        DecorationJumper.getInstance().openProductDetails(clickView.getContext(), product.getStoreCommodityId());
        HashMap<String, Object> eventProperty = MapFactory.ofObjectMap();
        eventProperty.put("商品名称", product.getCommodityName());
        switch (flag) {
            case "peopleBuy":
                BuriedPointManager.getInstance().track(context, "searchResult_recmdgoods_click", eventProperty);
                break;
            case "cartForU":
                BuriedPointManager.getInstance().track(context, "cart_recmdgoods_click", eventProperty);
                break;
        }
    }

    public CommodityBinder bindModuleClick(@NonNull View clickView, @NonNull CategoryCommoditiesResult.ListBean product, DecorationEntity.DecorationModule module, ResultCallback<CategoryCommoditiesResult.ListBean> resultCallback) {
        clickView.setOnClickListener(v -> openProductDetailWithModule(product, module, resultCallback, clickView, v));
        return this;
    }

    private void openProductDetailWithModule(CategoryCommoditiesResult.ListBean product, DecorationEntity.DecorationModule module, ResultCallback<CategoryCommoditiesResult.ListBean> resultCallback, View clickView, View view) {
        // The module event is recorded first whenever a module is given. A callback, when present,
        // replaces navigation entirely.
        trackModuleEvent("module_click", product, module);
        if (resultCallback != null) {
            resultCallback.onNext(product);
        } else {
            //商品点击跳转
            DecorationJumper.getInstance().openProductDetails(clickView.getContext(), product.getStoreCommodityId());
        }
    }

    public CommodityBinder bindRecommendClick(@NonNull View clickView, @NonNull CategoryCommoditiesResult.ListBean product, DecorationEntity.DecorationModule module, ResultCallback<Boolean> boolAction) {
        clickView.setOnClickListener(v -> openRecommendDetail(boolAction, clickView, product, module, v));
        return this;
    }

    private void openRecommendDetail(ResultCallback<Boolean> boolAction, View clickView, CategoryCommoditiesResult.ListBean product, DecorationEntity.DecorationModule module, View v) {
        // The callback hears true before navigation. If the binder's context is a
        // ProDetailsActivity at click time, a recommend event with name and ID is recorded;
        // otherwise the module event is recorded, which is skipped without a module.
        if (boolAction != null) boolAction.onNext(true);
        DecorationJumper.getInstance().openProductDetails(clickView.getContext(), product.getStoreCommodityId());
        if (context instanceof ProDetailsActivity) {
            HashMap<String, Object> eventProperty = MapFactory.ofObjectMap();
            eventProperty.put("商品名称", product.getCommodityName());
            eventProperty.put("商品ID", product.getCommodityId());
            BuriedPointManager.getInstance().track(context, "recommend_click", eventProperty);
        } else {
            trackModuleEvent("module_click", product, module);
        }
    }

    /**
     * The amount is left to addToCart by passing -1, so it comes from the minimum purchase or
     * defaults to 1.
     */
    public CommodityBinder bindAddToCartClick(@NonNull View clickView, View addView, @NonNull CategoryCommoditiesResult.ListBean product, DecorationEntity.DecorationModule module, boolean disableJump, ResultCallback<Boolean> resultCallback) {
        clickView.setOnClickListener(v -> onAddToCartClick(addView, product, module, disableJump, resultCallback, v));
        return this;
    }

    private void onAddToCartClick(View addView, CategoryCommoditiesResult.ListBean product, DecorationEntity.DecorationModule module, boolean disableJump, ResultCallback<Boolean> resultCallback, View v) {
        // The callback gets true when the add was blocked by the purchase limit or the
        // new-customer limit, and false when it was passed on to DecorationJumper.
        boolean disableAdd = addToCart(addView, product, module, disableJump, -1, null);
        if (resultCallback != null) resultCallback.onNext(disableAdd);
    }


    /**
     * Same as the other overload, but the add-shop listener goes through to DecorationJumper and
     * the blocked flag is dropped.
     */
    public CommodityBinder bindAddToCartClick(@NonNull View clickView, View addView, @NonNull CategoryCommoditiesResult.ListBean product, DecorationEntity.DecorationModule module, boolean disableJump, AddShopListener addShopListener) {
        clickView.setOnClickListener(v -> onAddToCartClickWithAddShopListener(addView, product, module, disableJump, addShopListener, v));
        return this;
    }

    private void onAddToCartClickWithAddShopListener(View addView, CategoryCommoditiesResult.ListBean product, DecorationEntity.DecorationModule module, boolean disableJump, AddShopListener addShopListener, View v) {
        addToCart(addView, product, module, disableJump, -1, addShopListener);
    }

    public boolean addToCart(View view, @NonNull CategoryCommoditiesResult.ListBean product, DecorationEntity.DecorationModule module, boolean disableJump, int amount, AddShopListener addShopListener) {
        //限购量及其超限是否可以购买
        int[] limitInt = getPurchaseLimits(product);
        // Returns true when the add was blocked. It returns early only when the limit is reached
        // and over-limit buying is not allowed; then nothing is added or tracked. When over-limit
        // buying is allowed, a warning toast shows and adding continues.
        int minPurchaseAmount = limitInt[0];
        int limitPurchaseAmount = limitInt[1];
        boolean isOverLimitAvailable = limitInt[2] == 1;
        int tempAmount = CartCache.getInstance().getCommodityQuantity(product.getStoreCommodityId());
        boolean disableAdd = false;
        if ((limitPurchaseAmount > 0) && tempAmount >= limitPurchaseAmount) {
            if (!isOverLimitAvailable) {
                ToastUtils2.getInstance().showToastDelayed("超出限购数量，无法继续添加");
                return true;
            } else {
                ToastUtils2.getInstance().showToastDelayed("已超过限购数量\n超出部分将按原价计算");
            }
        }

        // Below the minimum, the add tops the cart up. With a minimum of 5, 2 in the cart and a
        // request of 7, it adds 3 plus the 2 above the minimum, so the cart ends at 7; a request
        // of -1 adds just 3. At or above the minimum, a non-positive amount becomes 1.
        if (minPurchaseAmount > tempAmount) {
            //购物车中数量小于起购量时补足差额
            int addAmount = minPurchaseAmount - tempAmount;
            //手动输入超过起购量时加上超出部分
            if (amount > minPurchaseAmount) {
                addAmount += amount - minPurchaseAmount;
            }
            amount = addAmount <= 0 ? 1 : addAmount;
        } else {
            if (amount <= 0) {
                amount = 1;
            }
        }

        //添加购物车检测
        if (App.getInstance().isLogin) {
            // Runs only for a logged-in customer, and only the first type 6 promotion is checked,
            // since the loop breaks after it either way. A limit of -1 skips the check.
            boolean flag = false;
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> infosBeanList = product.getPromotionSummaryInfos();
            if (infosBeanList != null) {
                for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean : infosBeanList) {
                    if (promotionSummaryInfosBean.getPromotionType() == 6) {
                        HashMap<Integer, ShoppingCartBean.ValidPartitionBean.CartItemsBean> giftGoodList = CartCache.getInstance().getPromotionItems("" + promotionSummaryInfosBean.getPromotionId());
                        CategoryCommoditiesResult.ListBean.PriceNewCustomerInfo priceNewCustomerInfo = promotionSummaryInfosBean.getNewCustomerPriceInfo();
                        if (priceNewCustomerInfo != null) {
                            int limitAmount = priceNewCustomerInfo.getLimitCommodityNum();
                            if (limitAmount != -1) {
                                //已选新人商品达到上限，且当前商品不在其中时禁止添加
                                if (giftGoodList.size() >= limitAmount) {
                                    // Blocked only when this promotion's cart items already reach
                                    // the limit and this product is not one of them; keys are
                                    // compared to the store commodity ID as strings. With a limit
                                    // of 1 and another item already chosen, this product is
                                    // blocked. If this product is the chosen one, adding more is
                                    // allowed.
                                    flag = true;
                                    for (Integer key : giftGoodList.keySet()) {
                                        if (String.valueOf(key).equals(product.getStoreCommodityId())) {
                                            flag = false;
                                            break;
                                        }
                                    }
                                    if (flag && view != null) {
                                        showLimitDialog(view.getContext(), "新人商品只可选中" + limitAmount + "份哦");
                                    }
                                    disableAdd = flag;
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
        // A blocked add is not passed on, but the tracking below still runs.
        if (!disableAdd) {
            DecorationJumper.getInstance().addToCart(view, product, amount, disableJump, addShopListener);
        }

        //统计商品加入购物车
        if (context instanceof ProDetailsActivity) {
            // On the product page a recommend add-to-cart event is recorded; elsewhere the module
            // event is recorded, which is skipped without a module.
            HashMap<String, Object> eventProperty = MapFactory.ofObjectMap();
            eventProperty.put("商品名称", product.getCommodityName());
            eventProperty.put("商品ID", product.getCommodityId());
            BuriedPointManager.getInstance().track(context, "recommend_add-to-cart_click", eventProperty);
        } else {
            trackModuleEvent("module_cart_click", product, module);
        }
        return disableAdd;
    }

    /**
     * Only the centre button carries text and closes the dialog; the left and right texts are
     * empty and their clicks do nothing.
     */
    private void showLimitDialog(Context context, String content) {
        HintDialog hintDialog = new HintDialog(context, "温馨提示", content, "", "", "确定");
        hintDialog.setCenterTextColor(context.getResources().getColor(R.color.color_copy));
        hintDialog.setOnItemClickListener(new HintDialog.OnHintClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onCenterClick() {
                hintDialog.dismiss();
            }
        });
        hintDialog.show();
    }


    private void trackModuleEvent(String event, CategoryCommoditiesResult.ListBean product, DecorationEntity.DecorationModule module) {
        // No event is recorded without both a module and a product. The store ID is read from
        // AppConfig2 at the time of the event.
        if (module != null && product != null) {
            HashMap<String, Object> eventProperty = MapFactory.ofObjectMap();
            eventProperty.put("storeID", AppConfig2.getStoreId());
            eventProperty.put("pageID", module.getPageId());
            eventProperty.put("sort", module.getSort());
            eventProperty.put("模块ID", module.getModuleType());
            eventProperty.put("styleID", module.getStyle());
            eventProperty.put("title", module.getTitle());
            eventProperty.put("商品名称", product.getCommodityName());
            eventProperty.put("商品ID", product.getCommodityId());
            BuriedPointManager.getInstance().track(context, event, eventProperty);
        }
    }

    /**
     * A null listener is ignored. The same listener may be added twice and is then notified twice.
     */
    public void registDataChangeListener(RefreshListener dataChangeListener) {
        if (dataChangeListeners == null) dataChangeListeners = new ArrayList<>();
        if (dataChangeListener != null) dataChangeListeners.add(dataChangeListener);
    }

    /**
     * Removes one occurrence.
     */
    public void removeDataChangeListener(RefreshListener dataChangeListener) {
        if (dataChangeListeners != null && dataChangeListeners.contains(dataChangeListener)) {
            dataChangeListeners.remove(dataChangeListener);
        }
    }

    /**
     * Calls listeners in registration order. A listener must not register or remove listeners
     * during the callback, because changing the ArrayList while it is iterated throws
     * ConcurrentModificationException.
     */
    public void notifyDataChanged() {
        if (dataChangeListeners != null) {
            for (RefreshListener listener : dataChangeListeners) {
                listener.onNeedfresh();
            }
        }
    }

    // The names the product page's info layout (ProInfoLayout) calls these by.
    public CommodityBinder with(Context context) {
        // Same as setContext.
        return setContext(context);
    }

    /**
     * Same as ensurePriceConfig.
     */
    public CommodityBinder prepare() {
        return ensurePriceConfig();
    }

    /**
     * Same as bindSubscript with explicit tags.
     */
    public CommodityBinder setTags(SubscriptView subscriptView, List<CommodityTag> tags) {
        return bindSubscript(subscriptView, tags);
    }

    /**
     * Same as updateSubscriptVisibility.
     */
    public CommodityBinder bindSubscript(SubscriptView subscriptView, View tagsWrapper, TextView selloutTv) {
        return updateSubscriptVisibility(subscriptView, tagsWrapper, selloutTv);
    }

    /**
     * Same as bindPriceForPromotion, including its returned status.
     */
    public int showPrice(PriceTagsView tvPagePrice, boolean isShowEnd, int textViewDirection, int singlePriceVisibility) {
        return bindPriceForPromotion(tvPagePrice, isShowEnd, textViewDirection, singlePriceVisibility);
    }

    /** A time in milliseconds as "MM月dd日". */
    public String formatDate(long time) {
        // The date is formatted in the device's default time zone, and formatDate(String) then
        // drops the year.
        return formatDate(new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(time)));
    }

    /** The minimum and the maximum purchase of a commodity, as the product page reads them. */
    public int[] getBuyQuantityRange(CategoryCommoditiesResult.ListBean bean) {
        // Returns the same three values as getPurchaseLimits, including the over-limit flag at
        // index 2.
        return getPurchaseLimits(bean);
    }
}
