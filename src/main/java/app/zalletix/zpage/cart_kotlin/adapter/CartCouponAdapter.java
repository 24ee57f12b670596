/*
 * Renders the cart's store-coupon strip as a one-row delegate adapter. setCoupons swaps in a list
 * and triggers a rebind, and onBindViewHolder then picks between the coupon content and a bare top
 * line depending on whether that list is empty. Each bind hands the current list to a fresh
 * horizontal ShopCouponAdapter inside the row. The row's get-coupon button opens a CouponListPopup
 * that the adapter creates once and then reuses across binds.
 */
package app.zalletix.zpage.cart_kotlin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.prodetails.widget.CouponListPopup;
import app.zalletix.zpage.shopcart.adapter.ShopCouponAdapter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belrotia.point.BuriedPointManager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * @des cart shop coupon adapter
 */
public final class CartCouponAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so a bind that happens before setCoupons shows the collapsed state instead of
     * failing; setCoupons replaces it as a whole.
     */
    private List<CouponNewVo> coupons=new ArrayList<>();
    /**
     * The only value getItemCount reports, and it stays 1 in this class, so the strip takes one
     * row even with no coupons; that is why onBindViewHolder handles the empty case itself.
     */
    private int itemCount = 1;
    /**
     * Created by the first click and then kept for the adapter's lifetime, so later clicks reuse
     * the same popup instead of building a new window.
     */
    private CouponListPopup popupWindow;

    /**
     * Stores the caller's list reference itself, since the cast only retypes it; later changes the
     * caller makes to that list show up on the next bind.
     */
    public final void setCoupons(@NotNull List<? extends CouponNewVo> coupons){
        Intrinsics.checkNotNullParameter(coupons, "s");
        this.coupons= (List<CouponNewVo>) coupons;
        refresh();
    }

    /**
     * Rebinds the single row; that bind is what reapplies the empty or non-empty visibility and
     * passes the list to a new inner adapter.
     */
    public final void refresh(){
        notifyDataSetChanged();
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup,"viewGroup");
        View view=LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_shop_coupon,viewGroup,false);

        return new CartCouponHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Empty list: item_content collapses and only top_support_line shows; otherwise the
        // reverse. Both branches set both views because a recycled holder may arrive in either
        // state.
        boolean empty = this.coupons.isEmpty();
        if (empty) {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            ConstraintLayout constraintLayout = (ConstraintLayout)itemView.findViewById(R.id.item_content);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "holder.itemView.item_content");
            constraintLayout.setVisibility(View.GONE);
            View itemView1 = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView1, "holder.itemView");
            View supportLine = itemView1.findViewById(R.id.top_support_line);
            Intrinsics.checkNotNullExpressionValue(supportLine, "holder.itemView.top_support_line");
            supportLine.setVisibility(View.VISIBLE);
        } else {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            ConstraintLayout constraintLayout = (ConstraintLayout)itemView.findViewById(R.id.item_content);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "holder.itemView.item_content");
            constraintLayout.setVisibility(View.VISIBLE);
            View itemView1 = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView1, "holder.itemView");
            View supportLine = itemView1.findViewById(R.id.top_support_line);
            Intrinsics.checkNotNullExpressionValue(supportLine, "holder.itemView.top_support_line");
            supportLine.setVisibility(View.GONE);
        }


        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
        // A new horizontal layout manager is installed on every bind, replacing the one the inner
        // list had before.
        LinearLayoutManager manager=new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        View itemView1 = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView1, "holder.itemView");
        RecyclerView recyclerView = (RecyclerView)itemView1.findViewById(R.id.couponRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "holder.itemView.couponRecyclerView");
        recyclerView.setLayoutManager(manager);
        View itemView2 = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView2, "holder.itemView");
        RecyclerView recyclerView1 = (RecyclerView)itemView2.findViewById(R.id.couponRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView1, "holder.itemView.couponRecyclerView");
        // Guarded by the decoration count so repeated binds of the same view don't stack spacing;
        // only the first bind adds one BaseDecoration, built from getSpaceDp10 with skipLast set.
        if (recyclerView1.getItemDecorationCount() == 0) {
            BaseDecoration decoration = new BaseDecoration(1, DecorationPageHelper.getSpaceDp10());
            decoration.setSkipLast(true);
            View itemView3 = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView3, "holder.itemView");
            ((RecyclerView)itemView3.findViewById(R.id.couponRecyclerView)).addItemDecoration(decoration);
        }

        // A fresh inner adapter on each bind, given the same list reference this adapter holds;
        // the previous inner adapter is simply replaced.
        ShopCouponAdapter adapter=new ShopCouponAdapter();
        View itemView3 = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView3, "holder.itemView");
        RecyclerView recyclerView2 = (RecyclerView)itemView3.findViewById(R.id.couponRecyclerView);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "holder.itemView.couponRecyclerView");
        recyclerView2.setAdapter(adapter);

        adapter.setCoupons(coupons);

        View itemView4 = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView4, "holder.itemView");
        ((TextView)itemView4.findViewById(R.id.getCoupon)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Tracks the click with the context captured at bind time, then shows the shared
                // popup anchored to this row's view.
                BuriedPointManager.Companion.getInstance().track(context, "cart_coupon_click");
                // the popup is created on first use and reused afterwards
                if (CartCouponAdapter.this.popupWindow == null) {
                    // The popup's context comes from whichever holder was clicked first, and it is
                    // kept after that.
                    CartCouponAdapter.this.popupWindow = new CouponListPopup(holder.itemView.getContext(), 2);
                }

                CouponListPopup popup = CartCouponAdapter.this.popupWindow;
                if (popup != null) {
                    popup.showAtLocation(holder.itemView, 80, 0, 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @NotNull
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A one-item layout, which matches getItemCount.
        return new com.alibaba.android.vlayout.layout.SingleLayoutHelper();
    }

    /**
     * Plain holder; the bind looks its views up with findViewById each time instead of caching
     * them here.
     */
    public static final class CartCouponHolder extends RecyclerView.ViewHolder{
        public CartCouponHolder(@NotNull View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView,"itemView");
        }
    }
}
