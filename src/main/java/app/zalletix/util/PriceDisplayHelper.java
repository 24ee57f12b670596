/*
 * Formats a commodity's price area and fills its promotion tag row on Android views. The price
 * entry points pick a case from the customer's VIP type, taken from the session or from stored
 * JSON. They apply stock labels and margins from a PriceConfig, then hand off to a style method.
 * By comparing the price strings, that method chooses a struck-through original price, a coloured
 * price badge with an icon, or a lone price. buildPromotionTags clears a TAGFlowLayout, adds
 * extended tags, promotion labels, a shipping tag and a limit-buy label, and returns one label's
 * text. The helper is a single shared instance, so displayMode and the last sourceText view are
 * shared by every caller; set the mode before building tags.
 */
package app.zalletix.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.PromotionTextConfig;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.ExtendTagEntity;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 功能描述：价格显示与活动标签辅助工具
 */
public class PriceDisplayHelper {
    /**
     * The single shared instance, created on first call to getInstance and kept for the life of
     * the process.
     */
    private static PriceDisplayHelper instance;

    //当前价格显示的模式
    private int displayMode;

    /**
     * Promotion types whose labels buildPromotionTags adds only when isMyCenter is true; other
     * types are not filtered by this list. It is public and mutable, so a change made elsewhere
     * alters that filter for every later call.
     */
    public static List<Integer> limitedPromotionTypes = new ArrayList<Integer>() {{
        add(5);
        add(6);
        add(8);
        add(10);
    }};

    /**
     * Private so that getInstance is the only way to get a helper.
     */
    private PriceDisplayHelper() {

    }

    /**
     * The source-price view last styled by applyVipPrice, kept so hideSourceText can hide it
     * later; because the helper is shared, it points at whichever view was styled most recently.
     */
    private TextView sourceText;

    /**
     * Lazily creates the instance. The second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static PriceDisplayHelper getInstance() {
        if (instance == null) {
            synchronized (PriceDisplayHelper.class) {
                if (instance == null)
                    instance = new PriceDisplayHelper();
            }
        }
        return instance;
    }

    /**
     * Shows the "only N left" text at the left position when stock is 1 to 5 inclusive, e.g. stock
     * 3 gives "仅剩3件"; stock 0, a negative value or anything above 5 hides it.
     */
    private void showOnlyLeftStock(CategoryCommoditiesResult.ListBean item, PriceTagsView rootView) {
        if (item.getStock() <= 5 && item.getStock() > 0)
            rootView.setOnlyLeftText("仅剩" + item.getStock() + "件");
        else
            rootView.hideOnlyLeftText();

    }

    /**
     * Same 1-to-5 rule as showOnlyLeftStock, but writes to the end position of the tag view.
     */
    private void showOnlyEndStock(CategoryCommoditiesResult.ListBean item, PriceTagsView rootView) {
        if (item.getStock() <= 5 && item.getStock() > 0)
            rootView.setOnlyEndText("仅剩" + item.getStock() + "件");
        else
            rootView.hideOnlyEndText();
    }

    /**
     * 价格显示
     */
    public void applyPrice(CategoryCommoditiesResult.ListBean item, PriceTagsView rootView, PriceConfig config) {
        // Passes -1, so a deposit pre-sale item keeps its bottom price view invisible but still
        // taking space.
        applyPriceForCurrentCustomer(item, rootView, config, -1);
    }

    /**
     * 按当前用户的会员类型显示价格
     * priceBottomVisibility 定金预售时划线价区域的可见性,为 -1 时不可见但占位
     */
    public void applyPriceForCurrentCustomer(CategoryCommoditiesResult.ListBean item, PriceTagsView rootView, PriceConfig config, int priceBottomVisibility) {
        // The VIP type comes from the logged-in session here, whereas applyVipPrice reads it from
        // JSON stored in AppConfig2.
        LoginResult.CustomerInfoBean customerInfo = UserSessionManager.getInstance().getCustomerInfo();
        // Stays 0 when the customer has no VIP type; 0 matches no case in applyPriceStyle, so only
        // the stock labels, orientation and margins are applied.
        int customerType = 0;
        if (customerInfo.getVipType() != null)
            customerType = customerInfo.getVipType().getVipType();
        applyPriceStyle(item, rootView, config, customerType, priceBottomVisibility);
    }

    /**
     * Applies the layout settings common to every case first, then lets a deposit pre-sale price
     * take over, and only otherwise styles by customer type: 1 uses the promotion rules, 2 the bj
     * style, 3 the hj (normal) style.
     */
    public void applyPriceStyle(CategoryCommoditiesResult.ListBean item, PriceTagsView rootView, PriceConfig config, int customerType, int priceBottomVisibility) {
        // A missing config falls back to the defaults of a new PriceConfig, so callers may pass
        // null.
        if (config == null) {
            config = new PriceConfig();
        }

        // The end-position stock text is used only with orientation 0. In every branch the other
        // stock text is hidden, so at most one of the two is visible.
        if (config.isShowOnlyEnd() && (config.getOrientation() == 0)) {
            showOnlyEndStock(item, rootView);
            rootView.hideOnlyLeftText();
        } else {
            rootView.hideOnlyEndText();
            if (config.isShowOnlyLeft()) {
                showOnlyLeftStock(item, rootView);
            } else {
                rootView.hideOnlyLeftText();
            }
        }

        rootView.setOrientation(config.getOrientation());

        rootView.setOriginalPriceMargins(config.getOriginalPriceLeftMargin()
                , config.getOriginalPriceTopMargin()
                , config.getOriginalPriceRightMargin()
                , config.getOriginalPriceBottomsMargin());

        // Removes any icon an earlier styling of the same view attached, because the badge styles
        // add one and the strike-through styles below do not clear it.
        rootView.getSourceText().setCompoundDrawables(null, null, null, null);

        // A deposit pre-sale price replaces all VIP styling, so the method returns before the
        // switch when one is shown.
        if (applyDepositPreSalePrice(rootView, item, priceBottomVisibility)) {
            return;
        }
        switch (customerType) {
            case 1:
                applyPromotionStyle(item, rootView, config);
                break;
            case 2:
                applyBjPriceStyle(item.getFinalPrice(), item.getSourcePrice(), rootView, config);
                break;
            case 3:
                applyNormalPriceStyle(item.getFinalPrice(), item.getSourcePrice(), rootView, config);
                break;
            default:
                break;
        }
    }

    /**
     * 应用定金预售提示价格,
     *
     * @return 是否给定预售价格显示
     */
    public boolean applyDepositPreSalePrice(PriceTagsView rootView, CategoryCommoditiesResult.ListBean listBean, int priceBottomVisibility) {
        // Returns false for a null view or item, so the caller goes on with normal price styling.
        if (listBean == null || rootView == null) {
            return false;
        }
        CategoryCommoditiesResult.ListBean.DepositPreSalePriceMap item = listBean.getDepositPreSalePriceMap();
        // Only a non-empty pre-sale source price counts; without one nothing is changed and false
        // is returned.
        if (item != null && !TextUtils.isEmpty(item.getDepositPreSaleSourcePrice())) {
            rootView.hidePriceIcons();
            TextView textView = rootView.getSourceText();
            // The pre-sale price goes into the main price text, not into the source-price view.
            rootView.setText(item.getDepositPreSaleSourcePrice());
            // -1 is the marker for "not given"; in that case INVISIBLE hides the view but keeps
            // its space, unlike GONE.
            if (priceBottomVisibility != -1) {
                textView.setVisibility(priceBottomVisibility);
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        return false;
    }

    /**
     * 按商品的会员价类型显示价格
     */
    public void applyVipPrice(CategoryCommoditiesResult.ListBean item, PriceTagsView rootView, int topicGoodsCustomerType, PriceConfig config) {
        if (config == null) {
            config = new PriceConfig();
        }
        // Parsed from the JSON string stored by AppConfig2 on every call.
        LoginResult.CustomerInfoBean customerInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);

        if (config.isShowOnlyEnd() && (config.getOrientation() == 0)) {
            showOnlyEndStock(item, rootView);
            rootView.hideOnlyLeftText();
        } else {
            rootView.hideOnlyEndText();
            if (config.isShowOnlyLeft()) {
                showOnlyLeftStock(item, rootView);
            } else {
                rootView.hideOnlyLeftText();
            }
        }

        rootView.setOrientation(config.getOrientation());

        // Stored in the shared field so hideSourceText can act on this view after the call.
        sourceText = rootView.getSourceText();

        // Made visible first because an earlier call may have hidden it; branches below hide it
        // again when the prices match.
        sourceText.setVisibility(View.VISIBLE);
        rootView.setOriginalPriceMargins(config.getOriginalPriceLeftMargin()
                , config.getOriginalPriceTopMargin()
                , config.getOriginalPriceRightMargin()
                , config.getOriginalPriceBottomsMargin());

        // Defaults to 1 here, not 0 as in applyPriceForCurrentCustomer, so a customer without a
        // VIP type gets the promotion rules.
        int customerType = 1;
        if (customerInfo.getVipType() != null)
            customerType = customerInfo.getVipType().getVipType();

        sourceText.setCompoundDrawables(null, null, null, null);

        // Default sizes for the struck-through price (13) and the badge price (12); a special-deal
        // config replaces both with its own sizes.
        float underlineTextSize = 13;
        float textSize = 12;

        if (config.isSpecialDeal()) {
            underlineTextSize = config.getOriginalPriceUnderlineTextSize();
        }

        if (config.isSpecialDeal()) {
            textSize = config.getOriginalPriceTextSize();
        }

        switch (customerType) {
            case 1:
                if (topicGoodsCustomerType == 2){
                    rootView.setText(item.getFinalPrice());
                    rootView.setSourceText(item.getSourcePrice());

                    sourceText.setBackgroundResource(R.color.white);
                    sourceText.setTextColor(Color.parseColor("#b2b2b0"));
                    sourceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加上中划线
                    sourceText.setTextSize(underlineTextSize);
                    sourceText.getPaint().setAntiAlias(true);

                }else if (topicGoodsCustomerType == 1){
                    rootView.setText(item.getSourcePrice());

                    //价格
                    sourceText.setText(" ¥"+item.getFinalPrice()+" ");
                    //图标
                    sourceText.setCompoundDrawables(null, null, loadScaledDrawable(sourceText.getContext(), config.getExpandIconRes()), null);
                    sourceText.setBackgroundResource(R.drawable.bg_spike_price);
                    sourceText.setTextColor(Color.parseColor("#ffffff"));
                    sourceText.setTextSize(textSize);
                    // Clears the strike-through flag that a strike-through style may have left on
                    // the same paint.
                    sourceText.getPaint().setFlags(0);
                    sourceText.getPaint().setAntiAlias(true);
                }else {
                    //促销价
                    rootView.setText(item.getFinalPrice());

                    sourceText.setText(item.getSourcePrice());

                    // The texts are set first because applyPromotionStyle only restyles the source
                    // view and never sets its text.
                    applyPromotionStyle(item, rootView, config);
                }

                break;
            case 2:
                if (topicGoodsCustomerType == 2) {
                    rootView.setText(item.getFinalPrice());
                    rootView.setSourceText(item.getSourcePrice());

                    // A bj icon and struck-through source price only make sense when the two price
                    // strings differ; when equal the icons are hidden and the source view is made
                    // INVISIBLE so the row keeps its height.
                    if (!StringUtils.isEquals(item.getFinalPrice(), item.getSourcePrice())) {
                        rootView.showBjIcon();
                        rootView.getIv_bj().setImageResource(config.getBjVipIconRes());
                        sourceText.setBackgroundResource(R.color.white);
                        sourceText.setTextColor(Color.parseColor("#b2b2b0"));
                        sourceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加上中划线
                        sourceText.setTextSize(underlineTextSize);
                        sourceText.getPaint().setAntiAlias(true);
                    } else {
                        rootView.hidePriceIcons();
                        sourceText.setVisibility(View.INVISIBLE);
                    }
                }else if (topicGoodsCustomerType == 1) {
                    rootView.setText(item.getSourcePrice());
                    //价格
                    sourceText.setText(" ¥"+item.getFinalPrice()+" ");

                    // Icons are hidden in this branch whether or not the prices differ; only the
                    // badge shows the second price.
                    rootView.hidePriceIcons();
                    if (!StringUtils.isEquals(item.getFinalPrice(), item.getSourcePrice())) {

                        //图标
                        sourceText.setCompoundDrawables(null, null, loadScaledDrawable(sourceText.getContext(), config.getExpandIconRes()), null);

                        sourceText.setBackgroundResource(R.drawable.bg_spike_price);
                        sourceText.setTextColor(Color.parseColor("#ffffff"));
                        sourceText.setTextSize(textSize);
                        sourceText.getPaint().setFlags(0);
                        sourceText.getPaint().setAntiAlias(true);
                    } else {
                        sourceText.setVisibility(View.INVISIBLE);
                    }
                } else {
                    rootView.setText(item.getFinalPrice());

                    // The "¥" is prefixed here; applyBjPriceStyle then decides whether this text
                    // is visible and struck through.
                    sourceText.setText("¥" + item.getSourcePrice());

                    applyBjPriceStyle(item.getFinalPrice(), item.getSourcePrice(), rootView, config);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Acts on the view from the latest applyVipPrice call; before any such call the field is null
     * and nothing happens.
     */
    public void hideSourceText(){
        if (sourceText != null){
            sourceText.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the commodity's promotions to set two flags for applyPromotionPriceStyle: couponsRange
     * is true when any promotion has scope 1, and haveTimes when any has type 1, 3, 4, 6 or 12.
     * Without a price map nothing is styled, because the member price comes from that map.
     */
    public void applyPromotionStyle(CategoryCommoditiesResult.ListBean item, PriceTagsView rootView, PriceConfig config) {
        boolean haveTimes = false;
        boolean couponsRange = false;

        if (item.getPromotionSummaryInfos() != null) {
            for (int i = 0; i < item.getPromotionSummaryInfos().size(); i++) {
                if (item.getPromotionSummaryInfos().get(i).getScope() == 1) {
                    couponsRange = true;
                }
                int promotionType = item.getPromotionSummaryInfos().get(i).getPromotionType();
                if (promotionType == 1 || promotionType == 4 || promotionType == 3
                        || promotionType == 6 || promotionType == 12) {
                    haveTimes = true;
                }
            }
        }

        if (item.getPriceMap() != null) {
            applyPromotionPriceStyle(haveTimes, item.getFinalPrice(), item.getSourcePrice(), item.getPriceMap().get_$2(), rootView, couponsRange, config);
        }
    }

    /**
     * 正常价格
     */
    public void applyNormalPriceStyle(String finalPrice, String sourcePrice, PriceTagsView rootView, PriceConfig config) {
        if (config == null) {
            config = new PriceConfig();
        }

        if (!StringUtils.isEquals(finalPrice, sourcePrice)) {
            rootView.getSourceText().setVisibility(View.VISIBLE);
            rootView.showHjIcon();
            rootView.getIv_hj().setImageResource(config.getHjVipIconRes());
            rootView.getSourceText().setBackgroundResource(R.color.white);
            // Color.parseColor throws IllegalArgumentException if the config's colour string
            // cannot be parsed.
            rootView.getSourceText().setTextColor(Color.parseColor(config.getOriginalPriceUnderlineTextColor()));
            rootView.getSourceText().setTextSize(config.getOriginalPriceUnderlineTextSize());
            rootView.getSourceText().getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加上中划线
            rootView.getSourceText().getPaint().setAntiAlias(true);
        } else {
            rootView.hidePriceIcons();
            rootView.getSourceText().setVisibility(config.getSinglePriceBottomVisibility());
        }
    }


    /**
     * 同行价
     */
    public void applyBjPriceStyle(String finalPrice, String sourcePrice, PriceTagsView rootView, PriceConfig config) {
        if (config == null) {
            config = new PriceConfig();
        }

        TextView sourcePriceView = rootView.getSourceText();
        if (!StringUtils.isEquals(finalPrice, sourcePrice)) {
            sourcePriceView.setVisibility(View.VISIBLE);
            rootView.showBjIcon();
            rootView.getIv_bj().setImageResource(config.getBjVipIconRes());
            sourcePriceView.setBackgroundResource(R.color.white);
            sourcePriceView.setTextColor(Color.parseColor(config.getOriginalPriceUnderlineTextColor()));
            sourcePriceView.setTextSize(config.getOriginalPriceUnderlineTextSize());
            sourcePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加上中划线
            sourcePriceView.getPaint().setAntiAlias(true);
        } else {
            rootView.hidePriceIcons();
            sourcePriceView.setVisibility(config.getSinglePriceBottomVisibility());
        }
    }


    /**
     * 促销价
     *
     * @param times        是否有折扣类促销
     * @param vipPrice     会员价
     * @param couponsRange 是否有 scope 为 1 的促销
     */
    public void applyPromotionPriceStyle(boolean times, String finalPrice, String sourcePrice, String vipPrice,
                                         PriceTagsView rootView, boolean couponsRange, PriceConfig config) {
        if (config == null) {
            config = new PriceConfig();
        }

        TextView priceView = rootView.getSourceText();

        if (times) {
            if (StringUtils.isEquals(finalPrice, sourcePrice)) {
                priceView.setVisibility(config.getSinglePriceBottomVisibility());
            } else {
                priceView.setVisibility(View.VISIBLE);
                priceView.setBackgroundResource(R.color.white);
                // Clears the badge icon left by the badge branch of an earlier call on the same
                // view.
                priceView.setCompoundDrawables(null, null, null, null);
                priceView.setTextColor(Color.parseColor(config.getOriginalPriceUnderlineTextColor()));
                priceView.setTextSize(config.getOriginalPriceUnderlineTextSize());
                priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加上中划线
                priceView.getPaint().setAntiAlias(true);
            }

        } else {
            if (!StringUtils.isEquals(finalPrice, vipPrice)) {

                if (couponsRange) {
                    priceView.setVisibility(View.VISIBLE);
                    rootView.showBjIcon();
                    priceView.setBackgroundResource(R.color.white);
                    priceView.setCompoundDrawables(null, null, null, null);
                    priceView.setTextColor(Color.parseColor(config.getOriginalPriceUnderlineTextColor()));
                    priceView.setTextSize(config.getOriginalPriceUnderlineTextSize());
                    priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//加上中划线
                    priceView.getPaint().setAntiAlias(true);

                } else {
                    priceView.setVisibility(View.VISIBLE);
                    // Spaces around the price pad the text inside the badge background.
                    priceView.setText(" ¥"+vipPrice+" ");
                    // Measured before the icon is attached, so the height is that of the text
                    // alone and the icon is then sized to match it.
                    int heightSize = measureViewHeight(priceView);
                    Drawable drawable = loadScaledDrawable(rootView.getSourceText().getContext(), config.getNormalIconRes());
                    // Overrides the intrinsic bounds from loadScaledDrawable with a square the
                    // height of the text, e.g. a 36 px tall text gives a 36 x 36 icon.
                    drawable.setBounds(0, 0, heightSize, heightSize);
                    priceView.setCompoundDrawables(null, null, drawable, null);
                    priceView.setBackgroundResource(R.drawable.bg_rd_main_main_5d);
                    // Turning off font padding keeps the badge tight around the digits, matching
                    // the icon height taken above.
                    priceView.setIncludeFontPadding(false);
                    priceView.setTextSize(config.getOriginalPriceTextSize());
                    priceView.setTextColor(Color.parseColor(config.getOriginalPriceTextColor()));
                    priceView.getPaint().setFlags(0);
                    priceView.getPaint().setAntiAlias(true);
                }
            } else {
                priceView.setVisibility(config.getSinglePriceBottomVisibility());
            }
        }
        rootView.hidePriceIcons();

    }


    /**
     * Sets the bounds to the drawable's minimum size, which compound drawables need when added
     * with setCompoundDrawables rather than the intrinsic-bounds variant.
     */
    public Drawable loadScaledDrawable(Context context, int i) {
        Drawable drawable = context.getResources().getDrawable(i);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Measures with UNSPECIFIED in both directions, so the result is the view's natural height
     * from its current text and size, even before it has been laid out.
     */
    public int measureViewHeight(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }

    /**
     * Returns the helper for chaining. The mode stays on the shared instance for every later
     * buildPromotionTags call until it is changed; only modes 2 and 5 change behaviour in this
     * class.
     */
    public PriceDisplayHelper setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        return this;
    }

    @SuppressLint("SetTextI18n")
    public String buildPromotionTags(Context context, CategoryCommoditiesResult.ListBean commonty,
                                     TAGFlowLayout tagLayout, boolean isMyCenter, boolean hasLimit,
                                     boolean singleLine, int maxSize, PromotionTextConfig promotionTextConfig) {
        //设置默认参数
        if (promotionTextConfig == null) {
            promotionTextConfig = new PromotionTextConfig();
        }
        // Stays true only when there are no extended tags; when there are some, promotion labels
        // are not added to the layout, though the limit-buy label still can be.
        boolean addLabel = true;
        if (tagLayout != null) {
            tagLayout.removeAllViews();
            tagLayout.setSingleLine(singleLine);
            //扩展标签
            addLabel = addExtendTags(commonty.getExtendTags(), tagLayout);
        }
        String lessLabel = "";

        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> list
                = commonty.getPromotionSummaryInfos();
        // With no promotions and no extended tags, a commodity-level purchase limit wins over the
        // nearly-buy label: only "限购N件" is added and "" is returned.
        if (ListUtils.isEmpty(list) && ListUtils.isEmpty(commonty.getExtendTags()) &&
                tagLayout != null && commonty.getCommodityLimitBuyNum() > 0) {
            TextView textView = new TextView(context);
            textView.setTextSize(promotionTextConfig.getPurchaseTextSize());
            int[] paddings = promotionTextConfig.getPurchasePaddings();
            if (paddings.length >= 4) {
                textView.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
            }
            textView.setTextColor(context.getResources().getColor(promotionTextConfig.getPurchaseTextColor()));
            int[] limitMargin = promotionTextConfig.getMargins();
            ViewGroup.MarginLayoutParams layoutParams = buildMarginParams(limitMargin);
            setLimitBuyTextSimple(commonty.getCommodityLimitBuyNum(), textView);
            tagLayout.addView(textView, layoutParams);
            return "";
        }
        // Second fallback for a commodity with no promotions and no extended tags: a "people
        // nearby bought" label, if the config enables it.
        if (ListUtils.isEmpty(list) && ListUtils.isEmpty(commonty.getExtendTags()) &&
                tagLayout != null && promotionTextConfig.isShowNearlyBuy()) {
            addNearlyBuyLabel(context, tagLayout, promotionTextConfig, commonty);
            return "";
        }
        if (ListUtils.isEmpty(list)) {
            return lessLabel;
        }
        CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean goItem = null;
        // Index of the promotion whose limit drives the limit-buy label; it stays 0, the first
        // promotion, if no later promotion sets it in the loop.
        int queryGoProsition = -1;
        int queryGoActivitiesProsition = 0;

        // 类型为 4 的活动排在最前，其余按类型排序
        if (list.size() > 1) {
            // The first type-4 promotion is taken out, the rest are sorted by ascending type, and
            // that promotion is put back at index 0. E.g. types [6, 4, 1] become [4, 1, 6].
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getPromotionType() == 4) {
                    goItem = list.get(i);
                    queryGoProsition = i;
                    break;
                }
            }
            if (queryGoProsition != -1) {
                list.remove(queryGoProsition);
            }
            Collections.sort(list, (o1, o2) -> comparePromotionType(o1, o2));
            if (queryGoProsition != -1 && goItem != null) {
                list.add(0, goItem);
            }
        }

        // Each type builds its label differently. The branches also decide which index feeds the
        // limit-buy label and which text ends up in lessLabel, with later promotions overwriting
        // earlier ones.
        for (int j = 0; j < list.size(); j++) {

            int type = list.get(j).getPromotionType();
            ViewGroup.MarginLayoutParams layoutParams = buildMarginParams(promotionTextConfig.getMargins());
            TextView labelView = null;

            if (type == 1) {
                String labelText = list.get(j).getCornerLabel();

                // A corner label containing "10" gives no label; otherwise "折" is appended when
                // missing, so "8.5" becomes "8.5折" and "8.5折" is left as is.
                if (!TextUtils.isEmpty(labelText) && !labelText.contains("10")) {
                    labelView = new TextView(context);

                    if (!labelText.endsWith("折")) {
                        labelText += "折";
                    }
                    labelView.setText(labelText);
                }
                queryGoActivitiesProsition = j;

            } else if (type == 4) {

                queryGoActivitiesProsition = j;
                labelView = new TextView(context);
                // lessLabel takes the corner label for every type-4 promotion, but a visible label
                // is only made when status is 1.
                lessLabel = list.get(j).getCornerLabel();

                if (list.get(j).getStatus() == 1) {
                    labelView.setText("即将开始");
                } else {
                    labelView = null;
                }

            } else if (type == 7 || type == 10) {
                labelView = new TextView(context);
                String text = list.get(j).getTag();
                if (!TextUtils.isEmpty(text)) {
                    labelView = new TextView(context);
                    labelView.setText(text);
                    if (type == 10) {
                        lessLabel = labelView.getText().toString();
                    }
                }

            } else if (type == 8) {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean.GroupBuyInfoBean item = list.get(j).getGroupBuyInfo();
                if (item != null) {
                    labelView = new TextView(context);
                    // E.g. a group-buy number of 3 gives "3人拼", which also becomes lessLabel.
                    labelView.setText(item.getGroupBuyNumber() + "人拼");
                    lessLabel = labelView.getText().toString();
                    queryGoActivitiesProsition = j;
                }
            } else {
                // Types 2, 3, 9 and 11 never become the limit-buy source or set lessLabel; their
                // tags are still shown.
                if (type != 2 && type != 3 && type != 9 && type != 11) {
                    queryGoActivitiesProsition = j;
                }
                if (!StringUtils.isEmpty(list.get(j).getTag())) {
                    labelView = new TextView(context);
                    labelView.setText(list.get(j).getTag());
                    if (type != 2 && type != 3 && type != 9&&type != 11)
                        lessLabel = labelView.getText().toString();
                }
            }

            if (labelView == null || tagLayout == null) {
                continue;
            }
            boolean show = true;
            // Types in limitedPromotionTypes are shown only when isMyCenter is true; all others
            // pass this check.
            if (limitedPromotionTypes.contains(type)) {
                show = isMyCenter;
            }
            if (show && addLabel) {
                // maxSize of -1 means no limit; otherwise the child count, which includes labels
                // added earlier in this call, must still be below it.
                if (maxSize == -1 || tagLayout.getChildCount() < maxSize) {
                    show = true;
                } else {
                    show = false;
                }

                if (show) {
                    // Written into the caller's config object, so the choice stays set for the
                    // shipping tag below and for any later use of the same config; type 4 labels
                    // get no frame and no side padding.
                    promotionTextConfig.setHasFrame(type != 4);
                    applyPromotionTextStyle(context, labelView, promotionTextConfig);
                    tagLayout.addView(labelView, layoutParams);

                    //第二个标签包邮信息
                    boolean isGoodItem = false;
                    // The free-shipping tag is added only in display mode 5, and only after a type
                    // 2, 3 or 11 label that was itself shown.
                    if (displayMode == 5) {
                        isGoodItem = true;
                    }
                    if ((type == 3 || type == 2 || type == 11) && isGoodItem) {
                        CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean.ShippingInfoBean item = list.get(j).getShippingInfo();
                        if (item != null && item.isFree() && !TextUtils.isEmpty(item.getTag())) {
                            TextView packageView = new TextView(context);
                            packageView.setText(item.getTag());
                            applyPromotionTextStyle(context, packageView, promotionTextConfig);
                            tagLayout.addView(packageView, layoutParams);
                        }
                    }
                }
            }
        }

        if (hasLimit) {
            ViewGroup.MarginLayoutParams layoutParams = buildMarginParams(promotionTextConfig.getMargins());
            TextView limitLabelView = new TextView(context);
            limitLabelView.setTextSize(promotionTextConfig.getPurchaseTextSize());
            //设置限购栏签
            boolean result = false;
            if (!ListUtils.isEmpty(list)) {
                // Text and visibility come from the promotion chosen in the loop, not from the
                // commodity-level limit used in the early return above.
                result = setLimitBuyText(list.get(queryGoActivitiesProsition).getLimitBuyNum(),
                        list.get(queryGoActivitiesProsition).getPromotionType(), list.get(queryGoActivitiesProsition).isOverLimitAvailable(), limitLabelView);
                int[] paddings = promotionTextConfig.getPurchasePaddings();
                if (paddings.length >= 4) {
                    limitLabelView.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
                }
                limitLabelView.setTextColor(context.getResources().getColor(promotionTextConfig.getPurchaseTextColor()));
                // setLimitBuyText returns true for type 12 even though it sets the view GONE, so
                // that view is still added here and counts toward maxSize.
                if (tagLayout != null && (maxSize == -1 || tagLayout.getChildCount() < maxSize) && result) {
                    tagLayout.addView(limitLabelView, layoutParams);
                }
            }

        }
        return lessLabel;
    }

    private static int comparePromotionType(CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean o1, CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean o2) {
        // Plain difference of the two types, giving ascending type order.
        return o1.getPromotionType() - o2.getPromotionType();
    }

    private void addNearlyBuyLabel(Context context, TAGFlowLayout tagLayout,
                                   PromotionTextConfig config,
                                   CategoryCommoditiesResult.ListBean item) {
        // Counts under 1000 produce no text and no label. From 1000 the count is shown in full,
        // e.g. 1500 gives "附近1500人买过". From 10000 it is shown in units of 10000, rounded half-up
        // to two places, e.g. 23456 → 2.3456 → "附近2.35万人买过". From 100000 GoodsUtils.formatWanCount
        // supplies the figure.
        String nearlyBuy = "";
        String nearlyBuyCount = item.getSoldNum();
        if (!TextUtils.isEmpty(nearlyBuyCount)) {
            // Integer.parseInt throws NumberFormatException if the sold count is not a plain
            // integer.
            int count = Integer.parseInt(nearlyBuyCount);
            if (count >= 100000) {
                nearlyBuy = String.format("附近%s人买过", GoodsUtils.formatWanCount(count, 2000000));
            } else if (count >= 10000) {
                nearlyBuyCount = new BigDecimal(count).divide(
                        new BigDecimal(10000), 2, BigDecimal.ROUND_HALF_UP).toString();
                nearlyBuy = "附近" + nearlyBuyCount + "万人买过";
            } else if (count >= 1000) {
                nearlyBuy = "附近" + count + "人买过";
            }
            if (!TextUtils.isEmpty(nearlyBuy)) {
                TextView labelView = new TextView(context);
                labelView.getPaint().setFakeBoldText(true);
                labelView.setText(nearlyBuy);
                labelView.setTextSize(config.getNearlyBuyTextSize());
                labelView.setTextColor(context.getResources().getColor(config.getNearlyBuyTextColor()));
                labelView.setBackgroundResource(R.drawable.bg_nearly_buy);
                int[] paddings = config.getNearlyBuyPaddings();
                // Reads four entries without checking the array length, unlike the other padding
                // reads in this class.
                labelView.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
                // Added with zero margins, unlike the promotion labels, which use the config's
                // margins.
                ViewGroup.MarginLayoutParams layoutParams = buildMarginParams(0, 0, 0, 0);
                tagLayout.addView(labelView, layoutParams);
            }
        }
    }

    /**
     * 添加扩展标签
     *
     * @return 没有扩展标签时返回 true
     */
    private boolean addExtendTags(List<ExtendTagEntity> tags, TAGFlowLayout tagLayout) {
        // Each tag becomes a rounded TextView whose background and text colours are parsed from
        // the tag's own strings; Color.parseColor throws IllegalArgumentException for a string it
        // cannot parse.
        if (!ListUtils.isEmpty(tags)) {
            Context ctx = tagLayout.getContext();

            int padding = DecorationPageHelper.getDimenPixels(R.dimen.dp_1);
            int margin = DecorationPageHelper.getDimenPixels(R.dimen.dp_4);
            for (int i = 0; i < tags.size(); i++) {
                ExtendTagEntity extendTagsBean = tags.get(i);
                TextView tv = new TextView(ctx);
                // Display mode 2 forces the whole layout and each tag onto one line, cut with an
                // ellipsis.
                if (displayMode == 2) {
                    tv.setMaxLines(1);
                    tagLayout.setSingleLine(true);
                    tv.setMaxWidth(tagLayout.getWidth() / 2);//当个标签占tagLayout宽的一半，可能超出边界
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    tv.setMaxEms(4);
                }

                tv.setPadding(margin, padding, margin, padding);
                tv.setText(extendTagsBean.getValue());
                tv.setTextSize(13);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(Color.parseColor(extendTagsBean.getBgcolor()));
                drawable.setCornerRadius(DecorationPageHelper.getDimenPixels(R.dimen.dp_3));
                tv.setBackground(drawable);
                tv.setTextColor(Color.parseColor(extendTagsBean.getTxtcolor()));
                // Only left and top are given, so right and bottom margins stay 0; the left margin
                // is the dp_4 size in pixels and the top is 5 px.
                int[] margins = {margin, 5};
                ViewGroup.MarginLayoutParams layoutParams = buildMarginParams(margins);
                tagLayout.addView(tv, layoutParams);
            }
            // false tells buildPromotionTags that extended tags were added, which stops it adding
            // promotion labels.
            return false;
        }
        return true;
    }


    @SuppressLint("SetTextI18n")
    public boolean setLimitBuyText(int limitNum, int promotionType, boolean overLimitAvailable, TextView labelView) {
        if (labelView == null) {
            return false;
        }
        if (limitNum > 0) {//大于0才显示
            labelView.setVisibility(View.VISIBLE);
            if (promotionType == 5 || promotionType == 6 || promotionType == 4||promotionType == 1) {
                if (overLimitAvailable) {
                    labelView.setText("限" + limitNum + "件优惠");
                } else {
                    labelView.setText("限购" + limitNum + "件");
                }
            } else if (promotionType == 8) {
                if (overLimitAvailable) {
                    labelView.setText("限" + limitNum + "件优惠");
                } else {
                    labelView.setText("限拼" + limitNum + "件");
                }
            }else if (promotionType == 12) {
                labelView.setVisibility(View.GONE);
            } else {
                labelView.setText("限购" + limitNum + "件");
            }
            return true;
        }

        labelView.setVisibility(View.GONE);
        return false;
    }

    /**
     * Same limit check without the type-specific wording: a positive limit gives "限购N件", e.g. 2
     * gives "限购2件".
     */
    public boolean setLimitBuyTextSimple(int limitNum, TextView labelView) {
        if (labelView == null) {
            return false;
        }
        if (limitNum > 0) {//大于0才显示
            labelView.setVisibility(View.VISIBLE);
            labelView.setText("限购" + limitNum + "件");
            return true;
        }
        labelView.setVisibility(View.GONE);
        return false;
    }

    /**
     * Fills left, top, right and bottom in that order from as many values as are given; missing
     * ones stay 0. E.g. (8, 5) gives left 8 and top 5, and no arguments give a plain WRAP_CONTENT
     * size.
     */
    private ViewGroup.MarginLayoutParams buildMarginParams(int... margins) {
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (margins.length > 0) {
            layoutParams.leftMargin = margins[0];
        }

        if (margins.length > 1) {
            layoutParams.topMargin = margins[1];
        }
        if (margins.length > 2) {
            layoutParams.rightMargin = margins[2];
        }
        if (margins.length > 3) {
            layoutParams.bottomMargin = margins[3];
        }
        return layoutParams;
    }

    /**
     * A null config leaves the view unchanged. Otherwise colour, ems, lines, padding, ellipsis and
     * size come from the config, and the frame background and side padding are applied only when
     * hasFrame is set.
     */
    public void applyPromotionTextStyle(Context context, TextView textView, PromotionTextConfig promotionTextConfig) {
        if (promotionTextConfig == null) {
            return;
        }
        textView.setTextColor(context.getResources().getColor(promotionTextConfig.getContentTextColor()));
        if (promotionTextConfig.getMaxEms() > 0) {
            textView.setMaxEms(promotionTextConfig.getMaxEms());
        }
        textView.setMaxLines(promotionTextConfig.getMaxLines());
        int[] paddings = promotionTextConfig.getPaddings();
        if (paddings.length >= 4) {
            // Without a frame the left and right padding drop to 0 so unframed text sits flush;
            // top and bottom padding are kept.
            textView.setPadding(promotionTextConfig.isHasFrame() ? paddings[0] : 0,
                    paddings[1], promotionTextConfig.isHasFrame() ? paddings[2] : 0, paddings[3]);
        }
        textView.setEllipsize(promotionTextConfig.getTruncateAt());
        textView.setTextSize(promotionTextConfig.getContentTextSize());

        if (promotionTextConfig.isHasFrame()) {
            textView.setBackground(context.getResources().getDrawable(promotionTextConfig.getFrameRes()));
        }
    }

    // The names the product page's info layout (ProInfoLayout) calls these by.
    private boolean activePromotion;

    /** An active type-5 promotion was found on the commodity shown. */
    public void markActivePromotion() {
        activePromotion = true;
    }

    /**
     * Same result as setLimitBuyTextSimple: true and "限购N件" for a positive limit, otherwise the
     * view is set GONE and false is returned.
     */
    public boolean showLimitBuy(int limitNum, TextView labelView) {
        return setLimitBuyTextSimple(limitNum, labelView);
    }
}
