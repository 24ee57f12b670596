/*
 * Renders one promotion tab's list: row 0 is a countdown header, and every later row is a
 * commodity whose look and click depend on the shared spikeStatus. setPromotion stores the
 * promotion and its status, while setCommodities and appendCommodities feed the rows. Binding the
 * header starts at most one CountDownTimer at a time. When that timer reaches zero, the adapter
 * moves to the next status, refreshes all rows through setStatus, and reports the status to
 * SpikeActivity.updateTabStatus with its tabPosition, firing onEndListener once the status is 3 or
 * 4. Commodity rows are filled through the CommodityBinder singleton, which holds the current
 * commodity between chained calls.
 */
package app.zalletix.zpage.spike;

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
import app.zalletix.common.util.FlyAnimationHelper;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.util.TimeCenter;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.LoadingPlaceholderDrawable;
import app.zalletix.view.customeview.SubscriptView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.zalletix.view.customeview.TimeView;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.draleria.bussinessutils.utils.CountDownTimer;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.MapFactory;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.belrotia.point.BuriedPointManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpikeCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CategoryCommoditiesResult.ListBean> commodities;
    private LoadingPlaceholderDrawable picLoader;
    private RequestOptions imageOptions;
    /**
     * Promotion phase shared by every row: 1 counts down to the start, 2 counts down to the end
     * and enables add-to-cart, 3 and 4 show the ended state; it stays 1 until setPromotion or a
     * countdown changes it.
     */
    private int spikeStatus = 1;
    private PromotionEntity promotion;
    /**
     * Only one timer is kept; it is nulled when a countdown reaches zero so the next header bind
     * can start the following countdown.
     */
    private CountDownTimer countDownTimer;
    private ResultCallback<Boolean> onEndListener;
    private DecorationEntity.DecorationModule decorationModule;
    /**
     * Passed to loadImage as both width and height.
     */
    private int itemPicSize = 220;
    /**
     * Index of this adapter's tab, reported back through SpikeActivity.updateTabStatus.
     */
    private int tabPosition;

    public SpikeCommodityAdapter(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public void setCommodities(List<CategoryCommoditiesResult.ListBean> commodities) {
        this.commodities = commodities;
        notifyDataSetChanged();
    }

    public void setStatus(int status) {
        spikeStatus = status;
        // The range covers every row including the header (10 commodities give positions 0 to 10),
        // and the non-empty payload routes each row to the payload overload of onBindViewHolder.
        notifyItemRangeChanged(0, commodities != null ? commodities.size() + 1 : 1, "");
    }

    public void setPromotion(PromotionEntity promotion) {
        // A null promotion is ignored and leaves status and header unchanged.
        if (promotion == null) {
            return;
        }
        this.promotion = promotion;
        setStatus(promotion.getStatus());
    }

    public void appendCommodities(List<CategoryCommoditiesResult.ListBean> commodities) {
        // Creates the list when none was set, so appending before setCommodities still works.
        if (this.commodities == null) {
            this.commodities = new ArrayList<>();
        }
        this.commodities.addAll(commodities);
        // Start index is the old size plus the header row; e.g. 5 existing plus 3 new
        // notifies positions 6..8, where the new rows sit.
        notifyItemRangeInserted(this.commodities.size() - commodities.size() + 1, commodities.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the countdown header (type 0); every other position is a commodity
        // row (type 1).
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new TimeViewHolder(DecorationPageHelper.inflate3(parent.getContext(), R.layout.item_spike_time));
        } else {
            return new ViewHolder(DecorationPageHelper.inflate3(parent.getContext(), R.layout.item_spike_commodity));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Replaces the layout params on every bind so each row fills the parent's width and wraps
        // its height.
        holder.itemView.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        if (holder instanceof ViewHolder) {
            ViewHolder holder1 = ((ViewHolder) holder);
            // Image options and placeholder are built on the first commodity bind and reused for
            // all later rows.
            if (imageOptions == null) {
                int cornerSize = DecorationPageHelper.getDimenPixels(R.dimen.dp_6);
                imageOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(cornerSize));
            }

            if (picLoader == null) {
                picLoader = DecorationPageHelper.createPlaceholderView(holder1.itemView.getContext());
            }
            if (commodities != null) {
                // Shifted by one for the header, so position 3 shows commodities.get(2).
                CategoryCommoditiesResult.ListBean bean = commodities.get(position - 1);
                Context context = holder1.itemView.getContext();
                // The chain works on the commodity given to setCommodity, so that call has to stay
                // before the bind calls; renderPrice gets 0 as its last argument while status is 2
                // and 1 otherwise.
                CommodityBinder.getInstance()
                        .setContext(context)
                        .setCommodity(bean)
                        .bindCommodityName(holder1.commodityName)
                        .setPriceStyle(holder1.commodityPrice, 14F, 12F, 17, 21, 17)
                        .bindSalePoint(holder1.commodityDescription)
                        .renderPrice(holder1.commodityPrice, false, spikeStatus, spikeStatus == 2 ? 0 : 1)
                        .loadImage(holder1.commodityPic, imageOptions, picLoader, itemPicSize, itemPicSize)
                        .bindSubscript(holder1.commodityPicSub)
                        .bindTags(holder1.commodityTag, holder1.discountTag, false, true, View.GONE, false)
                        .bindRecommendClick(holder1.commodityParent, bean, decorationModule,null);

                // The sold count is shown only once status is past 1; INVISIBLE rather than GONE
                // keeps the row's layout space.
                if (!TextUtils.isEmpty(bean.getPromotionSales()) && spikeStatus != 1) {
                    holder1.pieces.setVisibility(View.VISIBLE);
                    holder1.pieces.setText("已抢" + bean.getPromotionSales() + "件");
                } else {
                    holder1.pieces.setVisibility(View.INVISIBLE);
                }

                // Reads the sold-out state of the commodity set above in the shared binder; a
                // sold-out item takes style -1 whatever the phase.
                boolean isSellOut = CommodityBinder.getInstance().updateSelloutState(holder1.sellOut);
                applyStatusStyle(isSellOut ? -1 : spikeStatus, context, holder1.addCommodityToCart);
                // Only an in-stock item during status 2 gets the real add-to-cart handler; every
                // other row gets the no-op listener, which also replaces any handler left on a
                // recycled row.
                if (isSellOut || spikeStatus != 2) {
                    holder1.addCommodityToCart.setOnClickListener(SpikeCommodityAdapter::onCartClick);
                } else {
                    CommodityBinder.getInstance()
                            .bindAddToCartClick(holder1.addCommodityToCart, holder1.commodityPic, bean, null, false, new ResultCallback() {
                                @Override
                                public void onNext(Object o) {
                                    handleResult((Boolean) o);
                                }

                                // The fly animation toward SpikeActivity's cart icon runs only
                                // when the result is false and the host is SpikeActivity; both
                                // tracking events are sent for every result, the first with the
                                // commodity's name and id.
                                public void handleResult(Boolean isSuccess) {
                                    super.onNext(isSuccess);
                                    if (context instanceof SpikeActivity && !isSuccess) {
                                        SpikeActivity activity = (SpikeActivity) context;
                                        FlyAnimationHelper.flyView(activity, holder1.commodityPic, ((SpikeActivity) context).getSpikeShop());
                                    }
                                    HashMap<String, Object> map = MapFactory.ofObjectMap();
                                    map.put("商品名称", bean.getCommodityName());
                                    map.put("商品ID", bean.getCommodityId());
                                    BuriedPointManager.getInstance().trackEvent(context,"recommend_add-to-cart_click",map);
                                    BuriedPointManager.getInstance().trackEvent(context,"sale_price_add-to-cart");
                                }
                            });
                }
            }

        } else if (holder instanceof TimeViewHolder) {
            TimeViewHolder holder1 = ((TimeViewHolder) holder);
            Context context = holder1.itemView.getContext();
            // Without a promotion the header keeps its inflated state, and a status outside 1 to 4
            // leaves the time view untouched.
            if (promotion != null) {
                holder1.spikeTime.setVisibility(View.VISIBLE);
                switch (spikeStatus) {
                    case 1: //距离开始
                        startCountDown(context, promotion.getStartTime(), holder1.spikeTime);
                        break;
                    case 2: //距离结束
                        startEndCountDown(context, promotion.getEndTime(), holder1.spikeTime);
                        break;
                    case 4:
                    case 3:
                        holder1.spikeTime.setContent("活动已结束");
                        break;
                }

            }
        }
    }

    /**
     * Counts down from server time to nextStart, and the null check stops a header rebind from
     * starting a second timer. When the callback reports "0", the timer is dropped and the status
     * moves to 2, whose header rebind starts the end countdown. Any other non-null text is shown
     * as the remaining time.
     */
    private void startCountDown(Context context, String nextStart, TimeView timeView) {
        if (countDownTimer == null) {
            countDownTimer = CountDownTimeUtils.getInstance().startHmsCountDownTo(TimeCenter.getServerTime(), nextStart, new ResultCallback() {
                @Override
                public void onNext(Object o) {
                    handleCountDown((String) o);
                }

                public void handleCountDown(String res) {
                    super.onNext(res);
                    if (res != null) {
                        if (res.equals("0")) {
                            countDownTimer = null;
                            setStatus(2);
                            notifyStatusChanged(context, 2);
                        } else {
                            timeView.setTimeText("距秒杀开始：", res);
                        }
                    }
                }
            });
        }
    }

    private void startEndCountDown(Context context, String end, TimeView timeView) {
        // Checked first, so a promotion already past its end shows the ended text and reports
        // status 4 at once without a timer; spikeStatus itself is not changed on this path.
        long diff = CountDownTimeUtils.getInstance().diffMillis(TimeCenter.getServerTime(), end);
        if (diff <= 0) {
            timeView.setContent("活动已结束");
            countDownTimer = null;
            notifyStatusChanged( context, 4);
            return;
        }
        if (countDownTimer == null) {
            // If starting the timer throws, countDownTimer stays null, so the next header bind
            // tries again.
            try {
                countDownTimer = CountDownTimeUtils.getInstance().startHmsCountDownTo(TimeCenter.getServerTime(), end, new ResultCallback() {
                    @Override
                    public void onNext(Object o) {
                        handleCountDown((String) o);
                    }

                    public void handleCountDown(String res) {
                        super.onNext(res);
                        if (res != null) {
                            // On "0" the header shows the ended text, the timer is dropped, and
                            // status 4 is applied to all rows and reported to the tab.
                            if (res.equals("0")) {
                                timeView.setContent("活动已结束");
                                countDownTimer = null;
                                setStatus(4);
                                notifyStatusChanged(context, 4);
                            } else {
                                timeView.setTimeText("距秒杀结束：", res);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Forwards the status to the hosting SpikeActivity's tab when the context is one, and fires
     * onEndListener with true only for the ended statuses 3 and 4.
     */
    private void notifyStatusChanged( Context context,int status) {
        if (context instanceof SpikeActivity) {
            ((SpikeActivity) context).updateTabStatus(tabPosition, status);
        }
        if(status == 4 || status == 3){
            if(onEndListener != null){
                onEndListener.onNext(true);
            }
        }
    }

    public void setOnEndListener(ResultCallback<Boolean> onEndListener) {
        this.onEndListener = onEndListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // RecyclerView.Adapter's own version calls the two-argument bind, so every payload update
        // also fully rebinds the row; that is how the header picks up a new status. An empty
        // payload list then binds fully again, while a non-empty one, such as the one setStatus
        // sends, redoes the sold-out state, price and button style of commodity rows.
        super.onBindViewHolder(holder, position, payloads);
        if (ListUtils.isEmpty(payloads)) {
            onBindViewHolder(holder, position);
        } else {
            if (holder instanceof ViewHolder) {
                SpikeCommodityAdapter.ViewHolder holder1 = ((ViewHolder) holder);
                // setCommodity has to come before updateSelloutState and renderPrice, which read
                // the binder's current commodity.
                CommodityBinder.getInstance()
                        .setContext(holder.itemView.getContext())
                        .setCommodity(commodities.get(position - 1));
                boolean isSellOut = CommodityBinder.getInstance().updateSelloutState(holder1.sellOut);
                CommodityBinder.getInstance()
                        .renderPrice(holder1.commodityPrice, false, spikeStatus, spikeStatus == 2 ? 0 : 1);
                // Sold out overrides the phase style with -1, as in the full bind.
                applyStatusStyle(isSellOut ? -1 : spikeStatus, holder.itemView.getContext(), holder1.addCommodityToCart);
            }
        }

    }

    /**
     * Unknown statuses, including 1, fall to default and show the not-yet-started look.
     */
    public static void applyStatusStyle(int spikeStatus, Context context, TextView addCommodityToCart) {
        // -1 is the sold-out style passed in by both bind methods; 3 and 4 share the ended style.
        switch (spikeStatus) {

            case 2:

                addCommodityToCart.setBackgroundResource(R.drawable.spike_text_bg_ing);
                addCommodityToCart.setTextColor(context.getResources().getColor(R.color.white));
                addCommodityToCart.setText("立即抢购");
                break;
            default:
                addCommodityToCart.setBackgroundResource(R.drawable.spike_text_bg_pre);
                addCommodityToCart.setTextColor(context.getResources().getColor(R.color.color_f23d3d));
                addCommodityToCart.setText("即将开始");
                break;
            case -1:
                addCommodityToCart.setBackgroundResource(R.drawable.spike_text_bg_after);
                addCommodityToCart.setTextColor(context.getResources().getColor(R.color.white));
                addCommodityToCart.setText("已抢光");
                break;
            case 3:
            case 4:
                addCommodityToCart.setBackgroundResource(R.drawable.spike_text_bg_after);
                addCommodityToCart.setTextColor(context.getResources().getColor(R.color.white));
                addCommodityToCart.setText("已结束");
                break;
        }
    }

    // Swallows clicks on items that can't be bought right now.
    private static void onCartClick(View v) {

    }

    @Override
    public int getItemCount() {

        // One extra row for the header, so a null or empty list still shows the countdown.
        return commodities != null ? commodities.size() + 1 : 1;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor and cleared by the matching
     * ViewBinding's unbind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(app.eldatix.wanjiahui.R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.discountTag)
        TextView discountTag;
        @BindView(app.eldatix.wanjiahui.R.id.sellOut)
        ImageView sellOut;
        @BindView(app.eldatix.wanjiahui.R.id.commodityName)
        TextView commodityName;
        @BindView(app.eldatix.wanjiahui.R.id.commodityDescription)
        TextView commodityDescription;
        @BindView(app.eldatix.wanjiahui.R.id.commodityTag)
        TAGFlowLayout commodityTag;
        @BindView(app.eldatix.wanjiahui.R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(app.eldatix.wanjiahui.R.id.addCommodityToCart)
        TextView addCommodityToCart;
        @BindView(app.eldatix.wanjiahui.R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.pieces)
        TextView pieces;
        @BindView(app.eldatix.wanjiahui.R.id.commodityPicSub)
        SubscriptView commodityPicSub;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the header's TimeView, which the countdown callbacks write to directly.
     */
    class TimeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spikeTime)
        TimeView spikeTime;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
