/*
 * Binds one cart row per store. Each row shows the store name and label, a nested list of valid
 * partitions, a nested list of invalid items, a styled total price, a minimum-order or
 * free-shipping hint, and a settle/delete button with the checked quantity. The page must call
 * setTempBean before rows bind, because convertStore reads tempInfo.isEditor() unconditionally.
 * Button taps are not handled here. They post a ShoppingCartEvent on RxBus: eventType 2 with item
 * ids and store position, or eventType 4 with item ids and the store model, along with analytics
 * events. Select-all writes the new state to every item and to CheckedItemCache, then redraws all
 * rows.
 */
package app.zalletix.zpage.shopcart.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.entity.resulte.TempBean;
import app.zalletix.zpage.shopcart.CheckedItemCache;
import app.zalletix.zpage.shopcart.event.ShoppingCartEvent;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.draleria.bussinessutils.rxbus.RxBus;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.Kv;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.belrotia.point.BuriedPointManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartListAdapter extends BaseQuickAdapter<ShoppingCartBean, BaseViewHolder> {

    /**
     * Created lazily by setTempBean. Only the editor flag is copied from the page's bean, so later
     * changes to that bean take effect only after setTempBean is called again.
     */
    private TempBean tempInfo;
    private Activity activity;
    /**
     * Handed to both nested adapters at bind time. The activity above goes only to
     * PreferentialListAdapter.
     */
    private Fragment fragment;

    // 全选监听
    private ResultCallback<Boolean> selectionObserver;
    /**
     * Holds whichever store's select-all box was clicked last, so isSelect is not per store.
     */
    private boolean selectAllChecked;

    protected CartListAdapter() {
        super(0);
    }

    public CartListAdapter(int layoutResId, List<ShoppingCartBean> data) {
        super(layoutResId, data);
    }

    // What the cart edit page (ModityShopCartFragment) hands in and reads.
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The page's edit state, which the rows read as their own TempBean. */
    public void setTempBean(app.zalletix.model.javabean.shopcart.TempBean tempBean) {
        // tempBean must be non-null. It is a different TempBean type from the field, so isEditor
        // is the only value carried across.
        if (tempInfo == null) {
            tempInfo = new TempBean();
        }
        tempInfo.setEditor(tempBean.isEditor());
    }

    /** Told of each store's all-checked state as the rows bind and change. */
    public void setSelectObserver(BaseObserver<Boolean> observer) {
        // Each call replaces the previous wrapper. The wrapper simply forwards onNext to the given
        // observer.
        selectionObserver = new ResultCallback<Boolean>() {
            @Override
            public void onNext(Boolean allChecked) {
                observer.onNext(allChecked);
            }
        };
    }

    public boolean isSelect() {
        return selectAllChecked;
    }

    /** Shows or hides the coupon strip the page adds as a header (view_shop_coupon). */
    public void isShowCoupon(boolean show) {
        // Looks for the coupon list in the header and toggles its parent container, so the whole
        // strip hides. If there is no header or no such view, nothing happens.
        View coupons = getHeaderLayout() == null ? null : getHeaderLayout().findViewById(R.id.couponRecyclerView);
        if (coupons != null) {
            ((View) coupons.getParent()).setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartBean item) {
        // Every bind goes through convertStore.
        convertStore(helper,item);
    }

    @SuppressLint("SetTextI18n")
    protected void convertStore(final BaseViewHolder helper, final ShoppingCartBean item) {
        final TextView storeName = helper.getView(R.id.tv_storeName);
        final TextView tv_item_shop_cart_fragment_clear = helper.getView(R.id.tv_item_shop_cart_fragment_clear);
        final RecyclerView rv_item_shop_cart_fragment_shopList_preferential = helper.getView(R.id.rv_item_shop_cart_fragment_shopList);
        final TextView totalMoney = helper.getView(app.eldatix.wanjiahui.R.id.totalMoney);
        final ConstraintLayout coudanLayout = helper.getView(app.eldatix.wanjiahui.R.id.coudanLayout);
        final ConstraintLayout ll_item_shop_cart_fragment_valid = helper.getView(R.id.ll_item_shop_cart_fragment_valid);
        final TextView tv_item_shop_cart_fragment_couDan =  helper.getView(R.id.tv_item_shop_cart_fragment_couDan);
        final TextView tv_item_shop_cart_fragment_settlement =  helper.getView(R.id.bt_item_shop_cart_fragment_settlement);
        final RecyclerView rv_item_shop_cart_fragment_failureList = helper.getView(R.id.rv_item_shop_cart_fragment_failureList);
        final LinearLayout ll_item_shop_cart_fragment_exception = helper.getView(R.id.ll_item_shop_cart_fragment_exception);
        final TextView tv_cart_label = helper.getView(R.id.tv_cart_label);
        //全选按钮
        final CheckBox selectAll = helper.getView(app.eldatix.wanjiahui.R.id.selectAll);
        // refreshAllChecked also notifies the selection observer, so each row bind reports that
        // store's all-checked state.
        selectAll.setChecked(refreshAllChecked(item));
        String storName = item.getTitle();
        storeName.setText(storName);
        //标签
        if (!StringUtils.isEmpty(item.getLabel())) {
            tv_cart_label.setVisibility(View.VISIBLE);
            tv_cart_label.setText(item.getLabel());
        } else {
            tv_cart_label.setVisibility(View.GONE);
        }
        // A store without delivery info gets no store id here.
        int storeId = BaseParser.parseInt(item.getStoreDeliveryInfo() == null ? null : item.getStoreDeliveryInfo().getStoreId());
        /**
         * 优惠列表
         */
        if (ListUtils.isEmpty(item.getValidPartition())
                || hasNoValidItems(item)) {
            // Hidden when there are no partitions or every partition's cart items are empty.
            ll_item_shop_cart_fragment_valid.setVisibility(View.GONE);
        } else {
            ll_item_shop_cart_fragment_valid.setVisibility(View.VISIBLE);

            // A new nested adapter is built on every bind, so notifyDataSetChanged rebuilds the
            // nested lists from the beans.
            final PreferentialListAdapter preferentialListAdapter =
                    new PreferentialListAdapter(R.layout.item_shop_cart_fragment_item_preferential, item.getValidPartition());
            LinearLayoutManager preferentialLayoutManager = new LinearLayoutManager(mContext);
            preferentialListAdapter.setTempInfo(tempInfo);
            preferentialListAdapter.setActivity(activity);
            preferentialListAdapter.setFragment(fragment);
            preferentialListAdapter.setListType(storeId);
            preferentialLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_item_shop_cart_fragment_shopList_preferential.setLayoutManager(preferentialLayoutManager);
            rv_item_shop_cart_fragment_shopList_preferential.setAdapter(preferentialListAdapter);
            rv_item_shop_cart_fragment_shopList_preferential.setHasFixedSize(true);
        }

        //金额为空 底部 去结算 更多优惠金额都不显示
        final boolean isOk = BaseParser.parseDouble(item.getTotalPrice()) == 0 ? true : false;

        // Hidden by default. Only the below-minimum and below-free-freight branches show it.
        coudanLayout.setVisibility(View.GONE);
        if(isOk){
            tv_item_shop_cart_fragment_settlement.setEnabled(false);
            tv_item_shop_cart_fragment_settlement.setBackgroundResource(R.drawable.bg_rd_e0_e0_22p);
            setPriceText(totalMoney, "¥0.00", mContext.getResources().getColor(R.color.price_color), 10);
        }else{
            setPriceText(totalMoney, "¥" + item.getTotalPrice(), mContext.getResources().getColor(R.color.price_color), 10);
            //去结算是否可点 coudanLayout还差X起送金额
            if (item.getStoreDeliveryInfo() != null) {
                // Only the config whose id equals MatchedStoreManager's current delivery type id
                // is applied. If none matches, no hint appears and the price set above stays.
                List<ShoppingCartBean.StoreDeliveryInfoBean.ConfigList> configList = item.getStoreDeliveryInfo().getConfigList();//起送金额
                if (!ListUtils.isEmpty(configList)) {
                    for (int i = 0; i < configList.size(); i++) {
                        //根据配送方式的ID得到相应的数据
                        if (StringUtils.isEquals(MatchedStoreManager.Companion.getInstance().getDeliveryTypeId(), configList.get(i).getConfigId())) {//配送方式的ID
                            //比起送金额小
                            if(BaseParser.parseDouble(item.getTotalPrice()) < BaseParser.parseDouble(configList.get(i).getRequireAmount())&&!tempInfo.isEditor()){
                                tv_item_shop_cart_fragment_settlement.setEnabled(true);
                                tv_item_shop_cart_fragment_settlement.setBackgroundResource(R.drawable.bg_rd_main_main_12p);//主色
                                //显示差多少起送
                                BigDecimal result = new BigDecimal(configList.get(i).getRequireAmount()).subtract(new BigDecimal(item.getTotalPrice()));
                                tv_item_shop_cart_fragment_couDan.setText("还差 ¥" + new DecimalFormat("0.00").format(result) + "起送");
                                coudanLayout.setVisibility(View.VISIBLE);
                            }else{
                                //免邮费
                                if (!StringUtils.isEmpty(configList.get(i).getFeeRequireAmount())) {
                                    // VIP type 2 with VIP free freight hides the free-shipping
                                    // hint; missing customer info or vip type counts as no VIP.
                                    LoginResult.CustomerInfoBean customerInfo = new Gson().fromJson(AppConfig2.getCustomerInfo(), LoginResult.CustomerInfoBean.class);
                                    if ( customerInfo != null && customerInfo.getVipType() != null && customerInfo.getVipType().getVipType()==2&&configList.get(i).isVipFreeBaseFreight() ) {
                                        coudanLayout.setVisibility(View.GONE);
                                    } else {
                                        tv_item_shop_cart_fragment_settlement.setEnabled(true);
                                        tv_item_shop_cart_fragment_settlement.setBackgroundResource(R.drawable.bg_rd_main_main_12p);//主色
                                        // Example: a free-freight threshold of 99 and a total of
                                        // 80 show a shortfall of 19.00. At or above the threshold
                                        // the hint is hidden.
                                        if (Double.valueOf(configList.get(i).getFeeRequireAmount()) > Double.valueOf(item.getTotalPrice())) {
                                            //显示差多少包邮
                                            BigDecimal result = new BigDecimal(configList.get(i).getFeeRequireAmount()).subtract(new BigDecimal(item.getTotalPrice()));
                                            tv_item_shop_cart_fragment_couDan.setText("还差 ¥" + new DecimalFormat("0.00").format(result) + "免运费");
                                            coudanLayout.setVisibility(View.VISIBLE);

                                        } else {
                                            coudanLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }else{
                                    // No free-freight threshold configured, so only the button is
                                    // enabled and no hint is shown.
                                    tv_item_shop_cart_fragment_settlement.setEnabled(true);
                                    tv_item_shop_cart_fragment_settlement.setBackgroundResource(R.drawable.bg_rd_main_main_12p);//主色
                                }
                            }
                            // Re-applies the same price text for the matched config.
                            setPriceText(totalMoney, "¥" + item.getTotalPrice(), mContext.getResources().getColor(R.color.price_color), 10);

                        }
                    }
                }else {
                    //为空不显示包邮
                    setPriceText(totalMoney, "¥" + item.getTotalPrice(), mContext.getResources().getColor(R.color.price_color), 10);

                }
            }
        }

        /**
         * 失效列表
         */
        if (ListUtils.isEmpty(item.getInvalidPartition())) {
            // Both the header block and the list are hidden together when there are no invalid
            // items.
            ll_item_shop_cart_fragment_exception.setVisibility(View.GONE);
            rv_item_shop_cart_fragment_failureList.setVisibility(View.GONE);
        } else {
            ll_item_shop_cart_fragment_exception.setVisibility(View.VISIBLE);
            rv_item_shop_cart_fragment_failureList.setVisibility(View.VISIBLE);
            // Receives every invalid item of this store; the clear link below removes these same
            // ids.
            FailureShopAdapter failureShopAdapter = new FailureShopAdapter(item.getInvalidPartition());
            failureShopAdapter.setFragment(fragment);
            failureShopAdapter.setSourceType(storeId);
            LinearLayoutManager failureShopLayoutManager = new LinearLayoutManager(mContext);
            failureShopLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_item_shop_cart_fragment_failureList.setLayoutManager(failureShopLayoutManager);
            rv_item_shop_cart_fragment_failureList.setAdapter(failureShopAdapter);
            rv_item_shop_cart_fragment_failureList.setHasFixedSize(true);
        }


        // Sums quantities of checked valid items. For example, checked items with quantities 2 and
        // 3 give 5. The partition list and each partition's cart items must be non-null here and
        // in refreshAllChecked, which runs first.
        int count = 0;
        for (int i = 0;i<item.getValidPartition().size();i++) {
            ShoppingCartBean.ValidPartitionBean validPartitionBean = item.getValidPartition().get(i);
            for (int j = 0; j < validPartitionBean.getCartItems().size(); j++) {
                ShoppingCartBean.ValidPartitionBean.CartItemsBean cartProduct = validPartitionBean.getCartItems().get(j);
                int qty = cartProduct.getQuantity();
                if (cartProduct.isCheck()) {
                    count += qty;
                }
            }
        }


        // This decides the button's final enabled state and background, overriding whatever the
        // delivery branches set above.
        if(count==0){

            tv_item_shop_cart_fragment_settlement.setEnabled(false);
            tv_item_shop_cart_fragment_settlement.setBackgroundResource(R.drawable.bg_rd_e0_e0_22p);
        }else{
            tv_item_shop_cart_fragment_settlement.setEnabled(true);
            tv_item_shop_cart_fragment_settlement.setBackgroundResource(R.drawable.bg_rd_main_main_12p);//主色
        }



        // The same button reads as delete in edit mode and settle otherwise. Both labels carry the
        // checked quantity.
        if (tempInfo.isEditor()) {
            tv_item_shop_cart_fragment_settlement.setText("删除" + "(" + count + ")");
        } else {
            tv_item_shop_cart_fragment_settlement.setText("结算" + "(" + count + ")");
        }

        // Listeners are re-set on each bind so they capture this row's current bean.
        selectAll.setOnClickListener(v -> onSelectAllClick(selectAll, item, v));
        tv_item_shop_cart_fragment_settlement.setOnClickListener(v -> onSettlementClick(item, v));
        tv_item_shop_cart_fragment_clear.setOnClickListener(v -> onClearClick(item, v));
        coudanLayout.setOnClickListener(v -> onBuyMoreClick(v));

    }



    private void onSelectAllClick(CheckBox selectAll, ShoppingCartBean item, View v) {
        toggleSelectAll(selectAll, item);
    }

    private void onSettlementClick(ShoppingCartBean item, View v) {
        // collectCheckedItemIds returns null when nothing is checked, so receivers of either event
        // must accept null ids. Type 2 collection also sends the place-order analytics event.
        if (tempInfo.isEditor()) {
            RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 2)
                    .set("itemCartIds", collectCheckedItemIds(item, 1))
                    .set("storePosition",item.getCurrentPosition())));
            BuriedPointManager.getInstance().onEvent(mContext, "cart_edit_delete_click");
        } else {
            RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 4)
                    .set("itemCartIds", collectCheckedItemIds(item, 2))
                    .set("storeModel", item)));
        }
    }


    private void onClearClick(ShoppingCartBean item, View v) {
        // Posts every invalid item id of the store, without any checked filter, along with the
        // store's position.
        RxBus.getDefault().post(new ShoppingCartEvent(Kv.create("eventType", 2)
                .set("itemCartIds", collectInvalidItemIds(item))
                .set("storePosition",item.getCurrentPosition())));
        BuriedPointManager.getInstance().onEvent(mContext, "cart_clear_click");
    }

    private void onBuyMoreClick(View v) {
        StoreClassifyActivity.start(mContext);
        BuriedPointManager.getInstance().onEvent(mContext, "cart_buymore_click");
    }
    /**
     * 设置全选状态
     * @param selectAll
     * @param item
     */
    private void toggleSelectAll(CheckBox selectAll, ShoppingCartBean item) {
        // Reads the box after the tap has toggled it, so this is the new state.
        selectAllChecked = selectAll.isChecked();
        // notifyDataSetChanged at the end of setAllItemsChecked rebinds every row. Each rebind
        // also reports its own all-checked state to the observer.
        setAllItemsChecked(item, selectAllChecked);
        if (selectionObserver != null) {
            selectionObserver.onNext(selectAllChecked);
        }
    }

    /**
     * Sizes the text in three spans. The first character (the ¥) is 14dip, from index 1 up to the
     * decimal point is 20dip, and from the point onward is 14dip. For example, "¥12.50" shows ¥
     * small, "12" large and ".50" small. Without a point, everything after ¥ is large. The plain
     * setText below is replaced by the spanned text at the end.
     */
    private void setPriceText(TextView priceText,String price,int bigColor, int smallColor) {
        priceText.setText(price);
        SpannableString spannableString = new SpannableString(price);
        // 字体大小（dip）
        int size1 = 14;
        // 字体大小（dip）
        int size2 = 20;
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(size1, true);
        // The true argument makes the size count in dip rather than pixels.
        spannableString.setSpan(sizeSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        int pointPosition = price.indexOf(".");
        int bigEnd = pointPosition == -1 ? price.length() : pointPosition;
        // 定义一个 span 设置大字体
        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(size2, true);
        spannableString.setSpan(sizeSpan2, 1, bigEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 定义一个 span 设置小字体
        if (pointPosition != -1) {
            AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(size1, true);
            spannableString.setSpan(sizeSpan3, pointPosition, price.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        priceText.setText(spannableString);
    }

    /**
     * Also mirrors each item's new state into the shared CheckedItemCache by item id.
     */
    private void setAllItemsChecked(ShoppingCartBean item, boolean checked) {
        for (ShoppingCartBean.ValidPartitionBean winsListBean : item.getValidPartition()) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean childCommodity : winsListBean.getCartItems()) {
                childCommodity.setCheck(checked);
                CheckedItemCache.getInstance().setItemChecked(childCommodity.getItemId(), checked);
            }
        }
        notifyDataSetChanged();
    }


    // 刷新CheckBox状态
    private boolean refreshAllChecked(ShoppingCartBean storeCartBean) {
        // The break leaves only the inner loop, but the result is already false. A store with no
        // items reports true.
        boolean isAllChecked = true;
        for (ShoppingCartBean.ValidPartitionBean winsListBean : storeCartBean.getValidPartition()) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean childCommodity : winsListBean.getCartItems()) {
                if (!childCommodity.isCheck()) {
                    isAllChecked = false;
                    break;
                }
            }
        }
        // 通知全选状态
        if (selectionObserver != null) {
            selectionObserver.onNext(isAllChecked);
        }
        return isAllChecked;
    }





    /**
     * Joins the ids of checked items with commas, e.g. "a,b", and returns null when none are
     * checked. Type 2 also builds a goods list from the checked items and sends it as the
     * place-order analytics event.
     */
    private String collectCheckedItemIds(ShoppingCartBean item, int type) {
        String itemIds = "";
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        for (ShoppingCartBean.ValidPartitionBean winsListBean : item.getValidPartition()) {
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean cartItem : winsListBean.getCartItems()) {
                if (cartItem.isCheck()) {
                    itemIds = itemIds + cartItem.getItemId() + ",";
                    if (type == 2) {
                        try {
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("商品ID", cartItem.getCommodityId());
                            jsonObject1.put("商品数量", cartItem.getCommodityName());
                            jsonArray.put(jsonObject1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        if (type == 2) {
            try {
                jsonObject.put("goods_list", jsonArray);
                BuriedPointManager.getInstance().onEventWithParams(mContext, "cart_place-order_click", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (StringUtils.isEmpty(itemIds))
            return null;
        // Drops the trailing comma added after the last id.
        return itemIds.substring(0, itemIds.length() - 1);
    }

    /**
     * Joins all invalid item ids with commas in list order. Returns null when the list is empty.
     */
    private String collectInvalidItemIds(ShoppingCartBean item) {
        String itemIds = "";
        for (ShoppingCartBean.InvalidPartitionBean cartItemsBean : item.getInvalidPartition()) {
                itemIds = itemIds + cartItemsBean.getItemId() + ",";
        }
        if (StringUtils.isEmpty(itemIds))
            return null;
        return itemIds.substring(0, itemIds.length() - 1);
    }

    /**
     * Returns true when no partition has cart items, including when there are no partitions at
     * all. The partition list itself must be non-null.
     */
    public boolean hasNoValidItems(ShoppingCartBean item) {
        int count = 0;
        for (int i = 0;i<item.getValidPartition().size();i++) {
            ShoppingCartBean.ValidPartitionBean validPartitionBean = item.getValidPartition().get(i);
            if (!ListUtils.isEmpty(validPartitionBean.getCartItems())) {
                count++;
            }
        }
        return count == 0;
    }

}
