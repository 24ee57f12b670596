/*
 * Shows a bottom popup where the user picks one value per spec group for a commodity, matches the
 * full choice to a stock SKU, and then sends add-to-cart or buy requests through a
 * SkuActionListener. The constructor stores the commodity, builds one row of value chips per spec
 * group, binds the image, title, price, stock and quantity limits, and installs a listener that
 * caps the height. Each tap goes through selectSpec. That method calls transition to record the
 * choice in already_in, ClickLocalSpec to rebuild viewName (the values each group still allows),
 * setViewColor to restyle the chips held in tvArray, and updateSelectedSku to find the matching
 * SKU and store it in scvb. Once scvb is set, stock, promotions, quantity range and button texts
 * are refreshed from it, and buyMode, groupBuyActive and preSaleFlag decide which of the
 * add-to-cart, buy-now and self-buy buttons are shown. Dismissing restores the window alpha and
 * reports the last matched SKU.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.ToastUtils2;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.CartCache;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.util.JsonUtils;
import app.zalletix.common.util.NumberFormatUtils;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.entity.resulte.StoreCommodityDetailVoBean;
import app.zalletix.presenter.shopcart.CartAddRequest;
import app.zalletix.view.controls.ChangeNumEditView;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.draleria.bussinessutils.utils.LogUtil;
import app.zalletix.zpage.commission.util.SoftKeyboardWatcher;
import app.zalletix.zpage.login.imagesafe.util.DensityUtils;
import app.zalletix.zpage.prodetails.eat.EatWhatPicOrVideoActivity;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.PicassoUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * One onClick serves the close, add-to-cart, buy-now, self-buy and product-image views; the popup
 * registers itself as their listener in initEvents.
 */
public class SkuPopupWindow extends BasePopupWindow implements View.OnClickListener {
    private ImageView onePhone;
    /**
     * SKU bean taken from stockGoods once every spec group has a value. updateSelectedSku sets it
     * to null while the selection is incomplete, so handlers that need a concrete SKU check it
     * first.
     */
    private StoreCommodityDetailVoBean scvb;
    /**
     * Stock that is displayed and used as the upper bound in updateQuantityLimits. It starts from
     * the commodity's stock in bindData and is replaced by the SKU's stock in refreshSelectedSku.
     */
    private int stock;
    private PriceTagsView priceTv;
    private TextView limitBuyNumTv, handPriceView, tipsView;
    /**
     * Quantity sent by add-to-cart and self-buy. The number editor callbacks and
     * updateQuantityLimits keep it in step with the editor, and the add-to-cart limit check can
     * lower it.
     */
    private int quantity = 1;
    /**
     * Purchase cap. updateQuantityLimits overwrites it from index 1 of getPurchaseLimits, and only
     * values above 0 are treated as a cap by onClick and by the tips text.
     */
    private int limitBuyNum = -1;
    private Button ok, buyNow, selfBuy;
    private DecorationTextView goodsTitle;
    private ImageView iv_close;
    private ChangeNumEditView et_change_num;
    private TextView disable;
    /**
     * 规格集合
     */
    private HashMap<Integer, String> already_in = new HashMap<Integer, String>();
    /**
     * 规格名称id的值数组
     */
    private SimpleArrayMap<Integer, List<String>> viewName = new SimpleArrayMap<>();
    /**
     * Scratch counter used by ClickLocalSpec: it counts how many chosen values a stock row
     * matches, and it is set back to 0 after each row has been scanned.
     */
    private int k_s = 0;
    /**
     * 是否需要重置所有的规格名称对应的值
     */
    private boolean isInit = false;
    private CategoryCommoditiesResult.ListBean commodity;
    private List<CategoryCommoditiesResult.ListBean.SpecInfoBean> specInfos;
    private List<CategoryCommoditiesResult.ListBean.StockGoodsBean> stockGoods;
    private String buyMode;
    private Activity activity;
    /**
     * True until the first full SKU match after opening. That first match stores originalSPrice,
     * and onDismiss sets the flag to true again so the next opening records a fresh baseline.
     */
    private boolean isFirst = true;
    /**
     * 初始规格价格描述
     */
    private String originalSPrice = "";
    /**
     * 当前选择规格后的价格描述
     */
    private String currentSPrice = "";
    private PriceConfig priceConfig;
    private LinearLayout buyLayout;
    /**
     * 首次设置商品时延迟恢复规格选择
     */
    private boolean recovery = true;
    private View view_line;
    private RecyclerView recycler_view;
    private LinearLayout ll_root;
    /**
     * Read once when the class loads, from the app's dp_500 dimension. SkuLayoutListener uses it
     * as the ceiling for the root height.
     */
    private static final int MAX_HEIGHT = App.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_500);
    private SkuLayoutListener layoutListener;
    /**
     * Rows are indexed by spec group, and each row holds that group's value TextViews from its
     * latest bind. The constructor creates it only when there are specs, and bindSpec fills it;
     * setViewColor walks it.
     */
    private TextView[][] tvArray;

    private TextView tv_boost_tag;

    /**
     * The fields read by bindData (commodity, buyMode, specInfos, stockGoods, skuCallback) are
     * assigned before bindData runs. bindData and registerLayoutListener also dereference the
     * views, so those must already be bound.
     */
    public SkuPopupWindow(Activity context, CategoryCommoditiesResult.ListBean bean, String buyMode, SkuActionListener skuCallback) {
        super(context, R.layout.pop_sku, R.style.PopAnim);
        this.commodity = bean;
        // This limit only lasts until bindData, whose call to updateQuantityLimits replaces it
        // with the value computed by CommodityBinder.
        limitBuyNum = bean.getCommodityLimitBuyNum();
        activity = context;
        this.skuCallback = skuCallback;
        this.buyMode = buyMode;
        specInfos = bean.getSpecInfo();
        stockGoods = bean.getStockGoods();
        if (!ListUtils.isEmpty(specInfos)) {
            // Array.newInstance with dimensions {n, 0} creates n rows of empty arrays. With 2 spec
            // groups, tvArray starts as {{}, {}}, so setViewColor can loop over a row before
            // bindSpec has filled it.
            int[] initTvColumn = new int[]{specInfos.size(), 0};
            tvArray = (TextView[][]) Array.newInstance(TextView.class, initTvColumn);
        }
        new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class).getVipType().getVipType();
        priceConfig = new PriceConfig();
        priceConfig.setOriginalPriceUnderlineTextSize(12f);
        priceConfig.setOriginalPriceTextSize(12f);
        // bindData runs before the layout listener is registered, so the first layout pass already
        // measures the bound content.
        bindData();
        registerLayoutListener();
    }

    /**
     * Adds a SkuLayoutListener to ll_root the first time. When a listener already exists, it is
     * removed instead, on API 16 and later. The constructor is the only caller, and there
     * layoutListener is still null, so the add path runs.
     */
    private void registerLayoutListener() {
        if (layoutListener != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ll_root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        } else {
            layoutListener = new SkuLayoutListener();
            ll_root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public void initViews() {
        // Every view field is located inside contentView. The other methods dereference these
        // fields without null checks, so the ids must exist in the inflated layout.
        ll_root = contentView.findViewById(R.id.sku_root);
        recycler_view = contentView.findViewById(app.eldatix.wanjiahui.R.id.recycler_view);
        et_change_num = contentView.findViewById(R.id.et_change_num);
        goodsTitle = contentView.findViewById(R.id.tv_goods_title);
        priceTv = contentView.findViewById(R.id.tv_goods_price_un);
        onePhone = contentView.findViewById(R.id.iv_goods_phone);
        limitBuyNumTv = contentView.findViewById(R.id.tv_limitBuyNum);
        tipsView = contentView.findViewById(R.id.tv_sku_tips);
        iv_close = contentView.findViewById(app.eldatix.wanjiahui.R.id.iv_close);
        ok = contentView.findViewById(app.eldatix.wanjiahui.R.id.btn_add_cart);
        disable = contentView.findViewById(R.id.btn_enabled);
        buyLayout = contentView.findViewById(R.id.ll_buy);
        buyNow = contentView.findViewById(R.id.buy_now);
        selfBuy = contentView.findViewById(R.id.self_buy);
        view_line = contentView.findViewById(R.id.view_line);
        handPriceView = contentView.findViewById(R.id.tv_hand_price);
        tv_boost_tag = contentView.findViewById(R.id.tv_boost_tag);

        // These three sizes match the 16, 24 and 20 that every setPriceStyle call in this class
        // passes to CommodityBinder, so rebinding the price keeps the same look.
        priceTv.setPriceSize(16, 24, 20);
        priceTv.setOrientation(LinearLayout.HORIZONTAL);
        priceTv.setOriginalPriceMargin(0, 0, 0, 0);
        goodsTitle.setTextColors(R.color.tv_color_black, R.color.white)
                .setTextSizes(15f, 11f).setCommodityBold();
    }

    @Override
    public void initEvents() {
        //购物车、立即购买加减
        et_change_num.setOnEditNumChangeListener(new ChangeNumEditView.OnNumChangeListener() {
            @Override
            public void onDecrease(EditText et, int currentNum) {
                // A negative count from the editor is replaced by the minimum purchase (index 0 of
                // getPurchaseLimits). The minimum is written back into the editor and the caret is
                // moved to the end of the text.
                if (currentNum<0){
                    currentNum = CommodityBinder.getInstance().getPurchaseLimits(commodity)[0];
                    et_change_num.setText(String.valueOf(currentNum));
                    et_change_num.getEditNumEt().setSelection(String.valueOf(currentNum).length());
                }
                // Mirrors the editor value into quantity, which add-to-cart and self-buy send.
                quantity = currentNum;
            }

            @Override
            public void onIncrease(EditText et, int currentNum) {
                quantity = currentNum;
            }

            @Override
            public void onMaxReached() {
                // The toast depends on whether the cart already holds this commodity's
                // storeCommodityId: a count above 0 gives the over-limit message, otherwise the
                // message quotes limitBuyNum.
                if (CartCache.getInstance().getCountInCart(commodity.getStoreCommodityId()) > 0) {
                    ToastUtils2.getInstance().showToastDelayed("超出限购数量，无法继续添加");
                } else {
                    ToastUtils2.getInstance().showToastDelayed("限购" + limitBuyNum + "件，超出部分无法添加");
                }
            }
        });

        iv_close.setOnClickListener(this);
        ok.setOnClickListener(this);
        onePhone.setOnClickListener(this);
        buyNow.setOnClickListener(this);
        selfBuy.setOnClickListener(this);
        setOnDismissListener(() -> {
            onDismiss();
        });
        // The keyboard watcher is attached only when the context is an Activity, because
        // SoftKeyboardWatcher.attach takes an Activity.
        if (context instanceof Activity) {
            SoftKeyboardWatcher.attach((Activity) context, new SoftKeyboardWatcher.KeyboardListener() {
                @Override
                public void onKeyboardShown(int heightDifference) {
                    // For commodities with specs, the spec list is hidden while the keyboard is up
                    // and shown again when it hides.
                    if (commodity != null && commodity.getSpecInfo() != null && commodity.getSpecInfo().size() > 0) {
                        recycler_view.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onKeyboardHidden(int heightDifference) {
                    if (commodity != null && commodity.getSpecInfo() != null && commodity.getSpecInfo().size() > 0) {
                        recycler_view.setVisibility(View.VISIBLE);
                    }
                    // When the keyboard hides, the typed amount is raised to the minimum purchase:
                    // an empty field or a lower number becomes the minimum. For example, with a
                    // minimum of 3, a typed 1 becomes "3" with the caret at the end. Parse errors
                    // are caught and printed.
                    try {
                        //保证用户输入的数量不低于起购数量
                        String currentNum = et_change_num.getEditNumEt().getText().toString();//当前输入的数量
                        int calculateNum = CommodityBinder.getInstance().getPurchaseLimits(commodity)[0];//计算后的数量

                        if (StringUtils.isEmpty(currentNum)) {
                            et_change_num.getEditNumEt().setText(String.valueOf(calculateNum));
                            et_change_num.getEditNumEt().setSelection(et_change_num.getEditNumEt().getText().length());
                        } else {
                            int lastNum = Integer.parseInt(currentNum);
                            if (lastNum < calculateNum) {
                                et_change_num.getEditNumEt().setText(String.valueOf(calculateNum));
                                et_change_num.getEditNumEt().setSelection(et_change_num.getEditNumEt().getText().length());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // SOFT_INPUT_ADJUST_RESIZE makes the popup window resize when the soft keyboard opens.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Clearing isFirst and both description strings makes the next full match record a fresh
     * originalSPrice. TextUtils.isEmpty treats the null values as empty in updateButtonsForSku.
     */
    private void onDismiss() {
        isFirst = true;
        originalSPrice = null;
        currentSPrice = null;
        // Sets the host window's alpha back to 1.0, which undoes the dimming that dimBackground
        // applies when the popup is shown.
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = 1.0f;//取消半透明
        ((Activity) context).getWindow().setAttributes(params);

        // onSkuClosed is called only when a SKU was matched, and it receives that SKU's ids
        // converted to strings.
        if (scvb != null) {
            skuCallback.onSkuClosed(String.valueOf(scvb.getCommodityId()), String.valueOf(scvb.getStoreCommodityId()));
        }
    }

    /**
     * 根据不同的处理方式显示不同的按钮UI文案
     */
    public void updateButtonsForMode(String buyNowStr) {
        // The switch on a String throws on null, so buyNowStr must be non-null. A mode not listed
        // here leaves the buttons as they were but still replaces buyMode.
        buyMode = buyNowStr;
        switch (buyMode) {
            case "buyNow":
                buyNow.setVisibility(View.VISIBLE);
                ok.setVisibility(View.GONE);
                selfBuy.setVisibility(View.GONE);
                CategoryCommoditiesResult.ListBean listBean = null;
                if (scvb != null) {
                    // CommodityBinder takes a ListBean, so the matched SKU is converted through a
                    // JSON round trip, which carries over the fields whose JSON names match.
                    // Without a SKU, the commodity itself is bound.
                    listBean = JsonUtils.fromJson2(JsonUtils.toJson2(scvb), CategoryCommoditiesResult.ListBean.class);
                } else {
                    listBean = commodity;
                }
                CommodityBinder.getInstance()
                        .setContext(App.getInstance())
                        .setPriceStyle(priceTv, 15f, 15f, 16, 24, 20)
                        .setCommodity(listBean).bindPriceForPromotion(priceTv, false, 0, View.GONE);
                break;
            case "groupBuy":
                buyNow.setVisibility(View.VISIBLE);
                ok.setVisibility(View.GONE);
                selfBuy.setVisibility(View.GONE);
                // Each promotion with type 8 rewrites the buy-now text, so the last such entry
                // wins. For example, a group size of 3 and a final price of 9.90 give "3人团:¥9.90".
                // getPromotionSummaryInfos must not be null here.
                for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean : commodity.getPromotionSummaryInfos()) {
                    if (promotionSummaryInfosBean.getPromotionType() == 8) {
                        buyNow.setText(promotionSummaryInfosBean.getGroupBuyInfo().getGroupBuyNumber() + "人团:¥" + commodity.getFinalPrice());
                    }
                }
                CategoryCommoditiesResult.ListBean listBean1 = null;
                if (scvb != null) {
                    listBean1 = JsonUtils.fromJson2(JsonUtils.toJson2(scvb), CategoryCommoditiesResult.ListBean.class);
                } else {
                    listBean1 = commodity;
                }
                CommodityBinder.getInstance()
                        .setContext(App.getInstance())
                        .setPriceStyle(priceTv, 15f, 15f, 16, 24, 20)
                        .setCommodity(listBean1).bindPriceForPromotion(priceTv, false, 0, View.GONE);
                break;
            case "addCart":
                ok.setVisibility(View.VISIBLE);
                buyNow.setVisibility(View.GONE);
                selfBuy.setVisibility(View.GONE);
                break;
            case "selfBuy":  // 单独购买规格选择
                selfBuy.setVisibility(View.VISIBLE);
                // Self-buy mode shows only the self-buy button, with the single-purchase price,
                // and replaces the price label with that price without the original price.
                selfBuy.setText("单独购买 ¥" + commodity.getSinglePurchasePrice());
                buyNow.setVisibility(View.GONE);
                ok.setVisibility(View.GONE);
                priceTv.setText(commodity.getSinglePurchasePrice()); // 显示单独购买价
                priceTv.hideOriginalPrice();
                break;
            case "normalAll": //加入购物车、立即购买
                ok.setVisibility(View.VISIBLE);
                buyNow.setVisibility(View.VISIBLE);
                selfBuy.setVisibility(View.GONE);
                break;
            // In groupAll mode, buy-now keeps whatever text it already had; only self-buy gets a
            // new price text.
            case "groupAll":
                buyNow.setVisibility(View.VISIBLE);
                selfBuy.setVisibility(View.VISIBLE);
                selfBuy.setText("单独购买 ¥" + commodity.getSinglePurchasePrice());
                ok.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 外部调取弹框时，设置商品并恢复其已选规格
     */
    public void setCommodity(CategoryCommoditiesResult.ListBean commodityBean) {
        // Only the commodity and the selection state are replaced. specInfos, stockGoods and
        // tvArray still come from the bean given to the constructor.
        this.commodity = commodityBean;
        already_in.clear();
        viewName.clear();
        isInit = false;
        // Without specs there is nothing to restore, so already_in stays empty and scvb is not
        // set.
        if (specInfos == null) {
            return;
        }
        // Creates an empty list for every group, so viewName.get(index) is non-null in transition
        // and setViewColor before any stock row has been scanned.
        for (int j = 0; j < specInfos.size(); j++) {
            ArrayList<String> ids = new ArrayList<>();
            viewName.put(j, ids);
        }
        if (recovery) {
            // On the first call (recovery true), the saved spec values are replayed 350 ms later
            // on the calling thread's Looper, which must exist. On later calls they are replayed
            // at once.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Position i in getSpecNameValues is used as the group index, so that list
                    // must follow the same group order as specInfos.
                    for (int i = 0; i < commodityBean.getSpecNameValues().size(); i++) {
                        // 从外部传入的数据
                        selectSpec(i, commodityBean.getSpecNameValues().get(i).getSpecValue());
                    }
                }
            }, 350);
        } else {
            for (int i = 0; i < commodityBean.getSpecNameValues().size(); i++) {
                // 从外部传入的数据
                selectSpec(i, commodityBean.getSpecNameValues().get(i).getSpecValue());
            }
        }
        // From now on setCommodity replays the selection without the delay.
        recovery = false;
    }

    private void bindData() {
        // Binds the commodity-level image, title tags and price. refreshSelectedSku later rebinds
        // them from the matched SKU.
        PicassoUtils.loadImage(context, commodity.getCommodityUrl(), onePhone);
        final CommodityBinder commodityBinder = CommodityBinder.getInstance()
                .setContext(App.getInstance()).setPriceStyle(priceTv, 15f, 15f, 16, 24, 20)
                .setCommodity(commodity).bindTags(null, null, goodsTitle, false, false, 0, false);
        // Self-buy mode shows the single-purchase price without the original price; every other
        // mode uses the promotion price binding.
        if (buyMode.equals("selfBuy")) {
            priceTv.setText(commodity.getSinglePurchasePrice());
            priceTv.hideOriginalPrice();
        } else {
            commodityBinder.bindPriceForPromotion(priceTv, false, 0, View.GONE);
        }
        // stock is set before updateQuantityLimits runs, because that method bounds the editor by
        // this field rather than by its argument.
        stock = commodity.getStock();
        updateStockAndPromotions(stock, commodity.getPromotionSummaryInfos());

        updateQuantityLimits(commodity);
        limitBuyNumTv.setText("(库存: " + stock + "件)"); //在此放置副标题 库存多少件
        // The hint shows "1" whenever the quantity field is empty.
        et_change_num.getEditNumEt().setHint("1");

        // The background is dimmed here and again in showAt; onDismiss sets the alpha back to 1.0.
        dimBackground((Activity) context);

        // The divider appears only when there are both spec groups and stock rows to choose from.
        if (!ListUtils.isEmpty(specInfos) && !ListUtils.isEmpty(stockGoods)) {
            view_line.setVisibility(View.VISIBLE);
        }
        bindAdapter();
        et_change_num.enableInput(); // 恢复编辑输入框
    }

    private void bindAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(App.getInstance());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recycler_view.setLayoutManager(layoutManager);
        // One list row per spec group. The row's layout position becomes the group index used by
        // tvArray, already_in and viewName.
        final SpecAdapter adapter = new SpecAdapter(R.layout.item_search_filtrate_list, commodity.getSpecInfo());
        recycler_view.setAdapter(adapter);
    }

    public void showAt(View rootView) {
        dimBackground((Activity) context);
        // The popup is anchored to the bottom of rootView's window with no offset.
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 添加到购物车,即规格筛选
            case app.eldatix.wanjiahui.R.id.btn_add_cart:
                // Add-to-cart needs a fully matched SKU; without one it shows a toast and keeps
                // the popup open.
                if (scvb == null) {
                    ToastUtils2.getInstance().showToastDelayed("请选择完整的商品规格");
                    return;
                } else {
                    String commodityStoreId = String.valueOf(scvb.getStoreCommodityId());
                    int currentInCartNum = CartCache.getInstance().getCountInCart(commodityStoreId);
                    // The cap is checked only when limitBuyNum is above 0. If the cart already
                    // holds the limit, adding fails. In normalAll mode, quantity is trimmed
                    // instead: with a limit of 5, 3 in the cart and 4 requested, quantity becomes
                    // 2 and a toast is shown.
                    if (limitBuyNum > 0) {
                        if (currentInCartNum >= limitBuyNum) {
                            ToastUtils2.getInstance().showToastDelayed("已超限购数,加购失败");
                            return;
                        } else {
                            if (buyMode.equals("normalAll")) {
                                if (quantity + currentInCartNum > limitBuyNum) {
                                    quantity = limitBuyNum - currentInCartNum;
                                    ToastUtils2.getInstance().showToastDelayed("限购" + limitBuyNum + "件,超出部分无法添加");
                                }
                            }
                        }
                    }
                }
                // 购物车加购
                if (skuCallback != null) {
                    // The request uses the SKU's store and commodity ids, cart type 1 and the
                    // trimmed quantity. The product image view is passed as the origin view along
                    // with a ListBean copy of the SKU.
                    final CartAddRequest cartAddReq = new CartAddRequest();
                    cartAddReq.setStoreId(scvb.getStoreId() + "");
                    cartAddReq.setCommodityId(scvb.getCommodityId() + "");
                    cartAddReq.setCartType(1);
                    cartAddReq.setQuantity(quantity);
                    CategoryCommoditiesResult.ListBean listBean = JsonUtils.fromJson2(JsonUtils.toJson2(scvb), CategoryCommoditiesResult.ListBean.class);
                    skuCallback.onAddToCart(onePhone, cartAddReq, listBean);

                }
                // The popup closes after the add, even when there is no callback.
                dismiss();
                break;
            case R.id.buy_now:
                final CartAddRequest req = new CartAddRequest();
                // A SKU is required only when the commodity has both specs and stock rows;
                // otherwise the commodity's own ids go into the request.
                if (hasSpecAndStock()) {

                    if (scvb == null) {
                        ToastUtils2.getInstance().showToastDelayed("请选择完整的商品规格");
                        return;
                    }
                    req.setStoreId(scvb.getStoreId() + "");
                    req.setCommodityId(scvb.getCommodityId() + "");
                } else {
                    req.setStoreId(commodity.getStoreId());
                    req.setCommodityId(commodity.getCommodityId());
                }
                req.setCartType(1);
                // Buy-now reads the count straight from the editor, while add-to-cart and self-buy
                // send the quantity field.
                req.setQuantity(et_change_num.getCount());
                if (skuCallback != null) {
                    // groupBuyActive is whatever the last stock, promotion or SKU update left it
                    // as, and the selfBuy argument is false for this button.
                    skuCallback.onBuyNow(req, groupBuyActive, false);
                }
                dismiss();
                break;
            case app.eldatix.wanjiahui.R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_goods_phone:
                PicEntity entity = new PicEntity();
                // The preview shows the matched SKU's image when there is one, otherwise the
                // commodity image. It is passed as a one-item list under the "picture" extra.
                if (scvb != null) {
                    entity.setUrl(scvb.getCommodityUrl());
                } else {
                    entity.setUrl(commodity.getCommodityUrl());
                }
                ArrayList<PicEntity> list = new ArrayList<>();
                list.add(entity);
                Intent intent = new Intent();
                intent.setClass(context, EatWhatPicOrVideoActivity.class);
                intent.putParcelableArrayListExtra("picture", list);
                // A BaseActivity host is started through its two-argument startActivity; any other
                // context uses the plain call.
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).startActivity(intent, false);
                } else {
                    context.startActivity(intent);
                }
                break;
            case R.id.self_buy: // 单独购买
                final CartAddRequest selfBuyRequest = new CartAddRequest();
                // Works like buy-now, but sends the quantity field and passes true as the selfBuy
                // argument of onBuyNow.
                if (hasSpecAndStock()) {

                    if (scvb == null) {
                        ToastUtils2.getInstance().showToastDelayed("请选择完整的商品规格");
                        return;
                    }
                    selfBuyRequest.setStoreId(scvb.getStoreId() + "");
                    selfBuyRequest.setCommodityId(scvb.getCommodityId() + "");
                } else {
                    selfBuyRequest.setStoreId(commodity.getStoreId());
                    selfBuyRequest.setCommodityId(commodity.getCommodityId());
                }
                selfBuyRequest.setCartType(1);
                selfBuyRequest.setQuantity(quantity);
                if (skuCallback != null) {
                    skuCallback.onBuyNow(selfBuyRequest, groupBuyActive, true);
                }
                dismiss();
                break;
        }
    }

    private boolean hasSpecAndStock() {
        // True only when both the spec list and the stock-row list are non-empty. In that case the
        // buy buttons require a matched SKU.
        return !(ListUtils.isEmpty(commodity.getSpecInfo()) || ListUtils.isEmpty(commodity.getStockGoods()));
    }

    /**
     * Set to true by updateStockAndPromotions and updateButtonsForSku when a promotion of type 8
     * is found, and passed to onBuyNow.
     */
    boolean groupBuyActive = false;

    /**
     * Binds one spec group per row: the group name, a divider, and a FlowLayout of value chips
     * made by createSpecTextView.
     */
    class SpecAdapter extends BaseQuickAdapter<CategoryCommoditiesResult.ListBean.SpecInfoBean, BaseViewHolder> {

        public SpecAdapter(int layoutResId, @Nullable List<CategoryCommoditiesResult.ListBean.SpecInfoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryCommoditiesResult.ListBean.SpecInfoBean item) {
            bindSpec(helper, item);
        }

        protected void bindSpec(BaseViewHolder holder, CategoryCommoditiesResult.ListBean.SpecInfoBean specInfo) {
            ((TextView) holder.getView(app.eldatix.wanjiahui.R.id.tv_name)).setText(specInfo.getSpecName());
            // The divider is hidden only on the last group's row.
            if (holder.getLayoutPosition() == commodity.getSpecInfo().size() - 1) {
                holder.getView(R.id.view).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view).setVisibility(View.VISIBLE);
            }
            FlowLayout flowLayout = (FlowLayout) holder.getView(R.id.flow_flag);
            List<String> specValues = specInfo.getSpecValues();
            // Each bind replaces the FlowLayout's value views with a new set and replaces this group's
            // tvArray row, so tvArray always points at the views from the latest bind.
            TextView[] currentSpecTvArray = new TextView[specValues.size()];
            flowLayout.removeAllViews();

            for (int i = 0; i < specValues.size(); i++) {
                String specValue = specValues.get(i);
                TextView tv = createSpecTextView(specValue, holder);
                flowLayout.addView(tv);
                currentSpecTvArray[i] = tv;
            }
            // The layout position is used as the group index. This matches specInfos as long as
            // the adapter's list is the commodity's spec list in the same order.
            tvArray[holder.getLayoutPosition()] = currentSpecTvArray;
        }
    }

    public TextView createSpecTextView(String content, BaseViewHolder holder) {
        // The margins and padding are raw pixel values, except the right margin, which is 10dp
        // converted to pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        TextView tv = new TextView(context);
        params.setMargins(0, 20, DensityUtils.dpToPx(App.getInstance(), 10f), 10);
        tv.setPadding(40, 20, 40, 20);
        tv.setTextSize(13);
        tv.setBackgroundResource(R.drawable.bg_20dp_unselected_sku);
        tv.setTextColor(context.getResources().getColor(R.color.tv_color_666));
        tv.setLayoutParams(params);
        tv.setText(content);
        // The click keeps the holder rather than a fixed index, so the group index is read from
        // the holder's layout position at the moment of the click.
        tv.setOnClickListener(v -> {
            onSpecClick(holder, content, v);
        });
        return tv;
    }

    /**
     * 规格点击
     */
    private void onSpecClick(BaseViewHolder helper, String content, View v) {
        // Clicks on disabled (greyed) chips are not delivered by a disabled TextView, so only
        // selectable values reach this call.
        selectSpec(helper.getLayoutPosition(), content);
    }

    /**
     * Scratch flag for ClickLocalSpec: it is set when a stock row fits the current choice, and
     * cleared once that row's values have been collected.
     */
    private boolean isspec = false;

    private void selectSpec(int i, String content) {
        // Puts the bottom area back to its default buttons before the new choice is applied;
        // updateSelectedSku and updateButtonsForSku may change them again.
        disable.setVisibility(View.GONE);
        buyLayout.setVisibility(View.VISIBLE);
        selfBuy.setVisibility(View.GONE);
        buyNow.setVisibility(View.VISIBLE);
        buyNow.setText("立即购买");
        ok.setVisibility(View.VISIBLE);
        handPriceView.setVisibility(View.GONE);
        // 将当前点击的规格加入记录中
        transition(i, content);
        // With fewer than two values chosen, ClickLocalSpec empties the viewName lists before
        // rebuilding them.
        if (already_in.size() < 2) {
            isInit = true;
        }
        ClickLocalSpec(i);

        // 改变字体颜色
        setViewColor();

        updateSelectedSku();
        // Editing the quantity is unlocked only after a full SKU has been matched.
        if (scvb != null) {
            et_change_num.enableInput(); // 解锁编辑输入框
        }

        //重置规格的时候 隐藏加入购物车按钮
        if (buyMode.equals("buyNow")) {
            ok.setVisibility(View.GONE);
        }
    }

    /**
     * 根据本次点击的规格更新其他spec的可选对应，此方法仅在选择规格时使用
     */
    private void ClickLocalSpec(int currentSpecIndex) {
        // 收集点击的规格名称数组，装入haspMap
        if (isInit) {
            for (int j = 0; j < specInfos.size(); j++) {
                ArrayList<String> ids = new ArrayList<>();
                viewName.put(j, ids);
            }
        }
        // Without stock rows the lists are left as they are, emptied when isInit is set.
        // setViewColor then greys out every value that is not chosen.
        if (stockGoods == null || stockGoods.size() == 0) return;
        for (int k = 0; k < stockGoods.size(); k++) {
            List<StoreCommodityDetailVoBean.SpecNameValuesBean> goodsInfo = stockGoods.get(k).getGoodsInfo();
            // 仅已选择一个规格的情况
            if (already_in.size() == 1) {
                boolean isKeep;
                for (int l = 0; l < goodsInfo.size(); l++) {
                    String rowValue = goodsInfo.get(l).getSpecValue();
                    Set<Integer> specIndexSet = already_in.keySet();
                    for (Integer specIndex : specIndexSet) {
                        String specValue = already_in.get(specIndex);
                        if (specIndex == l && specValue.equals(rowValue)) {
                            k_s++;
                        }
                    }
                    isKeep = k_s == specIndexSet.size();
                    if (isKeep) {
                        isspec = true;  // 此行库存满足已选择的规格
                    }
                }
                k_s = 0;
                if (isspec) {  // 满足录入可选规格
                    for (int l = 0; l < goodsInfo.size(); l++) {
                        String rowValue = goodsInfo.get(l).getSpecValue();
                        List<String> spec_no = viewName.get(l);

                        if (!spec_no.contains(rowValue)) { // 如果不含此项规格
                            spec_no.add(rowValue);
                        }
                        // For the group that already has a choice, every value of that group is
                        // added too, so the user can switch to another value in the same group.
                        if (already_in.get(l) != null) {  //  当前规格值不为空时
                            for (int i = 0; i < specInfos.get(l).getSpecValues().size(); i++) {  //  遍历该规格的全部值
                                String specName = specInfos.get(l).getSpecValues().get(i);
                                if (!spec_no.contains(specName)) { // 不包含时继续添加
                                    spec_no.add(specName);
                                }
                            }
                        }
                        isspec = false;
                    }
                }
            } else if (already_in.size() == 2) {  // 当选择两个是特殊情况，需要判断排除的规格
                for (int m = 0; m < specInfos.size(); m++) {
                    // 如果有null即代表这个规格被清空了，需要遍历
                    if (already_in.get(m) == null) {
                        for (int l = 0; l < goodsInfo.size(); l++) {
                            String rowValue = goodsInfo.get(l).getSpecValue();
                            Set<Integer> specIndexSet = already_in.keySet();
                            for (Integer specIndex : specIndexSet) {
                                String specValue = already_in.get(specIndex);
                                if (specIndex == l && specValue.equals(rowValue)) {
                                    k_s++;
                                }
                            }
                            if (k_s == specIndexSet.size()) {
                                isspec = true;  // 此行库存满足已选择的规格
                            }
                        }
                        k_s = 0;

                        if (isspec) {
                            // 本次添加的可选
                            for (int l = 0; l < goodsInfo.size(); l++) {
                                String rowValue = goodsInfo.get(l).getSpecValue();
                                List<String> spec_no = viewName.get(l);
                                if (!spec_no.contains(rowValue)) { // 如果不含此项规格
                                    spec_no.add(rowValue);
                                }
                            }
                            isspec = false;
                        }
                    } else {  // 剩余规格
                        // For a chosen group, its own choice is dropped from a copy and rows are
                        // tested against the other choice only. Only groups that have a choice
                        // receive values from those rows.
                        HashMap<Integer, String> hasp = copySpec(already_in);
                        hasp.remove(m);  // 除去当前规格
                        for (int l = 0; l < goodsInfo.size(); l++) {
                            if (already_in.get(l) == null) {
                                continue;
                            } else {
                                String rowValue = goodsInfo.get(l).getSpecValue();
                                Set<Integer> set = hasp.keySet();
                                for (Integer integer : set) {
                                    String specValue = hasp.get(integer);
                                    if (integer == l && specValue.equals(rowValue)) {
                                        k_s++;
                                    }
                                }
                                if (k_s == set.size()) {
                                    isspec = true;  // 此行库存满足已选择的规格
                                }
                            }
                        }
                        k_s = 0;
                        if (isspec) {
                            // 本次添加的可选
                            for (int l = 0; l < goodsInfo.size(); l++) {
                                String rowValue = goodsInfo.get(l).getSpecValue();
                                if (already_in.get(l) == null) {
                                    continue;
                                } else {
                                    List<String> spec_no = viewName.get(l);
                                    if (!spec_no.contains(rowValue)) { // 如果不含此项规格
                                        spec_no.add(rowValue);
                                    }
                                }
                            }
                            isspec = false;
                        }

                    }
                }
            } else { //  大于2就特殊判断
                for (int l = 0; l < already_in.size(); l++) {
                    // Each pass drops one key from a copy, and a row fits if it matches every
                    // remaining choice; its values are then added to every group.
                    HashMap<Integer, String> hasp = copySpec(already_in);

                    hasp.remove(l);
                    // 已选择规格
                    for (int m = 0; m < goodsInfo.size(); m++) {
                        String rowValue = goodsInfo.get(m).getSpecValue();
                        Set<Integer> key = hasp.keySet();
                        for (Integer integer : key) {
                            String s = hasp.get(integer);
                            if (integer == m && s.equals(rowValue)) {
                                k_s++;
                            }
                        }
                        if (k_s == key.size()) {
                            isspec = true;  // 此行库存满足已选择的规格
                        }
                    }
                    k_s = 0;
                    if (isspec) {
                        // 本次添加的可选
                        for (int m = 0; m < goodsInfo.size(); m++) {
                            String rowValue = goodsInfo.get(m).getSpecValue();
                            List<String> spec_no = viewName.get(m);
                            if (!spec_no.contains(rowValue)) { // 如果不含此项规格
                                spec_no.add(rowValue);
                            }
                        }
                        isspec = false;
                    }
                }
            }
        }
    }

    /**
     * 复制一份记录，避免修改原hashmap
     */
    private HashMap<Integer, String> copySpec(HashMap<Integer, String> already_in) {
        // Copying lets the callers remove a key without touching already_in itself.
        HashMap<Integer, String> hasp = new HashMap<>();
        Set<Integer> setInt = already_in.keySet();
        for (Integer aInteger : setInt) {
            hasp.put(aInteger, already_in.get(aInteger));
        }
        return hasp;
    }

    /**
     * 选择规格，需要变色规格，同一规格名称下的规格字体无法都变成橙色
     */
    private void setViewColor() {
        // With nothing chosen, every chip is enabled and given the unselected style, whatever
        // viewName holds.
        if (already_in.size() == 0) {  // 如果全部清空
            // 遍历所有规格组
            for (int i = 0; i < specInfos.size(); i++) {

                // 全部恢复为未选中样式
                for (TextView textView : tvArray[i]) {
                    textView.setEnabled(true);
                    textView.setBackgroundResource(R.drawable.bg_20dp_unselected_sku);
                    textView.setTextColor(context.getResources().getColor(R.color.tv_color_666));
                }
            }
        } else {
            // i为可选规格下标
            for (int i = 0; i < specInfos.size(); i++) {
                // 第i组的可选规格值
                List<String> spec_no = viewName.get(i);
                // 获取当前记录
                String str_ = already_in.get(i);

                // 对当前选中的进行颜色统一
                for (TextView textView : tvArray[i]) {
                    String textViewText = textView.getText().toString();
                    if (!TextUtils.isEmpty(str_) && str_.equals(textViewText)) { // 选中的规格标橙
                        textView.setBackgroundResource(R.drawable.bg_20dp_selected_sku);
                        textView.setTextColor(context.getResources().getColor(R.color.color_orange));
                    } else if (spec_no.contains(textViewText)) { // 可选规格恢复正常
                        textView.setEnabled(true);
                        textView.setBackgroundResource(R.drawable.bg_20dp_unselected_sku);
                        textView.setTextColor(context.getResources().getColor(R.color.tv_color_666));
                    } else { // 不可选规格置灰
                        textView.setEnabled(false);
                        textView.setBackgroundResource(R.drawable.bg_20dp_unselected_sku);
                        textView.setTextColor(context.getResources().getColor(R.color.tv_color_b2));
                    }
                }
            }
        }
    }

    /**
     * 记录规格选择：再次点击同一值则取消，点击不同值则替换
     */
    public void transition(int num, String specValue) {
        // Tapping the chosen value again removes it, and tapping another value in the same group
        // replaces it. A first value that is not in the group's selectable list clears the whole
        // choice, so it starts a new selection on its own.
        String str_previous = already_in.get(num);
        if (!TextUtils.isEmpty(str_previous)) { // 说明前面点过
            if (str_previous.equals(specValue)) {
                already_in.remove(num);
            } else {
                already_in.put(num, specValue); // 点击了不同的进行替换
            }
        } else { // 第一次点击
            final List<String> specList = viewName.get(num);
            // A null list, meaning viewName has no entry for this group yet, keeps the other
            // choices.
            if (specList != null && !specList.contains(specValue)) {
                already_in.clear();
            }
            already_in.put(num, specValue); // 第一次点击
        }
    }

    private boolean preSaleFlag = false;

    /**
     * 选择完全部规格后拼接规格值，匹配对应的sku并更新选中的商品
     */
    public void updateSelectedSku() {
        // A SKU is looked up only once every group has a value. Otherwise scvb is set to null in
        // the else branch.
        if (already_in.size() == specInfos.size()) {
            StringBuilder specs = new StringBuilder();
            Set<Integer> all_row = already_in.keySet();
            for (Integer key : all_row) {
                String value = already_in.get(key);
                // The values are joined without a separator in the key set's iteration order, and
                // then compared to each row's goodsInfo values joined in list order. For example,
                // Red and S give "RedS", which matches a row whose values are Red then S.
                specs.append(value);
            }

            // 点击后根据规格拼接出来的规格 遍历开始
            if ((stockGoods == null || stockGoods.size() == 0)) return;
            for (int i = 0; i < stockGoods.size(); i++) {
                CategoryCommoditiesResult.ListBean.StockGoodsBean stockGood = stockGoods.get(i); // sku
                // 用来拼接sku的规格
                StringBuilder skuSpecs = new StringBuilder();
                for (int j = 0; j < stockGood.getGoodsInfo().size(); j++) {
                    StoreCommodityDetailVoBean.SpecNameValuesBean goods = stockGood.getGoodsInfo().get(j);
                    skuSpecs.append(goods.getSpecValue()); // 用来拼接sku对应的specs
                }
                // 比对sku下的规格，是否与选中的规格一致
                boolean isSameSku = StringUtils.isEquals(skuSpecs.toString(), specs.toString()); // sku == spec标记
                // The first row whose joined text matches wins.
                if (isSameSku) { // 规格完美匹配 根据标记设置SCVB
                    scvb = stockGoods.get(i).getBean();
                    limitBuyNumTv.setText("(库存: " + scvb.getStock() + "件)");
                    // The first match after opening records originalSPrice, and every match
                    // updates currentSPrice. updateButtonsForSku compares the two strings to pick
                    // its layout.
                    if (isFirst) { // 第一次点击
                        originalSPrice = scvb.getSkuDesc();
                        currentSPrice = scvb.getSkuDesc();
                        isFirst = false;
                    } else {
                        currentSPrice = scvb.getSkuDesc();
                    }
                    // stock still holds the earlier value at this point; refreshSelectedSku sets
                    // it to the SKU's stock and repeats updateQuantityLimits before the buttons
                    // are chosen.
                    updateStockAndPromotions(scvb.getStock(), scvb.getPromotionSummaryInfos());
                    updateQuantityLimits(JsonUtils.fromJson2(JsonUtils.toJson2(scvb), CategoryCommoditiesResult.ListBean.class));
                    refreshSelectedSku(); // 更新商品选中规格后的UI
                    updateButtonsForSku(scvb);
                    return;
                }
            }
        } else {
            scvb = null; // 放个空
        }
    }

    private void updateButtonsForSku(StoreCommodityDetailVoBean scvb) {
        // Recomputed from the SKU's own promotions. Zero stock leaves the sold-out layout from
        // updateStockAndPromotions untouched.
        groupBuyActive = false;
        if (scvb.getStock() == 0) { //    暂时无法购买
            return;
        }
        for (int i = 0; i < scvb.getPromotionSummaryInfos().size(); i++) {
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = scvb.getPromotionSummaryInfos().get(i);
            // Every promotion of type 8 turns group-buy on and hides add-to-cart; the texts below
            // come from that promotion's group-buy info.
            if (promotionSummaryInfosBean.getPromotionType() == 8) {
                groupBuyActive = true;
                buyLayout.setVisibility(View.VISIBLE);
                ok.setVisibility(View.GONE);
                disable.setVisibility(View.GONE);

                // Both descriptions must be non-empty. After onDismiss they are null, which
                // TextUtils.isEmpty counts as empty, so only the visibility set just above is
                // applied.
                if (!TextUtils.isEmpty(originalSPrice) && !TextUtils.isEmpty(currentSPrice)) {
                    if (originalSPrice.equals(currentSPrice)) {
                        if (buyMode.equals("groupBuy")) { //  团购
                            buyNow.setText(promotionSummaryInfosBean.getGroupBuyInfo().getGroupBuyNumber() + "人团:¥" + scvb.getFinalPrice());
                            selfBuy.setVisibility(View.GONE);
                        } else if (buyMode.equals("selfBuy")) { // 单独购买
                            buyNow.setVisibility(View.GONE);
                            selfBuy.setVisibility(View.VISIBLE);
                            selfBuy.setText("单独购买:¥" + scvb.getSinglePurchasePrice());
                            priceTv.setText(scvb.getSinglePurchasePrice());
                            priceTv.hideOriginalPrice();
                        } else if (buyMode.equals("groupAll")) {
                            buyNow.setVisibility(View.VISIBLE);
                            // When getBuyType is false, only the group price is shown. When it is
                            // true, two stacked buttons show the group price and the single price
                            // at a smaller size.
                            if (!promotionSummaryInfosBean.getGroupBuyInfo().getBuyType()) {  // 显示人团价
                                buyNow.setText(promotionSummaryInfosBean.getGroupBuyInfo().getGroupBuyNumber() + "人团:¥" + scvb.getFinalPrice());
                                selfBuy.setVisibility(View.GONE);
                            } else { // 同时显示单独购买
                                buyNow.setText("发起拼团 \n ¥" + scvb.getFinalPrice());
                                // The text size is 24 converted with pxToSp, so that both two-line
                                // labels fit.
                                buyNow.setTextSize(DimensionUtils.pxToSp(24f));
                                selfBuy.setVisibility(View.VISIBLE);
                                selfBuy.setTextSize(DimensionUtils.pxToSp(24f));
                                selfBuy.setText("单独购买 \n ¥" + scvb.getSinglePurchasePrice());
                            }
                        } else {
                            buyNow.setText(promotionSummaryInfosBean.getGroupBuyInfo().getGroupBuyNumber() + "人团:¥" + scvb.getFinalPrice());
                            selfBuy.setVisibility(View.GONE);
                        }
                    } else { // 当前sku非团购结算，需要单独购买判断

                        buyNow.setVisibility(View.VISIBLE);
                        buyNow.setText(promotionSummaryInfosBean.getGroupBuyInfo().getGroupBuyNumber() + "人团:¥" + scvb.getFinalPrice());
                        selfBuy.setVisibility(View.GONE);

                        // 判断 单独购买可否
                        if (buyMode.equals("groupAll") || buyMode.equals("normalAll")) { // 全都弹起的情况下才可以
                            if (!promotionSummaryInfosBean.getGroupBuyInfo().getBuyType()) {
                                selfBuy.setVisibility(View.GONE);
                            } else {
                                selfBuy.setVisibility(View.VISIBLE);
                                selfBuy.setText("单独购买 ¥" + scvb.getSinglePurchasePrice());
                            }
                        }
                    }
                }
            }
        }
        // Without group-buy, the buttons depend on the mode and on whether the SKU description
        // still equals the first one.
        if (!groupBuyActive) { // 非团购，需要判断单独购买的非团购
            if (!TextUtils.isEmpty(originalSPrice) && !TextUtils.isEmpty(currentSPrice)) {
                if (originalSPrice.equals(currentSPrice)) { // 团购 改变规格判断
                    if (buyMode.equals("groupAll")) {
                        buyNow.setVisibility(View.VISIBLE);
                        buyNow.setText("立即购买");
                        // Add-to-cart stays hidden while preSaleFlag is set.
                        if (!preSaleFlag) {
                            // 预售情况下 不显示加入购物车
                            ok.setVisibility(View.VISIBLE);
                        }
                        selfBuy.setVisibility(View.GONE);
                    } else if (buyMode.equals("groupBuy") || buyMode.equals("selfBuy") || buyMode.equals("buyNow")) { // 选规格, 团购 单独购买 直接购买 判断

                        buyNow.setVisibility(View.VISIBLE);
                        buyNow.setText("立即购买");
                        ok.setVisibility(View.GONE);
                        selfBuy.setVisibility(View.GONE);
                    } else if (buyMode.equals("addCart")) { // 加入购物车
                        ok.setVisibility(View.VISIBLE);
                        selfBuy.setVisibility(View.GONE);
                        buyNow.setVisibility(View.GONE);
                    }

                } else {
                    // When the description has changed, groupAll, normalAll and selfBuy fall back
                    // to buy-now plus add-to-cart, addCart shows only add-to-cart, and any other
                    // mode shows only buy-now.
                    switch (buyMode) { // 团购 判断改变规格
                        // 列表取消全部显示
                        case "groupAll":
                        case "normalAll":
                        case "selfBuy":
                            buyNow.setVisibility(View.VISIBLE);
                            buyNow.setText("立即购买");
                            if (!preSaleFlag) {
                                // 预售情况下 不显示加入购物车
                                ok.setVisibility(View.VISIBLE);
                            }
                            selfBuy.setVisibility(View.GONE);
                            break;
                        case "addCart":
                            ok.setVisibility(View.VISIBLE);
                            selfBuy.setVisibility(View.GONE);
                            buyNow.setVisibility(View.GONE);
                            break;
                        // 只显示立即购买
                        default:
                            buyNow.setVisibility(View.VISIBLE);
                            buyNow.setText("立即购买");
                            ok.setVisibility(View.GONE);
                            selfBuy.setVisibility(View.GONE);
                            break;
                    }
                }
            }
            // preSaleFlag overrides the mode choices above: only buy-now is shown.
            if (preSaleFlag) { // 预售需要强行显示
                buyNow.setVisibility(View.VISIBLE);
                buyNow.setText("立即购买");
                ok.setVisibility(View.GONE);
                selfBuy.setVisibility(View.GONE);
            }
        }
    }

    private void refreshSelectedSku() {
        PicassoUtils.loadImage(context, scvb.getCommodityUrl(), onePhone);
        // The matched SKU is converted to a ListBean so it can be bound exactly like the commodity
        // in bindData.
        CategoryCommoditiesResult.ListBean listBean = JsonUtils.fromJson2(JsonUtils.toJson2(scvb), CategoryCommoditiesResult.ListBean.class);
        CommodityBinder.getInstance()
                .setContext(App.getInstance()).setPriceStyle(priceTv, 15f, 15f, 16, 24, 20)
                .setCommodity(listBean).bindTags(null, null, goodsTitle, false, false, 0, false)
                .bindPriceForPromotion(priceTv, false, 0, View.GONE);
        // The SKU stock replaces the commodity stock before updateQuantityLimits, which bounds the
        // editor by this field.
        stock = scvb.getStock();
        limitBuyNumTv.setText("(库存: " + stock + "件)"); //在此放置副标题 库存多少件
        updateQuantityLimits(listBean);
    }

    // The names the product page's info layout (ProInfoLayout) calls these by.
    public void setAddToCartType(String buyMode) {
        // Same as updateButtonsForMode.
        updateButtonsForMode(buyMode);
    }

    public void setStockInfo(int stock, List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotions) {
        // Same as updateStockAndPromotions.
        updateStockAndPromotions(stock, promotions);
    }

    public void show(View rootView) {
        // Same as showAt.
        showAt(rootView);
    }

    public void updateStockAndPromotions(int stock, List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotions) {
        // The flags and buy-now state are reset first, so values from an earlier SKU or commodity
        // do not carry over into this update.
        groupBuyActive = false;
        preSaleFlag = false;
        buyNow.setEnabled(true);
        tv_boost_tag.setVisibility(View.GONE);
        // Zero stock goes to the sold-out branch. Any other value, negative included, is handled
        // as available stock.
        if (stock != 0) {
            // Without promotions the buttons are set by mode; addCart and unknown modes keep their
            // current buttons.
            if (ListUtils.isEmpty(promotions)) {
                buyLayout.setVisibility(View.VISIBLE);
                disable.setVisibility(View.GONE);
                handPriceView.setVisibility(View.GONE);
                if (buyMode.equals("groupAll") || buyMode.equals("normalAll")) {
                    buyNow.setVisibility(View.VISIBLE);
                    buyNow.setText("立即购买");
                    ok.setVisibility(View.VISIBLE);
                    selfBuy.setVisibility(View.GONE);
                } else if (buyMode.equals("groupBuy") || buyMode.equals("selfBuy") || buyMode.equals("buyNow")) {
                    buyNow.setVisibility(View.VISIBLE);
                    buyNow.setText("立即购买");
                    ok.setVisibility(View.GONE);
                    selfBuy.setVisibility(View.GONE);
                }
                return;
            }
            for (int i = 0; i < promotions.size(); i++) {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = promotions.get(i);
                // A promotion of type 4 ends the method at once, so entries after it are not read.
                // Status 1 and any status other than 2 replace the buy area with a disabled label;
                // status 2 shows the buy area.
                if (promotionSummaryInfosBean.getPromotionType() == 4) {
                    if (promotionSummaryInfosBean.getStatus() == 1) {
                        disable.setVisibility(View.VISIBLE);
                        buyLayout.setVisibility(View.GONE);
                        disable.setText("预售未开始");
                        return;
                    } else if (promotionSummaryInfosBean.getStatus() == 2) {
                        disable.setVisibility(View.GONE);
                        buyLayout.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        disable.setVisibility(View.VISIBLE);
                        buyLayout.setVisibility(View.GONE);
                        disable.setText("预售已结束");
                        return;
                    }
                } else if (promotionSummaryInfosBean.getPromotionType() == 8) {
                    groupBuyActive = true;
                } else if (promotionSummaryInfosBean.getPromotionType() == 10) {
                    // A promotion of type 10 sets preSaleFlag, shows only buy-now with the hand
                    // price, and enables buy-now only when the deposit status is 2.
                    preSaleFlag = true;
                    buyNow.setVisibility(View.VISIBLE);
                    buyNow.setText("立即购买");
                    ok.setVisibility(View.GONE);
                    selfBuy.setVisibility(View.GONE);

                    handPriceView.setVisibility(View.VISIBLE);
                    // The SKU's final price is used when a SKU is matched and that price is
                    // non-empty; otherwise the commodity's final price is used.
                    if (scvb != null && !TextUtils.isEmpty(scvb.getFinalPrice())) {
                        setHandPrice(scvb.getFinalPrice());
                    } else {
                        setHandPrice(commodity.getFinalPrice());
                    }
                    if (promotionSummaryInfosBean.getDepositPreSaleInfo().getStatus() != 2) {
                        buyNow.setEnabled(false);
                    } else {
                        buyNow.setEnabled(true);
                    }
                } else if (promotionSummaryInfosBean.getPromotionType() == 12) {
                    // A promotion of type 12 only makes the boost tag visible.
                    tv_boost_tag.setVisibility(View.VISIBLE);
                }
            }
        } else {
            disable.setVisibility(View.VISIBLE);
            disable.setText("已售罄");
            buyLayout.setVisibility(View.GONE);
        }
    }

    private void setHandPrice(String handPrice) {
        handPriceView.setText("到手¥" + handPrice);
        handPriceView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        SpannableStringBuilder style = new SpannableStringBuilder(handPriceView.getText().toString());
        // The prefix span covers the first three characters, the length of "到手¥".
        style.setSpan(new AbsoluteSizeSpan(DimensionUtils.dpToPx(12f)), 0, "到手¥".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Example: "12.50" gives the label "到手¥12.50"; "到手¥" is shown at 12dp, "12" at 18dp, and
        // ".50" at 14dp. The 14dp span runs to the end of the text.
        String[] split = handPrice.split("\\.");
        // split[0] is the integer part, so its span runs from the end of the prefix to just before
        // the dot.
        style.setSpan(new AbsoluteSizeSpan(DimensionUtils.dpToPx(18f)), "到手¥".length(), split[0].length() + "到手¥".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(DimensionUtils.dpToPx(14f)), split[0].length() + "到手¥".length(), handPriceView.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        handPriceView.setText(style);
    }

    private void updateQuantityLimits(CategoryCommoditiesResult.ListBean commodityBean) {
        // Zero or negative stock fixes the range at 1..1 and leaves the tips and the limit
        // unchanged.
        if (stock <= 0) {
            et_change_num.setRange(1, 1);
            return;
        }
        int currentInCartNum = CartCache.getInstance().getCountInCart(commodityBean.getStoreCommodityId());  //  已经加入购物车的数量

        // Index 0 of the limits array is read as the minimum purchase, index 1 as the cap, and
        // index 2 equal to 1 as the no-limit flag.
        int minNum = CommodityBinder.getInstance().getPurchaseLimits(commodityBean)[0];
        limitBuyNum = CommodityBinder.getInstance().getPurchaseLimits(commodityBean)[1];
        boolean isNoLimit = CommodityBinder.getInstance().getPurchaseLimits(commodityBean)[2] == 1;

        tipsView.setVisibility(View.GONE);
        LogUtil.log("limitBuyNum限购数: " + limitBuyNum);
        // Starts from 1..stock; the blocks below can narrow this range.
        et_change_num.setRange(1, stock);
        if (limitBuyNum > 0 && !isNoLimit) {
            int maxBuyLimit = limitBuyNum;
            if (buyMode.equals("addCart")) {
                // 限购-已购 与 库存做比较
                maxBuyLimit = currentInCartNum < limitBuyNum ? limitBuyNum - currentInCartNum : 1;
            }
            maxBuyLimit = (stock < maxBuyLimit ? stock : maxBuyLimit);

            tipsView.setVisibility(View.VISIBLE);
            tipsView.setText("(限购" + NumberFormatUtils.formatAbbreviated(String.valueOf(this.limitBuyNum)) + "件)");
            et_change_num.setRange(1, maxBuyLimit);
        }
        if (minNum > 0) {
            if (tipsView.getVisibility() == View.VISIBLE) {
                // An existing limit tip has its closing parenthesis replaced by two spaces before
                // the minimum is appended; for example, "(限购5件)" with a minimum of 2 becomes
                // "(限购5件  2件起购)".
                String tipsStr = tipsView.getText().toString().replace(")", "  ") + NumberFormatUtils.formatAbbreviated(String.valueOf(minNum)) + "件起购)";
                tipsView.setText(tipsStr);
            } else {
                tipsView.setVisibility(View.VISIBLE);
                tipsView.setText("(" + NumberFormatUtils.formatAbbreviated(String.valueOf(minNum)) + "件起购)");
            }
            // When the minimum is above the stock, the range and editor text set earlier are kept.
            if (minNum > stock) {  //  起购数大于库存
                return;
            }
            int minBuyCount = 1;
            if (buyMode.equals("addCart")) {
                //  计算当前购物车是否超出起售数
                minBuyCount = currentInCartNum >= minNum ? 1 : minNum - currentInCartNum;
            } else {
                minBuyCount = minNum;
            }
            quantity = minBuyCount;
            et_change_num.setText(String.valueOf(minBuyCount));
            // The range is first minBuyCount..stock, then narrowed again by the same limit rule
            // used above.
            et_change_num.setRange(minBuyCount, stock);
            //  计算最大可购数量是否超过限购量
            if (limitBuyNum > 0 && !isNoLimit) {
                // In addCart mode this maximum takes the cart count into account, as the cap set earlier does.
                int maxBuyLimit = limitBuyNum;
                if (buyMode.equals("addCart")) {
                    maxBuyLimit = currentInCartNum < limitBuyNum ? limitBuyNum - currentInCartNum : 1;
                }
                maxBuyLimit = (stock < maxBuyLimit ? stock : maxBuyLimit);
                et_change_num.setRange(minBuyCount, maxBuyLimit);
            }
        } else {  //  没有起售数量
            // Without a minimum, the editor and quantity go back to 1.
            et_change_num.setText("1");
            quantity = 1;
        }
    }

    /**
     * Receives the popup's results: buy requests with the group-buy and self-buy flags,
     * add-to-cart requests with the product image view and the SKU copy, and the ids of the last
     * matched SKU on close.
     */
    public interface SkuActionListener {
        void onBuyNow(CartAddRequest request, boolean groupBuyActive, boolean selfBuy);

        void onAddToCart(View originView, CartAddRequest request, CategoryCommoditiesResult.ListBean commodityBean);

        void onSkuClosed(String commodityId, String storeCommodityId);
    }

    /**
     * Assigned once in the constructor. The onClick handlers check it for null before calling it.
     */
    private SkuActionListener skuCallback;

    /**
     * After each layout pass, a root taller than MAX_HEIGHT is given exactly that height and laid
     * out again.
     */
    class SkuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            ll_root.getHeight();
            if (ll_root.getHeight() > MAX_HEIGHT) { // 超过最大高度时限制高度
                ll_root.getLayoutParams().height = MAX_HEIGHT;
                ll_root.requestLayout();
            }
        }
    }
}
