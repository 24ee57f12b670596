/*
 * Shows a coupon dialog: the amount or discount, the threshold text, validity, scope, how many
 * coupons the user holds, and one action button. The button's label and enabled state follow the
 * coupon's issuing status and claim limits. setCouponInfo stores a CouponInfoVo, and refreshView
 * writes every view; while the coupon is being issued, refreshView hands the label choice to
 * updateButtonState. The click handler reads the button's own label. "去使用" opens either the
 * product page or the coupon-use screen, and any other label sends a claim request. A successful
 * claim copies the returned counts into couponInfo and refreshes the views.
 */
package app.zalletix.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.util.PriceFormatter;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.api.ApiServices;
import app.zalletix.entity.resulte.CouponInfoVo;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.presenter.store.CouponReceiveRequest;
import app.zalletix.util.CouponFormatter;
import app.zalletix.util.Navigator;
import app.zalletix.util.TimeCenter;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.base.BaseDialog;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.SpanUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;

public class HomeDecCouponDialog extends BaseDialog {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tvCouponMoney)
    TextView tvCouponMoney;

    @BindView(R.id.couponName)
    TextView couponName;
    @BindView(R.id.couponTip)
    TextView couponTip;
    @BindView(R.id.couponTime)
    TextView couponTime;
    @BindView(R.id.couponNum)
    TextView couponNum;
    @BindView(R.id.coupon_canUse)
    TextView coupon_canUse;
    @BindView(R.id.useCouponButton)
    Button useCouponButton;
    /**
     * Null until setCouponInfo is called; refreshView does nothing while it is null.
     */
    private CouponInfoVo couponInfo;
    private Activity activity;

    /**
     * Fallback labels for couponTip, keyed by commodity scope types 0 to 3. Any other type, such
     * as 5 in onUseButtonClick, has no entry and yields null.
     */
    private static final HashMap<Integer, String> scopeTypeLabels = new HashMap<Integer, String>() {{
        put(0, "购买全部商品通用");
        put(1, "指定品牌商品可用");
        put(2, "指定分类商品可用");
        put(3, "购买指定商品可用");
    }};

    public HomeDecCouponDialog(Context context) {
        super(context);
        // The context must be an Activity: it is cast here and used later to launch screens.
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_home_deccoupon, null);
        ButterKnife.bind(this, view);
        setContent(view).setOutsideCancelable(true);
        // couponInfo is still null at this point, so this call returns early. The first real
        // render happens in setCouponInfo.
        refreshView();

    }

    @SuppressLint("SetTextI18n")
    public void setCouponInfo(CouponInfoVo couponInfo) {
        this.couponInfo = couponInfo;
        refreshView();
    }

    public void refreshView() {
        if (tvCouponMoney == null || couponInfo == null) {
            return;
        }
        // Type 3 shows a discount-rate span. Every other type shows a 13sp yuan sign followed by
        // the formatted discount money.
        if (couponInfo.getType() == 3) {//折扣券
            SpannableString spannableString = CouponFormatter.formatDiscountSpan(couponInfo.getDiscount());
            tvCouponMoney.setText(spannableString);
        } else {
            SpanUtils.with(tvCouponMoney).append("¥").setFontSize(DimensionUtils.spToPx(13.0F))
                    .append(PriceFormatter.getInstance().format(couponInfo.getDiscountMoney()))
                    .create();
        }

        // The threshold text is built from requiredMoney and discountMoney for every type, type 3
        // included.
        couponName.setText(CouponFormatter.formatThresholdCoupon(PriceFormatter.getInstance().format(couponInfo.getRequiredMoney()), PriceFormatter.getInstance().format(couponInfo.getDiscountMoney()), false));

        // Use-time type 1 shows a date range. Only the part before the first space is kept and
        // dashes become dots, so "yyyy-MM-dd HH:mm:ss" shows as "yyyy.MM.dd". Any other type shows
        // a number of days counted from claiming.
        if (couponInfo.getUseTimeType() == 1) {
            String startTime =couponInfo.getValidityStartTime();
            String endTime = couponInfo.getValidityEndTime();
            String[] startSplit = startTime.split(" ");
            String[] endSplit=endTime.split(" ");
            couponTime.setText("有效期:" + startSplit[0].replace("-", ".") + " - " + endSplit[0].replace("-", "."));
        } else {
            couponTime.setText("领取后" + couponInfo.getValidityDay() + "天内可用");
        }
        // A non-empty coupon name wins; otherwise the scope label is used.
        couponTip.setText(StringUtils.isEmpty(couponInfo.getCouponName()) ? scopeTypeLabels.get(couponInfo.getCommodityScopeType()) : couponInfo.getCouponName());

        if (couponInfo.getHasReceivedNum() > 0) {
            couponNum.setVisibility(View.VISIBLE);
            couponNum.setText("券已发放到您的账户中，共" + couponInfo.getHasReceivedNum() + "张");
        } else {
            couponNum.setVisibility(View.GONE);
        }
        // INVISIBLE keeps coupon_canUse's space in the layout when isUseStore is true.
        coupon_canUse.setVisibility(couponInfo.isUseStore() ? View.INVISIBLE : View.VISIBLE);
        if (couponInfo.getUseTimeType() == 1) {
            String current = DateUtils.formatLong2String(TimeCenter.getServerTime());//当前时间
            DateUtils.isDateOneBigger(current, couponInfo.getValidityEndTime());
            DateUtils.isToday(couponInfo.getValidityEndTime());
        }
        // Status 0 is not yet issuing, 2 is paused, 3 is ended and 4 is voided. Any other value is
        // treated as issuing, and only that branch calls updateButtonState.
        if (couponInfo.getStatus() == 0) {//未开始发放
            tv_title.setText("抱歉,未开始稍后领取吧");
            useCouponButton.setText("未开始发放");
            useCouponButton.setBackgroundResource(R.drawable.dialog_home_coupon_bt);
            useCouponButton.setEnabled(false);
        } else if (couponInfo.getStatus() == 2||couponInfo.getStatus()==3) {//暂停或结束发放

            if(couponInfo.getStatus()==2){
                useCouponButton.setText("暂停发放");
                useCouponButton.setEnabled(false);
                useCouponButton.setBackgroundResource(R.drawable.dialog_home_coupon_bt);
                tv_title.setText("抱歉，优惠券已暂停发放");
            }else {
                useCouponButton.setEnabled(false);
                useCouponButton.setText("结束发放");
                useCouponButton.setBackgroundResource(R.drawable.dialog_home_coupon_bt);
                tv_title.setText("抱歉，优惠券已结束发放");
            }
            // For a paused or ended coupon that the user already holds, the button becomes an
            // enabled "去使用" but keeps the disabled-style background.
            if(couponInfo.getHasReceivedNum()>0){
                useCouponButton.setText("去使用");
                useCouponButton.setEnabled(true);
            }
        }else if(couponInfo.getStatus()==4){//已作废
            useCouponButton.setText("已作废");
            useCouponButton.setBackgroundResource(R.drawable.dialog_home_coupon_bt);
            useCouponButton.setEnabled(false);
            tv_title.setText("抱歉，优惠券已作废");
        } else {//发放中
            useCouponButton.setEnabled(true);
            updateButtonState();
        }
        // The listener is set again on each refresh. The handler reads couponInfo at click time,
        // so it sees the latest counts.
        useCouponButton.setOnClickListener(this::onUseButtonClick);


    }

    private void onUseButtonClick(View v) {
        // The label doubles as state: "去使用" means use the coupon, and anything else means claim
        // it. Changing these strings in refreshView or updateButtonState changes what a tap does.
        if (useCouponButton.getText().toString().equals("去使用")) {
            // Scope type 5 opens the single product's detail page. Other scopes open the
            // coupon-use screen with a description built from the type, threshold, amount and
            // discount.
            if(couponInfo.getCommodityScopeType()==5){//单品券
                ProDetailsActivity.launch(activity,couponInfo.getSingleCommodityId());
                dismiss();
            }else {
                String description = CouponFormatter.formatFullReduce(couponInfo.getType(),couponInfo.getRequiredMoney(), couponInfo.getDiscountMoney(),couponInfo.getDiscount());
                Navigator.startCouponUse(activity, couponInfo.getCouponNo(), description);
                dismiss();
            }

        } else {
            // Claims the coupon for the current store; the views change only when the request
            // succeeds.
            CouponReceiveRequest request = new CouponReceiveRequest(couponInfo.getCouponNo(), AppConfig2.getStoreId());
            receiveCoupon(request);
        }
    }

    private void updateButtonState() {
        // Remaining stock: for example, num 100 and getNum 100 give remain 0. A negative remain
        // matches neither branch, so the button stays enabled with its previous text.
        int remain = couponInfo.getNum() - couponInfo.getGetNum();//剩余数量
        useCouponButton.setEnabled(true);
        if (remain == 0) {//已领完
            if (couponInfo.getHasReceivedNum() > 0) {
                useCouponButton.setText("去使用");
            } else {
                useCouponButton.setText("已领完");
                useCouponButton.setEnabled(false);
            }
        } else if (remain > 0) {//未领完
            // With repeats allowed and limitNum 0, there is no cap: holding none shows "领取卡券" and
            // holding any shows "再次领取". With a cap such as limitNum 3, holding 3 shows "去使用", 1 or
            // 2 shows "再次领取", and 0 shows "领取卡券".
            if (couponInfo.isAllowedRepeat()) {//允许重复领取
                if (couponInfo.getLimitNum() == 0) {//无限领取次数
                    if (couponInfo.getHasReceivedNum() == 0) {//从未被领取
                        useCouponButton.setText("领取卡券");
                    } else if (couponInfo.getHasReceivedNum() > 0) {
                        useCouponButton.setText("再次领取");
                    }
                } else if (couponInfo.getLimitNum() > 0) { //限制领取次数
                    if (couponInfo.getHasReceivedNum() == couponInfo.getLimitNum()) {
                        useCouponButton.setText("去使用");
                    } else if (couponInfo.getHasReceivedNum() < couponInfo.getLimitNum() && couponInfo.getHasReceivedNum() > 0) {
                        useCouponButton.setText("再次领取");
                    } else {
                        useCouponButton.setText("领取卡券");
                    }
                }
            } else {//不允许再次领取
                if (couponInfo.getHasReceivedNum() > 0) {
                    useCouponButton.setText("去使用");
                } else {
                    useCouponButton.setText("领取卡券");
                }
            }


        }
    }

    /**
     * 领取优惠券
     */
    private void receiveCoupon(CouponReceiveRequest request) {
        ApiServices.apiService.receiveCoupon(request).subscribe(new BaseObserver<DiscountCouponResult>() {
            @Override
            public void onSuccess(DiscountCouponResult discountCouponResult) {
                // Order matters: applyReceiveResult refreshes the views and may set a claim label,
                // then the next line overrides it. After a successful claim, the button therefore
                // ends on "去使用".
                applyReceiveResult(discountCouponResult);
                useCouponButton.setText("去使用");
            }
        });
    }

    public void applyReceiveResult(DiscountCouponResult result) {
        // A null result skips the toast and the count updates, but the caller still switches the
        // label to "去使用".
        if (result != null) {
            ToastUtils2.getInstance().showToastDelayed("领取成功");
            couponInfo.setGetNum(result.getGetNum());
            couponInfo.setNum(result.getNum());
            couponInfo.setAllowedRepeat(result.isAllowedRepeat());
            // These server counts feed the next refreshView and updateButtonState pass.
            couponInfo.setLimitNum(result.getLimitNum());//0:无限领取
            couponInfo.setHasReceivedNum(result.getHasReceivedNum());//已领数量
            refreshView();
        }


    }
}
