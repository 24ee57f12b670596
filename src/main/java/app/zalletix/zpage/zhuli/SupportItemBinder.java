/*
 * Binds one commodity to the views of a promotion list row and decides what the row and its action
 * button do when tapped. Callers set up the chain first with setContext or with, setData or
 * setCommodity, setBoostMode and setPreviewMode, and then call the bind methods, which all read
 * the shared fields mContext, mData, mPromotionSummaryInfo, mBoostMode and mOutOfStock.
 * mOutOfStock stays false until refreshOutOfStock or bindSellOut runs, so one of them has to run
 * before bindItemView for the stock state to count. In boost mode the button follows the
 * commodity's PromotionBoost status; otherwise it follows the status of the selected promotion
 * summary. Taps end in dialogs, detail screens, a presenter request or EventBusManager posts, and
 * callers learn of state changes through SupportState objects.
 */
package app.zalletix.zpage.zhuli;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.event.EventBusManager;
import app.zalletix.common.util.DialogFactory;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PriceConfig;
import app.zalletix.util.BitmapCenter;
import app.zalletix.util.TimeCenter;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.controls.CountDownTimeView;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.BitmapMarginSpan;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.zhuli.activity.SupportDetailActivity;
import app.zalletix.zpage.zhuli.presenter.PromotionBoostPresenter;
import app.zalletix.zpage.zhuli.widget.SupportSingleTitleDialog;
import app.draleria.bussinessutils.utils.DateUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.belrotia.point.BuriedPointManager;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * One binder holds one commodity at a time: setData replaces mData, and the bind methods always
 * read the current fields.
 */
public final class SupportItemBinder {
    /**
     * Snapshot passed to observers after an action: status is the PromotionBoost status,
     * summaryStatus is the promotion summary status, both default to 1 when their source is
     * missing, and fromUser records which path built it.
     */
    public static final class SupportState {
        private int status = 1;
        private int summaryStatus = 1;
        private boolean fromUser;

        public final int getStatus() {
            return this.status;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        public final int getSummaryStatus() {
            return this.summaryStatus;
        }

        public final void setSummaryStatus(int summaryStatus) {
            this.summaryStatus = summaryStatus;
        }

        public final boolean isFromUser() {
            return this.fromUser;
        }

        public final void setFromUser(boolean fromUser) {
            this.fromUser = fromUser;
        }
    }

    private Context mContext;
    private CategoryCommoditiesResult.ListBean mData;
    /**
     * The one dialog this binder may have open; showSupportDialog dismisses it before it creates
     * the next one.
     */
    private SupportSingleTitleDialog mDialog;
    private boolean isPreviewMode;

    private CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean mPromotionSummaryInfo;
    /**
     * Written only by refreshOutOfStock; it chooses between the disabled and the active button
     * handling.
     */
    private boolean mOutOfStock;

    /**
     * Milliseconds per day, hour and minute, which formatCountdown uses to split a remaining
     * duration (86400000 = 24 × 3600000, 3600000 = 60 × 60000).
     */
    private long dayMillis = 86400000L;
    private long hourMillis = 3600000L;
    private long minuteMillis = 60000L;

    /**
     * True by default: the bindings then follow the boost status; false makes them follow the
     * promotion summary.
     */
    private boolean mBoostMode = true;
    /**
     * The presenter is created on the first getPresenter call, so a binder that never requests a
     * boost never builds one.
     */
    private final Lazy<PromotionBoostPresenter> presenterLazy = LazyKt.lazy(SupportPresenterFactory.INSTANCE);
    /**
     * Replaced whole by bindPriceSize or bindPriceConfig.
     */
    private PriceConfig mPriceConfig = new PriceConfig();

    public final SupportItemBinder setContext(Context context) {
        this.mContext = context;
        return this;
    }

    public final SupportItemBinder setPreviewMode(boolean isPreview) {
        this.isPreviewMode = isPreview;
        return this;
    }

    /**
     * If no summary has promotion type 12, mPromotionSummaryInfo keeps the value it held before
     * this call.
     */
    public final SupportItemBinder setData(@NonNull CategoryCommoditiesResult.ListBean data) {
        this.mData = data;
        if (data != null) {
            // the first promotion of type 12 is the boost promotion
            for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean aData : data.getPromotionSummaryInfos()) {
                if (aData.getPromotionType() == 12) {
                    this.mPromotionSummaryInfo = aData;
                    break;
                }
            }
        }
        return this;
    }

    public final SupportItemBinder setBoostMode(boolean isBoost) {
        this.mBoostMode = isBoost;
        return this;
    }

    /**
     * Opens the product detail screen, keyed by storeCommodityId; only preview-mode taps use it.
     */
    private final void startProductDetailActivity() {
        Intent intent = new Intent();
        intent.setClass(getContext(), ProDetailsActivity.class);
        intent.putExtra("storeCommodityId", getData().getStoreCommodityId());
        getContext().startActivity(intent);
    }

    /**
     * Starts by resetting the button to its enabled default look, since a recycled row may still
     * have the disabled style of an earlier item, then picks a binding by mode and status.
     * Context.getColor is the reason for the API 23 requirement.
     */
    @RequiresApi(23)
    public final SupportItemBinder bindItemView(@NonNull View itemView,
                                                @NonNull ImageView picView,
                                                @NonNull TextView addCart,
                                                ResultCallback<SupportState> supportObserver,
                                                ResultCallback<Integer> itemObserver) {
        SupportItemBinder binder = this;
        addCart.setBackgroundResource(R.drawable.bg_rd_ffc_600_15d);
        addCart.setTextColor(binder.getContext().getColor(R.color.tv_color_222));
        addCart.setEnabled(true);
        itemView.setEnabled(true);

        // Preview rows hide the button and only open the product page; none of the promotion logic
        // runs.
        if (binder.isPreviewMode) {
            addCart.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    startProductDetailActivity();
                }
            });
            return binder;
        }

        if (binder.mBoostMode) {
            CategoryCommoditiesResult.ListBean.PromotionBoostInfo boostInfo = binder.getData().getPromotionBoostInfo();
            if (boostInfo != null && boostInfo.getPromotionBoost() != null) {
                // Status 1 goes to bindInviteOrStock, 2 to bindInviteShare and 4 to
                // bindStartBoost; any other value, or a missing boost, adds no listener, so the
                // views keep the ones they already had.
                switch (boostInfo.getPromotionBoost().getStatus()) {
                    case 1: {
                        addCart.setText("");
                        binder.bindInviteOrStock(itemView, addCart, supportObserver, itemObserver);
                        break;
                    }
                    case 2: {
                        addCart.setText("");
                        binder.bindInviteShare(itemView, picView, addCart, supportObserver, itemObserver);
                        break;
                    }
                    case 4: {
                        addCart.setText("");
                        binder.bindStartBoost(itemView, addCart, supportObserver, itemObserver);
                        break;
                    }
                }
            }
        } else {
            addCart.setText("");
            // Out-of-stock rows get the disabled style and both views are disabled, so no click
            // listener is set.
            if (binder.mOutOfStock) {
                binder.styleDisabledButton(binder.getContext(), addCart);
                addCart.setEnabled(false);
                itemView.setEnabled(false);
            } else {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean mInfo = binder.mPromotionSummaryInfo;
                if (mInfo != null) {
                    // Summary status 1 gets the not-started toasts and 2 gets the boost start
                    // flow; null or any other value falls through to the ended handler.
                    Integer status = mInfo != null ? mInfo.getStatus() : null;
                    if (status == null || status != 1) {
                        if (status == null || status != 2) {
                            // Says so on a tap, and replaces the listeners a recycled row had.
                            View.OnClickListener endedClick = new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    ToastUtils2.getInstance().showToastDelayed("");
                                }
                            };
                            itemView.setOnClickListener(endedClick);
                            addCart.setOnClickListener(endedClick);
                        } else {
                            binder.bindStartBoost(itemView, addCart, supportObserver, itemObserver);
                        }
                    } else {
                        binder.bindNotStartedClick(itemView, addCart);
                    }
                } else {
                    binder.bindNotStartedClick(itemView, addCart);
                }
            }
        }
        return binder;
    }

    /**
     * Uses the shared stateless listeners, so binding many rows creates no new listener objects.
     */
    private final void bindNotStartedClick(View view, TextView buttonText) {
        view.setOnClickListener(ActivityNotStartedClickListener.INSTANCE);
        buttonText.setOnClickListener(ActivityNotStartedTextClickListener.INSTANCE);
    }

    /**
     * Does nothing when mData is null. Out of stock, the button only shows a toast and the row
     * still opens details. In stock, a tap checks expiry first, then asks for confirmation if the
     * boost would outlast the promotion end, and otherwise requests the boost at once and reports
     * a SupportState with fromUser false.
     */
    private final void bindStartBoost(View view,
                                      TextView button,
                                      ResultCallback<SupportState> stateObserver,
                                      ResultCallback<Integer> clickObserver) {
        if (mData != null) {
            if (mOutOfStock) {
                button.setOnClickListener(StockShortageClickListener.INSTANCE);
                styleDisabledButton(getContext(), button);
                bindDetailClick(view, clickObserver);
            } else {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // time is the boost duration in seconds, which formatCountdown multiplies
                        // by 1000; isInCountDown is true when formatCountdown returns non-empty
                        // text, meaning the boost would run past the end time.
                        int time = mPromotionSummaryInfo != null && mPromotionSummaryInfo.getBoostInfo() != null ? mPromotionSummaryInfo.getBoostInfo().getBoostDuration() :
                                0;
                        String endTime = mPromotionSummaryInfo != null && mPromotionSummaryInfo.getEndTime() != null ? mPromotionSummaryInfo.getEndTime() : "";
                        boolean isInCountDown = mPromotionSummaryInfo != null && mPromotionSummaryInfo.getBoostInfo() != null && !StringUtils.isEmpty(
                                formatCountdown(time, endTime));
                        // Expiry is checked before the countdown, so an ended promotion never
                        // shows the confirmation dialog.
                        if (isLimitTimeExpired()) {
                            ToastUtils2.getInstance().showToastDelayed("");
                        } else if (isInCountDown) {
                            showBoostConfirmDialog(time, endTime, stateObserver);
                        } else {
                            // A missing boost or boost number sends an empty string as the boost
                            // number.
                            CategoryCommoditiesResult.ListBean.PromotionBoostInfo boostInfo = getData().getPromotionBoostInfo();
                            CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost boost = boostInfo != null ? boostInfo.getPromotionBoost() : null;
                            requestBoost(boost != null && boost.getPromotionBoostNo() != null ? boost.getPromotionBoostNo() : "");
                            if (stateObserver != null) {
                                stateObserver.onNext(SupportItemBinder.this.buildViewState(false));
                            }
                        }
                    }
                });
                bindDetailClick(view, clickObserver);
            }
        }
    }

    /**
     * Shows dialog type 1 with the remaining time in front of a fixed message; only a confirm
     * callback that carries "1" sends the boost request and reports the state, the same way the
     * direct path in bindStartBoost does.
     */
    private final void showBoostConfirmDialog(int time, String endTime,
                                              ResultCallback<SupportState> stateObserver) {
        String dialogStr = "" + formatCountdown(time, endTime) + "\u540e\u7ed3\u675f\uff0c\u52a9\u529b\u65f6\u95f4\u6709\u9650\uff0c\u786e\u5b9a\u53d1\u8d77\u52a9\u529b\u5417\uff1f";
        showSupportDialog(getContext(), 1, dialogStr, new ResultCallback<String>() {
            @Override
            public void onNext(String type) {
                super.onNext(type);
                if (String.valueOf(1).equals(type)) {
                    CategoryCommoditiesResult.ListBean.PromotionBoostInfo boostInfo = getData().getPromotionBoostInfo();
                    CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost boost = boostInfo != null ? boostInfo.getPromotionBoost() : null;
                    requestBoost(boost != null && boost.getPromotionBoostNo() != null ? boost.getPromotionBoostNo() : "");
                    if (stateObserver != null) {
                        stateObserver.onNext(SupportItemBinder.this.buildViewState(false));
                    }
                }
            }
        });
    }

    /**
     * Boost mode reads the PromotionBoost limit time and summary mode reads the summary end time.
     * An empty or "0" value, a missing source, a value that fails to parse, and a value that
     * parses to epoch 0 all count as not expired. Otherwise the parsed time is compared with
     * TimeCenter's current time: a limit 1000 ms before now returns true.
     */
    private final boolean isLimitTimeExpired() {
        String limitTimeStr = "";
        if (mBoostMode) {
            CategoryCommoditiesResult.ListBean mData = this.mData;
            if (mData != null && mData.getPromotionBoostInfo() != null && mData.getPromotionBoostInfo().getPromotionBoost() != null) {
                limitTimeStr = mData.getPromotionBoostInfo().getPromotionBoost().getLimitTime();
                if (limitTimeStr == null) {
                    limitTimeStr = "";
                }
            } else {
                limitTimeStr = "";
            }
        } else {
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean mInfo = this.mPromotionSummaryInfo;
            if (mInfo != null) {
                limitTimeStr = mInfo != null ? mInfo.getEndTime() : null;
            }
        }

        if (TextUtils.isEmpty(limitTimeStr) || "0".equals(limitTimeStr)) {
            return false;
        }

        Long curTime = TimeCenter.getRealCurrentTime();
        // A new formatter is built on each call; it parses in the device's default time zone and
        // expects the "yyyy-MM-dd HH:mm:ss" layout.
        SimpleDateFormat yyysdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long yyysTime = 0L;
        try {
            Date yyysDate = yyysdf.parse(limitTimeStr);
            yyysTime = (yyysDate).getTime();
        } catch (Exception e) {
        }
        // A parse failure leaves yyysTime at 0, so an unreadable time never reads as expired.
        if (yyysTime == 0) return false;
        return yyysTime < curTime;
    }

    /**
     * Returns the time left until limitTimeStr as the day, hour and minute counts joined together,
     * but only when boostTime seconds from now would pass that time; otherwise, or when
     * limitTimeStr is empty, it returns an empty string. Example: 26 h 5 min left (diff 93,900,000
     * ms) with a 172800-second boost gives day 1, hour 2 and minute 5, appended as "125". Parts
     * that are zero are skipped, so under one minute left gives an empty string. boostTime * 1000
     * is int arithmetic, so values above 2,147,483 seconds wrap before they are added.
     */
    public final String formatCountdown(int boostTime, String limitTimeStr) {
        String countdown = "";

        if (StringUtils.isEmpty(limitTimeStr)) return countdown;

        Long curTime = TimeCenter.getRealCurrentTime();
        SimpleDateFormat yyysdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long yyysTime = 0L;
        try {
            Date yyysDate = yyysdf.parse(limitTimeStr);
            yyysTime = yyysDate.getTime();
        } catch (Exception e) {
        }

        // only when the boost duration would run past the end time
        if (curTime + boostTime * 1000 > yyysTime) {
            // An end time in the past, or an unparsable one (read as 0), gives a negative diff, so
            // every part is at or below zero and the result is empty.
            long diff = yyysTime - curTime;

            long dayTime = diff / dayMillis;
            long dayDiff = diff % dayMillis;

            long hourTime = dayDiff / hourMillis;
            long hourDivideDay = dayDiff % hourMillis;

            long minuteTime = hourDivideDay / minuteMillis;

            StringBuilder sb = new StringBuilder();
            if (dayTime > 0) {
                sb.append(dayTime + "");
            }
            if (hourTime > 0) {
                sb.append(hourTime + "");
            }
            if (minuteTime > 0) {
                sb.append(minuteTime + "");
            }
            countdown = sb.toString();
        }

        return countdown;
    }

    /**
     * Does nothing when mData is null. Out of stock, a tap opens dialog type 2, and on confirm "2"
     * it posts event 13 and reports state with fromUser false. In stock, a tap posts event 13
     * directly and reports fromUser true. In both cases the row opens details through
     * bindDetailClick.
     */
    private final void bindInviteOrStock(View view,
                                         TextView button,
                                         ResultCallback<SupportState> observer,
                                         ResultCallback<Integer> itemObserver) {
        if (mData != null) {
            if (mOutOfStock) {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        showSupportDialog(getContext(), 2,
                                "\u8be5\u5546\u54c1\u5f53\u524d\u5e93\u5b58\u4e0d\u8db3\uff0c\u786e\u5b9a\u7ee7\u7eed\u9080\u8bf7\u597d\u53cb\u5417\uff1f",
                                new ResultCallback<String>() {
                                    @Override
                                    public void onNext(String type) {
                                        super.onNext(type);
                                        if (String.valueOf(2).equals(type)) {
                                            CategoryCommoditiesResult.ListBean.PromotionBoostInfo boostInfo = getData().getPromotionBoostInfo();
                                            CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost boost = boostInfo != null ? boostInfo.getPromotionBoost() : null;
                                            String promotionBoostNo = boost != null ? boost.getPromotionBoostNo() : null;
                                            postBoostEvent(promotionBoostNo);

                                            if (observer != null) {
                                                observer.onNext(
                                                        SupportItemBinder.this.buildViewState(false));
                                            }
                                        }
                                    }
                                });
                    }
                });
                bindDetailClick(view, itemObserver);
            } else {
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        CategoryCommoditiesResult.ListBean.PromotionBoostInfo boostInfo = getData().getPromotionBoostInfo();
                        CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost boost = boostInfo != null ? boostInfo.getPromotionBoost() : null;
                        String promotionBoostNo = boost != null ? boost.getPromotionBoostNo() : null;
                        postBoostEvent(promotionBoostNo);

                        if (observer != null) {
                            observer.onNext(SupportItemBinder.this.buildViewState(true));
                        }
                    }
                });
                bindDetailClick(view, itemObserver);
            }
        }
    }

    /**
     * Out of stock, the button is disabled and styled and gets no new listener. In stock,
     * CommodityBinder handles the add-to-cart click with rbView as its image argument, and each of
     * its callbacks reports state with fromUser true. The row opens details in both cases.
     */
    private final void bindInviteShare(View ltView,
                                       ImageView rbView,
                                       TextView button,
                                       ResultCallback<SupportState> observer,
                                       ResultCallback<Integer> itemObserver) {
        if (mData != null) {
            if (mOutOfStock) {
                styleDisabledButton(getContext(), button);
                button.setEnabled(false);
            } else {
                CommodityBinder.getInstance().bindAddToCartClick(button, rbView, mData, null, true, new ResultCallback<Boolean>() {
                    @Override
                    public void onNext(Boolean isSingle) {
                        super.onNext(isSingle);
                        if (observer != null) {
                            observer.onNext(SupportItemBinder.this.buildViewState(true));
                        }
                    }
                });
            }
            bindDetailClick(ltView, itemObserver);
        }
    }

    /**
     * Changes only the look; each caller decides on its own whether to disable the view as well.
     */
    private final void styleDisabledButton(Context context, TextView button) {
        button.setBackgroundResource(R.drawable.bg_support_active_disable);
        button.setTextColor(context.getResources().getColor(R.color.white));
    }

    /**
     * Dismisses any dialog this binder still holds before it builds a new one, so one binder has
     * at most one dialog open. The first callback only tracks a cancel event chosen by the type
     * string; the second tracks a confirm event and then passes the type string on to observer,
     * which is why callers compare it with "1" or "2". Types other than 1 and 2 track nothing but
     * are still passed on.
     */
    public final void showSupportDialog(Context context,
                                        int dialogType,
                                        String titleStr,
                                        ResultCallback<String> observer) {
        if (mDialog != null) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            mDialog = null;
        }

        mDialog = DialogFactory.getInstance().createSupportSingleTitleDialog(context, dialogType,
                titleStr,
                new ResultCallback<String>() {
                    @Override
                    public void onNext(String type) {
                        super.onNext(type);
                        if (String.valueOf(1).equals(type)) {
                            BuriedPointManager.Companion.getInstance().trackEvent(getContext(),
                                    "assist-start_time-pop-cancle_click");
                        } else if (String.valueOf(2).equals(type)) {
                            BuriedPointManager.Companion.getInstance().trackEvent(getContext(),
                                    "assist-invit_stock-pop-cancle_click");
                        }
                    }
                }, new ResultCallback<String>() {
                    @Override
                    public void onNext(String type) {
                        super.onNext(type);
                        if (String.valueOf(1).equals(type)) {
                            BuriedPointManager.Companion.getInstance().trackEvent(getContext(),
                                    "assist-start_time-pop-confirm_click");
                        } else if (String.valueOf(2).equals(type)) {
                            BuriedPointManager.Companion.getInstance().trackEvent(getContext(),
                                    "assist-invite_stock-pop-confirm_click");
                        }
                        if (observer != null) {
                            observer.onNext(type);
                        }
                    }
                });
        // Shown only if the factory returned a dialog.
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Assumes getPromotionBoostInfo and getPromotionBoost are non-null; bindCountdownGroup checks
     * both before it calls this method. Status 1 clears the title and status 2 sets a fixed label.
     * The timer runs from now to the limit time and posts event 14 through
     * CountdownFinishedListener when it ends.
     */
    private final void bindCountdownText(TextView countTitle, CountDownTimeView countDownTimeView) {
        if (mData != null) {
            if (mData.getPromotionBoostInfo().getPromotionBoost().getStatus() == 1) {
                countTitle.setText("");
            } else if (mData.getPromotionBoostInfo().getPromotionBoost().getStatus() == 2) {
                countTitle.setText("\u5269\u4f59\u4e0b\u5355\u65f6\u95f4\uff1a");
            }

            countDownTimeView.setDayColor(getContext().getResources().getColor(R.color.tv_color_black));
            countDownTimeView.setIsShowMilliseconds(getContext().getResources().getColor(R.color.color_fe413e));
            countDownTimeView.setTimeBlockSize(true, DecorationPageHelper.getDimenPixels(R.dimen.dp_20), DecorationPageHelper.getDimenPixels(R.dimen.dp_20));

            String startTime = mData.getPromotionBoostInfo().getPromotionBoost().getLimitTime();
            Long nowTime = TimeCenter.getRealCurrentTime();
            // startCountDown takes both ends as strings, so the current time is formatted first.
            String systemTime = DateUtils.formatLong2String(nowTime);

            countDownTimeView.startCountDown(startTime, systemTime, CountdownFinishedListener.INSTANCE);
        }
    }

    /**
     * In boost mode a tap always opens SupportDetailActivity with the boost number, and this
     * assumes the boost info and boost are non-null. In summary mode it opens only while the end
     * time has not passed, and otherwise it shows a toast. After a detail screen opens, observer
     * receives the boost status, or 1 when the boost info is missing.
     */
    private final void bindDetailClick(View view, ResultCallback<Integer> observer) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (!isLimitTimeExpired() || mBoostMode) {
                    if (mBoostMode) {
                        SupportDetailActivity.start(getContext(), getData().getCommodityId(),
                                getData().getPromotionBoostInfo().getPromotionBoost().getPromotionBoostNo());
                    } else {
                        SupportDetailActivity.start(getContext(), getData().getCommodityId(), null);
                    }
                    if (observer != null) {
                        observer.onNext(getData() != null && getData().getPromotionBoostInfo() !=
                                null && getData().getPromotionBoostInfo().getPromotionBoost() !=
                                null ?
                                getData().getPromotionBoostInfo().getPromotionBoost().getStatus() :
                                1);
                    }
                } else {
                    ToastUtils2.getInstance().showToastDelayed("");
                }
            }
        });
    }

    /**
     * Recomputes mOutOfStock from availability and the buy error, shows rbView only when out of
     * stock, and returns the flag. When mData is null the earlier flag is returned unchanged. The
     * visibility argument is not read.
     */
    public final boolean refreshOutOfStock(ImageView rbView, Integer visibility) {
        if (mData != null) {
            mOutOfStock =
                    (!mData.isAvailable() && !StringUtils.isEmpty(mData.getBuyError()) && mData.getBuyError().contains(
                            ""));
            if (rbView != null) {
                if (mOutOfStock) {
                    rbView.setVisibility(View.VISIBLE);
                } else {
                    rbView.setVisibility(View.GONE);
                }
            }
        }
        return mOutOfStock;
    }

    /**
     * Assumes mData is non-null. Sends the promotion id (0 when there is no summary), the
     * commodity id and the boost number to the presenter. On success it posts event 13 with the
     * boost number that came back, and then event 14.
     */
    private final void requestBoost(String promotionBoostNo) {
        String commodityId = mData.getCommodityId();
        int promotionId = mPromotionSummaryInfo != null ? mPromotionSummaryInfo.getPromotionId() : 0;
        getPresenter().loadPromotionBoost(promotionId,
                commodityId,
                promotionBoostNo,
                new ResultCallback<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost>() {
                    @Override
                    public void onNext(CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost boost) {
                        super.onNext(boost);
                        postBoostEvent(boost.getPromotionBoostNo());
                        EventBusManager.getInstance().post(14);
                    }
                });
    }

    private final void postBoostEvent(String promotionBoostNo) {
        // The payload is an Object[] of the commodity and the boost number; the number may be
        // null.
        EventBusManager.getInstance().postWithData(13, new Object[]{mData, promotionBoostNo});
    }

    /**
     * Cancels any running countdown first, so a recycled row never keeps the timer of a previous
     * item. The group is shown only in boost mode, with status 1 or 2 and an unexpired limit time.
     * When mData is null, or boost info is missing in boost mode, its visibility is left as it
     * was.
     */
    public final SupportItemBinder bindCountdownGroup(View group,
                                                      TextView countTitle,
                                                      CountDownTimeView countCountDownTimeView) {
        countCountDownTimeView.cancelCountDown();

        if (mData != null) {
            if (!mBoostMode) {
                group.setVisibility(View.GONE);
            } else if (mData.getPromotionBoostInfo() != null && mData.getPromotionBoostInfo().getPromotionBoost() != null) {
                if (mData.getPromotionBoostInfo().getPromotionBoost().getStatus() == 1 ||
                        mData.getPromotionBoostInfo().getPromotionBoost().getStatus() == 2) {
                    if (!isLimitTimeExpired()) {
                        group.setVisibility(View.VISIBLE);
                        bindCountdownText(countTitle, countCountDownTimeView);
                    } else {
                        group.setVisibility(View.GONE);
                    }
                } else {
                    group.setVisibility(View.GONE);
                }
            }
        }
        return this;
    }

    /**
     * The same as refreshOutOfStock with its result dropped, so the chain can go on.
     */
    public final SupportItemBinder bindSellOut(@NonNull ImageView sellOut) {
        refreshOutOfStock(sellOut, 0);
        return this;
    }

    /**
     * Sets plain text first. Once tagView has a size, the text is replaced with a span that puts a
     * bitmap of tagView in front of the name; if tagView has not been measured yet,
     * TitleSpanRunnable is posted to try again.
     */
    public final SupportItemBinder bindTitle(TextView titleView, TextView tagView) {
        if (mData != null) {
            titleView.setText(mData.getCommodityName());
            if (tagView.getWidth() > 0 && tagView.getHeight() > 0) {
                setTitleSpan(mData.getCommodityName(), new BitmapMarginSpan(BitmapCenter.captureView(tagView),
                        DecorationPageHelper.getDimenPixels(R.dimen.dp_5)), titleView);
            } else {
                tagView.post(new TitleSpanRunnable(mData, this, titleView, tagView));
            }
        }
        return this;
    }

    /**
     * Package-private so TitleSpanRunnable can call it. The span is attached to characters 0 to 1,
     * so the name must have at least one character or setSpan throws.
     */
    void setTitleSpan(String commodityName, BitmapMarginSpan bitmapMarginSpan, TextView tvTitle) {
        SpannableString spannableString = new SpannableString(commodityName);
        spannableString.setSpan(bitmapMarginSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
    }

    @SuppressLint("CheckResult")
    public final SupportItemBinder loadImage(ImageView ivProduct,
                                             String url,
                                             RequestOptions options,
                                             Drawable defaultDrawable, int w, int h) {
        // url, w, h, options and the placeholder are passed through unchanged.
        DecorationPageHelper.loadImage(getContext(), url, ivProduct, w, h, options, defaultDrawable);
        return this;
    }

    /**
     * Clears and hides the flow first, so a recycled row loses its old tags. At most one tag is
     * added, and only outside preview, in summary mode, when the summary's boost user type is 1.
     */
    public final SupportItemBinder bindTags(TAGFlowLayout tagFlow) {
        tagFlow.removeAllViews();
        tagFlow.setVisibility(View.GONE);

        if (!isPreviewMode && !mBoostMode) {
            tagFlow.setSingleLine(true);
            if (mPromotionSummaryInfo != null) {
                CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean.BoostInfo mPromotionSummary = mPromotionSummaryInfo.getBoostInfo();

                if (mPromotionSummary != null) {
                    if (mPromotionSummary.getBoostUserType() == 1) {
                        addTagView(tagFlow, "");
                        tagFlow.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        return this;
    }

    /**
     * Builds a single-line tag at most 4 ems wide, ellipsized at the end, with 10 sp text and a
     * padding of dp_2 on every side.
     */
    private final void addTagView(TAGFlowLayout tfTag, String tagStr) {
        TextView tvTag = new TextView(getContext());

        int padding = DecorationPageHelper.getDimenPixels(R.dimen.dp_2);
        tvTag.setMaxLines(1);
        tvTag.setEllipsize(TextUtils.TruncateAt.END);
        tvTag.setMaxEms(4);
        tvTag.setPadding(padding, padding, padding, padding);

        tvTag.setText(tagStr);
        tvTag.setTextSize(10);
        tvTag.setBackgroundResource(R.drawable.border_ff5400_3dp);
        tvTag.setTextColor(getContext().getResources().getColor(R.color.color_orange));

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        tfTag.addView(tvTag, lp);
    }

    public final SupportItemBinder bindSalePoint(TextView tvSalePoint) {
        if (tvSalePoint != null && mData != null) {
            tvSalePoint.setText(mData.getSalePoint());
        }
        return this;
    }

    /**
     * Outside preview, boost mode picks the label by boost status: 2 gives a fixed success
     * message, 1 gives the server's description, and any other status gives a fixed message when
     * failReason is 2 and blank text otherwise. Summary mode shows the summary label. Boost mode
     * assumes mData is non-null.
     */
    public final SupportItemBinder bindPromotionLabel(TextView tvPromotion, TextView tvStock) {
        if (!isPreviewMode) {
            if (tvPromotion != null) {
                tvPromotion.setVisibility(View.VISIBLE);
                if (mBoostMode) {
                    CategoryCommoditiesResult.ListBean.PromotionBoostInfo boostInfo = mData.getPromotionBoostInfo();
                    if (boostInfo != null) {
                        CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoost boost = boostInfo.getPromotionBoost();
                        if (boost != null) {
                            switch (boost.getStatus()) {
                                case 2:
                                    tvPromotion.setText("\u52a9\u529b\u6210\u529f\uff0c\u8bf7\u5728\u89c4\u5b9a\u65f6\u95f4\u5185\u4e0b\u5355");
                                    break;
                                case 1:
                                    String boostDescrption = boost.getBoostDescription();
                                    tvPromotion.setText(boostDescrption);
                                    break;
                                default:
                                    if (boost.getFailReason() == 2) {
                                        tvPromotion.setText("\u672a\u5728\u89c4\u5b9a\u65f6\u95f4\u4e0b\u5355");
                                    } else {
                                        tvPromotion.setText("");
                                    }
                                    break;
                            }
                        }
                    }
                } else {
                    CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionSummaryInfo = mPromotionSummaryInfo;
                    if (promotionSummaryInfo != null) {
                        tvPromotion.setText(promotionSummaryInfo.getLabel());
                    }
                }
            }
        }

        // Outside boost mode, a non-zero stock of at most 5 (negatives included) fills tvStock and
        // hides tvPromotion when its text is empty; in every other case tvStock is left as it was.
        if (tvStock != null) {
            if (mData != null && mData.getStock() <= 5 && !mBoostMode) {
                if (mData.getStock() != 0) {
                    if (TextUtils.isEmpty(tvPromotion != null ? tvPromotion.getText() : null)) {
                        if (tvPromotion != null) {
                            tvPromotion.setVisibility(View.GONE);
                        }
                    }
                    tvStock.setText("" + mData.getStock() + "");
                }
            }
        }

        return this;
    }

    /**
     * Always builds a new PriceConfig, so values from any earlier config are dropped, and then
     * applies it through bindPriceConfig.
     */
    public final SupportItemBinder bindPriceSize(PriceTagsView binding,
                                                 float mProductTagTextSize,
                                                 float mLineProductTagTextSize,
                                                 @NonNull int... priceSize) {
        mPriceConfig = new PriceConfig();
        mPriceConfig.setPriceSize(priceSize);
        mPriceConfig.setOriginalPriceUnderlineTextSize(mProductTagTextSize);
        mPriceConfig.setOriginalPriceTextSize(mLineProductTagTextSize);

        bindPriceConfig(binding, mPriceConfig);
        return this;
    }

    /**
     * Stores the config even when binding is null; the view gets a copy of the size array, so
     * later changes to the config's array do not reach it.
     */
    public final SupportItemBinder bindPriceConfig(PriceTagsView binding, PriceConfig priceConfig) {
        this.mPriceConfig = priceConfig;
        if (binding != null && priceConfig.getPriceSize() != null) {
            binding.setPriceSize(Arrays.copyOf(priceConfig.getPriceSize(), priceConfig.getPriceSize().length));
        }
        return this;
    }

    public final SupportItemBinder bindPrice(PriceTagsView priceTag) {
        // The shared CommodityBinder is given this binder's context and commodity before it binds
        // the price.
        CommodityBinder.getInstance().setContext(getContext()).setCommodity(mData).bindPriceForPromotion(priceTag,
                false, 1);
        return this;
    }

    private final PromotionBoostPresenter getPresenter() {
        return this.presenterLazy.getValue();
    }

    public final SupportState buildViewState(boolean fromUser) {
        // Reads the current mData on each call, so the status matches the data from the last
        // setData.
        int status = mData != null && mData.getPromotionBoostInfo() != null && mData.getPromotionBoostInfo().getPromotionBoost() != null ? mData.getPromotionBoostInfo().getPromotionBoost().getStatus() :
                1;

        SupportState state = new SupportState();
        state.setFromUser(fromUser);
        state.setSummaryStatus(mPromotionSummaryInfo != null ? mPromotionSummaryInfo.getStatus() : 1);
        state.setStatus(status);
        return state;
    }

    private Context getContext() {
        return mContext;
    }

    private CategoryCommoditiesResult.ListBean getData() {
        return mData;
    }

    // The names the product page's info layout (ProInfoLayout) calls these by.
    public final SupportItemBinder with(Context context) {
        return setContext(context);
    }

    public final SupportItemBinder setCommodity(@NonNull CategoryCommoditiesResult.ListBean data) {
        return setData(data);
    }

    public final String getRemainingTime(int boostTime, String limitTimeStr) {
        // Same result as formatCountdown, including the empty string when the boost would not pass
        // the end time.
        return formatCountdown(boostTime, limitTimeStr);
    }

    public final void showConfirmDialog(Context context, int dialogType, String titleStr, ResultCallback<String> observer) {
        showSupportDialog(context, dialogType, titleStr, observer);
    }
}
