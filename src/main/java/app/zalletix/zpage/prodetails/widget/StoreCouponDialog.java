/*
 * Shows a popup list of store coupons that can be claimed. Each row is styled by the coupon's VIP
 * scope and labelled by its stock and the user's claim count. The owner reads the rows through
 * getCoupons, rebinds one with refreshItem, and learns of a claim tap through
 * OnCouponSelectListener. The dialog only reports the tap and does not change the row itself.
 * showAtLocation dims the host Activity, and the handler registered in initEvents restores it on
 * dismiss.
 */
package app.zalletix.zpage.prodetails.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.util.PriceFormatter;
import app.zalletix.entity.resulte.StoreCouponReceiveBean;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class StoreCouponDialog extends BasePopupWindow {

    private RecyclerView couponRecycler;

    private Context layoutContext;
    private CouponAdapter2 adapter;
    /**
     * Called on every claim tap; the handlers call it without a null check, so it must be set
     * before a row can be tapped.
     */
    private StoreCouponDialog.OnCouponSelectListener listener;

    /**
     * Protected, so only subclasses or classes in this package can create the dialog; the base
     * class gets a null context and zero layout and style.
     */
    protected StoreCouponDialog() {
        super(null, 0, 0);
    }

    public void setListener(StoreCouponDialog.OnCouponSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViews() {
        couponRecycler = contentView.findViewById(R.id.recycler_coupon);
        contentView.findViewById(app.eldatix.wanjiahui.R.id.iv_close).setOnClickListener(this::onCloseClick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(layoutContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        couponRecycler.setLayoutManager(layoutManager);
        // The list starts with no data; getCoupons exposes the adapter's data to callers.
        adapter = new CouponAdapter2(R.layout.item_coupon_pro_details_list, null);
        couponRecycler.setAdapter(adapter);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Rebinds the row at index with the bean as payload; the index must match the row's position
     * in getCoupons.
     */
    public void refreshItem(int index ,StoreCouponReceiveBean storeCouponReceiveBean) {
        adapter.notifyItemChanged(index,storeCouponReceiveBean);
    }

    /**
     * Only valid after initViews has created the adapter.
     */
    public List<StoreCouponReceiveBean> getCoupons() {
        return adapter.getData();
    }


    public interface  OnCouponSelectListener {
        void onCouponSelected(StoreCouponReceiveBean storeCouponReceiveBean);
    }

    /**
     * Binds StoreCouponReceiveBean rows into item_coupon_pro_details_list, styles each row by VIP
     * scope and wires its claim button through bindReceiveState.
     */
    class CouponAdapter2 extends BaseQuickAdapter<StoreCouponReceiveBean, BaseViewHolder> {

        public CouponAdapter2(int layoutResId, @Nullable List<StoreCouponReceiveBean> data) {
            super(layoutResId, data);
        }

        /**
         * 绘制item
         * @param helper 容器
         * @param item 数据
         */
        @Override
        protected void convert(BaseViewHolder helper, StoreCouponReceiveBean item) {
            TextView disCountMoney = helper.getView(R.id.tv_item_store_coupon_value);
            TextView requireMoney = helper.getView(R.id.tv_item_store_coupon_type);
            TextView couponName = helper.getView(R.id.tv_item_store_coupon_use);
            TextView tv_rmb = helper.getView(R.id.tv_rmb);
            TextView time = helper.getView(R.id.tv_item_store_coupon_date);
            RelativeLayout receive = helper.getView(R.id.rl_item_store_coupon_receive);
            RelativeLayout rl_left = helper.getView(R.id.rl_vip_normal_left);
            TextView tv_vip = helper.getView(R.id.tv_item_store_coupon_vip);
            TextView tv_receive = helper.getView(R.id.tv_item_store_coupon_get);
            TextView tv_new = helper.getView(R.id.tv_new_mark);
            // The scope string is tested for "1" before "2", so a coupon open to both, such as
            // "1,2", gets the normal style. Anything that contains neither falls to the black-gold
            // style. vipScopeType must be non-null.
            if (item.getVipScopeType().contains("1")) {
                //普通用户可用
                rl_left.setBackgroundResource(R.drawable.bg_pro_details_coupon_normal_left);
                receive.setBackgroundResource(R.drawable.bg_pro_details_coupon_normal_right);
                tv_vip.setVisibility(View.GONE);
                bindReceiveState(item, receive, tv_receive,item.getVipScopeType(), tv_vip);
                tv_rmb.setTextColor(mContext.getResources().getColor(R.color.color_black));
                disCountMoney.setTextColor(mContext.getResources().getColor(R.color.color_black));
                couponName.setTextColor(mContext.getResources().getColor(R.color.color_black));
                requireMoney.setTextColor(mContext.getResources().getColor(R.color.color_black));
                time.setTextColor(mContext.getResources().getColor(R.color.color_black));
                tv_new.setTextColor(mContext.getResources().getColor(R.color.color_black));
            } else if (item.getVipScopeType().contains("2")) {
                //白金
                rl_left.setBackgroundResource(R.drawable.details_bg_coupon_white_left);
                receive.setBackgroundResource(R.drawable.details_bg_coupon_white_right);
                tv_vip.setVisibility(View.VISIBLE);
                tv_vip.setText("白金专属");
                bindReceiveState(item, receive, tv_receive,item.getVipScopeType(), tv_vip);
                tv_rmb.setTextColor(Color.parseColor("#333333"));
                disCountMoney.setTextColor(Color.parseColor("#333333"));
                couponName.setTextColor(Color.parseColor("#333333"));
                requireMoney.setTextColor(Color.parseColor("#333333"));
                time.setTextColor(Color.parseColor("#333333"));
                tv_new.setTextColor(Color.parseColor("#333333"));
            } else {
                //黑金
                rl_left.setBackgroundResource(R.drawable.bg_pro_details_coupon_black_left);
                receive.setBackgroundResource(R.drawable.bg_pro_details_coupon_black_right);
                tv_vip.setVisibility(View.VISIBLE);
                // These claim-text colours are replaced at the end of bindReceiveState, which sets
                // the final claim colour from the label.
                tv_vip.setTextColor(Color.parseColor("#ffbe84"));
                tv_receive.setTextColor(Color.parseColor("#ffbe84"));
                tv_vip.setText("黑金专属");
                bindReceiveState(item, receive, tv_receive,item.getVipScopeType(), tv_vip);
            }

            // The remark label is shown only when the remark is non-empty; it is hidden otherwise,
            // so a recycled row does not keep an old remark.
            if (StringUtils.isEmpty(item.getRemark())) {
                tv_new.setVisibility(View.GONE);
            } else {
                tv_new.setVisibility(View.VISIBLE);
                tv_new.setText(item.getRemark());
            }

            disCountMoney.setText(PriceFormatter.getInstance().format(item.getDiscountMoney()));
            time.setText(item.getValidDeadline());
            // The condition line joins 满, the formatted required amount, 减 and the formatted
            // discount.
            requireMoney.setText("满" + PriceFormatter.getInstance().format(item.getRequiredMoney()) + "减" + PriceFormatter.getInstance().format(item.getDiscountMoney()));

            // A named coupon shows its name; otherwise commodityScopeType 0 to 4 picks one of five
            // scope labels.
            if (!StringUtils.isEmpty(item.getCouponName())) {
                couponName.setText(item.getCouponName());
            } else {
                switch (item.getCommodityScopeType()) {
                    case 0:
                        couponName.setText("全部商品可用");
                        break;
                    case 1:
                        couponName.setText("指定品牌可用");
                        break;
                    case 2:
                        couponName.setText("指定分类可用");
                        break;
                    case 3:
                        couponName.setText("指定商品可用");
                        break;
                    case 4:
                        couponName.setText("指定商品不可用");
                        break;
                }
            }
        }

        /**
         * left is the remaining stock, num minus getNum. The label and the click handler come from
         * that stock, from whether repeats are allowed, from limitNum and from hasReceivedNum.
         * isValid is the VIP scope string passed on to applyScopeColor, and tvVip is greyed along
         * with the label whenever the coupon cannot be claimed.
         */
        private void bindReceiveState(StoreCouponReceiveBean item, RelativeLayout receive, TextView tvReceive, String isValid, TextView tvVip) {
            int left = item.getNum() - item.getGetNum();
            // Cleared first because rows are recycled: a row that is no longer claimable must not
            // keep the previous coupon's handler.
            receive.setOnClickListener(null);
            // With no stock left, a user who already holds one sees "claimed" and everyone else
            // sees "all gone"; the click handler stays cleared in either case.
            if (left == 0) {
                if (item.getHasReceivedNum() > 0) {
                    tvReceive.setText("已领取");
                    tvReceive.setTextColor(mContext.getResources().getColor(R.color.color_717171));
                    tvVip.setTextColor(mContext.getResources().getColor(R.color.color_717171));
                } else {
                    tvReceive.setText("已领完");
                    tvReceive.setTextColor(mContext.getResources().getColor(R.color.color_717171));
                    tvVip.setTextColor(mContext.getResources().getColor(R.color.color_717171));
                }
            } else if (left > 0) {
                // With repeats allowed, limitNum 0 means no per-user limit: the label is 立即领取
                // before the first claim and 再次领取 after it.
                if (item.isAllowedRepeat()) {
                    if (item.getLimitNum() == 0) {
                        //领取几次不限
                        if (item.getHasReceivedNum() == 0) {
                            tvReceive.setText("立即领取");
                            applyScopeColor(tvReceive,isValid);
                            receive.setOnClickListener(view -> onReceiveFirstClick(item, view));
                        } else if (item.getHasReceivedNum() > 0) {
                            tvReceive.setText("再次领取");
                            applyScopeColor(tvReceive,isValid);
                            receive.setOnClickListener(view -> onReceiveAgainClick(item, view));
                        }
                    } else if (item.getLimitNum() > 0) {
                        if (item.getHasReceivedNum() == item.getLimitNum()) {
                            tvReceive.setText("已领取");
                            tvReceive.setTextColor(mContext.getResources().getColor(R.color.color_717171));
                            tvVip.setTextColor(mContext.getResources().getColor(R.color.color_717171));
                        } else if (item.getHasReceivedNum() < item.getLimitNum() && item.getHasReceivedNum() > 0) {
                            tvReceive.setText("再次领取");
                            applyScopeColor(tvReceive,isValid);
                            receive.setOnClickListener(view -> onReceiveAgainLimitedClick(item, view));
                        } else {
                            tvReceive.setText("立即领取");
                            applyScopeColor(tvReceive,isValid);
                            receive.setOnClickListener(view -> onReceiveFirstLimitedClick(item, view));
                        }
                    }

                } else {
                    // Without repeats, a single claim is enough to show 已领取 with no handler.
                    if (item.getHasReceivedNum() > 0) {
                        tvReceive.setText("已领取");
                        tvReceive.setTextColor(mContext.getResources().getColor(R.color.color_717171));
                        tvVip.setTextColor(mContext.getResources().getColor(R.color.color_717171));
                    } else {
                        tvReceive.setText("立即领取");
                        applyScopeColor(tvReceive,isValid);
                        receive.setOnClickListener(view -> onReceiveOnceClick(item, view));
                    }
                }
            }
            // The label text settles the final colour of the claim text. 立即领取 and 再次领取 end up
            // color_e7e7e7, and every other label gets coupon_detail_get. This overrides the
            // colours set in the branches above, including those from applyScopeColor.
            if("立即领取".equals(tvReceive.getText().toString())){
                tvReceive.setTextColor(mContext.getResources().getColor(R.color.color_e7e7e7));
            }else{
                tvReceive.setTextColor(mContext.getResources().getColor(R.color.coupon_detail_get));
            }
            if(("再次领取".equals(tvReceive.getText().toString()))){
                tvReceive.setTextColor(mContext.getResources().getColor(R.color.color_e7e7e7));
            }
        }

        /**
         * Each claim handler only forwards the bean to listener; the row's state decides which one
         * is attached. None of them changes the row, so a row only changes when the owner rebinds
         * it, for example through refreshItem.
         */
        private void onReceiveFirstClick(StoreCouponReceiveBean storeCouponReceiveBean, View view) {
            listener.onCouponSelected(storeCouponReceiveBean);
        }

        private void onReceiveAgainClick(StoreCouponReceiveBean storeCouponReceiveBean, View view) {
            listener.onCouponSelected(storeCouponReceiveBean);
        }

        private void onReceiveAgainLimitedClick(StoreCouponReceiveBean storeCouponReceiveBean, View view) {
            listener.onCouponSelected(storeCouponReceiveBean);
        }

        private void onReceiveFirstLimitedClick(StoreCouponReceiveBean storeCouponReceiveBean, View view) {
            listener.onCouponSelected(storeCouponReceiveBean);
        }

        private void onReceiveOnceClick(StoreCouponReceiveBean storeCouponReceiveBean, View view) {
            listener.onCouponSelected(storeCouponReceiveBean);

        }

        /**
         * Colours the claim text by scope, checking "1" before "2"; a scope with neither leaves
         * the colour unchanged.
         */
        private void applyScopeColor(TextView tvReceive, String valid) {
            if(valid.contains("1")){
                tvReceive.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
            }else if(valid.contains("2")){
                tvReceive.setTextColor(mContext.getResources().getColor(R.color.color_e7e7e7));
            }
        }
    }

    /**
     * Dims the host Activity before showing; the context must be an Activity for the cast.
     */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        dimBackground((Activity) context);
        super.showAtLocation(parent,gravity,x,y);
    }

    @Override
    public void initEvents() {
        restoreAlphaOnDismiss((Activity) context);
    }
}
