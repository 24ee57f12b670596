/*
 * Popup on the product-details page that lists store coupons, each with a receive button.
 * initViews wires the close icon and a vertical RecyclerView backed by CouponAdapter. setNewData,
 * notifyItemChanged and getData all go through couponAdapter, so they work only after initViews
 * has created it. Showing the popup dims the host window and initEvents restores its alpha on
 * dismiss, so the context must be an Activity. Each row's look follows the coupon's VIP scope, its
 * button state follows stock and per-user receive counts, and tapping an active button passes the
 * bean to the listener.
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
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ProDetailsCouponPopWindow extends BasePopupWindow {



    private CouponAdapter couponAdapter;
    private RecyclerView rc_coupon_pro_details;

    /**
     * The click handlers set in dealCounpon call this without a null check, so it must be set
     * before a user can tap an active row.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ProDetailsCouponPopWindow(Context context, int animal) {
        super(context, R.layout.pop_coupon_pro_details, animal);
    }

    @Override
    public void initViews() {
        rc_coupon_pro_details = contentView.findViewById(R.id.rc_coupon_pro_details);
        contentView.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_coupon_pro_details.setLayoutManager(linearLayoutManager);
        // The adapter starts with no data; rows appear once setNewData is called.
        couponAdapter = new CouponAdapter(R.layout.item_coupon_pro_details_list, null);
        rc_coupon_pro_details.setAdapter(couponAdapter);

    }

    public void setNewData(List<StoreCouponReceiveBean> storeCouponReceiveBeans){
        couponAdapter.setNewData(storeCouponReceiveBeans);
    }
    /**
     * Only redraws the row and sends the bean as a change payload; the adapter's list is not
     * replaced, so callers update the bean held in getData() first.
     */
    public void notifyItemChanged(int position,StoreCouponReceiveBean storeCouponReceiveBean){
        couponAdapter.notifyItemChanged(position, storeCouponReceiveBean);
    }
    public List<StoreCouponReceiveBean> getData(){
       return couponAdapter.getData();
    }


    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // The cast needs an Activity context, and the dimming happens before the popup is shown.
        dimBackground((Activity) context);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void initEvents() {
        restoreAlphaOnDismiss((Activity) context);
    }


    /**
     * Inner class, so it reads the popup's context and listener directly.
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
            final TextView tvGet = baseViewHolder.getView(R.id.tv_item_store_coupon_get);
            TextView tv_new_mark = baseViewHolder.getView(R.id.tv_new_mark);

            // Scope "1" is tested before "2", so a scope string containing both, e.g. "1,2", gets
            // the normal styling.
            if (bean.getVipScopeType().contains("1")) {
                rlLeft.setBackgroundResource(R.drawable.bg_pro_details_coupon_normal_left);
                rlReceive.setBackgroundResource(R.drawable.bg_pro_details_coupon_normal_right);
                tvVip.setVisibility(View.GONE);

                dealCounpon(bean, rlReceive, tvGet, bean.getVipScopeType(), tvVip);

                // Reads the label dealCounpon just set: an open first-time button gets white text,
                // and every other state, including the repeat-receive label, gets
                // coupon_detail_get, replacing the color dealCounpon chose.
                if("立即领取".equals(tvGet.getText().toString())){
                    tvGet.setTextColor(context.getResources().getColor(R.color.white));
                }else {
                    tvGet.setTextColor(context.getResources().getColor(R.color.coupon_detail_get));
                }
                tvRmb.setTextColor(context.getResources().getColor(R.color.color_black));
                tvValue.setTextColor(context.getResources().getColor(R.color.color_black));
                tvUse.setTextColor(context.getResources().getColor(R.color.color_black));
                tvType.setTextColor(context.getResources().getColor(R.color.color_black));
                tvDate.setTextColor(context.getResources().getColor(R.color.color_black));
                tv_new_mark.setTextColor(context.getResources().getColor(R.color.color_black));
            } else if (bean.getVipScopeType().contains("2")) {
                rlLeft.setBackgroundResource(R.drawable.details_bg_coupon_white_left);
                rlReceive.setBackgroundResource(R.drawable.details_bg_coupon_white_right);
                tvVip.setVisibility(View.VISIBLE);
                tvVip.setText("白金专属");

                dealCounpon(bean, rlReceive, tvGet, bean.getVipScopeType(), tvVip);

                tvRmb.setTextColor(Color.parseColor("#333333"));
                tvValue.setTextColor(Color.parseColor("#333333"));
                tvUse.setTextColor(Color.parseColor("#333333"));
                tvType.setTextColor(Color.parseColor("#333333"));
                tvDate.setTextColor(Color.parseColor("#333333"));
                tv_new_mark.setTextColor(Color.parseColor("#333333"));

            } else {
                // Every other scope falls here. dealCounpon runs after the colors are set, so its
                // grey states still apply.
                rlLeft.setBackgroundResource(R.drawable.bg_pro_details_coupon_black_left);
                rlReceive.setBackgroundResource(R.drawable.bg_pro_details_coupon_black_right);
                tvVip.setVisibility(View.VISIBLE);

                // Both labels start at #ffbe84. dealCounpon may grey them, and vipScope changes
                // neither for scopes without "1" or "2", so an open button keeps this color.
                tvVip.setTextColor(Color.parseColor("#ffbe84"));
                tvGet.setTextColor(Color.parseColor("#ffbe84"));
                tvVip.setText("黑金专属");

                dealCounpon(bean, rlReceive, tvGet, bean.getVipScopeType(), tvVip);

            }

            // Rows are recycled, so both branches set visibility explicitly; otherwise a hidden or
            // shown tag would carry over from another coupon.
            if (StringUtils.isEmpty(bean.getRemark())) {
                tv_new_mark.setVisibility(View.GONE);
            } else {
                tv_new_mark.setVisibility(View.VISIBLE);
                tv_new_mark.setText(bean.getRemark());
            }

            tvValue.setText(bean.getDiscountMoney());
            tvDate.setText(bean.getValidDeadline());
            // E.g. requiredMoney 100 and discountMoney 20 give "满100减20".
            tvType.setText("满" + bean.getRequiredMoney() + "减" + bean.getDiscountMoney());

            // Each scope code from 0 to 3 maps to one usage label.
            switch (bean.getCommodityScopeType()) {
                case 0:      //全部商品可用
                    tvUse.setText("全部商品可用");
                    break;
                case 1:    //品牌可用
                    tvUse.setText("指定品牌可用");
                    break;
                case 2:   //分类可用
                    tvUse.setText("指定分类可用");
                    break;
                case 3:     //指定商品可用
                    tvUse.setText("指定商品可用");
                    break;
            }

        }

        /**
         * Sets the button label, colors and click handler from the remaining stock and this user's
         * receive counts; convert chooses the row colors around this call.
         */
        private void dealCounpon(StoreCouponReceiveBean bean, RelativeLayout rlReceive, TextView tvGet, String vipScopeType, TextView tvVip) {
            // Remaining stock is total minus already taken, e.g. 10 - 10 = 0, which is the
            // sold-out case.
            int num = bean.getNum() - bean.getGetNum();
            // Cleared first so a recycled row never keeps a previous coupon's handler; only the
            // active states below set a new one.
            rlReceive.setOnClickListener(null);
            // A negative remainder matches no branch, so the label keeps its prior text and the
            // row stays unclickable.
            if (num == 0) {  // 已经抢光
                // Sold out: a user who holds one sees the received label, and anyone else sees the
                // all-gone label, both greyed.
                if (bean.getHasReceivedNum() > 0) {
                    tvGet.setText("已领取");
                    tvGet.setTextColor(context.getResources().getColor(R.color.color_717171));
                    tvVip.setTextColor(context.getResources().getColor(R.color.color_717171));
                } else {
                    tvGet.setText("已领完");
                    tvGet.setTextColor(context.getResources().getColor(R.color.color_717171));
                    tvVip.setTextColor(context.getResources().getColor(R.color.color_717171));
                }
            } else if (num > 0) {
                if (bean.isAllowedRepeat()) {
                    // 允许重复领取
                    if (bean.getLimitNum() == 0) {
                        if (bean.getHasReceivedNum() == 0) {
                            tvGet.setText("立即领取");
                            vipScope(tvGet, vipScopeType);
                            rlReceive.setOnClickListener(v -> listener.OnItemClick(bean));
                        } else if (bean.getHasReceivedNum() > 0) {
                            tvGet.setText("再次领取");
                            vipScope(tvGet, vipScopeType);
                            rlReceive.setOnClickListener(v -> listener.OnItemClick(bean));
                        }
                    } else if (bean.getLimitNum() > 0) {
                        //有数量限制
                        if (bean.getHasReceivedNum() == bean.getLimitNum()) {
                            tvGet.setText("已领取");
                            tvGet.setTextColor(context.getResources().getColor(R.color.color_717171));
                            tvVip.setTextColor(context.getResources().getColor(R.color.color_717171));
                        } else if (bean.getHasReceivedNum() < bean.getLimitNum() && bean.getHasReceivedNum() > 0) {
                            tvGet.setText("再次领取");
                            vipScope(tvGet, vipScopeType);
                            rlReceive.setOnClickListener(v -> listener.OnItemClick(bean));
                        } else {
                            tvGet.setText("立即领取");
                            vipScope(tvGet, vipScopeType);
                            rlReceive.setOnClickListener(v -> listener.OnItemClick(bean));
                        }
                    }
                } else {
                    // Without repeat receiving, a single prior receive closes the button.
                    if (bean.getHasReceivedNum() > 0) {
                        tvGet.setText("已领取");
                        tvVip.setTextColor(context.getResources().getColor(R.color.color_717171));
                        tvGet.setTextColor(context.getResources().getColor(R.color.color_717171));
                    } else {
                        tvGet.setText("立即领取");
                        vipScope(tvGet, vipScopeType);
                        rlReceive.setOnClickListener(v -> listener.OnItemClick(bean));
                    }
                }
            }
        }

        /**
         * Button text color for active states, using the same order of contains checks as convert;
         * scopes with neither digit keep the color set before the call.
         */
        private void vipScope(TextView tvGet, String vipScopeType) {
            if (vipScopeType.contains("1")) {
                tvGet.setTextColor(context.getResources().getColor(R.color.tv_color_222));
            } else if (vipScopeType.contains("2")) {
                tvGet.setTextColor(context.getResources().getColor(R.color.color_e7e7e7));
            }
        }

    }



    /**
     * Gets the bean of the tapped row; it is called only from rows whose button is active.
     */
    public interface OnItemClickListener{
        void OnItemClick(StoreCouponReceiveBean storeCouponReceiveBean);
    }
}
