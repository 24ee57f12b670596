/*
 * Renders new-user coupons as RecyclerView rows showing the amount, title, validity line and scope
 * tip. setCoupons supplies the list and redraws the rows. Each bind formats the amount as a
 * discount or as a currency sum, and builds the title from the threshold and the discount money.
 * It picks the validity text from the time type and uses isExpired to spot an end date equal to
 * today.
 */
package app.zalletix.dialog.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.util.PriceFormatter;
import app.zalletix.entity.resulte.NewUserCouponResult;
import app.zalletix.util.CouponFormatter;
import app.draleria.bussinessutils.utils.SpanUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class NewUserCouponAdapter extends RecyclerView.Adapter<NewUserCouponAdapter.ViewHolder> {

    /**
     * The list stays null until setCoupons is called. Until then getItemCount reports 0 and
     * onBindViewHolder returns early.
     */
    private List<NewUserCouponResult> coupons;

    // 这里将一些常量单独抽取出来
    private static final HashMap<Integer, String> TYPE_NAMES = new HashMap<Integer, String>(){{
        put(0, "代金券");
        put(1, "优惠券");
        put(2, "福利券");
    }};

    private static final HashMap<Integer, String> SCOPE_NAMES = new HashMap<Integer, String>(){{
        put(0,"全部门店通用");
        put(1,"指定门店可用");
    }};

    private static final HashMap<Integer, String> COMMODITY_SCOPE_NAMES = new HashMap<Integer, String>(){{
        // Maps commodity scope types 0 to 3 to labels; it is used as the tip when a coupon has no
        // name. Any other type gets null from the map.
        put(0,"全部商品通用");
        put(1,"指定品牌商品可用");
        put(2,"指定分类商品可用");
        put(3,"指定商品可用");
    }};

    /**
     * The formatter is created on the first isExpired call and reused for later rows.
     */
    private SimpleDateFormat dateFormat;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_new_user_coupon_new, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (coupons == null) {
            return;
        }

        NewUserCouponResult coupon = coupons.get(position);

        // Type 3 with a non-null discount uses the discount span at sizes 22 and 14. Every other
        // coupon shows a currency sign at 16sp followed by the formatted discount money.
        if (coupon.getType()==3&&coupon.getDiscount()!=null){
            holder.tvCouponMoney.setText(CouponFormatter.formatDiscountSpan(coupon.getDiscount(),22,14));
        }else {
            SpanUtils.with(holder.tvCouponMoney)
                    .append("¥")
                    .setFontSize(DimensionUtils.spToPx(16.0F))
                    .append(PriceFormatter.getInstance().format(coupon.getDiscountMoney()))
                    .create();
        }

        holder.couponName.setText(CouponFormatter.formatThresholdCoupon(PriceFormatter.getInstance().format(coupon.getRequiredMoney())
                ,PriceFormatter.getInstance().format(coupon.getDiscountMoney()),false));

        // Time type 1 shows either a same-day expiry notice in red or the start-to-end range in
        // grey. Any other type shows the validity day count after claiming.
        if (coupon.getUseTimeType() == 1) {
            // 检查是否到期
            if (isExpired(coupon.getEndTime())) {
                holder.couponTime.setText("今天过期");
                holder.couponTime.setTextColor(holder.couponTime.getContext().getResources().getColor(R.color.red_ed2d32));
            } else {
                holder.couponTime.setText("有效期" + coupon.getStartTime() + "至" + coupon.getEndTime());
                holder.couponTime.setTextColor(holder.couponTime.getContext().getResources().getColor(R.color.tv_color_999));
            }
        } else {
            holder.couponTime.setText("领取后" + coupon.getValidityDay() + "天内可以使用");
        }

        // A non-empty coupon name wins. Otherwise the tip comes from the commodity scope label.
        holder.couponTip.setText(StringUtils.isEmpty(coupon.getCouponName())
                ? COMMODITY_SCOPE_NAMES.get(coupon.getCommodityScopeType())
                : coupon.getCouponName());
    }

    @SuppressLint("SimpleDateFormat")
    private boolean isExpired(String endDate) {
        if (this.dateFormat==null){
            this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        }
        // Today is formatted and parsed back with the yyyy-MM-dd pattern, which drops the time of
        // day. That lets it be compared exactly with the end date parsed the same way.
        String today = dateFormat.format(new Date(System.currentTimeMillis()));
        boolean expired = false;
        try {
            Date now = dateFormat.parse(today);
            Date end = dateFormat.parse(endDate);

            // 截止日期为今天
            if (now.getTime()-end.getTime()==0){
                expired = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expired;
    }

    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }

    /**
     * The caller's list is stored as given, and every row is redrawn.
     */
    public void setCoupons(List<NewUserCouponResult> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.couponName)
        TextView couponName;
        @BindView(R.id.couponTip)
        TextView couponTip;
        @BindView(R.id.couponTime)
        TextView couponTime;
        @BindView(R.id.tvCouponMoney)
        TextView tvCouponMoney;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
