/*
 * Shows a list of coupon cards in a RecyclerView, splitting incoming coupons into a usable group
 * and an unusable group, with one tip row that expands or collapses the unusable coupons. The
 * couponMode field chooses what a card does: 1001 opens coupon use, 1002 claims the coupon through
 * a network request, and 1003 makes the cards a single-choice selection reported to the
 * OnItemClickListener. setData and resetData fill dataList through splitCoupons. getItemViewType
 * maps each entry's itemType, or the constructor style when it is -1, to one of five holder kinds.
 * bindCouponCommon and then bindCouponStatus draw the card body, the button state and the validity
 * text, and start a per-position countdown for coupons ending soon.
 */
package app.zalletix.zpage.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.common.util.PriceFormatter;
import app.zalletix.entity.resulte.CouponNewVo;
import app.zalletix.presenter.store.CouponReceiveRequest;
import app.zalletix.util.CouponFormatter;
import app.zalletix.util.Navigator;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.util.TimeCenter;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TimeView;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.CountDownTimeUtils;
import app.zalletix.zpage.me.activity.RangeStoreActivity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.BaseParser;
import app.draleria.bussinessutils.utils.CountDownTimer;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.SpanUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter uses the base ViewHolder type because it mixes coupon cards with tip, more, and
 * empty rows; onBindViewHolder tells them apart by holder class.
 */
public class CouponNewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 选择模式
     */
    private int couponMode = 1001;

    // 默认条目类型：0 带备注，1 普通
    private int style = 0;

    /**
     * The rows shown, in adapter order. When showMore is on, getItemCount adds one trailing row
     * that has no entry here.
     */
    private List<CouponNewVo> dataList = new ArrayList<>();
    /**
     * usableList and unusableList persist between calls so that toggleExpiredCoupons can rebuild
     * dataList. Collapsing shows usableList alone, and expanding appends unusableList.
     */
    private List<CouponNewVo> usableList=new ArrayList<>();
    private List<CouponNewVo> unusableList=new ArrayList<>();

    /**
     * Keyed by adapter position and created lazily on the first countdown. Rebinding a position
     * cancels that position's old timer first.
     */
    private SparseArray<CountDownTimer> countDownTimers;

    /**
     * Makes sure only one tip row is inserted. Only resetData clears it, so repeated setData calls
     * keep a single tip.
     */
    private boolean hasUnusableTip=false;
    //判断是否显示更多按钮
    private boolean showMore = false;
     //判断是否展开不可用的优惠券
    private boolean expanded = false;
    /**
     * In mode 1003 this listener is told about a tapped card before the selection flags change; it
     * may be null.
     */
    private OnItemClickListener itemClickListener;

    public CouponNewAdapter() {
    }

    public CouponNewAdapter(int style, int couponMode) {
        this.style = style;
        this.couponMode = couponMode;
    }

    /**
     * Rebuilds dataList from the usable and unusable lists after splitCoupons appends the new
     * coupons to them. Those lists are not cleared here, so earlier coupons stay and the new ones
     * follow within each group.
     */
    public void setData(List<CouponNewVo> list) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        splitCoupons(list);
        dataList.addAll(usableList);
        // A non-empty unusable group starts out shown, so the tip row is drawn with the pull-up
        // arrow.
        if(!unusableList.isEmpty()){
            expanded = true;
            dataList.addAll(unusableList);
        }
        notifyDataSetChanged();
    }

    /**
     * Starts over. It empties the timers map and both groups, resets the tip and more flags, and
     * then splits the new list into a fresh dataList.
     */
    public void resetData(List<CouponNewVo> list) {
        if (countDownTimers != null) countDownTimers.clear();
        if (usableList != null) usableList.clear();
        if (unusableList != null) unusableList.clear();
        hasUnusableTip = false;
        showMore = false;
        splitCoupons(list);
        dataList = new ArrayList<>();

        // splitCoupons adds nothing for an empty input, so the single empty-state row (itemType 3)
        // becomes the only entry.
        if (ListUtils.isEmpty(list)) {
            addEmptyItem(dataList);
        }
        else {
            dataList.addAll(usableList);
        }
        if(!unusableList.isEmpty()){
            expanded = true;
            dataList.addAll(unusableList);
        }
        notifyDataSetChanged();
    }

    /**
     * Keeps input order within each group. For example, [A usable, B not usable, C usable] gives
     * usableList [A, tip, C] and unusableList [B]. dataList then becomes [A, tip, C, B] once
     * expanded.
     */
    private void splitCoupons(List<CouponNewVo> list) {
        if (ListUtils.isEmpty(list)) return;
        for (CouponNewVo vo:list){
            if(!vo.isUseStore()){
                // The tip row (itemType 4) goes into usableList where the first store-unusable
                // coupon is met, and the hasUnusableTip flag blocks a second one.
                if(!hasUnusableTip){
                    hasUnusableTip = true;
                    CouponNewVo tip=new CouponNewVo();
                    tip.setItemType(4);
                    usableList.add(tip);
                }
                unusableList.add(vo);
            }
            else {
                usableList.add(vo);
            }
        }
    }

    /**
     * Only clears the flags and does not refresh the view. clearSelected adds the
     * notifyDataSetChanged.
     */
    public void clearSelection() {
        if (dataList != null) {
            for (CouponNewVo vo : dataList) {
                vo.setSelected(false);
            }
        }
    }

    /**
     * One-way. Once set, showMore stays on until resetData, and the extra trailing row (type 2) is
     * appended by getItemCount.
     */
    public void showMoreItem() {
        if (showMore || dataList == null) return;
        showMore = true;
        notifyDataSetChanged();
    }

    /**
     * 设置空状态
     */
    public void addEmptyItem(List<CouponNewVo> list) {
        if (list != null) {
            CouponNewVo data = new CouponNewVo();
            data.setItemType(3);
            list.add(data);
        }
    }

    /**
     * When showMore is on, the last position is the extra row and gets type 2. For example, with 5
     * entries getItemCount is 6 and position 5 is the more row. Every other row uses its entry's
     * itemType, with -1 replaced by style.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList != null){
            if (position == getItemCount() - 1 && showMore) {
                return 2;
            }else if (position < dataList.size()){
                int type = dataList.get(position).getItemType();
                return type == -1 ? style : type;
            }
        }
        // Reached only when dataList is null; the base Adapter returns type 0.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (dataList != null) {
            return showMore ? dataList.size() + 1 : dataList.size();
        }
        return 0;
    }

    /**
     * Types 0 to 4 are the only ones with a layout. 0 is the remark card, 1 the plain card, 2 the
     * more row, 3 the empty row and 4 the tip row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new CouponNewRemarkViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_coupon_new_remark, parent, false));
        } else if (viewType == 1) {
            return new CouponItemViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.item_coupon_new, parent, false));
        } else if (viewType == 2) {
            return new ViewHolderMore(DecorationPageHelper.inflate2(parent.getContext(), R.layout.coupon_view_more, parent, false));
        } else if (viewType == 3) {
            return new EmptyViewHolder(DecorationPageHelper.inflate2(parent.getContext(), R.layout.empty_common_nothing, parent, false));
        } else if (viewType == 4) {
            return new ViewHolderTip(DecorationPageHelper.inflate2(parent.getContext(), R.layout.coupon_view, parent, false));
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        if (holder instanceof CouponNewRemarkViewHolder) {
            CouponNewVo vo = dataList.get(position);
            CouponNewRemarkViewHolder viewHolder = (CouponNewRemarkViewHolder) holder;
            bindCouponCommon(viewHolder, vo, position);
            // Uses the commodity scope name when present. Otherwise it uses the all-goods text for
            // scope type 0 and the specified-goods text for any other type.
            String bottomTip = "适用商品：" + (!TextUtils.isEmpty(vo.getCommodityScopeName()) ? vo.getCommodityScopeName() : (vo.getCommodityScopeType() == 0 ? "全部商品" : "指定商品")) + "使用";
            // With a remark, the remark row shows the remark and CommodityRule shows the scope
            // line. Without one, the remark row shows the scope line and CommodityRule is hidden,
            // so the scope line appears once.
            viewHolder.remark.setText(!TextUtils.isEmpty(vo.getRemark()) ? "备注 : " + vo.getRemark() : bottomTip);
            viewHolder.CommodityRule.setVisibility(!TextUtils.isEmpty(vo.getRemark()) ? View.VISIBLE : View.GONE);
            viewHolder.CommodityRule.setText(bottomTip);
            // Scope 0 hides the arrow with INVISIBLE, which keeps its space in the layout. Scope 1
            // shows the arrow and opens the store list on tap. Other values leave the row as it
            // is.
            if (vo.getStoreScopeType() == 0) {
                viewHolder.storeRule.setText("适用门店：全部门店");
                viewHolder.storeRuleIcon.setVisibility(View.INVISIBLE);
            } else if (vo.getStoreScopeType() == 1) {
                viewHolder.storeRule.setText("适用门店：指定门店");
                viewHolder.storeRuleIcon.setVisibility(View.VISIBLE);
                viewHolder.storeRuleItem.setOnClickListener(v-> {
                   openStoreRange(context, vo, v);
                });
            }
            // Each delivery code is matched as a substring of getUseDeliveryType, which must not
            // be null here. Each match appends a label with a leading space, so a value containing
            // 1 and 3 lists both labels.
            String deliver = "";
            if (vo.getUseDeliveryType().contains("1")) {
                deliver += " 快递配送";
            }
            if (vo.getUseDeliveryType().contains("2")) {
                deliver += " 门店配送";
            }
            if (vo.getUseDeliveryType().contains("3")) {
                deliver += " 门店自提";
            }
            if (TextUtils.isEmpty(deliver)) {
                viewHolder.storeDelivery.setVisibility(View.GONE);
            } else {
                viewHolder.storeDelivery.setVisibility(View.VISIBLE);
                viewHolder.storeDelivery.setText("适用配送方式:" + deliver);
            }
            // The detail number, when present, takes priority over the coupon number.
            String couponNo = !TextUtils.isEmpty(vo.getCouponDetailNo()) ? vo.getCouponDetailNo() : vo.getCouponNo();
            viewHolder.couponNum.setText("券号：" + couponNo);
            viewHolder.remarkItem.setOnClickListener(v-> {
                 toggleRemarkDetail(viewHolder, v);
            });
        } else if (holder instanceof CouponItemViewHolder) {
            CouponNewVo vo = dataList.get(position);
            CouponItemViewHolder viewHolder = (CouponItemViewHolder) holder;
            bindCouponCommon(viewHolder, vo, position);
            // In selection mode this replaces the card listener that bindCouponStatus just set
            // with onCouponSelected, which does the same work.
            if (couponMode == 1003) {
                //点击优惠券
                viewHolder.item_coupon.setOnClickListener(v-> {
                    onCouponSelected(vo, position, v);
                });
            }
        } else if (holder instanceof ViewHolderTip) {
            ViewHolderTip viewHolderTip = (ViewHolderTip) holder;
            // The arrow follows expanded. It points up while the unusable coupons are shown and
            // down while they are hidden.
            if (expanded){
                viewHolderTip.tvExpiry.setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(viewHolderTip.tvExpiry.getContext(), R.drawable.icon_pull_up_1), null);
            }
            else {
                viewHolderTip.tvExpiry.setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(viewHolderTip.tvExpiry.getContext(), R.drawable.icon_pull_down_1), null);
            }
            viewHolderTip.tvExpiry.setOnClickListener(v-> {
                 toggleExpiredCoupons(viewHolderTip, v);
            });
        } else if (holder instanceof ViewHolderMore) {
        } else if (holder instanceof EmptyViewHolder) {
        }
    }

    /**
     * A couponId of -1 means the store range is looked up by the entry's id string, which
     * BaseParser.parseInt converts instead.
     */
    private static void openStoreRange(Context context, CouponNewVo vo, View v) {
        RangeStoreActivity.start(context, vo.getCouponId() == -1 ? BaseParser.parseInt(vo.getId()) : vo.getCouponId());
    }

    /**
     * Flips the extra details section and then reads the new visibility to pick the arrow. Hidden
     * shows the down arrow and visible shows the up arrow.
     */
    private static void toggleRemarkDetail(CouponNewRemarkViewHolder viewHolder, View v) {
        viewHolder.other.setVisibility(viewHolder.other.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        viewHolder.openIcon.setImageResource(viewHolder.other.getVisibility() == View.GONE ? R.drawable.icon_pull_down_1 : R.drawable.icon_pull_up_1);
    }

    /**
     * Notifies the listener first and then marks only the tapped position as selected. The full
     * refresh rebinds every card, so bindCouponStatus redraws each selected or unselected
     * background.
     */
    private void onCouponSelected(CouponNewVo vo, int position, View v) {
        if (itemClickListener != null) {
            itemClickListener.OnItemClick(vo, position);
        }
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    /**
     * Expanding appends unusableList to the current rows. Collapsing rebuilds dataList from
     * usableList alone. With usableList [A, tip, C] and unusableList [B], that switches between
     * [A, tip, C, B] and [A, tip, C]. The arrow is changed on the clicked holder at once and again
     * when the tip row is rebound.
     */
    private void toggleExpiredCoupons(ViewHolderTip viewHolderTip, View v) {
        if (!expanded) {
            expanded = true;
            viewHolderTip.tvExpiry.setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(viewHolderTip.tvExpiry.getContext(), R.drawable.icon_pull_up_1), null);
            dataList.addAll(unusableList);
            notifyDataSetChanged();
        } else {
            expanded=false;
            viewHolderTip.tvExpiry.setCompoundDrawables(null, null, PriceDisplayHelper.getInstance().loadScaledDrawable(viewHolderTip.tvExpiry.getContext(), R.drawable.icon_pull_down_1), null);
            dataList.clear();
            dataList.addAll(usableList);
            notifyDataSetChanged();
        }
    }

    /**
     * Fills the parts common to both card layouts and then hands off to bindCouponStatus for the
     * button, colours and validity text.
     */
    private void bindCouponCommon(CouponNewAdapter.BaseCouponViewHolder viewHolder, CouponNewVo vo, int position) {
        String commodityImgUrl = "";
        // Scope type 5 shows a product picture. It prefers the single commodity image, then the
        // first commodity's picture, and passes an empty URL when neither exists.
        if (vo.getCommodityScopeType() == 5) {
            if (!TextUtils.isEmpty(vo.getSingleCommodityImage())) {
                commodityImgUrl = vo.getSingleCommodityImage();
            } else if (vo.getCouponUseCommodityDtos() != null && vo.getCouponUseCommodityDtos().size() > 0) {
                commodityImgUrl = vo.getCouponUseCommodityDtos().get(0).getCommodityPic();
            }
            viewHolder.iv_commodity.setVisibility(View.VISIBLE);
            GlideImageLoader.loadRoundedCornerImage(viewHolder.iv_commodity, commodityImgUrl);
        } else {
            viewHolder.iv_commodity.setVisibility(View.GONE);
        }

        String couponName = vo.getCouponName();
        // A missing name falls back to the all-goods text for scope 0 and the specified-goods text
        // for any other scope.
        if (TextUtils.isEmpty(couponName)){
            if (vo.getCommodityScopeType() == 0){
                couponName = "购买全部商品可用";
            }
            else {
                couponName = "购买指定商品可用";
            }
        }
        viewHolder.couponName.setTextColors(R.color.tv_color_black, R.color.white).applyStyle()
                .setTextSizes(15.0F, 11.0F).setTagPadding(R.dimen.dp_2, R.dimen.dp_1)
                .setContent("", couponName);

        // Type 3 is shown as a discount rate through formatDiscountSpan. Any other type shows the
        // currency sign at 20sp followed by the formatted discount amount.
        if (vo.getType() == 3) {
            viewHolder.couponMoney.setText(CouponFormatter.formatDiscountSpan(vo.getDiscount(), 28, 20));
        } else {
            SpanUtils.with(viewHolder.couponMoney)
                    .append("¥")
                    .setFontSize(DimensionUtils.spToPx(20.0F))
                    .append(PriceFormatter.getInstance().format(vo.getDiscountMoney()))
                    .create();
        }

        viewHolder.couponRule.setText(CouponFormatter.formatThresholdCoupon(vo.getRequiredMoney(), vo.getDiscountMoney(), false));

        bindCouponStatus(viewHolder, vo, position);
    }

    @SuppressLint("SetTextI18n")
    private void bindCouponStatus(BaseCouponViewHolder viewHolder, CouponNewVo vo, int position) {
        Context context = viewHolder.itemView.getContext();
        // Keeps this holder out of the recycle pool. The countdown callback below writes to this
        // holder, so it then never updates a view that was reused for another coupon.
        viewHolder.setIsRecyclable(false);
        String tip = "";
        // Status 0 is usable, 1 is used, and every other value is drawn as expired.
        if (vo.getStatus() == 0) {
            setAvailableStyle(viewHolder, context, "立即使用");
        } else if (vo.getStatus() == 1) {
            setUnavailableStyle(viewHolder, context, "已使用");
        } else {
            setUnavailableStyle(viewHolder, context, "已过期");
        }

        // A coupon that cannot be used in this store is greyed out even when its status is 0. It
        // keeps the button text that the status step just set.
        if (!vo.isUseStore()) {
            setUnavailableStyle(viewHolder, context, viewHolder.couponUse.getText().toString());
        }
        // Chooses between the two validity text branches below. In mode 1002 it also decides
        // whether a tap sends a claim request or only shows the tip.
        boolean isTipValidity = true;
        switch (couponMode) {
            case 1001:
                // A disabled button does not react to taps, so this listener only fires when the
                // status styling left the button enabled.
                viewHolder.couponUse.setOnClickListener(v-> {
                    onCouponUse(vo, context, v);
                });
                isTipValidity = false;
                break;
            case 1003:
                // Selection mode overrides the status background with the selected or unselected
                // card image.
                viewHolder.item_coupon.setBackgroundResource(vo.isSelected() ? R.drawable.img_coupon_select : R.drawable.img_coupon_notselect);
                viewHolder.item_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.OnItemClick(vo, position);
                        }
                        for (int i = 0; i < dataList.size(); i++) {
                            dataList.get(i).setSelected(i == position);
                        }
                        notifyDataSetChanged();
                    }
                });
                isTipValidity = false;
                break;
            case 1002:
                // Remaining stock is num minus getNum. With stock and repeat allowed, a limit of 3
                // and 1 already claimed reads as claim again, while 3 claimed reads as already
                // claimed and blocks the request. A limitNum of 0 sets no cap. Without repeat, any
                // earlier claim blocks it.
                viewHolder.couponUse.setText("立即领取");
                if (vo.getNum() - vo.getGetNum() > 0) {
                    if (vo.isAllowedRepeat()) {
                        if (vo.getHasReceivedNum() > 0) {
                            viewHolder.couponUse.setText("再次领取");
                        }
                        if (vo.getLimitNum() > 0 && vo.getHasReceivedNum() == vo.getLimitNum()) {
                            viewHolder.couponUse.setText("已领取");
                            tip = "您已领取过该卡券";
                            isTipValidity = false;
                        }
                    } else {
                        if (vo.getHasReceivedNum() > 0) {
                            viewHolder.couponUse.setText("已领取");
                            tip = "您已领取过该卡券";
                            isTipValidity = false;
                        }
                    }
                } else {
                    if (vo.getHasReceivedNum() > 0) {
                        viewHolder.couponUse.setText("已领取");
                        tip = "您已领取过该卡券";
                    } else {
                        viewHolder.couponUse.setText("已领完");
                        tip = "该卡券已被领完";
                    }
                    isTipValidity = false;
                }
                // Copied into effectively final locals so that the anonymous listener can capture
                // them.
                boolean finalIsTipValidity = isTipValidity;
                String finalTip = tip;
                viewHolder.couponUse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalIsTipValidity) {
                            // The claim goes out for the coupon number and the current store id.
                            // On success, the returned counters are copied into the entry and the
                            // list is refreshed, so the rebind recomputes the button text from the
                            // new numbers.
                            new DecorationDataRepository().loadCoupon(new CouponReceiveRequest(vo.getCouponNo(), AppConfig2.getStoreId()), new ResultCallback() {
                                @Override
                                public void onNext(Object o) {
                                    super.onNext(o);
                                    CouponNewVo newVo = (CouponNewVo) o;
                                    ToastUtils2.getInstance().showToastDelayed("领取成功");
                                    // The captured position may be out of range if dataList
                                    // changed while the request was pending, so it is checked
                                    // first.
                                    if (dataList != null && position < dataList.size()) {

                                        CouponNewVo couponNewVo = dataList.get(position);
                                        couponNewVo.setAllowedRepeat(newVo.isAllowedRepeat());
                                        couponNewVo.setNum(newVo.getNum());
                                        couponNewVo.setHasReceivedNum(newVo.getHasReceivedNum());
                                        couponNewVo.setGetNum(newVo.getGetNum());
                                        dataList.remove(position);
                                        dataList.add(position, couponNewVo);
                                        notifyDataSetChanged();
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    ToastUtils2.getInstance().showToastDelayed(e.getMessage());
                                }
                            });
                        } else if (!TextUtils.isEmpty(finalTip)) {
                            ToastUtils2.getInstance().showToastDelayed(finalTip);
                        }
                    }
                });
                break;
            default:
                break;
        }
        // A nonzero validityDay means the coupon is valid for that many days after it is claimed,
        // unless the server gives a deadline text. Otherwise the fixed window is shown with dashes
        // turned into dots. Once the start time has passed, only the end date and the expiry word
        // are shown.
        if (isTipValidity) {
            if (vo.getValidityDay() != 0) {
                if (!TextUtils.isEmpty(vo.getValidDeadline())){
                    viewHolder.tip.setText(vo.getValidDeadline());
                }else {
                    tip = "领取后" + vo.getValidityDay() + "天内有效";
                    viewHolder.tip.setText(tip);
                }
            } else {
                //自定义时间
                long currentTime = TimeCenter.getServerTime();
                String strTime = vo.getValidityStartTime();
                long time = CountDownTimeUtils.getInstance().parseToMillis(strTime);
                String endTime = vo.getValidityEndTime();
                tip = CountDownTimeUtils.getInstance().toDateString(endTime).replaceAll("-", ".");
                if (currentTime >= time) {
                    tip += "过期";
                    viewHolder.tip.setText(tip);
                } else {
                    String startTip = CountDownTimeUtils.getInstance().toDateString(strTime).replaceAll("-", ".");
                    tip = startTip + "-" + tip;
                    viewHolder.tip.setText(tip);
                }
            }
        } else {
            // The validity times fall back to the use times when empty. The end time is also
            // parsed here for the countdown below.
            long currentTime = TimeCenter.getServerTime();
            String strTime = vo.getValidityStartTime();
            if (TextUtils.isEmpty(strTime)) {
                strTime = vo.getUseStartTime();
            }
            long time = CountDownTimeUtils.getInstance().parseToMillis(strTime);
            String endTime = vo.getValidityEndTime();
            if (TextUtils.isEmpty(endTime)) {
                endTime = vo.getUseEndTime();
            }
            long endTimeTime = CountDownTimeUtils.getInstance().parseToMillis(endTime);
            if (vo.getValidityDay() != 0) {
                if (!TextUtils.isEmpty(vo.getValidDeadline())){
                    viewHolder.tip.setText(vo.getValidDeadline());
                }else {
                    tip = "领取后" + vo.getValidityDay() + "天内有效";
                    viewHolder.tip.setText(tip);
                }
            } else if (!TextUtils.isEmpty(strTime) && !TextUtils.isEmpty(endTime)) {
                tip = CountDownTimeUtils.getInstance().toDateString(endTime).replaceAll("-", ".");
                if (currentTime < time) {
                    String startTip = CountDownTimeUtils.getInstance().toDateString(strTime).replaceAll("-", ".");
                    tip = startTip + "-" + tip;
                    viewHolder.tip.setText(tip);
                } else {
                    if (vo.getStatus() == 0 || vo.getStatus() == 1) {
                        viewHolder.tip.setText(tip + "过期");
                    } else {
                        tip = CountDownTimeUtils.getInstance().toDateTimeString(endTime).replaceAll("-", ".");
                        viewHolder.tip.setText(tip + "过期");
                    }
                }
            }
            // Only usable coupons get a countdown, and only when the end is in the future and no
            // more than millisPerDay away. For example, an end 3 hours after the server time gives
            // 10,800,000 ms remaining, which qualifies.
            if (vo.getStatus() == 0) {
                long timeDiffEnd = endTimeTime - currentTime;
                if (timeDiffEnd > 0 && (timeDiffEnd <= CountDownTimeUtils.getInstance().millisPerDay)) {
                    viewHolder.timeView.setVisibility(View.VISIBLE);
                    viewHolder.timeView.setHourStyle(R.color.white, 11.0F, R.drawable.bg_timer_coupon)
                            .setMinuteStyle(R.color.white, 11.0F, R.drawable.bg_timer_coupon)
                            .setSecondStyle(R.color.white, 11.0F, R.drawable.bg_timer_coupon)
                            .setMarkColor(R.color.color_ff5400);
                    if (countDownTimers == null) {
                        countDownTimers = new SparseArray<>();
                    }
                    // Cancels the timer left from an earlier bind of this position so that two
                    // timers never write into the same row.
                    CountDownTimer countDownTimer = countDownTimers.get(position);
                    if (countDownTimer != null) countDownTimer.cancel();
                    countDownTimer = CountDownTimeUtils.getInstance().startHmsCountDownTo(currentTime, endTimeTime, new ResultCallback() {
                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            String timeLength = (String) o;
                            // A value of "0" marks the end. The timer entry is dropped, the clock
                            // is hidden, and the tip switches to the end date with the expiry
                            // word.
                            if (timeLength.equals("0")) {
                                countDownTimers.remove(position);
                                viewHolder.timeView.setVisibility(View.GONE);
                                viewHolder.tip.setText(CountDownTimeUtils.getInstance().formatMillisAsDate(endTimeTime).replaceAll("-", ".") + "过期");
                            } else {
                                viewHolder.timeView.setVisibility(View.VISIBLE);
                                viewHolder.timeView.setTimeText("", timeLength);
                                viewHolder.tip.setText("过期");
                            }
                        }
                    });
                    countDownTimers.put(position, countDownTimer);
                } else {
                    viewHolder.timeView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.timeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scope type 5 opens the details of the first listed commodity and does nothing when the list
     * is empty. Every other scope opens the coupon use page with a description built from the
     * type, threshold, amount and discount.
     */
    private static void onCouponUse(CouponNewVo vo, Context context, View v) {
        if (vo.getCommodityScopeType() == 5) {
            if (vo.getCouponUseCommodityDtos() != null && vo.getCouponUseCommodityDtos().size() > 0) {
                ProDetailsActivity.start(context, vo.getCouponUseCommodityDtos().get(0).getCommodityId());
            }
        } else {
            String description = CouponFormatter.formatFullReduce(vo.getType(), vo.getRequiredMoney(), vo.getDiscountMoney(), vo.getDiscount());
            Navigator.startCouponUse(context, vo.getCouponNo(), description);
        }
    }

    /**
     * Greys out the card and disables the button, so taps on it are not delivered. Styles other
     * than 0 and 1 keep the current background.
     */
    private void setUnavailableStyle(BaseCouponViewHolder viewHolder, Context context, String couponUse) {
        if (style == 1) {
            viewHolder.item_coupon.setBackgroundResource(R.drawable.img_coupon_overdue_notselect);
        } else if (style == 0) {
            viewHolder.item_coupon.setBackgroundResource(R.drawable.img_coupon_overdue_remarks);
        }
        viewHolder.couponName.setTextColors(R.color.tv_color_b2, R.color.white);
        viewHolder.tip.setTextColor(context.getResources().getColor(R.color.tv_color_b2));
        viewHolder.couponUse.setText(couponUse);
        viewHolder.couponUse.setEnabled(false);
        viewHolder.couponUse.setTextColor(context.getResources().getColor(R.color.tv_color_b2));
        viewHolder.couponUse.setBackgroundResource(R.drawable.bt_coupon_white);
    }

    /**
     * Restores the active look and re-enables the button. It does not reset the name colours that
     * setUnavailableStyle greyed.
     */
    private void setAvailableStyle(BaseCouponViewHolder viewHolder, Context context, String couponUse) {
        if (style == 1) {
            viewHolder.item_coupon.setBackgroundResource(R.drawable.img_coupon_notselect);
        } else if (style == 0) {
            viewHolder.item_coupon.setBackgroundResource(R.drawable.img_coupon_remarks);
        }
        viewHolder.couponUse.setText(couponUse);
        viewHolder.couponUse.setEnabled(true);
        viewHolder.tip.setTextColor(context.getResources().getColor(R.color.color_ff5400));
        viewHolder.couponUse.setBackgroundResource(R.drawable.bt_coupon);
        viewHolder.couponUse.setTextColor(context.getResources().getColor(R.color.color_coupon_text));
    }

    /**
     * Holds the views common to both coupon layouts. The subclasses call ButterKnife.bind, because
     * this constructor binds nothing.
     */
    abstract class BaseCouponViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_coupon_money)
        TextView couponMoney;
        @BindView(R.id.tv_coupon_name)
        DecorationTextView couponName;
        @BindView(R.id.tv_coupon_rule)
        TextView couponRule;
        @BindView(R.id.tv_coupon_tip)
        TextView tip;
        @BindView(R.id.iv_commodity)
        ImageView iv_commodity;
        @BindView(R.id.tv_coupon_use)
        TextView couponUse;
        @BindView(R.id.itemView_coupon)
        ConstraintLayout item_coupon;
        @BindView(R.id.timeView)
        TimeView timeView;

        public BaseCouponViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The plain card (view type 1), with only the common views.
     */
    class CouponItemViewHolder extends BaseCouponViewHolder {
        CouponItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The remark card (view type 0), which adds store scope, delivery, coupon number, remark and a
     * collapsible extra section.
     */
    class CouponNewRemarkViewHolder extends BaseCouponViewHolder {

        @BindView(R.id.tv_store_rule)
        TextView storeRule;

        @BindView(R.id.storeRuleItem)
        ConstraintLayout storeRuleItem;
        @BindView(R.id.iv_store_rule)
        ImageView storeRuleIcon;
        @BindView(R.id.tv_delivery_method)
        TextView storeDelivery;
        @BindView(R.id.tv_coupon_no)
        TextView couponNum;
        @BindView(R.id.tv_commodity_rule)
        TextView CommodityRule;
        @BindView(R.id.tv_remark)
        TextView remark;
        @BindView(R.id.iv_open)
        ImageView openIcon;
        @BindView(R.id.cl_remark)
        ConstraintLayout remarkItem;

        @BindView(R.id.cl_other)
        ConstraintLayout other;


        CouponNewRemarkViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The tip row's text is bound from the tv_more id inside the coupon_view layout. The more row
     * binds the same id from its own layout.
     */
    static class ViewHolderTip extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_more)
        TextView tvExpiry;
        ViewHolderTip(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderMore extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_more)
        TextView tvMore;
        ViewHolderMore(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The empty-state row has nothing to bind.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /**
     * Called in selection mode with the tapped entry and its adapter position.
     */
    public interface OnItemClickListener {
        void OnItemClick(CouponNewVo couponNewVo, int position);
    }

    /**
     * Passing null is allowed; taps then only change the selection.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // The names the product and cart coupon pop-up (CouponNewPop) calls these by.
    public void setNewData(List<CouponNewVo> list) {
        resetData(list);
    }

    /** A further page: setData keeps the coupons split so far and adds these. */
    public void addData(List<CouponNewVo> list) {
        // Unlike setNewData, this keeps hasUnusableTip, so no second tip row appears for the added
        // coupons.
        setData(list);
    }

    /**
     * Clears every selection flag and then redraws, so selection backgrounds in mode 1003 update
     * at once.
     */
    public void clearSelected() {
        clearSelection();
        notifyDataSetChanged();
    }

    /**
     * Shows the trailing more row. Further calls do nothing until resetData turns it off.
     */
    public void noMoreData() {
        showMoreItem();
    }
}
