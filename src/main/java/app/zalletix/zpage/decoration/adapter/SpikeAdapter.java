/*
 * Shows one flash-sale block in a vlayout page. The block has a countdown header, a tap target
 * that opens the spike page, and a horizontal list of commodities handled by a nested
 * HorizontalScrollCommodityAdapter. It has at most one item, and only once both a promotion and a
 * non-empty commodity list are set. On each bind the promotion status picks the header: status 1
 * waits for the start time and then switches to status 2, and status 2 counts down to the end
 * time, then asks the callback and/or SpikeHelper to reload the module. The timer and subscription
 * are kept in fields, so repeated binds do not start them twice.
 */
package app.zalletix.zpage.decoration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.RecycleCorner;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.util.TimeCenter;
import app.zalletix.view.customeview.TimeView;
import app.zalletix.zpage.decoration.DecorationJumper;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.zalletix.zpage.decoration.module.SpikeDecorationDelegate;
import app.zalletix.zpage.decoration.help.SpikeHelper;
import app.draleria.bussinessutils.utils.CountDownTimer;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class SpikeAdapter extends DelegateAdapter.Adapter<SpikeAdapter.SpikeViewHolder> {

    /**
     * Returned from onCreateLayoutHelper, so the containing DelegateAdapter uses it to place this
     * block.
     */
    private SingleLayoutHelper layoutHelper;
    /**
     * Created on the first full bind and reused after that, so setModule must run before that bind
     * for the module to reach it.
     */
    private HorizontalScrollCommodityAdapter commodityAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Non-null while the end countdown runs. startEndCountdown starts a new one only when this is
     * null, and the "0" tick sets it back to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Non-null while waiting for the start time. It is set back to null after it fires, so a later
     * status 1 can schedule again.
     */
    private Disposable disposable;
    private RequestOptions requestOptions;
    private boolean enabled;
    private List<CategoryCommoditiesResult.ListBean> commodities;
    private PromotionEntity promotion;
    private String shopId;
    /**
     * Written by both setCallback and bind, so whichever ran last sets the position that is passed
     * to reload.
     */
    private int callbackPosition;
    private SpikeDecorationDelegate callback;
    private SpikeHelper spikeHelper;
    private DecorationEntity.DecorationModule module;
    private int sourceType;

    public SpikeAdapter(boolean enabled, String shopId, SingleLayoutHelper layoutHelper, int sourceType) {
        this.enabled = enabled;
        this.shopId = shopId;
        this.layoutHelper = layoutHelper;
        this.sourceType = sourceType;
    }

    /**
     * @param position 秒杀module的位置，倒计时结束时随reload回传
     */
    public void setCallback(SpikeDecorationDelegate callback, int position) {
        this.callback = callback;
        this.callbackPosition = position;
    }

    /**
     * The older SpikeHelper in the callback's place: it reloads this module when the countdown ends.
     */
    public void bind(SpikeHelper spikeHelper, int position) {
        this.spikeHelper = spikeHelper;
        this.callbackPosition = position;
    }

    /**
     * A null list is ignored and the previous list is kept. An empty list is stored and makes
     * getItemCount return 0.
     */
    public void setCommodities(List<CategoryCommoditiesResult.ListBean> commodities) {
        if (commodities != null) {
            this.commodities = commodities;
            notifyDataSetChanged();
        }
    }

    public void setPromotion(PromotionEntity promotion) {
        this.promotion = promotion;
        notifyDataSetChanged();
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    /**
     * promotion must already be set, or this throws NullPointerException. The non-empty payload ""
     * sends the rebind to the three-argument onBindViewHolder, which only refreshes the status.
     */
    public void updateStatus(int status){
        promotion.setStatus(status);
        notifyItemRangeChanged(0,1,"");
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @NonNull
    @Override
    public SpikeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SpikeViewHolder(DecorationPageHelper.inflate(parent.getContext(),
                R.layout.view_decoration_spike));
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull SpikeViewHolder holder, int position) {
        // The item spans the full width and wraps its height inside the virtual layout.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(
                VirtualLayoutManager.LayoutParams.MATCH_PARENT, VirtualLayoutManager.LayoutParams.WRAP_CONTENT));
        Context context = holder.itemView.getContext();
        holder.spikeTime.getPre().setTextColor(context.getResources().getColor(R.color.white));
        holder.spikeTime.getPre().setTextSize(14f);
        holder.spikeTime.getSecond().setBackgroundResource(R.drawable.bg_timer_white);
        holder.spikeTime.getSecond().setTextColor(context.getResources().getColor(R.color.color_f23d3d));
        holder.spikeNow.setOnClickListener(v -> onSpikeClick(context, v));
        if (requestOptions == null) {
            requestOptions = new RequestOptions()
                    .transform(new CenterCrop());
        }
        // The layout manager, corner decoration and fixed-size flag are set once per nested
        // RecyclerView, so rebinding a recycled holder does not stack decorations.
        if (holder.horizontalRecycle.getLayoutManager() == null) {
            layoutManager = new LinearLayoutManager(context);
            layoutManager.setInitialPrefetchItemCount(4);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            holder.horizontalRecycle.setLayoutManager(layoutManager);
            holder.horizontalRecycle.addItemDecoration(new RecycleCorner(DecorationPageHelper.getDimenPixels(R.dimen.dp_6)));
            holder.horizontalRecycle.setHasFixedSize(true);
        }
        if (commodityAdapter == null) {
            commodityAdapter = new HorizontalScrollCommodityAdapter(requestOptions, enabled, shopId, 3, sourceType);
            commodityAdapter.setModule(module);
            commodityAdapter.setSpike(true);
        }
        // Skips setting the same adapter again, which would make the nested list rebuild its
        // views.
        if (holder.horizontalRecycle.getAdapter() != commodityAdapter) {
            holder.horizontalRecycle.setAdapter(commodityAdapter);
        }

        // Passes the latest commodities down on every full bind. setCommodities on this class only
        // triggers that rebind.
        commodityAdapter.setCommodities(commodities);

        refreshSpikeState(holder);
    }

    private void onSpikeClick(Context context, View view) {
        DecorationJumper.getInstance()
                .openSpikeActivity(context, shopId, sourceType);
    }

    private void refreshSpikeState(SpikeViewHolder holder) {
        if (promotion != null) {
            holder.spikeTime.setVisibility(View.VISIBLE);
            // hourPart comes from the start time and labels both the pre-start text and the
            // running countdown.
            String hourPart = CountDownTimeUtils.getInstance().getHourPart(promotion.getStartTime());
            switch (promotion.getStatus()) {
                case 1:
                    holder.spikeTime.setContent(hourPart+ "点开抢");
                    waitForStart();
                    break;

                case 2:
                    // The status is passed to the nested adapter as its price mode, so its items
                    // match the sale state.
                    updateCommodityStatus(promotion.getStatus());
                    startEndCountdown(holder, hourPart);
                    break;

                case 3:
                case 4:
                    updateCommodityStatus(promotion.getStatus());
                    holder.spikeTime.setContent("已结束");
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SpikeViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (ListUtils.isEmpty(payloads)){
            onBindViewHolder(holder,position);
        }else {
            refreshSpikeState(holder);
        }
    }

    /**
     * Schedules a callback for the gap between server time and start time. When finished is true,
     * it switches the nested list and this block to status 2, which through the payload bind
     * starts the end countdown, and then disposes the subscription.
     */
    private void waitForStart() {
        if (disposable == null) {
            disposable = CountDownTimeUtils.getInstance()
                    .scheduleAfterDiff(TimeCenter.getServerTime(), promotion.getStartTime(), new ResultCallback<Boolean>() {
                        @Override
                        public void onNext(Boolean finished) {
                            super.onNext(finished);
                            if (finished) {
                                updateCommodityStatus(2);
                                updateStatus(2);
                                disposable.dispose();
                                disposable = null;
                            }
                        }
                    });
        }
    }

    /**
     * The callback keeps the holder and hourPart of the call that created the timer, and every
     * tick writes to that holder.
     */
    private void startEndCountdown(SpikeViewHolder holder, String hourPart) {
        if (countDownTimer == null) {
            countDownTimer = CountDownTimeUtils.getInstance()
                    .startHmsCountDownTo(TimeCenter.getServerTime(), promotion.getEndTime(), new ResultCallback<String>() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onNext(String last) {
                            super.onNext(last);
                            if (last != null) {
                                // "0" marks the end. The field is cleared so a later status-2 bind
                                // can start a new timer, the nested list switches to status 4, and
                                // each reload hook that is set runs.
                                if (last.equals("0")) {
                                    countDownTimer = null;
                                    holder.spikeTime.setContent("已结束");
                                    updateCommodityStatus(4);
                                    if (callback != null) {
                                        callback.reload(shopId, callbackPosition);
                                    }
                                    if (spikeHelper != null) {
                                        spikeHelper.reloadData(shopId, callbackPosition);
                                    }
                                } else {
                                    // Any other string is the remaining time, shown after a label
                                    // such as "14点场 " when hourPart is "14".
                                    holder.spikeTime.setTimeText(hourPart + "点场 ", last);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Does nothing until the first full bind has created commodityAdapter.
     */
    private void updateCommodityStatus(int status) {
        HorizontalScrollCommodityAdapter adapter = commodityAdapter;
        if (adapter != null) {
            adapter.setPriceMode(status);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 only when a promotion is set and commodities is non-empty, and 0 otherwise, so
        // the block stays hidden until both setters have run.
        return promotion != null && !ListUtils.isEmpty(commodities) ? 1 : 0;
    }

    /**
     * ButterKnife.bind looks up the three fields below through
     * SpikeAdapter$SpikeViewHolder_ViewBinding.
     */
    class SpikeViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.spikeTime)
        TimeView spikeTime;
        @BindView(R.id.spikeNow)
        LinearLayout spikeNow;
        @BindView(R.id.horizontalRecycle)
        RecyclerView horizontalRecycle;

        public SpikeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
