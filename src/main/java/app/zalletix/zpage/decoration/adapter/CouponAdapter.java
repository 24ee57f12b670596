/*
 * Renders a list of decoration coupons as a one-column vlayout section. Each card shows the
 * coupon's amount and condition, a button or countdown chosen by status, and a horizontal row of
 * the coupon's commodities. setCoupons replaces the list and cancels running countdowns, and
 * binding goes through bindCoupon or, with a payload, bindCouponPayload. Status changes come from
 * a finished countdown, the expiry check on click, or a receive request's result. All of them go
 * through updateStatus, which writes the status into the entity and posts a payload
 * notifyItemChanged. Countdown timers are keyed by adapter position in countDownTimers, and
 * timerHolders records which holder each timer writes to.
 */
package app.zalletix.zpage.decoration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.PriceFormatter;
import app.zalletix.entity.resulte.DecorationCouponEntity;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.entity.resulte.DiscountCouponResult;
import app.zalletix.presenter.store.CouponReceiveRequest;
import app.zalletix.util.CouponFormatter;
import app.zalletix.util.Navigator;
import app.zalletix.util.TimeCenter;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.TimeView;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.CountDownTimer;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;

import java.util.List;

public class CouponAdapter extends DelegateAdapter.Adapter {
    /**
     * Supplies the section's background colour in onCreateLayoutHelper.
     */
    private DecorationExtendEntity extendEntity;
    /**
     * Null until setCoupons runs. While it is null, getItemCount returns 0 and bindCoupon returns
     * at once.
     */
    private List<DecorationCouponEntity> coupons;
    /**
     * Created lazily on the first coupon with commodities, and keyed by the adapter position whose
     * bind created each manager.
     */
    private SparseArray<LinearLayoutManager> layoutManagers;
    /**
     * One countdown per not-yet-started coupon, keyed by position. An entry stops a second timer
     * from starting for that position. It is removed when its countdown reaches "0", and
     * setCoupons cancels and clears them all.
     */
    private SparseArray<CountDownTimer> countDownTimers;
    /** The holder last bound at each not-yet-started coupon's position, which its timer writes to. */
    private SparseArray<CouponViewHolder> timerHolders = new SparseArray<>();
    /**
     * Created on the first receive click and reused for later requests.
     */
    private DecorationDataRepository receivePresenter;
    /**
     * Handed to every CouponCommodityAdapter; null until setModule is called.
     */
    private DecorationEntity.DecorationModule module;

    public CouponAdapter(DecorationExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        final int margin15 = DecorationPageHelper.getSpaceDp15();
        final int margin10 = DecorationPageHelper.getSpaceDp10();
        // A one-column grid with 15dp left and right padding and 10dp top and bottom padding
        // around the whole section, filled with the extend entity's background colour.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(1);
        layoutHelper.setPaddingLeft(margin15 );
        layoutHelper.setPaddingRight(margin15);
        layoutHelper.setPaddingBottom(margin10);
        layoutHelper.setPaddingTop(margin10);
        layoutHelper.setBgColor(extendEntity.getBackgroundColorInt());
        return layoutHelper;
    }

    /**
     * Cancels and forgets every running countdown before the list is swapped. Timers are keyed by
     * position, and a surviving one would call updateStatus on whatever coupon sits at that
     * position in the new list. The list is kept by reference.
     */
    public void setCoupons(List<DecorationCouponEntity> coupons) {
        if (countDownTimers != null) {
            for (int i = 0; i < countDownTimers.size(); i++) {
                CountDownTimer timer = countDownTimers.valueAt(i);
                if (timer != null) {
                    timer.cancel();
                }
            }
            countDownTimers.clear();
        }
        this.coupons = coupons;
        // Triggers a full rebind, which starts fresh timers for coupons that have not started yet.
        notifyDataSetChanged();
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    @NonNull
    public CouponViewHolder createCouponViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = DecorationPageHelper.inflate2(parent.getContext(), R.layout.view_decoration_coupon, parent, false);
        // The holder's constructor binds the views and records their default look, which
        // renderCoupon restores on every bind.
        CouponViewHolder viewHolder = new CouponViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every view made by onCreateViewHolder is a CouponViewHolder, so this cast holds.
        bindCoupon((CouponViewHolder) holder, position);
    }

    /**
     * Full bind: the timer styles, the coupon face, and this coupon's commodity row; returns early
     * while no coupons are set.
     */
    public void bindCoupon(@NonNull CouponViewHolder viewHolder, final int position) {
        if (coupons == null) return;
        // The timer styles are reapplied on every bind: hours and minutes share one colour,
        // seconds use another, and all use size 12 on the same background.
        viewHolder.timer.setHourStyle(R.color.tv_color_222_two, 12, R.drawable.bg_timer_white)
                .setMinuteStyle(R.color.tv_color_222_two, 12, R.drawable.bg_timer_white)
                .setSecondStyle(R.color.color_d7000f, 12, R.drawable.bg_timer_white)
                .setMarkColor(R.color.white);
        Context context = viewHolder.itemView.getContext();
        // Needs position to be inside the current list. A null entry skips both the face and the
        // commodity row.
        DecorationCouponEntity couponEntity = coupons.get(position);
        if (couponEntity != null) {
            DecorationCouponEntity.DecorationCouponResult entity = couponEntity.getCouponEntity();
            if (entity != null) {
                renderCoupon(entity, viewHolder, position);
            }

            // Only coupons with commodities touch the commodity RecyclerView.
            if (!ListUtils.isEmpty(couponEntity.getCommodityList())) {
                if (layoutManagers == null) {
                    layoutManagers = new SparseArray<>();
                }
                // The layout manager is created once per RecyclerView, and the commodity adapter is
                // set on every bind, so a recycled holder shows this coupon's commodities.
                if (viewHolder.commodityRecyclerView.getLayoutManager() == null) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    viewHolder.commodityRecyclerView.setLayoutManager(layoutManager);
                    layoutManagers.put(position, layoutManager);
                }
                // Checking the decoration count keeps a reused RecyclerView from stacking another
                // spacing decoration on every bind.
                if (viewHolder.commodityRecyclerView.getItemDecorationCount() == 0) {
                    BaseDecoration decoration = new BaseDecoration(1, DecorationPageHelper.getSpaceDp10());
                    viewHolder.commodityRecyclerView.addItemDecoration(decoration);
                }
                // A new commodity adapter is made on every bind, carrying the module for its
                // items.
                CouponCommodityAdapter adapter = new CouponCommodityAdapter();
                adapter.setDecorationModule(module);
                adapter.setCommodities(couponEntity.getCommodityList());
                viewHolder.commodityRecyclerView.setAdapter(adapter);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // The raw payload list is passed on as List<Object>.
        bindCouponPayload((CouponViewHolder) holder, position, payloads);
    }

    /**
     * 更新优惠券状态
     *
     * @param holder   viewHolder
     * @param position index
     * @param payloads payloads data
     */
    public void bindCouponPayload(@NonNull CouponViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // With no payload a full bind runs. With a payload, such as the position that updateStatus
        // sends, the coupon face is re-rendered from the entity's current status.
        if (ListUtils.isEmpty(payloads)) {
            bindCoupon(holder, position);
        } else {
            DecorationCouponEntity couponEntity = coupons.get(position);
            if (couponEntity != null) {
                DecorationCouponEntity.DecorationCouponResult entity = couponEntity.getCouponEntity();
                if (entity != null) {
                    renderCoupon(entity, holder, position);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while no list is set.
        if (coupons != null) {
            return coupons.size();
        }
        return 0;
    }

    /**
     * Writes the coupon face, resets the holder's restyled views to their inflated look, applies
     * the status, and finally sets the button's click listener together with whether a click
     * should use the coupon rather than receive it.
     */
    @SuppressLint("SetTextI18n")
    private void renderCoupon(DecorationCouponEntity.DecorationCouponResult entity, CouponViewHolder holder, int position) {
        holder.couponTip.setText(entity.getTitle());
        // Type 3 shows a discount from getDiscount and hides couponMoneyPre. Any other type shows
        // couponMoneyPre and a formatted getDiscountMoney amount.
        if (entity.getType() == 3) {
            holder.couponMoneyPre.setVisibility(View.GONE);
            holder.couponMoney.setText(CouponFormatter.formatDiscountSpan(entity.getDiscount(), 24, 15));
            // The condition text is written when a required money is present and cleared
            // otherwise.
            if (!TextUtils.isEmpty(entity.getRequiredMoney())) {
                holder.couponCondition.setText(CouponFormatter.formatThresholdCoupon(entity.getRequiredMoney(), null, false));
            } else {
                holder.couponCondition.setText("");
            }
        } else {
            holder.couponMoneyPre.setVisibility(View.VISIBLE);
            holder.couponMoney.setText(PriceFormatter.getInstance().format(entity.getDiscountMoney()));
            if (!TextUtils.isEmpty(entity.getRequiredMoney())) {
                // The condition reads "spend X to use", with X being the formatted required money.
                holder.couponCondition.setText("满" + PriceFormatter.getInstance().format(entity.getRequiredMoney()) + "可用");
            } else {
                holder.couponCondition.setText("");
            }
        }

        Context context = holder.itemView.getContext();
        // Created on the first render so that the status-0 branch can look up and store timers.
        if (countDownTimers == null) {
            countDownTimers = new SparseArray<>();
        }
        // Records which position this holder shows now. A timer writes to a holder only while this
        // still equals the timer's own position.
        holder.boundPosition = position;
        // The defaults were read in the holder's constructor, right after ButterKnife.bind.
        holder.bt.setBackground(holder.defaultBtBackground);
        holder.bt.setTextColor(holder.defaultBtTextColors);
        holder.couponMoney.setTextColor(holder.defaultMoneyTextColors);
        holder.couponCondition.setTextColor(holder.defaultConditionTextColors);
        holder.couponMoneyPre.setTextColor(holder.defaultMoneyPreTextColors);
        holder.rightBg.setImageDrawable(holder.defaultRightBg);
        holder.parent.setBackground(holder.defaultParentBackground);

        // True when the button means "go use". A click then opens the product or coupon-use page
        // instead of sending a receive request.
        boolean canReceive = false;
        switch (entity.getStatus()) {
            // Status -1 is the status set after a successful receive: the button reads "go use"
            // and the received mark is shown.
            case -1:
                holder.bt.setVisibility(View.VISIBLE);
                holder.timeGroup.setVisibility(View.GONE);
                holder.bt.setText("去使用");
                holder.couponReceive.setVisibility(View.VISIBLE);
                canReceive = true;
                break;
            case 0:
                //未开始
                holder.bt.setVisibility(View.GONE);
                holder.timeGroup.setVisibility(View.VISIBLE);
                // Updated on every bind, so a timer started by an earlier bind writes to whichever
                // holder now shows this position.
                timerHolders.put(position, holder);
                // Only one timer runs per position. Rebinding a coupon that has not started reuses
                // the running timer instead of starting another.
                if (countDownTimers.get(position) == null) {
                    // Counts down from server time to the coupon's send start time. Each tick
                    // delivers a String that handleTick shows as the time, and treats "0" as the
                    // end.
                    CountDownTimer countDownTimer = CountDownTimeUtils.getInstance().startHmsCountDownTo(TimeCenter.getServerTime(), entity.getSendStartTime(), new ResultCallback() {
                        @Override
                        public void onNext(Object o) {
                            handleTick((String) o);
                        }

                        public void handleTick(String time) {
                            super.onNext(time);
                            // Reaching "0" sets the coupon to status 1 and drops the finished
                            // timer, so a later status-0 bind for this position could start a new
                            // one.
                            if (time.equals("0")) {
                                updateStatus(position, 1);
                                countDownTimers.remove(position);
                            } else if (timerHolders.get(position) != null && timerHolders.get(position).boundPosition == position) {
                                timerHolders.get(position).timer.setTimeText("", time);
                            }
                        }
                    });
                    countDownTimers.put(position, countDownTimer);
                }
                break;
            case 1:
                // The button starts from the layout's own text with the received mark hidden.
                // Example: repeat allowed, 1 received, limit 3 gives "receive again" and
                // canReceive false. With 3 received and limit 3 it gives "go use" and canReceive
                // true. With 0 received the default text stays and a click sends a receive
                // request.
                holder.bt.setVisibility(View.VISIBLE);
                holder.timeGroup.setVisibility(View.GONE);
                holder.bt.setText(holder.defaultBtText);
                holder.couponReceive.setVisibility(View.GONE);
                if (entity.getHasReceivedNum() > 0) {
                    holder.bt.setText("去使用");
                    holder.couponReceive.setVisibility(View.VISIBLE);
                    canReceive = true;
                }
                if (entity.isAllowedRepeat() && entity.getHasReceivedNum() > 0 && entity.getHasReceivedNum() < entity.getLimitNum()) {
                    holder.couponReceive.setVisibility(View.GONE);
                    holder.bt.setText("再次领取");
                    canReceive = false;
                }
                break;
            case 2:
            // Statuses 2 and 3 share the "ended" label.
            case 3:
                //过期
                showStatusLabel(context, holder, "已结束");
                break;
            case 4:
                //作废
                showStatusLabel(context, holder, "已作废");
                break;
            case 5:
                //领取完
                showStatusLabel(context, holder, "已抢光");
                break;
        }

        // The listener is replaced on every render and captures this render's entity, position and
        // mode.
        final boolean finalCanReceive = canReceive;
        holder.bt.setOnClickListener(v -> onReceiveClick(entity, position, finalCanReceive, context, v));
    }

    /**
     * 点击优惠券
     *
     * @param entity       优惠券实体
     * @param position     index
     * @param finalCanUse  是否可以使用
     * @param context      context
     * @param v            item view
     */
    private void onReceiveClick(DecorationCouponEntity.DecorationCouponResult entity, int position, boolean finalCanUse, Context context, View v) {
        //校验过期
        long serverTime = TimeCenter.getServerTime();
        // Expiry is checked first. Once server time is past the send end time, the coupon is set
        // to status 3, which shows the ended label, and the click does nothing else.
        if (serverTime > CountDownTimeUtils.getInstance().parseToMillis(entity.getSendEndTime())) {
            updateStatus(position, 3);
            return;
        }

        // Only statuses 1 and -1 act on a click; any other status does nothing.
        switch (entity.getStatus()) {
            case 1:
            case -1:

                if (finalCanUse) {
                    //去使用
                    if(entity.getCommodityScopeType() == 5){
                        //单品
                        ProDetailsActivity.start(context,entity.getSingleCommodityId());
                    }else {
                        // Other scopes open the coupon-use page with the coupon number and a
                        // summary built from type, threshold, money and discount.
                        String formatFullReduce = CouponFormatter.formatFullReduce(entity.getType(), entity.getRequiredMoney(), entity.getDiscountMoney(), entity.getDiscount());
                        Navigator.startCouponUse(context, entity.getCouponNo(), formatFullReduce);
                    }
                } else {
                    if (receivePresenter == null) {
                        receivePresenter = new DecorationDataRepository();
                    }
                    // The request carries the coupon number and the current store id.
                    receivePresenter.loadDiscountCoupons(new CouponReceiveRequest(entity.getCouponNo(), AppConfig2.getStoreId()), new ResultCallback() {
                        @Override
                        public void onNext(Object o) {
                            handleReceiveResult((DiscountCouponResult) o);
                        }

                        public void handleReceiveResult(DiscountCouponResult discountCouponResult) {
                            super.onNext(discountCouponResult);
                            // Success shows a "received" toast and sets status -1, so the card
                            // re-renders as "go use".
                            ToastUtils2.getInstance().showToastDelayed("领取成功");
                            updateStatus(position, -1);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A null message becomes empty so that the text checks below can run
                            // on it.
                            String message = e.getMessage() == null ? "" : e.getMessage();
                            ToastUtils2.getInstance().showToastDelayed(message);
                            // Server messages are matched by text. "Not enough left to receive"
                            // sets status 5 (all taken), and "receive limit reached" sets status
                            // 1. Any other error only shows the toast.
                            if (message.contains("可领取数量不足")) {
                                updateStatus(position, 5);
                            } else if (message.contains("领取数量已达上限")) {
                                updateStatus(position, 1);
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示标签
     *
     * @param context context
     * @param holder  holder
     * @param text    display text
     */
    private void showStatusLabel(Context context, CouponViewHolder holder, String text) {
        // renderCoupon restores the default styling before each bind, so a recycled view drops
        // the ended look for a live coupon.
        holder.bt.setVisibility(View.VISIBLE);
        holder.timeGroup.setVisibility(View.GONE);
        holder.couponReceive.setVisibility(View.GONE);

        // The button becomes a plain white label with no background, the money texts turn white,
        // and the card switches to the ended artwork.
        holder.bt.setText(text);
        holder.bt.setBackground(null);
        holder.couponMoney.setTextColor(context.getResources().getColor(R.color.white));
        holder.couponCondition.setTextColor(context.getResources().getColor(R.color.white));
        holder.couponMoneyPre.setTextColor(context.getResources().getColor(R.color.white));
        holder.bt.setTextColor(context.getResources().getColor(R.color.white));
        holder.rightBg.setImageResource(R.drawable.decoration_coupon_over);
        holder.parent.setBackgroundResource(R.drawable.bg_over_decoration_coupon);
    }

    /**
     * 更新优惠券状态
     *
     * @param position index
     * @param status   status
     */
    private void updateStatus(int position, int status) {
        // Mutates the entity inside the shared list, then notifies with the position as payload,
        // so binding takes the payload path.
        if (coupons != null) {
            // Needs position to be inside the current list. Timer and request callbacks pass the
            // position they captured when they were created.
            DecorationCouponEntity.DecorationCouponResult entity = coupons.get(position).getCouponEntity();
            if (entity != null) {
                entity.setStatus(status);
                notifyItemChanged(position, position);
            }
        }
    }

    /**
     * Holds the bound views plus their look at inflation time, which renderCoupon puts back before
     * it applies each status.
     */
    class CouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rightBg)
        ImageView rightBg;
        @BindView(R.id.couponReceive)
        ImageView couponReceive;
        @BindView(R.id.couponTip)
        TextView couponTip;
        @BindView(R.id.commodityRecyclerView)
        RecyclerView commodityRecyclerView;
        @BindView(R.id.couponMoney)
        TextView couponMoney;
        @BindView(R.id.couponCondition)
        TextView couponCondition;
        @BindView(R.id.bt)
        TextView bt;
        @BindView(R.id.parent)
        ConstraintLayout parent;
        @BindView(R.id.timer)
        TimeView timer;
        @BindView(R.id.timeGroup)
        Group timeGroup;
        @BindView(R.id.couponMoneyPre)
        TextView couponMoneyPre;
        /**
         * Stays NO_POSITION until renderCoupon first runs, so no timer matches a fresh holder.
         */
        int boundPosition = RecyclerView.NO_POSITION;
        CharSequence defaultBtText;
        Drawable defaultBtBackground;
        ColorStateList defaultBtTextColors;
        ColorStateList defaultMoneyTextColors;
        ColorStateList defaultConditionTextColors;
        ColorStateList defaultMoneyPreTextColors;
        Drawable defaultRightBg;
        Drawable defaultParentBackground;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views must be bound before the defaults below are read from them.
            ButterKnife.bind(this, itemView);
            defaultBtText = bt.getText();
            defaultBtBackground = bt.getBackground();
            defaultBtTextColors = bt.getTextColors();
            defaultMoneyTextColors = couponMoney.getTextColors();
            defaultConditionTextColors = couponCondition.getTextColors();
            defaultMoneyPreTextColors = couponMoneyPre.getTextColors();
            defaultRightBg = rightBg.getDrawable();
            defaultParentBackground = parent.getBackground();
        }
    }
}
