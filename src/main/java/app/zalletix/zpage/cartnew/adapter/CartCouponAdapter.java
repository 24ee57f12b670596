/*
 * Shows the cart's store-coupon section as at most one row, made of a horizontal coupon list and a
 * button that opens a coupon popup. itemCount starts at 0, so nothing is drawn until setCoupons
 * gets a non-empty list and calls showCouponList, which sets the count to 1 and refreshes. Each
 * bind builds a fresh ShopCouponAdapter over the stored coupons. updateReceivedCoupon copies the
 * received counts from a DiscountCouponResult into the matching entries of the StoreCouponDialog's
 * list and refreshes those positions.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.ToastUtils2;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.prodetails.widget.CouponListPopup;
import app.zalletix.zpage.prodetails.widget.StoreCouponDialog;
import app.zalletix.zpage.shopcart.adapter.ShopCouponAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart list section showing the store coupons.
 */
public class CartCouponAdapter extends DelegateAdapter.Adapter {
    /**
     * Created on the first button click and reused on every later click, so it keeps the context
     * of the row that created it.
     */
    private CouponListPopup couponPopup;
    private StoreCouponDialog storeCouponManager;
    /**
     * Replaced wholesale by setCoupons; the same list reference is handed to each
     * ShopCouponAdapter built in bindCouponViewHolder.
     */
    private List<CouponNewVo> coupons = new ArrayList<>();
    /**
     * Row count of this section: 0 hides it, and showCouponList sets it to 1. Nothing in this
     * class sets it back to 0.
     */
    private int itemCount = 0;
    private CartNPresenter presenter;

    /**
     * 构造函数
     * @param cartNPresenter
     */
    public CartCouponAdapter(CartNPresenter cartNPresenter) {
        super();
        this.presenter = cartNPresenter;
    }

    /**
     * The list is stored even when null or empty, but only a non-empty list calls showCouponList
     * and triggers a refresh. Otherwise the new list appears only at the next bind.
     */
    public void setCoupons(List<CouponNewVo> coupons) {
        this.coupons = coupons;
        if(!ListUtils.isEmpty(this.coupons)){
            showCouponList();
        }
    }


    /**
     * A null result does nothing, and no toast is shown. Without a dialog the loop runs over an
     * empty list, so only the toast appears.
     */
    public  void updateReceivedCoupon(DiscountCouponResult couponNo) {
        if (couponNo!=null){
            ToastUtils2.getInstance().showToastDelayed("领取成功");
            List<StoreCouponReceiveBean> newDataList = storeCouponManager != null ? storeCouponManager.getCoupons() : new ArrayList<StoreCouponReceiveBean>();
            for (int i = 0; i < newDataList.size(); i++) {
                StoreCouponReceiveBean item = newDataList.get(i);
                // The loop doesn't stop at the first match, so every entry with the same coupon
                // number is updated and refreshed at its own index.
                if (item.getCouponNo().equals(couponNo.getCouponNo())) {
                    item.setGetNum(couponNo.getGetNum());
                    item.setNum(couponNo.getNum());
                    item.setAllowedRepeat(couponNo.isAllowedRepeat());
                    item.setLimitNum(couponNo.getLimitNum());
                    item.setHasReceivedNum(couponNo.getHasReceivedNum());
                    storeCouponManager.refreshItem(i, item);
                }
            }
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One full-width item, matching an itemCount of 0 or 1.
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    @NonNull
    public CouponViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_shop_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CouponViewHolder.
        bindCouponViewHolder((CouponViewHolder) holder, position);
    }

    public void bindCouponViewHolder(CouponViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // A new horizontal layout manager is set on every bind, replacing any earlier one on the
        // recycled view.
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.HORIZONTAL);
        holder.couponList.setLayoutManager(llm);
        // Checks the count so a recycled row gets the spacing decoration only once; without the
        // check, each rebind would add another decoration and the gaps would grow.
        if (holder.couponList.getItemDecorationCount() == 0) {//填充item之间的间距
            BaseDecoration decoration = new BaseDecoration(1, DecorationPageHelper.getSpaceDp10());
            decoration.setIncludeEdge(true);
            holder.couponList.addItemDecoration(decoration);
        }
        // A fresh adapter is built per bind, so a rebind after setCoupons shows the current list.
        ShopCouponAdapter adapter = new ShopCouponAdapter();
        holder.couponList.setAdapter(adapter);
        adapter.setCoupons(coupons);

        // The listener is replaced on each bind and captures this holder and its context.
        holder.getCouponButton.setOnClickListener((view) -> {
            onGetCouponClicked(context, holder, view);
        });
    }

    private void onGetCouponClicked(Context context, CouponViewHolder holder, View view) {
        // The click event is logged before the popup is shown, on every click.
        BuriedPointManager.getInstance().onEvent(context, "cart_coupon_click");//自定义事件

        if (couponPopup == null) {//领取优惠券弹框
            couponPopup = new CouponListPopup(holder.itemView.getContext(), 2);
        }
        // Shown at the bottom of the window that holds the row, with no offset.
        couponPopup.showAtLocation(holder.itemView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    public void showCouponList() {
        // Always 1, whatever the list size, because the whole coupon strip is a single row.
        // notifyDataSetChanged makes the section rebind.
        itemCount = 1;
        notifyDataSetChanged();
    }

    /**
     * Holds the horizontal coupon list and the button that opens the popup. Both are looked up
     * once, when the holder is created.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView couponList;
        public TextView getCouponButton;

        public CouponViewHolder(View itemView) {
            super(itemView);
            // These ids come from app.eldatix.wanjiahui.R, while the layout comes from
            // app.zalletix.R; both must resolve to the same views.
            couponList = itemView.findViewById(app.eldatix.wanjiahui.R.id.couponRecyclerView);
            getCouponButton = itemView.findViewById(app.eldatix.wanjiahui.R.id.getCoupon);
        }
    }

}
