/*
 * Shows a bottom popup where the shopper picks one value per spec row of a multi-spec product,
 * sees the matched SKU's image, price and stock, sets a quantity, and then adds to cart or buys
 * through OnSkuPopBuyListener. Each tag tap runs onSkuClick: put updates the choices in sam,
 * addProperty rebuilds in sams the values each row can still take, initStatus restyles the tags,
 * and get matches the full choice to a stock good and keeps it in shopBean. checkPromotion picks
 * the buy buttons or a status label and sets the presale flags that cap the quantity.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShopPriceCenter;
import app.zalletix.common.App;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.PicEntity;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.entity.resulte.StoreCommodityDetailVoBean;
import app.zalletix.presenter.shopcart.AddShopCartModule;
import app.zalletix.view.controls.ChangeNumEditView;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.zpage.prodetails.eat.EatWhatPicOrVideoActivity;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.bussinessutils.utils.GlideUtils;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import cn.hotapk.fastandrutils.utils.FToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 多属性商品
 */

public class SkuPopWindow extends BasePopupWindow implements ChangeNumEditView.OnEditNumChangeListener, View.OnClickListener {
    /**
     * Product shown before a SKU is matched. On dismiss its commodity id is compared with the
     * chosen SKU's, and setCheckSku replaces it.
     */
    private CategoryCommoditiesResult.ListBean goodsDetails;
    /**
     * Quantity sent with add-to-cart or buy. It starts at 1, follows the number editor's
     * callbacks, and is forced back to 1 when a type-99 SKU is matched.
     */
    private int quantity = 1;
    /**
     * Bean of the stock good that matches the full choice, set by get. It is null while any row is
     * unchosen or no stock good matches, and then both action buttons only show a toast.
     */
    private StoreCommodityDetailVoBean shopBean;
    private RecyclerView recycler_view;
    private OnSkuPopBuyListener onSkuPopAddCartListener;
    private ChangeNumEditView et_change_num;
    private TextView tv_goods_title;
    private PriceTagsView priceTagsView;
    private ImageView iv_goods_phone;
    private TextView tv_limitBuyNum;
    private ImageView iv_close;
    private Button btn_add_cart;
    /**
     * Label shown instead of the buy row llBuy for the sold-out and presale states; every branch
     * of checkPromotion shows exactly one of the two.
     */
    private TextView btn_enabled;
    private Button btn_buy;
    /**
     * Per-order limit copied from a type-4 promotion; the value -1 leaves the quantity capped by
     * stock.
     */
    private int limitBuyNum;
    /**
     * With isPreSale true, a limit other than -1 and isOverLimitAvailable false, the quantity cap
     * is limitBuyNum rather than stock.
     */
    private boolean isPreSale;
    private boolean isOverLimitAvailable;
    private LinearLayout llBuy;
    private PriceConfig priceConfig;
    private String finalPriceDefault;
    private String originPriceDefault;

    /**
     * Callbacks to the page that opened the popup: onAddCart and onBuy get a request built from
     * the chosen SKU, and onDismiss gets the chosen SKU's ids.
     */
    public interface OnSkuPopBuyListener {
        void onAddCart(AddShopCartModule addShopCartModule);

        void onBuy(AddShopCartModule addShopCartModule);

        void onDismiss(String commodityId, String storeCommodityId);
    }

    private BaseQuickAdapter filtrateAdapter;
    /**
     * Stock of the product, then of the matched SKU; it is the quantity cap when no presale limit
     * applies.
     */
    private int stock;
    /**
     * Picks which action buttons show; setPopTagName applies it again after each SKU match unless
     * the SKU is type 99.
     */
    private String popTagName;
    /**
     * Chosen value per spec row, keyed by row index; a row with no entry is unchosen.
     */
    private HashMap<Integer, String> sam = new HashMap<>();
    /**
     * For each row, the values addProperty found still combinable with the current choices.
     * initStatus disables any tag that is not in its row's list, and put drops all choices when a
     * tapped value is missing from it.
     */
    private SimpleArrayMap<Integer, List<String>> sams = new SimpleArrayMap<>();
    /**
     * Match counter shared by addProperty's passes. Each pass ends by setting it back to 0, or the
     * next stock good would start with a stale count.
     */
    private int index = 0;
    /**
     * Once true, addProperty empties every sams list before rebuilding it. It is set whenever
     * fewer than two values are chosen and only cleared by setCheckSku.
     */
    private boolean isClear = false;
    private boolean isFirstLoad = true;

    private List<CategoryCommoditiesResult.ListBean.SpecInfoBean> mAttributes;
    private List<CategoryCommoditiesResult.ListBean.StockGoodsBean> mStockGoods;
    /**
     * Tags per spec row, indexed like mAttributes. The constructor makes each row an empty array,
     * so initStatus touches nothing in a row until the adapter has bound it. The array stays null
     * when the product has no spec info.
     */
    private TextView[][] mTextViews;
    /**
     * Customer level read from the stored login info. It picks the ShopPriceCenter method that
     * formats prices; any value other than 1, 2 or 3 leaves the plain final and source prices.
     */
    private int vipType;

    /**
     * Specs and stock goods are read once here, and later setCheckSku calls do not change these
     * lists. setData at the end reads views that initView looks up, so those views must already be
     * bound when the constructor reaches it.
     */
    public SkuPopWindow(Context context, int downTime, CategoryCommoditiesResult.ListBean goodsDetails, String popTagName, OnSkuPopBuyListener onSkuPopAddCartListener) {
        super(context, R.layout.pop_sku_filtrate, downTime);
        this.goodsDetails = goodsDetails;
        this.onSkuPopAddCartListener = onSkuPopAddCartListener;
        this.popTagName = popTagName;
        mAttributes = goodsDetails.getSpecInfo();
        mStockGoods = goodsDetails.getStockGoods();
        if (!ListUtils.isEmpty(mAttributes)) {
            mTextViews = new TextView[mAttributes.size()][0];
        }
        // The stored info must parse to a customer whose VIP type object is present, because its
        // level is read straight away.
        LoginResult.CustomerInfoBean customerInfoBean = new Gson().fromJson(Constants.getInfo(), LoginResult.CustomerInfoBean.class);
        vipType = customerInfoBean.getVipType().getVipType();
        // Smaller original-price text, size 12, shared by every price update of this popup.
        priceConfig = new PriceConfig();
        priceConfig.setOriginalPriceUnderlineTextSize(12);
        priceConfig.setOriginalPriceTextSize(12);
        setData();
    }

    @Override
    public void initView() {
        recycler_view = mContentView.findViewById(R.id.recycler_view);
        et_change_num = mContentView.findViewById(R.id.et_change_num);
        tv_goods_title = mContentView.findViewById(R.id.tv_goods_title);
        priceTagsView = mContentView.findViewById(R.id.tv_goods_price_un);
        iv_goods_phone = mContentView.findViewById(R.id.iv_goods_phone);
        tv_limitBuyNum = mContentView.findViewById(R.id.tv_limitBuyNum);
        iv_close = mContentView.findViewById(R.id.iv_close);
        btn_add_cart = mContentView.findViewById(R.id.btn_add_cart);
        btn_enabled = mContentView.findViewById(R.id.btn_enabled);
        llBuy = mContentView.findViewById(R.id.ll_buy);
        btn_buy = mContentView.findViewById(R.id.buy_now);

        priceTagsView.setPriceSize(14, 18, 18);
        priceTagsView.setOrientation(LinearLayout.HORIZONTAL);
        priceTagsView.setOriginalPriceMargin(0, 0, 0, 0);
    }

    @Override
    public void initListener() {
        et_change_num.setOnEditNumChangeListener(this);
        iv_close.setOnClickListener(this);
        btn_add_cart.setOnClickListener(this);
        iv_goods_phone.setOnClickListener(this);
        btn_buy.setOnClickListener(this);

        // Restores the activity window's alpha to 1 after the popup closes. A chosen SKU is
        // reported only when its commodity id differs from goodsDetails'; closing with no complete
        // choice, or with the same commodity, reports nothing.
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) mContext).getWindow().setAttributes(lp);

                if (shopBean != null && !StringUtils.isEquals(shopBean.getCommodityId() + "", goodsDetails.getCommodityId())) {
                    onSkuPopAddCartListener.onDismiss(String.valueOf(shopBean.getCommodityId()), String.valueOf(shopBean.getStoreCommodityId()));
                }
            }
        });

    }

    /**
     * Handles three labels: add-to-cart alone, buy-now alone, or both buttons. Any other label
     * keeps the current visibility, and a null label throws from the String switch.
     */
    public void setPopTagName(String popTagName) {
        this.popTagName = popTagName;
        switch (popTagName) {
            case "加入购物车":
                btn_add_cart.setVisibility(View.VISIBLE);
                btn_buy.setVisibility(View.GONE);
                break;
            case "立即购买":
                btn_add_cart.setVisibility(View.GONE);
                btn_buy.setVisibility(View.VISIBLE);
                break;
            case "全部":
                btn_add_cart.setVisibility(View.VISIBLE);
                btn_buy.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Preselects the combination in goodsDetails' spec values by replaying them as taps on rows 0,
     * 1 and so on, in order. Both maps start empty, so put keeps the first tap. A later tap keeps
     * the earlier ones only if addProperty listed it as compatible; otherwise put drops them.
     * Example: preset Red then M, with a stock good Red+M. Tapping Red lists M in row 1, so
     * tapping M keeps Red, and get then finds the SKU.
     */
    public void setCheckSku(final CategoryCommoditiesResult.ListBean goodsDetails) {
        this.goodsDetails = goodsDetails;

        sam.clear();
        sams.clear();
        isClear = false;

        for (int i = 0; i < mAttributes.size(); i++) {
            List<String> list = new ArrayList<>();
            sams.put(i, list);
        }

        if (isFirstLoad) {
            // Only the first replay waits 350 ms, on a Handler bound to the calling thread's
            // looper; later calls run at once. Until the adapter binds the rows, their mTextViews
            // entries are empty and styling would reach no tags.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (int j = 0; j < goodsDetails.getSpecNameValues().size(); j++) {
                        onSkuClick(j, goodsDetails.getSpecNameValues().get(j).getSpecValue());
                    }
                }
            }, 350);
        } else {
            for (int j = 0; j < goodsDetails.getSpecNameValues().size(); j++) {
                onSkuClick(j, goodsDetails.getSpecNameValues().get(j).getSpecValue());
            }
        }
        isFirstLoad = false;
    }

    /**
     * Fills the header from the product before any SKU is chosen: image, title, price per vipType,
     * stock text, buy area and quantity cap. checkPromotion must run before the cap is set,
     * because it sets isPreSale, limitBuyNum and isOverLimitAvailable. The spec list is built only
     * when there are both specs and stock goods; otherwise no tags exist and no SKU can be
     * matched.
     */
    private void setData() {
        GlideUtils.loadImage(mContext, goodsDetails.getCommodityUrl(), iv_goods_phone);
        tv_goods_title.setText(goodsDetails.getCommodityName());
        priceTagsView.setText(goodsDetails.getFinalPrice());
        priceTagsView.setSourceText(goodsDetails.getSourcePrice());

        switch (vipType) {
            case 1:
                // Type 1 also passes whether any promotion exists and the tier-2 price from the
                // product's price map.
                ShopPriceCenter.getInstance().dealOrdinary(!ListUtils.isEmpty(goodsDetails.getPromotionSummaryInfos()), goodsDetails.getFinalPrice(), goodsDetails.getSourcePrice(), goodsDetails.getPriceMap().getPriceTier2(), priceTagsView, false, priceConfig);
                break;
            case 2:
                ShopPriceCenter.getInstance().dealBJ(goodsDetails.getFinalPrice(), goodsDetails.getSourcePrice(), priceTagsView, priceConfig);
                break;
            case 3:
                ShopPriceCenter.getInstance().dealHJ(goodsDetails.getFinalPrice(), goodsDetails.getSourcePrice(), priceTagsView, priceConfig);
                break;
        }

        stock = goodsDetails.getStock();

        checkPromotion(stock, goodsDetails.getPromotionSummaryInfos());

        // Example: a presale with limitBuyNum 2, no over-limit buying and stock 50 lets the editor
        // run from 1 to 2. With limitBuyNum -1 it runs from 1 to 50.
        if (isPreSale && limitBuyNum != -1 && !isOverLimitAvailable) {
            et_change_num.setNumConstraint(1, limitBuyNum);
        } else {
            et_change_num.setNumConstraint(1, stock);
        }
        tv_limitBuyNum.setText("(库存: " + stock + "件)");

        lightOff((Activity) mContext);
        if (!ListUtils.isEmpty(mAttributes) && !ListUtils.isEmpty(mStockGoods)) {
            setAdapter();
        }

        // Commodity type 99 gets the restricted editor; onSkuClick also fixes the quantity to 1
        // once such a SKU is matched.
        if (goodsDetails.getCommodityType() == 99) {
            et_change_num.setOtherTypeDisAble();
        } else {
            et_change_num.setNormalEnAble();
        }
    }

    /**
     * One vertical row per spec from goodsDetails' spec info. Binding a row creates its tags and
     * stores them in mTextViews.
     */
    private void setAdapter() {
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(App.getContext());
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置RecyclerView 布局
        recycler_view.setLayoutManager(recyclerViewLayoutManager);
        filtrateAdapter = new GoodsPropertyAdapter(R.layout.item_search_filtrate_list, goodsDetails.getSpecInfo());
        recycler_view.setAdapter(filtrateAdapter);
    }

    /**
     * Dims the activity window and anchors the popup to the bottom of the window that holds rl.
     */
    public void show(View rl) {
        lightOff((Activity) mContext);
        showAtLocation(rl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Close dismisses. Both action buttons need a matched SKU; they send its store and commodity
     * ids with cart type 1 and the current quantity, then dismiss, which also runs the dismiss
     * listener. The image opens a one-picture viewer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_add_cart:
                //加入购物车
                if (shopBean != null) {
                    if (onSkuPopAddCartListener != null) {
                        AddShopCartModule addShopCartModule = new AddShopCartModule();
                        addShopCartModule.setStoreId(shopBean.getStoreId() + "");
                        addShopCartModule.setCommodityId(shopBean.getCommodityId() + "");
                        addShopCartModule.setCartType(1);
                        addShopCartModule.setQuantity(quantity);
                        onSkuPopAddCartListener.onAddCart(addShopCartModule);
                    }
                    dismiss();
                } else {
                    // With no matched SKU the popup stays open, and a toast asks for a complete
                    // spec choice.
                    FToastUtils.init().setGrivity(Gravity.CENTER).show("请选择完整的商品规格");
                }

                break;
            case R.id.buy_now:
                //立即购买
                if (shopBean != null) {
                    if (onSkuPopAddCartListener != null) {
                        AddShopCartModule addShopCartModule = new AddShopCartModule();
                        addShopCartModule.setStoreId(shopBean.getStoreId() + "");
                        addShopCartModule.setCommodityId(shopBean.getCommodityId() + "");
                        addShopCartModule.setCartType(1);
                        addShopCartModule.setQuantity(quantity);
                        onSkuPopAddCartListener.onBuy(addShopCartModule);
                    }
                    dismiss();
                } else {
                    FToastUtils.init().setGrivity(Gravity.CENTER).show("请选择完整的商品规格");
                }
                break;
            case R.id.iv_goods_phone:
                PicEntity picEntity = new PicEntity();
                // The viewer shows the matched SKU's image if there is one, else the product's
                // image.
                if (shopBean != null) {
                    picEntity.setUrl(shopBean.getCommodityUrl());
                } else {
                    picEntity.setUrl(goodsDetails.getCommodityUrl());
                }
                ArrayList<PicEntity> picEntities = new ArrayList<>();
                picEntities.add(picEntity);

                Intent intent = new Intent();
                intent.setClass(mContext, EatWhatPicOrVideoActivity.class);
                intent.putParcelableArrayListExtra("picture", picEntities);
                // BaseActivity has its own two-argument startActivity; any other Context starts
                // the viewer directly.
                if (mContext instanceof BaseActivity) {
                    ((BaseActivity) mContext).startActivity(intent, false);
                } else {
                    mContext.startActivity(intent);
                }
                break;
        }
    }

    /**
     * Both editor callbacks copy the editor's current number into quantity, which the action
     * buttons send.
     */
    @Override
    public void onReduceNumClick(EditText editText, int currentNum) {
        quantity = currentNum;
    }

    @Override
    public void onIncreaseNumClick(EditText editText, int currentNum) {
        quantity = currentNum;
    }

    /**
     * Builds one tag in the unselected style; the margins and padding are raw pixels. The click
     * reads the holder's layout position at tap time, and that position is the spec row index used
     * as the key in sam and sams.
     */
    public TextView getTextView(final String title, final BaseViewHolder holder) {
        LinearLayout.LayoutParams lp;
        TextView tv;
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv = new TextView(mContext);
        lp.setMargins(10, 10, 10, 10);
        tv.setPadding(40, 20, 40, 20);
        tv.setBackgroundResource(R.drawable.bg_rd_main_fe_12p);
        tv.setTextColor(mContext.getResources().getColor(R.color.tv_color_666));
        tv.setLayoutParams(lp);
        tv.setText(title);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkuClick(holder.getLayoutPosition(), title);
            }
        });
        return tv;
    }

    /**
     * Runs for every tag tap and every replayed preset: update the choices, rebuild the compatible
     * values, restyle the tags, then try to match a SKU. The order matters, because initStatus
     * reads the lists addProperty has just built and get reads the choices put has just changed.
     */
    private void onSkuClick(int position, final String title) {
        put(position, title);

        // With fewer than two choices isClear turns on, so from then on addProperty rebuilds the
        // lists from empty.
        if (sam.size() < 2) {
            isClear = true;
        }

        addProperty(position);

        initStatus();

        get();

        // A matched type-99 SKU forces quantity 1, notes the one-per-order limit next to the
        // stock, and offers only buy-now. Other SKUs get the normal editor and the buttons named
        // by popTagName.
        if (shopBean != null) {
            if (shopBean.getCommodityType() == 99) {
                et_change_num.setOtherTypeDisAble();
                et_change_num.setText("1");
                quantity = 1;
                tv_limitBuyNum.setText("(库存: " + shopBean.getStock() + "件,每单限买一件)");
                btn_add_cart.setVisibility(View.GONE);
                btn_buy.setVisibility(View.VISIBLE);
            } else {
                et_change_num.setNormalEnAble();
                setPopTagName(popTagName);
            }
        }
    }

    /**
     * Rebuilds sams by matching every stock good against the current choices. A choice in row r is
     * compared with entry r of goodsInfo, so each stock good must list its values in spec-row
     * order.
     */
    private void addProperty(int position) {
        //重置
        if (isClear) {
            for (int i = 0; i < mAttributes.size(); i++) {
                List<String> list = new ArrayList<>();
                sams.put(i, list);
            }
        }

        for (int j = 0; j < mStockGoods.size(); j++) {
            CategoryCommoditiesResult.ListBean.StockGoodsBean stockGoodsBean = mStockGoods.get(j);
            List<StoreCommodityDetailVoBean.SpecNameValuesBean> goodsInfo = stockGoodsBean.getGoodsInfo();

            boolean isAttribute = false;

            // One choice: a stock good qualifies when its value in the chosen row equals that
            // choice. Its values join each row's list, and the chosen row also gets all of its
            // spec values, so it can still be switched. Example: Red chosen in row 0; stock goods
            // Red+S and Red+M add S and M to row 1, and row 0 lists every color.
            if (sam.size() == 1) {
                for (int k = 0; k < goodsInfo.size(); k++) {
                    StoreCommodityDetailVoBean.SpecNameValuesBean choosed = goodsInfo.get(k);
                    String action = choosed.getSpecValue();
                    // index counts the choices this stock good matches; reaching the number of
                    // choices marks it as qualifying.
                    Set<Integer> integers = sam.keySet();
                    Iterator<Integer> iterator = integers.iterator();
                    while (iterator.hasNext()) {
                        Integer pos = iterator.next();
                        String act = sam.get(pos);
                        if (pos == k && act.equals(action)) {
                            index++;
                        }
                    }
                    if (index == integers.size()) {
                        isAttribute = true;
                    }
                }
                index = 0;

                if (isAttribute) {
                    for (int m = 0; m < goodsInfo.size(); m++) {
                        String action = goodsInfo.get(m).getSpecValue();
                        List<String> list = sams.get(m);
                        if (!list.contains(action)) {
                            list.add(action);
                        }

                        if (sam.get(m) != null) {
                            for (int p = 0; p < mAttributes.get(m).getSpecValues().size(); p++) {
                                String s = mAttributes.get(m).getSpecValues().get(p);
                                if (!list.contains(s)) {
                                    list.add(s);
                                }
                            }
                        }
                    }
                }

            } else if (sam.size() == 2) {
                for (int k = 0; k < mAttributes.size(); k++) {
                    if (sam.get(k) != null) {
                        // test holds the choices without row k, so a stock good qualifies by
                        // matching the other chosen row; its values are then added to the chosen
                        // rows only.
                        HashMap<Integer, String> test = createMap(sam);
                        test.remove(k);

                        for (int m = 0; m < goodsInfo.size(); m++) {
                            if (sam.get(m) != null) {
                                StoreCommodityDetailVoBean.SpecNameValuesBean choosed = goodsInfo.get(m);
                                String action = choosed.getSpecValue();

                                Set<Integer> integers = test.keySet();
                                Iterator<Integer> iterator = integers.iterator();
                                while (iterator.hasNext()) {
                                    Integer pos = iterator.next();
                                    String act = test.get(pos);
                                    if (pos == m && act.equals(action)) {
                                        index++;
                                    }
                                }
                                if (index == integers.size()) {
                                    isAttribute = true;
                                }
                            }
                        }
                        index = 0;
                        if (isAttribute) {
                            for (int n = 0; n < goodsInfo.size(); n++) {
                                if (sam.get(n) != null) {
                                    String action = goodsInfo.get(n).getSpecValue();
                                    List<String> list = sams.get(n);
                                    if (!list.contains(action)) {
                                        list.add(action);
                                    }
                                }
                            }
                        }
                        isAttribute = false;
                    } else {
                        // Row k is unchosen: the stock good must match both choices, and then
                        // every one of its values is added to its row.
                        for (int m = 0; m < goodsInfo.size(); m++) {
                            StoreCommodityDetailVoBean.SpecNameValuesBean choosed = goodsInfo.get(m);
                            String action = choosed.getSpecValue();

                            Set<Integer> integers = sam.keySet();
                            Iterator<Integer> iterator = integers.iterator();
                            while (iterator.hasNext()) {
                                Integer pos = iterator.next();
                                String act = sam.get(pos);
                                if (pos == m && act.equals(action)) {
                                    index++;
                                }
                            }
                            if (index == integers.size()) {
                                isAttribute = true;
                            }
                        }
                        index = 0;
                        if (isAttribute) {
                            for (int n = 0; n < goodsInfo.size(); n++) {
                                String action = goodsInfo.get(n).getSpecValue();
                                List<String> list = sams.get(n);
                                if (!list.contains(action)) {
                                    list.add(action);
                                }
                            }
                        }
                        isAttribute = false;
                    }
                }

            } else {
                // No choices, or three or more: for each k below sam.size(), the choice keyed k is
                // left out, and stock goods that match all the rest add every value to its row.
                // With no choices the loop does not run and the lists stay empty, and initStatus
                // then enables every tag anyway.
                for (int k = 0; k < sam.size(); k++) {
                    HashMap<Integer, String> test = createMap(sam);
                    test.remove(k);

                    for (int m = 0; m < goodsInfo.size(); m++) {
                        StoreCommodityDetailVoBean.SpecNameValuesBean choosed = goodsInfo.get(m);
                        String action = choosed.getSpecValue();

                        Set<Integer> integers = test.keySet();
                        Iterator<Integer> iterator = integers.iterator();
                        while (iterator.hasNext()) {
                            Integer pos = iterator.next();
                            String act = test.get(pos);
                            if (pos == m && act.equals(action)) {
                                index++;
                            }
                        }
                        if (index == integers.size()) {
                            isAttribute = true;
                        }
                    }
                    index = 0;
                    if (isAttribute) {
                        for (int n = 0; n < goodsInfo.size(); n++) {
                            String action = goodsInfo.get(n).getSpecValue();
                            List<String> list = sams.get(n);
                            if (!list.contains(action)) {
                                list.add(action);
                            }
                        }
                    }
                    isAttribute = false;
                }
            }
        }
    }

    /**
     * Copies sam into a new map, so removing one row for a pass leaves sam itself unchanged.
     */
    private HashMap<Integer, String> createMap(HashMap<Integer, String> sam) {
        HashMap<Integer, String> map = new HashMap<>();
        Set<Integer> integers = sam.keySet();
        Iterator<Integer> iterator = integers.iterator();
        while (iterator.hasNext()) {

            Integer pos = iterator.next();
            String act = sam.get(pos);

            map.put(pos, act);
        }
        return map;
    }

    /**
     * Restyles every tag from sam and sams. With nothing chosen, all tags are enabled in the plain
     * style. Otherwise a row's chosen tag is highlighted in orange; any other tag is enabled only
     * if its row's list contains it, and is disabled and greyed if not. Tags are matched by their
     * displayed text, which getTextView sets to the spec value.
     */
    private void initStatus() {
        if (sam.size() == 0) {
            for (int i = 0; i < mAttributes.size(); i++) {
                TextView[] mTextView = mTextViews[i];
                for (TextView textView : mTextView) {
                    textView.setEnabled(true);
                    textView.setBackgroundResource(R.drawable.bg_rd_main_fe_12p);
                    textView.setTextColor(mContext.getResources().getColor(R.color.tv_color_666));
                }
            }
        } else {
            for (int i = 0; i < mAttributes.size(); i++) {
                List<String> list = sams.get(i);
                String choose = sam.get(i);

                TextView[] mTextView = mTextViews[i];
                for (TextView textView : mTextView) {
                    String chooseAction = textView.getText().toString();

                    if (!TextUtils.isEmpty(choose) && choose.equals(chooseAction)) {
                        textView.setBackgroundResource(R.drawable.bg_rd_ff_ff_8p);
                        textView.setTextColor(mContext.getResources().getColor(R.color.color_orange));
                    } else {
                        if (list.contains(chooseAction)) {
                            textView.setEnabled(true);
                            textView.setBackgroundResource(R.drawable.bg_rd_main_fe_12p);
                            textView.setTextColor(mContext.getResources().getColor(R.color.tv_color_666));
                        } else {
                            textView.setEnabled(false);
                            textView.setBackgroundResource(R.drawable.bg_rd_main_fe_12p);
                            textView.setTextColor(mContext.getResources().getColor(R.color.tv_color_b2));
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the choice for one row. Tapping the chosen value again clears that row, and a
     * different value replaces it. If the row had no choice and the value is missing from the
     * row's compatible list, all choices are dropped and the value starts a new selection.
     * Example: Red is chosen and row 1 lists S and M; tapping L leaves only L chosen.
     */
    public void put(int position, String value) {
        String previousValue = sam.get(position);
        if (!TextUtils.isEmpty(previousValue)) {
            if (previousValue.equals(value)) {
                sam.remove(position);
            } else {
                sam.put(position, value);
            }
        } else {
            List<String> list = sams.get(position);
            if (list != null) {
                if (!list.contains(value)) {
                    sam.clear();
                }
            }
            sam.put(position, value);
        }
    }

    /**
     * Once every row has a choice, it joins the choices in sam's iteration order and compares the
     * result with each stock good's values joined in goodsInfo order; the first equal string picks
     * the SKU. Example: {0: Red, 1: M} gives "RedM", which matches a stock good listed as Red, M.
     * In every other case shopBean becomes null.
     */
    public void get() {
        if (sam.size() == mAttributes.size()) {
            StringBuilder choose = new StringBuilder();

            for (Map.Entry<Integer, String> entry : sam.entrySet()) {
                choose.append(entry.getValue());
            }

            for (int i = 0; i < mStockGoods.size(); i++) {
                CategoryCommoditiesResult.ListBean.StockGoodsBean stockGoodsBean = mStockGoods.get(i);

                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < stockGoodsBean.getGoodsInfo().size(); j++) {
                    StoreCommodityDetailVoBean.SpecNameValuesBean specNameValuesBean = stockGoodsBean.getGoodsInfo().get(j);
                    builder.append(specNameValuesBean.getSpecValue());
                }
                if (StringUtils.isEquals(builder.toString(), choose.toString())) {

                    shopBean = mStockGoods.get(i).getBean();
                    tv_limitBuyNum.setText("(库存: " + shopBean.getStock() + "件)");
                    // This cap still uses the presale flags of the product or SKU shown before.
                    // setOtherData applies the cap again after checkPromotion has read this SKU's
                    // promotions.
                    if (isPreSale && limitBuyNum != -1 && !isOverLimitAvailable) {
                        et_change_num.setNumConstraint(1, limitBuyNum);
                    } else {
                        et_change_num.setNumConstraint(1, shopBean.getStock());
                    }
                    checkPromotion(shopBean.getStock(), shopBean.getPromotionSummaryInfos());
                    setOtherData();
                    return;
                }
            }
            shopBean = null;
        } else {
            shopBean = null;
        }
    }

    /**
     * Moves the header to the matched SKU: image, title, prices per vipType, stock, quantity cap
     * and stock text. It must follow checkPromotion for the same SKU, because the cap uses the
     * flags that method sets. Type 1 passes the SKU price map's get_$2 value where setData passes
     * getPriceTier2.
     */
    private void setOtherData() {

        GlideUtils.loadImage(mContext, shopBean.getCommodityUrl(), iv_goods_phone);
        tv_goods_title.setText(shopBean.getCommodityName());

        priceTagsView.setText(shopBean.getFinalPrice());
        priceTagsView.setSourceText(shopBean.getSourcePrice());

        switch (vipType) {
            case 1:
                ShopPriceCenter.getInstance().dealOrdinary(!ListUtils.isEmpty(shopBean.getPromotionSummaryInfos()), shopBean.getFinalPrice(), shopBean.getSourcePrice(), shopBean.getPriceMap().get_$2(), priceTagsView, false, priceConfig);
                break;
            case 2:
                ShopPriceCenter.getInstance().dealBJ(shopBean.getFinalPrice(), shopBean.getSourcePrice(), priceTagsView, priceConfig);
                break;
            case 3:
                ShopPriceCenter.getInstance().dealHJ(shopBean.getFinalPrice(), shopBean.getSourcePrice(), priceTagsView, priceConfig);
                break;
        }

        stock = shopBean.getStock();
        if (isPreSale && limitBuyNum != -1 && !isOverLimitAvailable) {
            et_change_num.setNumConstraint(1, limitBuyNum);
        } else {
            et_change_num.setNumConstraint(1, stock);
        }
        tv_limitBuyNum.setText("(库存: " + stock + "件)");
    }

    /**
     * Sets the buy area for a given stock and promotion list. Zero stock shows the sold-out label.
     * Otherwise the first type-4 promotion marks a presale and copies its limit and over-limit
     * flag, and its status picks the view: 1 shows the not-started label, 2 the buy buttons, any
     * other status the ended label. Promotions after it are not read.
     */
    private void checkPromotion(int stock, List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos) {
        if (stock == 0) {
            btn_enabled.setVisibility(View.VISIBLE);
            llBuy.setVisibility(View.GONE);
            btn_enabled.setText("已售罄");
        } else {
            // When promotions exist but none is type 4, the buy buttons are shown and the presale
            // flag stays cleared.
            isPreSale = false;
            llBuy.setVisibility(View.VISIBLE);
            btn_enabled.setVisibility(View.GONE);
            if (!ListUtils.isEmpty(promotionSummaryInfos)) {
                for (int i = 0; i < promotionSummaryInfos.size(); i++) {
                    CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = promotionSummaryInfos.get(i);
                    if (promotionSummaryInfosBean.getPromotionType() == 4) {
                        isPreSale = true;
                        limitBuyNum = promotionSummaryInfosBean.getLimitBuyNum();
                        isOverLimitAvailable = promotionSummaryInfosBean.isOverLimitAvailable();

                        if (promotionSummaryInfosBean.getStatus() == 1) {
                            btn_enabled.setVisibility(View.VISIBLE);
                            llBuy.setVisibility(View.GONE);
                            btn_enabled.setText("预售未开始");
                        } else if (promotionSummaryInfosBean.getStatus() == 2) {
                            btn_enabled.setVisibility(View.GONE);
                            llBuy.setVisibility(View.VISIBLE);
                        } else {
                            btn_enabled.setVisibility(View.VISIBLE);
                            llBuy.setVisibility(View.GONE);
                            btn_enabled.setText("预售已结束");
                        }
                        return;
                    }
                }
            } else {
                llBuy.setVisibility(View.VISIBLE);
                btn_enabled.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds one spec per row: its name, a divider hidden on the last row, and one tag per value
     * added to the row's FlowLayout. The row's tags are stored in mTextViews at the holder's
     * layout position, which is how initStatus finds them.
     */
    class GoodsPropertyAdapter extends BaseQuickAdapter<CategoryCommoditiesResult.ListBean.SpecInfoBean, BaseViewHolder> {
        public GoodsPropertyAdapter(int layoutResId, @Nullable List<CategoryCommoditiesResult.ListBean.SpecInfoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final CategoryCommoditiesResult.ListBean.SpecInfoBean item) {
            final TextView tv_name = holder.getView(R.id.tv_name);
            tv_name.setText(item.getSpecName());

            if (holder.getLayoutPosition() == goodsDetails.getSpecInfo().size() - 1) {
                holder.getView(R.id.view).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.view).setVisibility(View.VISIBLE);
            }
            //商品 标签流式布局
            final FlowLayout tagFlowLayout = (FlowLayout) holder.getView(R.id.flow_flag);
            final List<String> attributesItem = item.getSpecValues();

            TextView[] mTextView = new TextView[attributesItem.size()];

            for (int i = 0; i < attributesItem.size(); i++) {
                final String property = attributesItem.get(i);
                TextView textView = getTextView(property, holder);
                tagFlowLayout.addView(textView);
                mTextView[i] = textView;
            }

            mTextViews[holder.getLayoutPosition()] = mTextView;
        }
    }


}
