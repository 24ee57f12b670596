/*
 * Shows a list of coupons in a bottom-anchored popup and reports the tapped row's position to a
 * caller-supplied listener. initView builds a vertical RecyclerView with an empty adapter.
 * initListener, which uses that adapter, must run after it. Callers then feed rows with setNewData
 * and call refreshData after changing them in place. Each row is styled by the coupon's VIP scope
 * type and shows its amount, spending threshold, validity dates and usage scope.
 */
package app.zalletix.view.customeview.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.CouponBean;
import app.draleria.bussinessutils.base.BasePopupWindow;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.StringUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CheckOrderUseCouponPopWindow extends BasePopupWindow{
    private Context context;
    /**
     * Created in initView; setNewData, refreshData and initListener all dereference it, so none of
     * them may run before initView.
     */
    private CouponAdapter couponAdapter;
    private RecyclerView rc_coupon_pro_details;
    /**
     * Must be set before the user taps a row, because the tap handler calls it without a null
     * check.
     */
    private OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * show and initListener cast mContext to Activity, which throws a ClassCastException unless it
     * holds an Activity.
     */
    public CheckOrderUseCouponPopWindow(Context context, int animRes) {
        super(context, R.layout.pop_coupon_pro_details, animRes);
        this.context = context;
    }

    @Override
    public void initView() {
        rc_coupon_pro_details = mContentView.findViewById(R.id.rc_coupon_pro_details);
        mContentView.findViewById(R.id.iv_close).setOnClickListener(view -> dismiss());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rc_coupon_pro_details.setLayoutManager(linearLayoutManager);
        // Starts empty; rows arrive later through setNewData.
        couponAdapter = new CouponAdapter(null);
        rc_coupon_pro_details.setAdapter(couponAdapter);

    }

    public void show(View parent) {
        // The isShowing guard stops a second call from running showAtLocation and lightOff again.
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            lightOff((Activity) mContext);
        }
    }

    public void setNewData(List<CouponBean> couponBeans) {
        couponAdapter.setNewData(couponBeans);
    }

    /**
     * Use after changing items already in the list, such as a CouponBean's check flag, since
     * convert reads isCheck again on each bind.
     */
    public void refreshData() {
        couponAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        setOnDismissListener((Activity) mContext);
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the list last passed to setNewData.
                listener.OnItemClick(position);
            }
        });
    }
    //定义监听器接口，需多少个监听器就写多少个接口
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Only item type 0 is registered, so each CouponBean must report type 0 to get this row
     * layout.
     */
    class CouponAdapter extends BaseMultiItemQuickAdapter<CouponBean, BaseViewHolder> {

        public CouponAdapter(List<CouponBean> data) {
            super(data);
            addItemType(0, R.layout.item_coupon_check_order_list);
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(BaseViewHolder holder, CouponBean item) {
            ImageView check = holder.getView(R.id.iv_item_coupon_checkout_check);
            TextView tvValue = holder.getView(R.id.tv_item_coupon_checkout_money);
            TextView tvType = holder.getView(R.id.tv_item_coupon_checkout_rules);
            TextView tvUse = holder.getView(R.id.tv_item_coupon_checkout_shopRange);
            TextView tvDate = holder.getView(R.id.tv_item_coupon_checkout_date);

            TextView tv_new_mark = holder.getView(R.id.tv_item_coupon_checkout_lineRange);
            RelativeLayout rlReceive = holder.getView(R.id.rl_item_coupon_checkout_use);
            LinearLayout rlLeft = holder.getView(R.id.ll_item_coupon_checkout_value);
            // Branches are tested in order: a value containing "1" takes this style even if it
            // also contains "2", so "1,2" gets the normal look. A value with neither digit,
            // including an empty one, falls to the last branch, which matches this one. A null
            // value throws here.
            if (item.getVipScopeType().contains("1")) {//普通券
                tvUse.setTextColor(mContext.getResources().getColor(R.color.color_black));
                tvDate.setTextColor(mContext.getResources().getColor(R.color.color_black));
                tv_new_mark.setTextColor(mContext.getResources().getColor(R.color.color_black));
                tvValue.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                tvType.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                rlReceive.setBackgroundResource(R.drawable.me_bg_coupon_normal_right);
                rlLeft.setBackgroundResource(R.drawable.bg_pro_details_coupon_normal_left_money);
                if (item.isCheck()) {
                    check.setVisibility(View.VISIBLE);
                    check.setImageResource(R.drawable.coupon_check);
                } else {
                    check.setVisibility(View.GONE);
                }

            } else if (item.getVipScopeType().contains("2")) {//vip白色券
                tvUse.setTextColor(Color.parseColor("#333333"));
                tvDate.setTextColor(Color.parseColor("#333333"));

                tv_new_mark.setTextColor(Color.parseColor("#333333"));
                tvValue.setTextColor(Color.parseColor("#FFFFFF"));//FFFFFF
                tvType.setTextColor(Color.parseColor("#FFFFFF"));//FFFFFF
                rlReceive.setBackgroundResource(R.drawable.me_bg_coupon_white_right);
                rlLeft.setBackgroundResource(R.drawable.me_bg_coupon_black_left);
                if (item.isCheck()) {
                    check.setVisibility(View.VISIBLE);
                    check.setImageResource(R.drawable.coupon_white_selected);
                } else {
                    check.setVisibility(View.GONE);
                }

            } else {
                tvUse.setTextColor(mContext.getResources().getColor(R.color.color_black));
                tvDate.setTextColor(mContext.getResources().getColor(R.color.color_black));
                tv_new_mark.setTextColor(mContext.getResources().getColor(R.color.color_black));
                tvValue.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                tvType.setTextColor(mContext.getResources().getColor(R.color.tv_color_222));
                rlReceive.setBackgroundResource(R.drawable.me_bg_coupon_normal_right);
                rlLeft.setBackgroundResource(R.drawable.bg_pro_details_coupon_normal_left_money);
                if (item.isCheck()) {
                    check.setVisibility(View.VISIBLE);
                    check.setImageResource(R.drawable.coupon_check);
                } else {
                    check.setVisibility(View.GONE);
                }

            }
            // For a discount of 10 and a required amount of 100, this gives "¥10" and the rule
            // line below gives "满100减10".
            tvValue.setText("¥" + item.getDiscountMoney());
            // The validity range is the two times joined by a hyphen, as they come from the bean.
            tvDate.setText(item.getUseStartTime() + "-" + item.getUseEndTime());
            tvType.setText("满" + item.getRequiredMoney() + "减" + item.getDiscountMoney());

            if (item.getType() == 1) {
                tv_new_mark.setText("店铺优惠券");
            } else {
                tv_new_mark.setText("店铺优惠券");
            }

            //使用范围设置: 指定品牌,指定分类,指定商品
            if (!StringUtils.isEmpty(item.getCouponName())) {
                tvUse.setText(item.getCouponName());
            } else {
                // A value outside 0 to 4 matches no case, so the view keeps whatever text it last
                // showed.
                switch (BaseParser.parseInt(item.getCommodityScopeType())) {
                    case 0:
                        tvUse.setText("全部商品可用");//全部可用
                        break;
                    case 1:
                        tvUse.setText("指定品牌可用");//指定品牌
                        break;
                    case 2:
                        tvUse.setText("指定分类可用");//指定分类
                        break;
                    case 3:
                        tvUse.setText("指定商品可用");//指定商品
                        break;
                    case 4:
                        tvUse.setText("指定商品不可用");//指定商品
                        break;
                }
            }
        }
    }
}
