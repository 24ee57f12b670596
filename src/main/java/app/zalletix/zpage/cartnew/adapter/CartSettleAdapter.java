/*
 * Renders the single settle row of the cart list: a select-all checkbox, the total price, a
 * shipping hint with a buy-more link, and a button that either settles or deletes the checked
 * items. Check-all changes come from the checkbox or from callers and go through applyCheckAll to
 * the linked CartCommodityAdapter. updatePrices then writes the saving and the total back into the
 * shared ShoppingCartBean, and notifyDataSetChanged rebinds the row from that bean. Selection,
 * price refresh and delete only act once setCommodityAdapter has linked an adapter. Settling
 * builds a ConfirmOrderBatch from the checked items and hands it to the presenter.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.MatchedStoreManager;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.BuriedPointTracker;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.entity.resulte.ShoppingCartBean;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.store.activity.StoreClassifyActivity;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.belrotia.point.BuriedPointManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CartSettleAdapter extends DelegateAdapter.Adapter {
    /**
     * Shared with the caller. updatePrices writes savePrice and totalPrice into it, and each bind
     * reads prices, checked flags and shipping text back from it.
     */
    private ShoppingCartBean cartBean;
    private CartNPresenter presenter;
    private Activity activity;
    /**
     * Select-all state restored onto the checkbox on each bind. It is written by the click
     * handler, setSelectAll, onItemCheckChanged and forceSelectAll.
     */
    private boolean allChecked = false;
    /**
     * Decides whether the button deletes or settles, and which label its count is shown under.
     */
    private boolean deleteMode = false;
    /**
     * While null, check-all only refreshes this row and delete does nothing.
     */
    private CartCommodityAdapter commodityAdapter;

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }

    /**
     * 切换删除模式；退出删除模式且需要时重新全选
     */
    public void switchDeleteMode(boolean deleteMode, boolean reselectAll) {
        setDeleteMode(deleteMode);
        // Check-all is re-applied, in force mode, only when leaving delete mode with everything
        // still checked. applyCheckAll already calls notifyDataSetChanged, so the else branch
        // refreshes in all other cases.
        if (!deleteMode && reselectAll && allChecked) {
            applyCheckAll(true, true);
        } else {
            notifyDataSetChanged();
        }
    }

    public void setCommodityAdapter(CartCommodityAdapter commodityAdapter) {
        this.commodityAdapter = commodityAdapter;
        if (commodityAdapter != null) {
            // Registers this row with the commodity adapter in return.
            commodityAdapter.setSettleAdapter(this);
        }
    }

    public interface OnSettleChildListener {
        void onSelectAllChanged(boolean checked);
    }

    private OnSettleChildListener settleChildListener;

    public void setOnSettleChildListener(OnSettleChildListener settleChildListener) {
        this.settleChildListener = settleChildListener;
    }

    /**
     * 同步全选状态，刷新价格并通知监听
     */
    public void setSelectAll(boolean checked) {
        this.allChecked = checked;
        // Item selection is left as it is. Prices are recomputed from the items the commodity
        // adapter already reports as checked, then the listener is told.
        if (commodityAdapter != null) {
            updatePrices(commodityAdapter.getCheckedItems());
        }
        if (settleChildListener != null) {
            settleChildListener.onSelectAllChanged(checked);
        }
        notifyDataSetChanged();
    }

    /** What the presenter calls for every store's settle row: applies check-all, quietly or not. */
    public void onItemCheckChanged(boolean checked, boolean quiet) {
        this.allChecked = checked;
        applyCheckAll(checked, quiet);
    }

    /**
     * 强制全选/取消
     */
    public void forceSelectAll(boolean checked) {
        this.allChecked = checked;
        if (commodityAdapter != null) {
            // Uses selectAll instead of selectAllWithLimit and skips updatePrices, so the shown
            // total stays whatever the bean already held.
            commodityAdapter.selectAll(checked, true);
        }
        notifyDataSetChanged();
    }

    public CartSettleAdapter(ShoppingCartBean cartBean, CartNPresenter presenter, Activity activity) {
        this.cartBean = cartBean;
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One full-width row, matching getItemCount of 1.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateSettleViewHolder(parent, viewType);
    }

    @NonNull
    public CartSettleViewHolder onCreateSettleViewHolder(ViewGroup parent, int viewType) {
        return new CartSettleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_settle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindCartViewHolder((CartSettleViewHolder) holder, position);
    }

    public void onBindCartViewHolder(CartSettleViewHolder holder, int position) {
        // Listeners are set again on each bind because holders are reused. isChecked read inside
        // the click handler already gives the new state.
        holder.selectAll.setOnClickListener(v -> {
            allChecked = holder.selectAll.isChecked();
            applyCheckAll(holder.selectAll.isChecked(), false);
        });
        // Restores the checkbox from allChecked, since a reused view may still show an earlier
        // state.
        holder.selectAll.setChecked(allChecked);
        holder.tv_settle.setOnClickListener(v -> onSettleClick(holder, v));
        holder.tv_toCouDan.setOnClickListener(v -> onBuyMoreClick(holder, v));

        // Runs before the price checks so that resetSettleState below can override the enabled
        // state set here.
        updateSettleButton(holder);

        // A total that parses to 0, such as "0.00", disables the button through resetSettleState.
        // Any other total is only drawn with the price span. Both paths show the same ¥-prefixed
        // text.
        boolean totalMoney = BaseParser.parseDouble(cartBean.getTotalPrice()) == 0;
        if (totalMoney) {
            resetSettleState(holder);
        } else {
            setPriceSpan(holder.totalMoney, "¥" + cartBean.getTotalPrice(), holder.itemView.getContext().getResources().getColor(R.color.price_color), 10);
        }

        // Any exception while filling the shipping hint hides the whole hint layout.
        try {
            if (null != cartBean.getShippingInfoDesc()) {
                // When a shipping hint is present and checkout is not allowed, the button is
                // disabled even if items are checked.
                if (!cartBean.isCanCheckout()) {
                    resetSettleState(holder);
                }
                holder.coudanLayout.setVisibility(View.VISIBLE);
                holder.tv_couDan.setText(cartBean.getShippingInfoDesc());
                // The buy-more link shows only when the bean supplies its button text.
                if (null != cartBean.getShippingInfoButtonText()) {
                    holder.tv_toCouDan.setVisibility(View.VISIBLE);
                    holder.tv_toCouDan.setText(cartBean.getShippingInfoButtonText());
                } else {
                    holder.tv_toCouDan.setVisibility(View.GONE);
                }
            } else {
                holder.coudanLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            holder.coudanLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 统一全选/取消操作：同步选中字段、刷新价格并刷新列表
     */
    private void applyCheckAll(boolean checked, boolean forceMode) {
        // forceMode goes to selectAllWithLimit's third argument, and the second is always false
        // here. Prices refresh only with a linked adapter, but the row always refreshes.
        if (commodityAdapter != null) {
            commodityAdapter.selectAllWithLimit(checked, false, forceMode);
            updatePrices(commodityAdapter.getCheckedItems());
        }
        notifyDataSetChanged();
    }

    /**
     * 重新计算节省金额和合计金额
     */
    public void updatePrices(List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> list) {
        BigDecimal totalPrice = new BigDecimal("0");
        LoginResult.CustomerInfoBean customerInfo = UserSessionManager.getInstance().getCustomerInfo();
        // A user without customer info or without a vip type counts as vipType 1.
        int vipType = customerInfo != null && customerInfo.getVipType() != null ? customerInfo.getVipType().getVipType() : 1;
        // For vipType 1 the saving is the sum over checked items of (normal price − platinum vip
        // price) × quantity. For example, 10.00 and 8.50 at quantity 2 adds 3.00. Unchecked
        // entries are skipped, so passing all items gives the same sum as passing only checked
        // ones. Other vip types take the saving straight from checkedPriceVo.
        if (vipType == 1) {
            for (int i = 0; i < list.size(); i++) {
                ShoppingCartBean.ValidPartitionBean.CartItemsBean items = list.get(i);
                // priceBeans is only read for the log line.
                ShoppingCartBean.ValidPartitionBean.CartItemsBean.CalculatePriceMapBean priceBeans
                        = list.get(i).getCalculatePriceMap();
                Log.e("CartSettleAdapter", "-----CartItemList价格----" + priceBeans.getFinalPrice() + "-----" + priceBeans.getSourcePrice()
                        + "---" + items.getPromoteNum());
                if (items.isCheck()) {
                    totalPrice = totalPrice.add(new BigDecimal(items.getPriceMap().getNormalPrice())
                            .subtract(new BigDecimal(items.getPriceMap().getPlatinumVipPrice()))
                            .multiply(new BigDecimal(items.getQuantity()))
                    );
                }
                Log.e("CartSettleAdapter", "--CartItemList合计--" + totalPrice);
            }
            // 节省多少钱（普通价-白金会员价）
            if (null != totalPrice) {
                cartBean.setSavePrice(totalPrice.toEngineeringString());
            }
        } else {
            cartBean.setSavePrice(cartBean.getCheckedPriceVo().getVipDiscountPrice());
        }
        // The total is always copied from checkedPriceVo rather than computed from list.
        cartBean.setTotalPrice(cartBean.getCheckedPriceVo().getAmount());
    }

    /**
     * 根据选中商品数量刷新结算/删除按钮
     */
    private void updateSettleButton(CartSettleViewHolder holder) {
        // Counts units, not lines. Two checked items with quantities 3 and 1 give 4.
        int number = 0;
        for (int i = 0; i < cartBean.getValidPartition().size(); i++) {
            ShoppingCartBean.ValidPartitionBean validPartitionBean = cartBean.getValidPartition().get(i);
            for (int j = 0; j < validPartitionBean.getCartItems().size(); j++) {
                ShoppingCartBean.ValidPartitionBean.CartItemsBean items = validPartitionBean.getCartItems().get(j);
                int quantity = items.getQuantity();
                boolean check = items.isCheck();
                if (check) {
                    number += quantity;
                }
            }
        }

        // With nothing checked, the button is disabled and greyed in both modes.
        if (number == 0) {
            holder.tv_settle.setEnabled(false);
            holder.tv_settle.setBackgroundResource(R.drawable.bg_rd_e0_e0_22p);
        } else {
            holder.tv_settle.setEnabled(true);
            holder.tv_settle.setBackgroundResource(R.drawable.bg_rd_main_main_12p);
        }

        if (deleteMode) {
            holder.tv_settle.setText("删除(" + number + ")");
        } else {
            holder.tv_settle.setText("结算(" + number + ")");
        }
    }

    private void onSettleClick(CartSettleViewHolder holder, View view) {
        // In delete mode the button deletes through the commodity adapter instead of ordering.
        if (deleteMode) {
            deleteChecked();
        } else {
            Context context = holder.itemView.getContext();
            // isLocated is cleared before the check, so only the first settle after it is set asks
            // the presenter about a new-user promotion. The order is then submitted only when the
            // callback reports false. Without the flag or a presenter, the order goes straight
            // through. The holder's context is cast to Activity here, so the row must use an
            // Activity context.
            if (App.getInstance().isLocated && null != presenter) {
                App.getInstance().isLocated = false;
                presenter.checkNewUserPromotion(new ResultCallback<Boolean>() {
                    @Override
                    public void onNext(Boolean flag) {
                        super.onNext(flag);
                        if (!flag) {
                            submitOrder(context);
                        }
                    }
                }, (Activity) context);
            } else {
                submitOrder(context);
            }
        }
    }

    private static void onBuyMoreClick(CartSettleViewHolder holder, View view) {
        // Opens the store classify screen and logs a buy-more click event.
        StoreClassifyActivity.start(holder.itemView.getContext());
        BuriedPointManager.getInstance().trackEvent(holder.itemView.getContext(), "cart_buymore_click");
    }

    private void resetSettleState(CartSettleViewHolder holder) {
        // Disables the button but still draws the current total.
        holder.tv_settle.setEnabled(false);
        holder.tv_settle.setBackgroundResource(R.drawable.bg_rd_e0_e0_22p);
        setPriceSpan(holder.totalMoney, "¥" + cartBean.getTotalPrice(), holder.itemView.getContext().getResources().getColor(R.color.price_color), 10);
    }

    /**
     * 批量删除选中商品（委托给子商品适配器）
     */
    public void deleteChecked() {
        // Does nothing without a linked commodity adapter.
        if (commodityAdapter != null) {
            commodityAdapter.confirmDelete();
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    private void submitOrder(Context context) {
        // Nothing is submitted when AppConfig2's store id or App's orderId is empty. App's orderId
        // is what setStoreId receives below.
        if (StringUtils.isEmpty(AppConfig2.getStoreId()) || StringUtils.isEmpty(App.getInstance().orderId)) {
            return;
        }
        String itemsIds = collectItemIds(context, cartBean);
        String cartGroup = cartBean.getCartGroup();
        // A cartGroup of "2" gives delivery type 1, and any other value gives type 2.
        boolean isFastArrival = StringUtils.isEquals("2", cartGroup);
        int deliverType = isFastArrival ? 1 : 2;
        List<String> itemIds = new ArrayList<>();
        // collectItemIds returns null when nothing is checked, which leaves itemIds empty.
        // Otherwise "a,b" splits into [a, b].
        if (!StringUtils.isEmpty(itemsIds)) {
            itemIds.addAll(Arrays.asList(itemsIds.split(",")));
        }
        ConfirmOrderBatch confirmOrderBatch = new ConfirmOrderBatch();
        confirmOrderBatch.setItemIds(itemIds);
        // The address id is set only when App's storeId is non-empty.
        if (!StringUtils.isEmpty(App.getInstance().storeId)) {
            confirmOrderBatch.setAddressId(App.getInstance().storeId);
        }
        confirmOrderBatch.setDeliveryType(deliverType);
        confirmOrderBatch.setStoreId(App.getInstance().orderId);
        confirmOrderBatch.setStoreDeliveryConfigId(MatchedStoreManager.Companion.getInstance().getDeliveryConfigId());
        confirmOrderBatch.setLat("" + App.getInstance().altitude);
        confirmOrderBatch.setLng("" + App.getInstance().radius);
        presenter.checkOrder(confirmOrderBatch, activity, isFastArrival);
    }

    /**
     * Sizes the price text in three parts: the first character at 14dp, the text up to the decimal
     * point at 20dp, and the point with its decimals at 14dp. For example, in "¥12.50" the ¥ is
     * 14dp, "12" (indices 1 to 3) is 20dp and ".50" is 14dp. In "¥12" there is no point, so
     * indices 1 to 3 are all 20dp.
     */
    private void setPriceSpan(TextView view, String text, int priceColor, int xsSize) {
        view.setText(text);
        SpannableString spanText = new SpannableString(text);
        int smallNumLength = 1;
        AbsoluteSizeSpan bigSpan = new AbsoluteSizeSpan(14, true);
        spanText.setSpan(bigSpan, 0, smallNumLength, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        int pointIndex = text.indexOf(".");
        //价格没有点的时候,截取最后的的长度
        int endIndex = pointIndex == -1 ? text.length() : pointIndex;
        AbsoluteSizeSpan bigSpanNum = new AbsoluteSizeSpan(20, true);
        spanText.setSpan(bigSpanNum, smallNumLength, endIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (pointIndex != -1) {
            AbsoluteSizeSpan smallSpan = new AbsoluteSizeSpan(14, true);
            spanText.setSpan(smallSpan, pointIndex, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        view.setText(spanText);
    }

    /**
     * Joins the ids of checked items with commas and records a place-order tracking event for each
     * checked item. Returns null when none is checked.
     */
    private String collectItemIds(Context context, ShoppingCartBean result) {
        String itemIds = "";
        for (ShoppingCartBean.ValidPartitionBean partitionBean : result.getValidPartition()) {
            List<ShoppingCartBean.ValidPartitionBean.CartItemsBean> items = partitionBean.getCartItems();
            for (ShoppingCartBean.ValidPartitionBean.CartItemsBean item : items) {
                if (item.isCheck()) {
                    itemIds += item.getItemId() + ",";
                    BuriedPointTracker.getInstance().trackPlaceOrderClick(context, item);
                }
            }
        }

        if (StringUtils.isEmpty(itemIds)) {
            return null;
        }
        // Drops the trailing comma, so "a,b," becomes "a,b".
        return itemIds.substring(0, itemIds.length() - 1);
    }

    /**
     * Fields are package-private so the binding class can assign them, and ButterKnife.bind fills
     * them in the constructor.
     */
    public static class CartSettleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.selectAll)
        CheckBox selectAll;
        @BindView(R.id.tv_couDan)
        TextView tv_couDan;
        @BindView(R.id.tv_toCouDan)
        TextView tv_toCouDan;
        @BindView(R.id.totalMoney)
        TextView totalMoney;
        @BindView(R.id.tv_settle)
        TextView tv_settle;
        @BindView(R.id.coudanLayout)
        ConstraintLayout coudanLayout;

        public CartSettleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
