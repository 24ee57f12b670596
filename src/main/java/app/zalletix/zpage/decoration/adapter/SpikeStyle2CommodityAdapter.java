/*
 * Flattens a list of sessions (promotions) into one list of rows, with a time-line header row
 * before every non-empty session except the one at index 0, and renders each commodity with its
 * price, cart button and start countdown. The constructor builds that list once, tells the title
 * adapter which row each tab begins at, and picks the tab to select. Binding a commodity row
 * chooses between an active cart button, a sold-out button, a live countdown or a start date. It
 * keeps one running timer per row position in a shared SparseArray.
 */
package app.zalletix.zpage.decoration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.PromotionCommodityEntity;
import app.zalletix.util.TimeCenter;
import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.LoadingPlaceholderDrawable;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.draleria.bussinessutils.utils.CountDownTimer;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SpikeStyle2CommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mixed rows: real commodities plus header beans marked with extraType 1, whose extraStr holds
     * the session start time. Stays null when the constructor gets a null list, which leaves the
     * adapter empty.
     */
    private List<CategoryCommoditiesResult.ListBean> commodities;

    private RequestOptions requestOptions;
    private LoadingPlaceholderDrawable placeholder;

    private DecorationEntity.DecorationModule decorationModule;
    /**
     * Running countdowns keyed by adapter position, created on first need; the timer for a
     * position is cancelled before a new one replaces it.
     */
    private SparseArray<CountDownTimer> countDownTimers;

    public SpikeStyle2CommodityAdapter(List<PromotionCommodityEntity> promotionList, SpikeStyle2TitleAdapter titleAdapter) {
        // With a null list nothing is built, and the title adapter is neither mapped nor selected.
        if (promotionList == null) {
            return;
        }
        commodities = new ArrayList<>();
        long now = TimeCenter.getServerTime();
        // minDiff 0 means no candidate yet. Among sessions with status 2, the one whose start time
        // is nearest to server time, before or after, wins. With now 1000 and starts 400 and 1300,
        // the distances are 600 and 300, so the second is chosen. If no session has status 2, tab
        // 0 is selected.
        long minDiff = 0;
        int minDiffIndex = 0;
        for (int i = 0; i < promotionList.size(); i++) {
            PromotionCommodityEntity promotion = promotionList.get(i);
            // Sessions without commodities add no rows and no tab mapping.
            if (ListUtils.isEmpty(promotion.getPromotionCommodities())) {
                continue;
            }
            if (promotion.getStatus() == 2) {
                long diff = CountDownTimeUtils.getInstance().parseToMillis(promotion.getStartTime()) - now;
                diff = Math.abs(diff);
                if (diff < minDiff || minDiff == 0) {
                    minDiff = diff;
                    minDiffIndex = i;
                }
            }

            // Every non-empty session after index 0 gets a header row first, and its tab maps to
            // that header. Sessions of 2 and 3 commodities give rows A1, A2, header, B1, B2, B3,
            // and tab 1 maps to row 2.
            if (i > 0) {
                CategoryCommoditiesResult.ListBean bean = new CategoryCommoditiesResult.ListBean();
                bean.setExtraStr(promotion.getStartTime());
                bean.setExtraType(1);
                commodities.add(bean);

                if (titleAdapter != null) {
                    titleAdapter.mapTabPosition(i, commodities.size() - 1);
                }
            } else {
                // The session at index 0 has no header, so its tab maps to row 0.
                if (titleAdapter != null) {
                    titleAdapter.mapTabPosition(0, 0);
                }
            }

            commodities.addAll(promotion.getPromotionCommodities());
        }
        if (titleAdapter != null) {
            titleAdapter.selectTab(minDiffIndex);
        }
    }

    public void setDecorationModule(DecorationEntity.DecorationModule decorationModule) {
        this.decorationModule = decorationModule;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 1:
                holder = new SpikeStyle2TimeLineViewHolder(DecorationPageHelper.inflateLayout(parent.getContext(), R.layout.view_decoration_spike_style2_time_line, parent, false));
                break;
            default:
                holder = new SpikeStyle2CommodityViewHolder(DecorationPageHelper.inflateLayout(parent.getContext(), R.layout.view_decoration_spike_style2_commodity, parent, false));
                break;
        }
        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Image options and placeholder are built once, on the first bind, and shared by every
        // row.
        if (requestOptions == null) {
            int radius = DecorationPageHelper.getDimenPixels(R.dimen.dp_6);
            requestOptions = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius));
        }
        if (placeholder == null) {
            placeholder = DecorationPageHelper.createPlaceholderView(holder.itemView.getContext());
        }
        Context context = holder.itemView.getContext();
        if (null == commodities) {
            return;
        }
        if (holder instanceof SpikeStyle2CommodityViewHolder) {
            final SpikeStyle2CommodityViewHolder viewHolder = (SpikeStyle2CommodityViewHolder) holder;
            // Keeping the holder out of recycling matters because a countdown callback started
            // below keeps writing into this holder's views for this position.
            viewHolder.setIsRecyclable(false);
            final CategoryCommoditiesResult.ListBean bean = commodities.get(position);
            CommodityBinder.getInstance().setContext(viewHolder.itemView.getContext())
                    .setCommodity(bean)
                    .loadImage(viewHolder.commodityPic, requestOptions, placeholder, 170, 170)
                    .setVisibleIfAll(viewHolder.addCommodityToCart, new boolean[]{true, bean.isAllowedAddCart()})
                    .bindModuleClick(viewHolder.commodityParent, bean, decorationModule, null)
                    .bindCommodityName(viewHolder.commodityName)
                    .bindAddToCartClick(viewHolder.addCommodityToCart, viewHolder.commodityPic, bean, decorationModule, true, (ResultCallback<Boolean>) null);

            // Only the final price is shown; the source-price text inside the price view is
            // hidden.
            TextView sourceText = viewHolder.commodityPrice.getSourceText();
            viewHolder.commodityPrice.setPriceSize(12, 14, 10);
            sourceText.setVisibility(View.GONE);

            viewHolder.commodityPrice.setText(bean.getFinalPrice());

            // The sold-out flag is read from CommodityBinder after the chain above has set this
            // bean on it.
            boolean selloutFlag = CommodityBinder.getInstance().updateSelloutState(viewHolder.sellOut);
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> promotionSummaryInfos = bean.getPromotionSummaryInfos();
            if (!ListUtils.isEmpty(promotionSummaryInfos)) {
                // Defaults before the scan are no countdown and a visible cart button. They stay
                // if no entry has type 5 with a start time, and in that case updateCartButton is
                // not called.
                viewHolder.timeLayout.setVisibility(View.GONE);
                viewHolder.addCommodityToCart.setVisibility(View.VISIBLE);
                for (final CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean promotionInfo : promotionSummaryInfos) {
                    // Only the first type-5 entry with a start time is used; every branch below
                    // ends the loop.
                    if (promotionInfo.getPromotionType() == 5 && !TextUtils.isEmpty(promotionInfo.getStartTime())) {
                        // Status 2 shows the normal cart button with its sold-out state.
                        if (promotionInfo.getStatus() == 2) {
                            viewHolder.timeLayout.setVisibility(View.GONE);
                            viewHolder.addCommodityToCart.setVisibility(View.VISIBLE);
                            updateCartButton(viewHolder, selloutFlag);
                            break;
                        } else {
                            // Any other status hides the cart button; a sold-out commodity shows
                            // the disabled sold-out button instead of a countdown.
                            viewHolder.addCommodityToCart.setVisibility(View.GONE);
                            if (selloutFlag) {
                                viewHolder.timeLayout.setVisibility(View.GONE);
                                updateCartButton(viewHolder, true);
                                break;
                            }
                            viewHolder.timeLayout.setVisibility(View.VISIBLE);
                            long now = TimeCenter.getServerTime();
                            long startTimeMillis = CountDownTimeUtils.getInstance().parseToMillis(promotionInfo.getStartTime());
                            // Starts at most millisPerDay ahead get a countdown, and so does any
                            // start already past; later starts show a date instead.
                            boolean isToday = startTimeMillis - now <= CountDownTimeUtils.getInstance().millisPerDay;
                            if (isToday) {
                                if (countDownTimers == null) {
                                    countDownTimers = new SparseArray<>();
                                }
                                // Cancelling the old timer for this position keeps a rebind from
                                // running two countdowns into the same text view.
                                CountDownTimer countDownTimer = countDownTimers.get(position);
                                if (countDownTimer != null) {
                                    countDownTimer.cancel();
                                    countDownTimers.remove(position);
                                }
                                CountDownTimer newCountDownTimer = CountDownTimeUtils.getInstance().startHmsCountDownTo(TimeCenter.getServerTime(), promotionInfo.getStartTime(), new ResultCallback() {
                                    @Override
                                    public void onNext(Object data) {
                                        showCountdown((String) data);
                                    }

                                    // Each tick writes its text into the timer view. The text "0"
                                    // ends the countdown: it drops the timer from the map and
                                    // swaps the countdown for an enabled cart button.
                                    public void showCountdown(String data) {
                                        super.onNext(data);
                                        viewHolder.timer.setText(data);
                                        if (data.equals("0")) {
                                            countDownTimers.remove(position);
                                            viewHolder.timeLayout.setVisibility(View.GONE);
                                            viewHolder.addCommodityToCart.setVisibility(View.VISIBLE);
                                            updateCartButton(viewHolder, false);
                                        }
                                    }
                                });
                                countDownTimers.put(position, newCountDownTimer);
                            } else {
                                // Shows the date text after its first '-'; if there is no '-',
                                // indexOf returns -1 and the whole text is kept.
                                String dateText = CountDownTimeUtils.getInstance().toDateString(promotionInfo.getStartTime());
                                String date = dateText.substring(dateText.indexOf("-") + 1);
                                viewHolder.timer.setText(date);
                            }
                            break;
                        }
                    }
                }
            } else {
                // A commodity without promotion entries shows the cart button with its sold-out
                // state.
                viewHolder.timeLayout.setVisibility(View.GONE);
                viewHolder.addCommodityToCart.setVisibility(View.VISIBLE);
                updateCartButton(viewHolder, selloutFlag);
            }
        } else if (holder instanceof SpikeStyle2TimeLineViewHolder) {
            // Header rows format their start time with the title adapter's helper. A session
            // starting today shows that time and the fixed start label at size 12; other sessions
            // show the date, the hour and minute, and the label at size 10, one per line.
            CategoryCommoditiesResult.ListBean bean = commodities.get(position);
            if (bean != null) {
                if (CountDownTimeUtils.getInstance().isToday(bean.getExtraStr())) {
                    ((SpikeStyle2TimeLineViewHolder) holder).timeTip.setTextSize(12);
                    ((SpikeStyle2TimeLineViewHolder) holder).timeTip.setText(SpikeStyle2TitleAdapter.formatStartTime(bean.getExtraStr()) + "\n开抢");
                } else {
                    ((SpikeStyle2TimeLineViewHolder) holder).timeTip.setTextSize(10);
                    ((SpikeStyle2TimeLineViewHolder) holder).timeTip.setText(SpikeStyle2TitleAdapter.formatStartTime(bean.getExtraStr()) + "\n" + CountDownTimeUtils.getInstance().getHourMinute(bean.getExtraStr()) + "\n开抢");
                }
            }
        }
    }

    /**
     * When sold out, the button shows the sold-out label, is disabled and uses the sold-out
     * colours; otherwise it is enabled with the add-to-cart label. Only the sold-out branch sets
     * visibility, so callers make the button visible first in the other case.
     */
    private void updateCartButton(SpikeStyle2CommodityViewHolder holder, boolean isSellout) {
        Context context = holder.itemView.getContext();
        if (isSellout) {
            holder.addCommodityToCart.setVisibility(View.VISIBLE);
            holder.addCommodityToCart.setText("已抢光");
            holder.addCommodityToCart.setEnabled(false);
            holder.addCommodityToCart.setTextColor(context.getResources().getColor(R.color.white));
            holder.addCommodityToCart.setBackgroundResource(R.drawable.bg_e0_color_8p);
        } else {
            holder.addCommodityToCart.setText("加入购物车");
            holder.addCommodityToCart.setEnabled(true);
            holder.addCommodityToCart.setTextColor(context.getResources().getColor(R.color.tv_color_222));
            holder.addCommodityToCart.setBackgroundResource(R.drawable.bg_main_color_8p);
        }
    }

    @Override
    public int getItemCount() {
        return commodities != null ? commodities.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (commodities != null) {
            // Returns the row's extraType, which onCreateViewHolder reads: 1 builds a time-line
            // holder, any other value a commodity holder.
            return commodities.get(position).getExtraType();
        }
        return super.getItemViewType(position);
    }

    /**
     * Fields are bound by ButterKnife from the row layout; spikeTimer and timeLayout are what the
     * countdown branch shows or hides.
     */
    class SpikeStyle2CommodityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commodityPic)
        ImageView commodityPic;
        @BindView(R.id.commodityName)
        TextView commodityName;
        @BindView(R.id.commodityPrice)
        PriceTagsView commodityPrice;
        @BindView(R.id.addCommodityToCart)
        TextView addCommodityToCart;
        @BindView(R.id.commodityParent)
        ConstraintLayout commodityParent;
        @BindView(R.id.sellOut)
        ImageView sellOut;
        @BindView(R.id.spikeTimer)
        TextView timer;
        @BindView(R.id.timeLayout)
        LinearLayout timeLayout;

        public SpikeStyle2CommodityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SpikeStyle2TimeLineViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.timeTip)
        TextView timeTip;

        public SpikeStyle2TimeLineViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
