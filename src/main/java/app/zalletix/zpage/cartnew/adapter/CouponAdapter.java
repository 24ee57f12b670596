/*
 * Supplies one vlayout section: a horizontal row of store coupons with a button that opens a
 * coupon popup. setData stores the list, and a non-empty list raises the item count from zero to
 * one. The row's click handler builds the popup once and sends a chosen coupon's number to
 * CartNPresenter.getCardVoucher. updateCouponList takes a claim result and patches the matching
 * entries the popup already holds. The popup is shared across binds, so updateCouponList needs a
 * button click to have created it first.
 */
package app.zalletix.zpage.cartnew.adapter;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ToastCenter;
import app.zalletix.common.Constants;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.utils.PopUtils;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.zalletix.presenter.store.DiscountCouponModule;
import app.zalletix.zpage.cartnew.presenter.CartNPresenter;
import app.zalletix.zpage.decoration.Decoration;
import app.zalletix.zpage.prodetails.widget.CouponListPop;
import app.zalletix.zpage.shopcart.adapter.ShopCouponAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends DelegateAdapter.Adapter<CouponAdapter.CouponViewHolder>{

    /**
     * setData replaces this reference directly with the caller's list; it starts empty.
     */
    private List<StoreCouponReceiveBean> mCouponList = new ArrayList<>();
    /**
     * Row count for this section: 0 until show() sets it to 1, so nothing is laid out before
     * non-empty data arrives.
     */
    private int count = 0;

    /**
     * Created on the first button click and then reused by later binds and by updateCouponList.
     */
    private CouponListPop couponPopup;

    private CartNPresenter cartNPresenter;

    public CouponAdapter(CartNPresenter presenter) {
        cartNPresenter = presenter;
    }

    /**
     * When ListUtils reports the list empty, show() is skipped and count keeps whatever value it
     * already had.
     */
    public void setData(List<StoreCouponReceiveBean> coupons) {
        mCouponList = coupons;
        if (!ListUtils.isEmpty(coupons)) {
            show();
        }
    }

    /**
     * A null result does nothing. Otherwise every popup entry whose coupon number equals the
     * result's gets the claim counters and repeat flag copied over. That item is then refreshed
     * with the bean as payload.
     */
    public void updateCouponList(DiscountCouponResult discountCouponResult) {
        if (discountCouponResult != null) {
            ToastCenter.init().showCenter("领取成功");
            // Reads the popup's own data, so couponPopup must already exist, which needs one
            // earlier button click.
            List<StoreCouponReceiveBean> data = couponPopup.getData();
            for (int i = 0; i < data.size(); i++) {
                StoreCouponReceiveBean couponReceiveBean = data.get(i);
                if (couponReceiveBean.getCouponNo().equals(discountCouponResult.getCouponNo())) {
                    couponReceiveBean.setGetNum(discountCouponResult.getGetNum());
                    couponReceiveBean.setNum(discountCouponResult.getNum());
                    couponReceiveBean.setAllowedRepeat(discountCouponResult.isAllowedRepeat());
                    couponReceiveBean.setLimitNum(discountCouponResult.getLimitNum());
                    couponReceiveBean.setHasReceivedNum(discountCouponResult.getHasReceivedNum());
                    couponPopup.notifyItemChanged(i, couponReceiveBean);
                }
            }
        }
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @NonNull
    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_shop_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // A new horizontal layout manager and a fresh ShopCouponAdapter are attached on every
        // bind.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.couponRecyclerView.setLayoutManager(linearLayoutManager);
        // Guard keeps a recycled holder from stacking another Decoration.getDp10() spacing
        // decoration each time it is rebound.
        if (holder.couponRecyclerView.getItemDecorationCount()==0) {
            BaseDecoration decoration = new BaseDecoration(1, Decoration.getDp10());
            decoration.setLastHaveOffsets(true);
            holder.couponRecyclerView.addItemDecoration(decoration);
        }
        ShopCouponAdapter shopCouponAdapter = new ShopCouponAdapter();
        holder.couponRecyclerView.setAdapter(shopCouponAdapter);
        shopCouponAdapter.setList(mCouponList);

        // The listener captures this bind's context and shopCouponAdapter, so the popup shows the
        // list most recently bound to this holder.
        holder.getCoupon.setOnClickListener(v ->{
            ZhugeSDK.getInstance().track(context,"cart_coupon_click");
            // Popup and listener are built only once. A picked coupon is sent with
            // Constants.getStoreId() to the presenter if it is non-null.
            if (couponPopup == null) {
                couponPopup = PopUtils.getInstance().getProDetailsCouponPopWindow(context, R.style.PopAnim);
                couponPopup.setListener(bean -> {
                    if (cartNPresenter != null) {
                        cartNPresenter.getCardVoucher(new DiscountCouponModule(bean.getCouponNo(), Constants.getStoreId()));
                    }
                });
            }
            // Data is refreshed before every show, and showAtLocation is skipped while the popup
            // is already on screen.
            couponPopup.setNewData(shopCouponAdapter.getList());
            if (!couponPopup.isShowing()) {
                couponPopup.showAtLocation(holder.couponRecyclerView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    @Override
    public int getItemCount() {
        return count;
    }

    public void show() {
        // Only ever raises count to 1; nothing in this class sets it back to 0.
        count = 1;
        notifyDataSetChanged();
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView couponRecyclerView;
        public TextView getCoupon;

        public CouponViewHolder(View itemView) {
            super(itemView);

            couponRecyclerView = itemView.findViewById(R.id.couponRecyclerView);
            getCoupon = itemView.findViewById(R.id.getCoupon);
        }

    }
}
