/*
 * Lists one flash-sale session's commodities below a header row. Adapter position 0 is the header
 * with the session's start time, status text and end countdown, and each later position p shows
 * items.get(p - 1). A single status field decides the header text, which rows show sales counts,
 * each row's button label and whether add-to-cart is clickable; it starts at 1 and is replaced by
 * setPromotion or setStatus. When the running timer reports the end, status becomes 4, all rows
 * are refreshed, the hosting SpikeNewActivity gets the status for this adapter's tab index and the
 * state listener is told.
 */
package app.zalletix.zpage.spike_new;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.util.TimeCenter;
import app.zalletix.view.customeview.LoadingPlaceholderDrawable;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TimeView;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.zalletix.zpage.decoration.module.ShopNumManager;
import app.zalletix.zpage.decoration.module.SpikeDecorationDelegate;
import app.draleria.bussinessutils.utils.CountDownTimer;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SpikeNewCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setItems keeps the caller's list itself, so addItems appends into that same list. Entry i
     * shows at adapter position i + 1.
     */
    private List<CategoryCommoditiesResult.ListBean> items;
    /**
     * Supplies the header's start and end times; the header's text and countdown are skipped while
     * it is null.
     */
    private PromotionEntity promotion;
    private DecorationEntity.DecorationModule module;
    /**
     * Tab index passed to SpikeNewActivity.updateTitleSelection when the status changes.
     */
    private int position;
    /**
     * Read by bindStatusButton and the header: 2 gives the buy button and an end countdown, 3 or 4
     * the ended label, and 1 falls to the hidden default.
     */
    private int status = 1;
    /**
     * Passed to loadImage as both width and height.
     */
    private int itemSize;
    /**
     * Built on the first commodity bind and shared by all rows, as is the placeholder below.
     */
    private RequestOptions requestOptions;
    private LoadingPlaceholderDrawable placeholder;
    /**
     * At most one timer per adapter; while it is non-null, later header binds start no new one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Receives true when notifyStatusChanged reports status 3 or 4.
     */
    private ResultCallback<Boolean> stateListener;

    public SpikeNewCommodityAdapter(int position) {
        this.itemSize = 236;
        this.position = position;
    }

    public void setItems(List<CategoryCommoditiesResult.ListBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }


    public void setStatus(int status) {
        this.status = status;
        // Refreshes the header and every commodity row. Example: 3 items give a range of 4
        // starting at 0, and null items give the header only. The payload goes through the payload
        // overload below, which still does a full bind.
        this.notifyItemRangeChanged(0, items != null ? items.size() + 1 : 1, "");
    }

    public void setPromotion(PromotionEntity promotion) {
        // A null promotion leaves both promotion and status unchanged.
        if (promotion == null) return;
        this.promotion = promotion;
        setStatus(promotion.getStatus());
    }

    public void addItems(List<CategoryCommoditiesResult.ListBean> items) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        // Example: 10 existing and 5 added give an insert at 11 for 5 rows; positions here are
        // adapter positions, shifted past the header.
        this.notifyItemRangeInserted(this.items.size() - items.size() + 1, items.size());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 is returned only for position 0, the header.
        if (viewType == 0) {
            return new TimeViewHolder(DecorationPageHelper.inflate3(parent.getContext(), R.layout.item_spike_time_new));
        }
        return new ViewHolder(DecorationPageHelper.inflate3(parent.getContext(), R.layout.item_spike_commodity_new));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Replaced on every bind so each row fills the width and wraps its height, whatever params
        // the inflated view had.
        holder.itemView.setLayoutParams(new ConstraintLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        if (holder instanceof ViewHolder) {
            ViewHolder h = (ViewHolder) holder;
            if (requestOptions == null) {
                int radius = DecorationPageHelper.getDimenPixels(R.dimen.dp_6);
                requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius));
            }
            if (placeholder == null) {
                placeholder = DecorationPageHelper.createPlaceholderView(h.itemView.getContext());
            }
            if (items != null) {
                // position - 1 skips the header; position 0 never reaches here because it binds a
                // TimeViewHolder.
                final CategoryCommoditiesResult.ListBean item = items.get(position - 1);
                //设置商品信息
                Context context = h.itemView.getContext();
                CommodityBinder.getInstance()
                        .setContext(context)
                        .setCommodity(item)
                        .bindCommodityName(h.commodityName)
                        .loadImage(h.commodityPic, requestOptions, placeholder, itemSize, itemSize)
                        .bindSubscript(h.commodityPicSub)
                        .bindRecommendClick(h.commodityParent, item, module, null);
                // Sales count shows only when a sales value exists and the status is not 1;
                // otherwise the waiting label takes its place. Example: status 1 with sales "8"
                // still shows waitStart.
                if (!TextUtils.isEmpty(item.getPromotionSales()) && status != 1) {
                    h.pieces.setVisibility(View.VISIBLE);
                    h.waitStart.setVisibility(View.GONE);
                    ShopNumManager.getInstance().setFormattedText(h.pieces, "已抢"+item.getPromotionSales()+"件");
                } else {
                    h.pieces.setVisibility(View.INVISIBLE);
                    h.waitStart.setVisibility(View.VISIBLE);
                }

                // Both price labels show the source price under different prefixes; spikePrice
                // shows the final price.
                h.sourcePrice.setText("即将恢复\n¥"+item.getSourcePrice());
                h.normalPrice.setText("日常价\n¥"+item.getSourcePrice());
                h.spikePrice.setText(item.getFinalPrice());
                List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfo = item.getPromotionSummaryInfos();
                // Hidden first so a recycled row starts hidden; only the first summary of type 5
                // is passed to PriceDisplayHelper.
                h.purchase.setVisibility(View.GONE);
                if (!ListUtils.isEmpty(promotionSummaryInfo)) {
                    for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean b : promotionSummaryInfo) {
                        if (b.getPromotionType() == 5) {
                            PriceDisplayHelper.getInstance().setLimitBuyText(b.getLimitBuyNum(), 5, b.isOverLimitAvailable(), h.purchase);
                            break;
                        }
                    }
                }

                // 获取库存
                boolean soldOut = CommodityBinder.getInstance().updateSelloutState(h.sellOut);
                // soldOut comes from the shared CommodityBinder set up for this item above. In
                // status 1 it is ignored and the button takes the hidden default branch; otherwise
                // a sold-out item maps to -1. Example: status 2 and sold out gives the sold-out
                // label and no click handler.
                int finalStatus = status;
                // 按钮文字
                if (finalStatus == 1) {
                    bindStatusButton(finalStatus, context, h.addCommodityToCart);
                } else {
                    bindStatusButton(soldOut ? -1 : finalStatus, context, h.addCommodityToCart);
                }

                // Only an in-stock row in status 2 gets the add-to-cart click. Every other case
                // clears the listener so a recycled view keeps no previous row's handler.
                if (!soldOut && finalStatus == 2) {
                    CommodityBinder.getInstance()
                            .bindAddToCartClick(h.addCommodityToCart, h.commodityPic, item, null, false, (ResultCallback<Boolean>) null);
                } else {
                    h.addCommodityToCart.setOnClickListener(null);
                }
            }
        }
        if (holder instanceof TimeViewHolder) {
            TimeViewHolder h = (TimeViewHolder) holder;
            Context context = h.itemView.getContext();
            // The TimeView's prefix text is restyled on every header bind.
            h.itemTime.getPre().setTextSize(12);
            h.itemTime.getPre().setTextColor(context.getResources().getColor(R.color.clear_bt));
            if (promotion != null) {
                // The start time's hour and minute come first, followed by the status text looked
                // up for the current status.
                h.itemTimeTip.setText(CountDownTimeUtils.getInstance().getHourMinute(promotion.getStartTime()) + (String) SpikeDecorationDelegate.statusTexts.get(status));
                // Hidden first and shown again only for status 2, where it counts down to the end
                // time.
                h.itemTime.setVisibility(View.GONE);
                switch (status) {
                    case 2:
                        h.itemTime.setVisibility(View.VISIBLE);
                        startCountdown(context, promotion.getEndTime(), h.itemTime);
                        break;
                    case 3:
                    case 4:
                        h.itemTime.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void startCountdown(final Context context, String endTime, final TimeView timeView) {
        long serverTime = TimeCenter.getServerTime();
        // Already past the end by server time: shows the ended text, drops the timer reference and
        // reports status 4 without starting a timer.
        if (CountDownTimeUtils.getInstance().diffMillis(serverTime, endTime) <= 0) {
            timeView.setContent("活动已结束");
            countDownTimer = null;
            notifyStatusChanged(context, 4);
            return;
        }
        // A running timer is left alone; its callback keeps writing to the TimeView captured when
        // that timer was created.
        if (countDownTimer == null) {
            try {
                countDownTimer = CountDownTimeUtils.getInstance().startDayCountDownTo(TimeCenter.getServerTime(), endTime, new ResultCallback() {
                    @Override
                    public void onNext(Object res) {
                        onCountdownResult((String) res);
                    }

                    public void onCountdownResult(String countdownText) {
                        super.onNext(countdownText);
                        if (countdownText != null) {
                            // "0" marks the end. The timer reference is cleared so a later bind
                            // may start a new one, setStatus(4) rebinds every row with ended
                            // buttons, and the host and listener are told.
                            if (countdownText.equals("0")) {
                                timeView.setContent("活动已结束");
                                SpikeNewCommodityAdapter.this.countDownTimer = null;
                                SpikeNewCommodityAdapter.this.setStatus(4);
                                SpikeNewCommodityAdapter.this.notifyStatusChanged(context, 4);
                            } else {
                                try {
                                    // Days come before the comma, the time part after it. Example:
                                    // "2,X" gives the day label "2天 " and X; ",X" gives no day
                                    // label. Text without a comma throws on times[1] and is only
                                    // printed.
                                    String[] times = countdownText.split(",");
                                    String day = TextUtils.isEmpty(times[0]) ? "" : times[0] + "天 ";
                                    timeView.setTimeText(day, times[1]);
                                } catch (Exception parseEx) {
                                    parseEx.printStackTrace();
                                }
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // A failure while starting leaves countDownTimer null, so the next header bind
                // tries again.
                e.printStackTrace();
            }
        }
    }

    private void notifyStatusChanged(Context context, int status) {
        // The activity is reached only when the header's context is a SpikeNewActivity itself; a
        // wrapping context skips this step.
        if (context instanceof SpikeNewActivity) {
            ((SpikeNewActivity) context).updateTitleSelection(position, status);
        }
        // Only the ended statuses 3 and 4 reach the listener.
        if (status == 4 || status == 3) {
            if (stateListener != null) {
                stateListener.onNext(true);
            }
        }
    }

    public void setStateListener(ResultCallback<Boolean> stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Delegates to the default handling, which does the full bind above for any payload.
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Maps a status to button look and text; any status other than -1, 2, 3 or 4 hides the button.
     */
    public void bindStatusButton(int status, Context c, TextView button) {
        switch (status) {
            case -1:
                button.setVisibility(View.VISIBLE);
                button.setBackgroundResource(R.drawable.bg_99_color_15p);
                button.setTextColor(c.getResources().getColor(R.color.white));
                button.setText("已抢光");
                break;
            case 2:
                button.setVisibility(View.VISIBLE);
                button.setBackgroundResource(R.drawable.bg_main_color_15p);
                button.setTextColor(c.getResources().getColor(R.color.white));
                button.setText("立即抢购");
                break;
            case 3:
            case 4:
                button.setVisibility(View.VISIBLE);
                button.setBackgroundResource(R.drawable.bg_99_color_15p);
                button.setTextColor(c.getResources().getColor(R.color.white));
                button.setText("已结束");
                break;
            default:
                button.setVisibility(View.GONE);
                button.setBackgroundResource(R.drawable.bg_main_color_15p);
                button.setTextColor(c.getResources().getColor(R.color.color_f23d3d));
                button.setText("即将开始");
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header; null items still show the header.
        return items != null ? items.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Commodity row; ButterKnife.bind fills these fields through
     * SpikeNewCommodityAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.commodityName)
        TextView commodityName;
        @BindView(R.id.addCommodityToCart)
        TextView addCommodityToCart;
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.pieces)
        TextView pieces;
        @BindView(R.id.purchase)
        TextView purchase;
        @BindView(R.id.commodityPicSub)
        SubscriptView commodityPicSub;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.normalPrice)
        TextView normalPrice;
        @BindView(R.id.sourcePrice)
        TextView sourcePrice;
        @BindView(R.id.spikePrice)
        TextView spikePrice;
        @BindView(R.id.waitStart)
        TextView waitStart;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Header row holding the status tip and the countdown view, filled through
     * SpikeNewCommodityAdapter$TimeViewHolder_ViewBinding.
     */
    class TimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemTime)
        TimeView itemTime;
        @BindView(R.id.itemTimeTip)
        TextView itemTimeTip;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
