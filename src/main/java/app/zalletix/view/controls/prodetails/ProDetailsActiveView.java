/*
 * Renders the promotion header on a product details page from one
 * CategoryCommoditiesResult.ListBean. bindData first hides the header, fills the shared price,
 * original-price, sales and stock views, then walks the promotion list and lets each recognised
 * promotion type show the header, set its icon and start a countdown on the single
 * CountDownTimeView. Entries are applied in list order to the same views, so a later entry
 * overwrites the texts and visibility set by an earlier one. Price strings are styled through
 * setText/buildPriceSpan and setHandPrice. stopCountDown cancels the running countdown.
 */
package app.zalletix.view.controls.prodetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.util.TimeCenter;
import app.zalletix.util.GoodsUtils;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.util.NumberFormatUtils;
import app.zalletix.common.UserSessionManager;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.view.controls.CountDownTimeView;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.commission.util.PlaceholderHelper;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.ListUtils;

import java.math.BigDecimal;
import java.util.List;

/***
 * 商品详情，活动头部渲染
 */
public class ProDetailsActiveView extends LinearLayout {
    private CountDownTimeView countDownTimeView;
    private TextView statusText;
    private TextView labelText;
    private TextView priceText;
    private TextView originalPriceText;
    private TextView salesText;
    private ImageView topImage;
    private TextView handPriceText;
    private ImageView bgImage;
    private TextView onlyText;
    //0,1,2价格的尺寸调整
    private int[] priceTextSizes=new int[]{22,30,22};

    public ProDetailsActiveView(Context context) {
        super(context);
        initView(context);
    }

    public ProDetailsActiveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProDetailsActiveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_active, this);
        countDownTimeView = view.findViewById(R.id.down_time_view);
        countDownTimeView.setPadding(DecorationPageHelper.getDimenPixels(R.dimen.dp_3_5), DecorationPageHelper.getDimenPixels(R.dimen.dp_2), DecorationPageHelper.getDimenPixels(R.dimen.dp_3_5), DecorationPageHelper.getDimenPixels(R.dimen.dp_2));
        countDownTimeView.settingDay(14);
        statusText = view.findViewById(R.id.iv_active);
        priceText = view.findViewById(app.eldatix.wanjiahui.R.id.tv_price);
        originalPriceText = view.findViewById(R.id.tv_original_price);
        salesText = view.findViewById(R.id.tv_sales);
        // Draws the original price struck through.
        originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        labelText = view.findViewById(R.id.tv_label);
        onlyText = view.findViewById(R.id.tv_only);
        handPriceText = view.findViewById(R.id.tv_hand_price);
        topImage = view.findViewById(R.id.iv_top);
        bgImage = view.findViewById(R.id.iv_bj);
    }

    @SuppressLint("SetTextI18n")
    public void bindData(CategoryCommoditiesResult.ListBean listBean, OnActivityFinishedListener onActivityFinishedListener) {
        // An empty or absent promotion list hides the whole header and leaves every child view as
        // it was.
        if (!ListUtils.isEmpty(listBean.getPromotionSummaryInfos())) {
            // The header starts hidden and only becomes visible when a promotion entry of type 4,
            // 1, 5, 6, 8 or 10 is met; other types leave it hidden.
            setVisibility(GONE);
            setText(listBean.getFinalPrice());
            originalPriceText.setVisibility(VISIBLE);
            originalPriceText.setText(listBean.getSourcePrice());
            // The SKU sold count wins over the product sold count; if both are empty the sales
            // line is hidden.
            if(!TextUtils.isEmpty(listBean.getSkuSoldNum())){
                salesText.setVisibility(VISIBLE);
                salesText.setText(formatSoldCount(listBean.getSkuSoldNum()));
            }else if(!TextUtils.isEmpty(listBean.getSoldNum())){
                salesText.setVisibility(VISIBLE);
                salesText.setText(formatSoldCount(listBean.getSoldNum()));
            }else {
                salesText.setVisibility(GONE);
            }
            // Only VIP type 2 shows the background image.
            final int vipType = UserSessionManager.getInstance().getCustomerInfo().getVipType().getVipType();
            bgImage.setVisibility(vipType == 2 ? VISIBLE : GONE);
            topImage.setVisibility(GONE);
            // The stock hint appears only at 5 or fewer, e.g. stock 3 shows "剩3件", stock 6 hides
            // it.
            onlyText.setVisibility(listBean.getStock() > 5 ? GONE : VISIBLE);
            onlyText.setText("剩" + listBean.getStock() + "件");
            handPriceText.setVisibility(GONE);
            labelText.setVisibility(GONE);
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = listBean.getPromotionSummaryInfos();
            for (int i = 0; i < promotionSummaryInfos.size(); i++) {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfosBean = promotionSummaryInfos.get(i);
                if(promotionSummaryInfosBean == null){
                    // A null entry also hides a header that an earlier entry had made visible.
                    setVisibility(GONE);
                    continue;
                }
                // A null entry is skipped after hiding the header.
                switch (promotionSummaryInfosBean.getPromotionType()) {
                    case 4://预售
                        setVisibility(VISIBLE);
                        countDownTimeView.setVisibility(GONE);
                        setPicResource(R.drawable.title_advance_activity_details);
                            countDownTimeView.setVisibility(VISIBLE);
                        String endTimeAdvance;
                        // Status 1 means not started, so the countdown runs to the start time; any
                        // other status runs to the end time.
                        if (promotionSummaryInfosBean.getStatus() == 1) {
                            //未开始
                            endTimeAdvance = promotionSummaryInfosBean.getStartTime();
                        } else {
                            endTimeAdvance = promotionSummaryInfosBean.getEndTime();
                        }
                        statusText.setText(promotionSummaryInfosBean.getStatus() == 1 ? "距开始" : "距结束");
                        // The target time is counted against the server time formatted as a
                        // string. When it runs out the status reads "活动结束" and the listener gets
                        // false.
                        countDownTimeView.startDayCountDown(endTimeAdvance, DateUtils.formatLong2String(TimeCenter.getServerTime()), () -> {
                            statusText.setText("活动结束");
                            if (onActivityFinishedListener != null) {
                                onActivityFinishedListener.onActivityFinished(false);
                            }
                        });
                        break;
                    case 1://优惠
                        setVisibility(View.VISIBLE);
                        setPicResource(R.drawable.title_discount_activity_details);
                        statusText.setText("距结束");
                        countDownTimeView.setVisibility(VISIBLE);
                        // The finish callback swaps the icon to the activity-over image and passes
                        // true to the listener.
                        countDownTimeView.startDayCountDown(promotionSummaryInfosBean.getEndTime(), DateUtils.formatLong2String(TimeCenter.getServerTime()), () -> {
                            setPicResource(R.drawable.icon_pro_details_img_activity_over);
                            if (onActivityFinishedListener != null) {
                                onActivityFinishedListener.onActivityFinished(true);
                            }
                        });
                        // An empty corner label or one containing "10" moves straight on to the
                        // next entry, leaving the label hidden.
                        if (TextUtils.isEmpty(promotionSummaryInfosBean.getCornerLabel()) || promotionSummaryInfosBean.getCornerLabel().contains("10")) {
                            continue;
                        }
                        labelText.setVisibility(VISIBLE);
                        labelText.setText(promotionSummaryInfosBean.getCornerLabel());
                        break;
                    case 5://秒杀
                        setVisibility(View.VISIBLE);
                        setPicResource(R.drawable.title_details_skill);
                        // For a flash sale only status 1 and 2 change the prices and countdown;
                        // any other status just shows the header with its icon.
                        switch (promotionSummaryInfosBean.getStatus()) {
                            case 1:
                                //未开始
                                statusText.setText("距开始");
                                bgImage.setVisibility(GONE);
                                // Before start the source price is the main price, the
                                // strike-through price is hidden and the final price is shown as
                                // the "秒杀" hand price.
                                setText(listBean.getSourcePrice());
                                originalPriceText.setVisibility(GONE);
                                setHandPrice("秒杀",listBean.getFinalPrice());
                                countDownTimeView.setVisibility(VISIBLE);
                                // Counts to the start time; the listener gets false here, while
                                // the in-progress branch passes true.
                                countDownTimeView.startDayCountDown(promotionSummaryInfosBean.getStartTime(), DateUtils.formatLong2String(TimeCenter.getServerTime()), () -> {
                                    statusText.setText("活动结束");
                                    if (onActivityFinishedListener != null) {
                                        onActivityFinishedListener.onActivityFinished(false);
                                    }
                                });
                                break;
                            case 2:
                                //进行中
                                statusText.setText("距结束");
                                countDownTimeView.setVisibility(VISIBLE);
                                countDownTimeView.startDayCountDown(promotionSummaryInfosBean.getEndTime(), DateUtils.formatLong2String(TimeCenter.getServerTime()), () -> {
                                    statusText.setText("活动结束");
                                    if (onActivityFinishedListener != null) {
                                        onActivityFinishedListener.onActivityFinished(true);
                                    }
                                });
                                break;
                        }
                        break;
                    case 6://新客
                        setVisibility(View.VISIBLE);
                        // A new-customer entry shows the top image, no countdown and an empty
                        // status text.
                        topImage.setVisibility(VISIBLE);
                        countDownTimeView.setVisibility(GONE);
                        statusText.setText("");
                        setPicResource(R.drawable.title_newpeople_activity_details);
                        break;
                    case 8://拼团
                        setVisibility(VISIBLE);
                        // Overrides the "已售" sales text set above with an abbreviated grouped
                        // count built from the product sold number.
                        salesText.setText("已拼" + NumberFormatUtils.formatAbbreviated(listBean.getSoldNum()) + "件");
                        labelText.setVisibility(VISIBLE);
                        // The label shows the group size, e.g. 3 becomes "3人拼".
                        labelText.setText(promotionSummaryInfosBean.getGroupBuyInfo().getGroupBuyNumber() + "人拼");
                        setPicResource(R.drawable.title_group_activity_details);
                        statusText.setText("距结束");
                        countDownTimeView.setVisibility(VISIBLE);
                        countDownTimeView.startDayCountDown(promotionSummaryInfosBean.getEndTime(), DateUtils.formatLong2String(TimeCenter.getServerTime()), () -> {
                            statusText.setText("活动结束");
                            if (onActivityFinishedListener != null) {
                                onActivityFinishedListener.onActivityFinished(true);
                            }
                        });
                        break;
                    case 10://定金预售
                        setVisibility(VISIBLE);
                        countDownTimeView.setVisibility(GONE);
                        originalPriceText.setVisibility(GONE);
                        bgImage.setVisibility(GONE);
                        setPicResource(R.drawable.title_deposit_activity_details);
                        // The deposit pre-sale source price becomes the main price and the final
                        // price is shown as the "到手" hand price.
                        setText(listBean.getDepositPreSalePriceMap().getDepositPreSaleSourcePrice());
                        setHandPrice("到手",listBean.getFinalPrice());
                        PlaceholderHelper.accept("status :" + promotionSummaryInfosBean.getDepositPreSaleInfo().getStatus());
                        // Status 1 counts to the deposit payment start, status 2 to the deposit
                        // payment end; any other status shows "已结束" with the top image and no
                        // countdown. All these callbacks pass false.
                        if(promotionSummaryInfosBean.getDepositPreSaleInfo().getStatus() == 1){
                            statusText.setText("距开始");
                            countDownTimeView.setVisibility(VISIBLE);
                            countDownTimeView.startDayCountDown(promotionSummaryInfosBean.getDepositPreSaleInfo().getPayDepositStartTime(), DateUtils.formatLong2String(TimeCenter.getServerTime()), () -> {
                                if (onActivityFinishedListener != null) {
                                    onActivityFinishedListener.onActivityFinished(false);
                                }
                            });
                        }else if(promotionSummaryInfosBean.getDepositPreSaleInfo().getStatus() == 2) {
                            statusText.setText("距结束");
                            countDownTimeView.setVisibility(VISIBLE);
                            countDownTimeView.startDayCountDown(promotionSummaryInfosBean.getDepositPreSaleInfo().getPayDepositEndTime(), DateUtils.formatLong2String(TimeCenter.getServerTime()), () -> {
                                if (onActivityFinishedListener != null) {
                                    onActivityFinishedListener.onActivityFinished(false);
                                }
                            });
                        }else{
                            topImage.setVisibility(VISIBLE);
                            countDownTimeView.setVisibility(GONE);
                            statusText.setText("已结束");
                        }
                        break;
                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    private void setPicResource(@DrawableRes int resId) {
        // 第0个代表左 上右下
        Drawable v = getResources().getDrawable(resId);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here or the icon would not appear.
        v.setBounds(0, 0, v.getMinimumWidth(), v.getMinimumHeight());
        // The icon goes only in the left slot of the status text.
        statusText.setCompoundDrawables(v, null, null, null);
    }

    private String formatSoldCount(String soldNum) {
        // The count must be a plain integer string; anything else makes parseInt throw.
        int count = Integer.parseInt(soldNum);
        if(count >= 100000){
            // From 100000 upward the formatting is left to GoodsUtils.formatWanCount.
            return String.format("已售%s件", GoodsUtils.formatWanCount(count, 2000000));
        }else if(count >= 10000){
            // Between 10000 and 99999 the count is shown in units of 10000 with two decimals,
            // rounded half up, e.g. 12345 gives 1.2345, which becomes "已售1.23万件".
            BigDecimal bigDecimalCount = new BigDecimal(count);
            BigDecimal bigDecimal = new BigDecimal(10000);
            return "已售" + bigDecimalCount.divide(bigDecimal, 2, BigDecimal.ROUND_HALF_UP).toString() + "万件";
        }else{
            // Below 10000 the raw count is shown, e.g. 850 gives "已售850件".
            return "已售" + count + "件";
        }
    }

    private void setHandPrice(String prefix,String price) {
        handPriceText.setVisibility(VISIBLE);
        handPriceText.setText(prefix + "¥" + price);
        handPriceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        SpannableStringBuilder ss = new SpannableStringBuilder(handPriceText.getText().toString());
        // The first three characters are the two-character prefix plus "¥", so this holds only for
        // two-character prefixes like the "秒杀" and "到手" used by bindData. E.g. "秒杀¥99.50": 0–3
        // "秒杀¥" at 12sp, 3–5 "99" at 18sp, 5–8 ".50" at 14sp.
        ss.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(12f)), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String[] s1 = price.split("\\.");
        // The integer part is the text before the first "."; with no "." it is the whole price.
        ss.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(18f)), 3, s1[0].length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The decimal point and fraction use 14sp, up to the end of the text. For a price with
        // no "." there is nothing after the integer part and no span is set.
        if (s1[0].length() + 3 < ss.length()) {
            ss.setSpan(new AbsoluteSizeSpan(DimensionUtils.spToPx(14f)), s1[0].length() + 3, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        handPriceText.setText(ss);
    }

    /**
     * Cancels the countdown that bindData last started.
     */
    public void stopCountDown() {
        if (countDownTimeView != null) {
            countDownTimeView.cancelCountDown();
        }
    }

    /*********价格显示**********/
    public void setText(String text){
        // The price is prefixed with "¥" before styling, e.g. "12.5" becomes "¥12.5".
        text="¥"+text;
        SpannableString spannableString = buildPriceSpan(text);
        priceText.setText(spannableString);
    }

    /**
     * Spans split the text at the first ".": "¥12.5" gets "¥" at 22dp, "12" at 30dp and ".5" at
     * 22dp. Without a "." everything after the sign is 30dp.
     */
    private SpannableString buildPriceSpan(String decimal){
        SpannableString spStr = new SpannableString(decimal);
        int offset = -1;
        // Any exception while setting spans is printed and the partly styled text is still
        // returned, with whichever spans were already set.
        try {
            spStr.setSpan(new AbsoluteSizeSpan(priceTextSizes[0], true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int length = decimal.length();
            if (decimal.contains(".")) {
                offset = decimal.indexOf(".");
                length = offset;
            }
            spStr.setSpan(new AbsoluteSizeSpan(priceTextSizes[1], true), 1, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);// 设置字号，true表示为dp
            if (offset != -1) {
                spStr.setSpan(new AbsoluteSizeSpan(priceTextSizes[2], true), offset, decimal.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);// 设置字号，true表示为dp
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return spStr;
    }

    /**
     * Called from a countdown's end callback in bindData; the argument is true for discount,
     * in-progress flash sale and group buying, and false for the other countdowns.
     */
    public interface OnActivityFinishedListener {
        /**
         * 活动结束
         */
        void onActivityFinished(boolean isSkillActivity);
    }


}
