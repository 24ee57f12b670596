/*
 * Shows a store's coupons as a vertical list in a popup, styling each row by the coupon's VIP
 * scope and showing whether the user can still claim it. Callers fill the list with setNewData,
 * refresh one row with notifyItemChanged and read the list back with getData. All three go through
 * the adapter built in initViews, so initViews must have run first. Tapping a claimable row's
 * right-hand area reports that coupon to the OnItemClickListener, and the close icon dismisses the
 * popup. The host Activity is dimmed when the popup is shown and its alpha is restored on dismiss,
 * so the context passed in must be an Activity.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.utils.BusinessUtils;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponListPop extends BasePopupWindow {

    private RecyclerView rc_coupon_pro_details;
    private CouponAdapter couponAdapter;
    /**
     * Gets each tap on a claimable row; it stays null until setListener is called.
     */
    private OnItemClickListener listener;

    public CouponListPop(Context context, int animRes) {
        super(context, R.layout.pop_coupon_pro_details, animRes);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViews() {
        rc_coupon_pro_details = ((RecyclerView) contentView.findViewById(R.id.rc_coupon_pro_details));
        contentView.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rc_coupon_pro_details.setLayoutManager(manager);
        // The adapter starts with no data, and rows arrive later through setNewData.
        couponAdapter = new CouponAdapter(R.layout.item_coupon_pro_details_list, null);
        rc_coupon_pro_details.setAdapter(couponAdapter);
    }

    public void setNewData(List<StoreCouponReceiveBean> couponBeans) {
        couponAdapter.setNewData(couponBeans);
    }

    /**
     * i is an adapter position, and the bean is passed to the adapter as the change payload for
     * that single row.
     */
    public void notifyItemChanged(int i, StoreCouponReceiveBean couponReceiveBean) {
        couponAdapter.notifyItemChanged(i, couponReceiveBean);
    }

    public List<StoreCouponReceiveBean> getData() {
        return couponAdapter.getData();
    }

    /**
     * Dims the host activity before showing; context must be an Activity or the cast throws.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        dimBackground(((Activity) context));
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void initEvents() {
        // Registers the alpha reset for dismissal, which undoes the dimming applied in
        // showAtLocation.
        restoreAlphaOnDismiss((Activity) context);
    }

    public interface OnItemClickListener {
        void OnItemClick(StoreCouponReceiveBean couponReceiveBean);
    }

    /**
     * A non-static inner class, so convert and dealCounpon can read the popup's context and
     * listener.
     */
    class CouponAdapter extends BaseQuickAdapter<StoreCouponReceiveBean, BaseViewHolder> {

        public CouponAdapter(int layoutResId, @Nullable List<StoreCouponReceiveBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, StoreCouponReceiveBean bean) {
            TextView tvValue = baseViewHolder.getView(R.id.tv_item_store_coupon_value);
            TextView tvType = baseViewHolder.getView(R.id.tv_item_store_coupon_type);
            TextView tvUse = baseViewHolder.getView(R.id.tv_item_store_coupon_use);
            TextView tvRmb = baseViewHolder.getView(R.id.tv_rmb);
            TextView tvDate = baseViewHolder.getView(R.id.tv_item_store_coupon_date);
            RelativeLayout rlReceive = baseViewHolder.getView(R.id.rl_item_store_coupon_receive);
            RelativeLayout rlLeft = baseViewHolder.getView(R.id.rl_vip_normal_left);
            TextView tvVip = baseViewHolder.getView(R.id.tv_item_store_coupon_vip);
            TextView tvGet = baseViewHolder.getView(R.id.tv_item_store_coupon_get);
            TextView tv_new_mark = baseViewHolder.getView(R.id.tv_new_mark);
            // Scope strings are matched by substring, and "1" is tested first, so a scope
            // containing both "1" and "2" gets the normal style and one containing neither gets
            // the black style. getVipScopeType must not return null.
            if(bean.getVipScopeType().contains("1")){
                rlLeft.setBackgroundResource(R.drawable.bg_pro_details_coupon_normal_left);
                rlReceive.setBackgroundResource(R.drawable.bg_pro_details_coupon_normal_right);
                tvVip.setVisibility(View.GONE);
                dealCounpon(bean,rlReceive,tvGet,bean.getVipScopeType(),tvVip);
                tvRmb.setTextColor(context.getResources().getColor(R.color.color_black));
                tvValue.setTextColor(context.getResources().getColor(R.color.color_black));
                tvUse.setTextColor(context.getResources().getColor(R.color.color_black));
                tvType.setTextColor(context.getResources().getColor(R.color.color_black));
                tvDate.setTextColor(context.getResources().getColor(R.color.color_black));
                tv_new_mark.setTextColor(context.getResources().getColor(R.color.color_black));
            } else if(bean.getVipScopeType().contains("2")){
                rlLeft.setBackgroundResource(R.drawable.details_bg_coupon_white_left);
                rlReceive.setBackgroundResource(R.drawable.details_bg_coupon_white_right);
                tvVip.setVisibility(View.VISIBLE);
                tvVip.setText("白金专属");
                dealCounpon(bean,rlReceive,tvGet,bean.getVipScopeType(),tvVip);
                tvRmb.setTextColor(Color.parseColor("#333333"));
                tvValue.setTextColor(Color.parseColor("#333333"));
                tvUse.setTextColor(Color.parseColor("#333333"));
                tvType.setTextColor(Color.parseColor("#333333"));
                tvDate.setTextColor(Color.parseColor("#333333"));
                tv_new_mark.setTextColor(Color.parseColor("#333333"));
            } else{
                rlLeft.setBackgroundResource(R.drawable.bg_pro_details_coupon_black_left);
                rlReceive.setBackgroundResource(R.drawable.bg_pro_details_coupon_black_right);
                tvVip.setVisibility(View.VISIBLE);
                tvVip.setTextColor(Color.parseColor("#ffbe84"));
                tvGet.setTextColor(Color.parseColor("#ffbe84"));
                tvVip.setText("黑金专属");
                dealCounpon(bean,rlReceive,tvGet,bean.getVipScopeType(),tvVip);
            }

            // An empty remark hides the mark view, and any other remark shows it with that text.
            if (StringUtils.isEmpty(bean.getRemark())) {
                tv_new_mark.setVisibility(View.GONE);
            } else {
                tv_new_mark.setVisibility(View.VISIBLE);
                tv_new_mark.setText(bean.getRemark());
            }
            tvValue.setText(BusinessUtils.getInstance().getPrice(bean.getDiscountMoney()));
            tvDate.setText(bean.getValidDeadline());
            // The label joins the threshold and the discount, both formatted by getPrice, between
            // the two fixed characters.
            tvType.setText("满" + BusinessUtils.getInstance().getPrice(bean.getRequiredMoney()) + "减" + BusinessUtils.getInstance().getPrice(bean.getDiscountMoney()));
            // A non-empty coupon name takes precedence over the label derived from the commodity
            // scope.
            if (!StringUtils.isEmpty(bean.getCouponName())) {
                tvUse.setText(bean.getCouponName());
            } else {
                // Codes 0 to 4 map to fixed usage labels, and any other code sets no text here.
                switch (bean.getCommodityScopeType()) {
                    case 0:
                        tvUse.setText("全部商品可用");
                        break;
                    case 1:
                        tvUse.setText("指定品牌可用");
                        break;
                    case 2:
                        tvUse.setText("指定分类可用");
                        break;
                    case 3:
                        tvUse.setText("指定商品可用");
                        break;
                    case 4:
                        tvUse.setText("指定商品不可用");
                        break;
                }
            }
        }

        /**
         * Works out the claim button's label, its gray state and its click handler from the
         * remaining stock and from how many times this user has already claimed the coupon.
         */
        private void dealCounpon(StoreCouponReceiveBean bean,RelativeLayout rlReceive,TextView tvGet,String vipScopeType,TextView tvVip) {
            // A recycled view may still hold a handler from another coupon, so clearing it here
            // leaves only rows that reach a branch below setting a handler clickable.
            rlReceive.setOnClickListener(null);
            // Remaining stock is total issued minus claimed; for example, getNum 50 and getGetNum
            // 48 gives 2. A negative result matches no branch, and the label then keeps whatever
            // text the view already had.
            int num = bean.getNum() - bean.getGetNum();
            // With no stock left, the label separates a user who already holds the coupon from one
            // who never got it.
            if (num == 0) {
                //该用户可能已经领取过优惠券
                if (bean.getHasReceivedNum()>0){
                    tvGet.setText("已领取");
                    tvGet.setTextColor(context.getResources().getColor(R.color.color_717171));
                    tvVip.setTextColor(context.getResources().getColor(R.color.color_717171));
                }else {
                    tvGet.setText("已领完");
                    tvGet.setTextColor(context.getResources().getColor(R.color.color_717171));
                    tvVip.setTextColor(context.getResources().getColor(R.color.color_717171));
                }
            } else if (num > 0) {
                // Repeat claims are allowed here, and a limit of 0 means there is no per-user cap.
                if (bean.isAllowedRepeat()) {
                    if (bean.getLimitNum() == 0) {
                        if (bean.getHasReceivedNum()==0){
                            tvGet.setText("立即领取");
                            vipScope(tvGet, vipScopeType);
                            // listener must be set before the tap or this throws. Rows that end in
                            // a "claimed" state keep no listener, as it is cleared on entry.
                            rlReceive.setOnClickListener(v -> listener.OnItemClick(bean));
                        }else if (bean.getHasReceivedNum()>0){
                            tvGet.setText("再次领取");
                            vipScope(tvGet, vipScopeType);
                            rlReceive.setOnClickListener(v -> listener.OnItemClick(bean));
                        }
                    } else if (bean.getLimitNum() > 0) {
                        if (bean.getHasReceivedNum()==bean.getLimitNum()){
                            tvGet.setText("已领取");
                            tvGet.setTextColor(context.getResources().getColor(R.color.color_717171));
                            tvVip.setTextColor(context.getResources().getColor(R.color.color_717171));
                        } else if (bean.getHasReceivedNum()<bean.getLimitNum()&&bean.getHasReceivedNum()>0){
                            tvGet.setText("再次领取");
                            vipScope(tvGet, vipScopeType);
                            rlReceive.setOnClickListener(v -> listener.OnItemClick(bean));
                        }else {
                            tvGet.setText("立即领取");
                            vipScope(tvGet, vipScopeType);
                            rlReceive.setOnClickListener(v -> listener.OnItemClick(bean));
                        }
                    }
                } else {
                    // When repeats are not allowed, any earlier receipt marks the coupon as
                    // claimed.
                    if (bean.getHasReceivedNum()>0){
                        tvGet.setText("已领取");
                        tvVip.setTextColor(context.getResources().getColor(R.color.color_717171));
                        tvGet.setTextColor(context.getResources().getColor(R.color.color_717171));
                    }else {
                        tvGet.setText("立即领取");
                        vipScope(tvGet, vipScopeType);
                        rlReceive.setOnClickListener(v -> listener.OnItemClick(bean));
                    }
                }
            }
            // The label decides tvGet's final color and replaces colors set above, including those
            // set by vipScope: "立即领取" gets color_e7e7e7 and every other label gets
            // coupon_detail_get.
            if ("立即领取".equals(tvGet.getText().toString())) {
                tvGet.setTextColor(context.getResources().getColor(R.color.color_e7e7e7));
            } else {
                tvGet.setTextColor(context.getResources().getColor(R.color.coupon_detail_get));
            }
            // Runs after the else above, so a "再次领取" label ends as color_e7e7e7 rather than
            // coupon_detail_get.
            if ("再次领取".equals(tvGet.getText().toString())) {
                tvGet.setTextColor(context.getResources().getColor(R.color.color_e7e7e7));
            }
        }

        private void vipScope(TextView tvGet, String vipScopeType) {
            // Uses the same substring order as convert, so "1" wins over "2", and a scope with
            // neither leaves tvGet's color unchanged.
            if (vipScopeType.contains("1")){
                tvGet.setTextColor(context.getResources().getColor(R.color.tv_color_222));
            }else if (vipScopeType.contains("2")){
                tvGet.setTextColor(context.getResources().getColor(R.color.color_e7e7e7));
            }
        }
    }
}
