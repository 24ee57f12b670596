/*
 * Feeds a RecyclerView with coupon rows split into two groups: coupons whose isUseStore is true
 * are shown directly with a single title row after them, and the rest appear below that title only
 * after it is tapped. setCoupons appends a page to both groups and rebuilds displayList from the
 * first group, toggleExpiry adds or removes the second group, and clearCoupons empties both groups
 * before a reload. Past displayList the adapter can report one trailing load-more footer or, when
 * there is no data, one empty placeholder. valid and couponState, set by the caller, choose each
 * coupon row's colors, button text and click handling during binding.
 */
package app.zalletix.zpage.me.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.PriceDisplayHelper;
import app.zalletix.util.Navigator;
import app.zalletix.common.util.PriceFormatter;
import app.zalletix.entity.resulte.CouponResult;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.me.activity.RangeStoreActivity;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Counts taps on the use button per coupon number; it is created on the first tap.
     */
    private HashMap<String, Object> useCountMap;
    /**
     * false draws every coupon row with the expired look; true hands the choice to couponState.
     */
    private boolean valid = false;
    /**
     * Coupons whose isUseStore is false; they are shown only while expanded, appended after the
     * title row.
     */
    private List<CouponResult.ListBean> noStoreCoupons = new ArrayList<>();
    /**
     * Coupons whose isUseStore is true, plus the title row once hasDivider is set; this is the
     * collapsed form of displayList.
     */
    private List<CouponResult.ListBean> storeCoupons = new ArrayList<>();
    /**
     * The rows that RecyclerView positions index into; getItemCount adds at most one footer or
     * placeholder to its size.
     */
    private List<CouponResult.ListBean> displayList = new ArrayList<>();
    /**
     * Ensures at most one title row is added to storeCoupons between two clearCoupons calls.
     */
    private boolean hasDivider = false;
    private boolean expiryExpanded = false;
    private boolean showLoadMore = false;
    /**
     * Matters only while displayList is empty; then the adapter reports one placeholder row.
     */
    private boolean showEmpty = false;
    /**
     * 1 and 0 are the only values onBindViewHolder styles when valid is true.
     */
    private int couponState;

    /**
     * 0 and 1 are also stored on each ListBean through setItemType; 2 and 3 are never stored and
     * come only from position checks.
     */
    private static final int TYPE_COUPON_SHOP = 0;
    private static final int TYPE_COUPON_EXPIRY_TITLE = 1;
    private static final int TYPE_COUPON_MORE = 2;
    private static final int TYPE_EMPTY = 3;

    /**
     * Marks every real coupon as a shop row whichever group it joins, and appends rather than
     * replaces, so pages pile up until clearCoupons. Example: A (store), B (not), C (store) on an
     * empty adapter give storeCoupons A, C, title, noStoreCoupons B, and displayList A, C, title,
     * so three rows.
     */
    public void setCoupons(List<CouponResult.ListBean> data) {
        boolean hasNoStore = false;

        for (int i = 0; i < data.size(); i++) {
            CouponResult.ListBean item = data.get(i);
            if (item.isUseStore()) {
                item.setItemType(TYPE_COUPON_SHOP);
                storeCoupons.add(item);
            } else {
                item.setItemType(TYPE_COUPON_SHOP);
                noStoreCoupons.add(item);
                hasNoStore = true;
            }
        }

        // The title is added only when this page has a coupon without store use and none has been
        // added since the last clear; store coupons from later pages land after it.
        if (hasNoStore && !hasDivider) {
            hasDivider = true;
            // A blank ListBean whose only meaningful value is its item type; the binding code
            // never reads its coupon fields.
            CouponResult.ListBean expiryTitle = new CouponResult.ListBean();
            expiryTitle.setItemType(TYPE_COUPON_EXPIRY_TITLE);
            storeCoupons.add(expiryTitle);
        }

        // Rebuilding from storeCoupons drops any expanded non-store rows, while expiryExpanded
        // keeps its value.
        displayList.clear();
        displayList.addAll(storeCoupons);
        notifyDataSetChanged();
    }

    /**
     * The footer's position equals displayList.size(), the index just past the last row, so only
     * that one insertion is announced; repeated calls do nothing until clearCoupons resets the
     * flag.
     */
    public void showLoadMoreFooter() {
        if (!showLoadMore) {
            showLoadMore = true;
            notifyItemInserted(displayList.size());
        }
    }

    /**
     * Leaves displayList and expiryExpanded untouched and notifies only when it drops the footer,
     * so the old rows stay on screen until the next setCoupons.
     */
    public void clearCoupons() {
        // Resetting this lets the next setCoupons add a fresh title row.
        hasDivider = false;
        if (showLoadMore) {
            showLoadMore = false;
            notifyDataSetChanged();
        }
        if (!ListUtils.isEmpty(storeCoupons)) {
            storeCoupons.clear();
        }
        if (!ListUtils.isEmpty(noStoreCoupons)) {
            noStoreCoupons.clear();
        }
    }

    /**
     * Data rows take their type from the stored item type. Only positions at or past
     * displayList.size() reach the placeholder check, which comes before the footer check because
     * getItemCount ignores showLoadMore when displayList is empty.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < displayList.size()) {
            if (displayList.get(position).getItemType() == TYPE_COUPON_SHOP) {
                return TYPE_COUPON_SHOP;
            } else if (displayList.get(position).getItemType() == TYPE_COUPON_EXPIRY_TITLE) {
                return TYPE_COUPON_EXPIRY_TITLE;
            }
        }

        // Show empty item below
        if (isEmptyPlaceholder(position)) {
            return TYPE_EMPTY;
        }

        // With three rows and the footer on, getItemCount is 4 and position 3 is the footer.
        if (showLoadMore && getItemCount() - 1 == position) {
            return TYPE_COUPON_MORE;
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A non-empty list gives its size, plus one when the footer is on; an empty list gives one
        // row if showEmpty is set and zero otherwise, whatever showLoadMore is.
        return !ListUtils.isEmpty(displayList) ? (showLoadMore ? displayList.size() + 1 : displayList.size()) : showEmpty ? 1 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type gets its own layout; TYPE_EMPTY and any other value fall through to the
        // empty placeholder layout.
        if (viewType == TYPE_COUPON_SHOP) {
            return new ShopViewHolder(DecorationPageHelper.inflate(parent.getContext(), R.layout.item_my_coupon_voucher));
        } else if (viewType == TYPE_COUPON_EXPIRY_TITLE) {
            return new ViewHolder(DecorationPageHelper.inflate(parent.getContext(),R.layout.coupon_view,parent, false));
        } else if (viewType == TYPE_COUPON_MORE) {
            return new ViewHolderMore(DecorationPageHelper.inflate(parent.getContext(),R.layout.coupon_view_more,parent, false));
        }
        return new EmptyViewHolder(DecorationPageHelper.inflate(parent.getContext(),R.layout.empty_common_nothing,parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Runs first because position 0 has no entry in displayList in the placeholder case.
        if (isEmptyPlaceholder(position)) {
            // nothing
        } else if (holder instanceof ShopViewHolder) {
            // Shop rows are the only holders bound from displayList by position, so position must
            // be below displayList.size().
            final CouponResult.ListBean data = displayList.get(position);
            final ShopViewHolder mHolder = (ShopViewHolder) holder;
            // mHolder.itemView here is the ShopViewHolder field bound to R.id.itemView, which
            // hides the base class field of the same name, so the context comes from that inner
            // layout.
            final Context context = mHolder.itemView.getContext();

            // Every bind restarts the detail toggle in its collapsed state, because toggleDetail
            // and toggleDetailAlt read this Boolean tag and a recycled view may still carry true.
            mHolder.tvDetails.setTag(false);

            // The extra tag text appears only for send type 8; every other value hides it.
            if (data.getCouponSendTypeId()!=8) {
                mHolder.tvGiu.setVisibility(View.GONE);
            } else {
                mHolder.tvGiu.setVisibility(View.VISIBLE);
                mHolder.tvGiu.setText("导购派券");
            }

            // A null or empty label hides the label view.
            mHolder.tvLabel.setVisibility(!StringUtils.isEmpty(data.getLabel()) ? View.VISIBLE : View.GONE);
            mHolder.tvLabel.setText(data.getLabel());

            // Styles are chosen in this order. valid off gives the expired look. valid on with
            // couponState 1 splits on isUseStore and then on vipScopeType. couponState 0 gives the
            // used look. Any other couponState matches no case, so the row keeps the styles from
            // its previous bind.
            if (valid) {
                switch (couponState) {
                    case 1:
                        if (data.isUseStore()) {
                            // vipScopeType 2 gets the white card set and the toggle that swaps
                            // icon_pull_down and icon_pull_up; every other value uses the _1
                            // icons.
                            if (data.getVipScopeType() == 2) {
                                //会员专享券
                                mHolder.llLeft.setBackgroundResource(R.drawable.me_bg_coupon_white_left);
                                mHolder.llRight.setBackgroundResource(R.drawable.me_bg_coupon_white_right);
                                mHolder.tvCouponNumber.setTextColor(context.getResources().getColor(R.color.tv_color_black));
                                mHolder.tvDate.setTextColor(context.getResources().getColor(R.color.tv_color_222));
                                mHolder.tvScope.setTextColor(context.getResources().getColor(R.color.tv_color_black));
                                mHolder.tvRequiredMoney.setTextColor(context.getResources().getColor(R.color.white));
                                mHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.white));
                                mHolder.newMark.setTextColor(context.getResources().getColor(R.color.tv_color_222));
                                mHolder.tvRemark.setTextColor(context.getResources().getColor(R.color.white));
                                mHolder.tvName.setTextColor(context.getResources().getColor(R.color.tv_color_222));
                                mHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.white));
                                mHolder.btnUse.setBackgroundResource(R.drawable.bg_rd_33_33_22p);
                                mHolder.btnUse.setTextColor(context.getResources().getColor(R.color.white));
                                mHolder.tvDetails.setTextColor(context.getResources().getColor(R.color.tv_color_222));
                                Drawable drawable = PriceDisplayHelper.getInstance().loadScaledDrawable(mHolder.tvDetails.getContext(), R.drawable.icon_pull_down);
                                mHolder.tvDetails.setCompoundDrawables(null, null, drawable, null);
                                bindDetailToggle(mHolder.tvDetails, mHolder.llHint);

                                mHolder.line.setBackgroundResource(R.drawable.bg_4d_ff);

                            } else {
                                //普通优惠券
                                mHolder.llLeft.setBackgroundResource(R.drawable.bg_pro_details_coupon_normal_left_money);
                                mHolder.llRight.setBackgroundResource(R.drawable.me_bg_coupon_normal_right);
                                mHolder.tvCouponNumber.setTextColor(context.getResources().getColor(R.color.tv_color_black));
                                mHolder.tvDate.setTextColor(context.getResources().getColor(R.color.color_black));
                                mHolder.tvScope.setTextColor(context.getResources().getColor(R.color.tv_color_black));
                                mHolder.tvRequiredMoney.setTextColor(context.getResources().getColor(R.color.tv_color_222));
                                mHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.tv_color_222));
                                mHolder.tvRemark.setTextColor(context.getResources().getColor(R.color.tv_color_black));
                                mHolder.tvName.setTextColor(context.getResources().getColor(R.color.color_black));
                                mHolder.newMark.setTextColor(context.getResources().getColor(R.color.color_black));
                                mHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.tv_color_222));
                                mHolder.btnUse.setBackgroundResource(R.drawable.bg_rd_f23_d3d_22p);
                                mHolder.btnUse.setTextColor(context.getResources().getColor(R.color.tv_color_222));
                                mHolder.llHint.setBackgroundColor(context.getResources().getColor(R.color.tv_fef3));
                                mHolder.tvDetails.setTextColor(context.getResources().getColor(R.color.tv_color_666));
                                Drawable drawable = PriceDisplayHelper.getInstance().loadScaledDrawable(mHolder.tvDetails.getContext(), R.drawable.icon_pull_down_1);
                                mHolder.tvDetails.setCompoundDrawables(null, null, drawable, null);
                                bindDetailToggleAlt(mHolder.tvDetails, mHolder.llHint, null);
                                mHolder.line.setBackgroundResource(R.drawable.bg_1a_00);
                            }

                            // Only this branch enables the use button and wires it to onUseClick;
                            // the other branches disable it, and a disabled button ignores clicks
                            // even though its old listener stays attached.
                            mHolder.btnUse.setEnabled(true);
                            mHolder.btnUse.setOnClickListener(v -> onUseClick(data, context, v));

                        } else {
                            // Coupons without store use get a fixed button text, but the button is
                            // disabled and drawn with the past backgrounds.
                            mHolder.btnUse.setText("立即使用");
                            mHolder.btnUse.setEnabled(false);
                            mHolder.llLeft.setBackgroundResource(R.drawable.me_bg_coupon_past_left);
                            mHolder.llRight.setBackgroundResource(R.drawable.me_bg_coupon_past_right);
                            mHolder.btnUse.setBackgroundResource(R.drawable.bg_rd_b2_b2_15p);
                            mHolder.btnUse.setTextColor(context.getResources().getColor(R.color.white));

                            mHolder.line.setBackgroundResource(R.drawable.bg_1a_00);
                            mHolder.tvCouponNumber.setTextColor(context.getResources().getColor(R.color.tv_color_black));
                            mHolder.tvDate.setTextColor(context.getResources().getColor(R.color.tv_color_black));
                            mHolder.tvScope.setTextColor(context.getResources().getColor(R.color.tv_color_black));
                            mHolder.tvRequiredMoney.setTextColor(context.getResources().getColor(R.color.tv_color_222));
                            mHolder.tvPrice.setTextColor(context.getResources().getColor(R.color.tv_color_222));
                            mHolder.tvRemark.setTextColor(context.getResources().getColor(R.color.tv_color_black));
                            mHolder.tvName.setTextColor(context.getResources().getColor(R.color.tv_color_black));
                            mHolder.newMark.setTextColor(context.getResources().getColor(R.color.tv_color_black));
                            mHolder.tvMoney.setTextColor(context.getResources().getColor(R.color.tv_color_222));
                            mHolder.tvDetails.setTextColor(context.getResources().getColor(R.color.tv_color_666));
                            Drawable drawable = PriceDisplayHelper.getInstance().loadScaledDrawable(mHolder.tvDetails.getContext(), R.drawable.icon_pull_down_1);
                            mHolder.tvDetails.setCompoundDrawables(null, null, drawable, null);
                            bindDetailToggleAlt(mHolder.tvDetails, mHolder.llHint, null);
                        }
                        break;

                    // The used look, like the expired look below, sets only backgrounds, the
                    // button and the toggle; text colors stay as the views last had them.
                    case 0:
                        mHolder.btnUse.setText("已使用");
                        mHolder.btnUse.setEnabled(false);
                        mHolder.llLeft.setBackgroundResource(R.drawable.me_bg_coupon_past_left);
                        mHolder.llRight.setBackgroundResource(R.drawable.me_bg_coupon_past_right);
                        mHolder.btnUse.setBackgroundResource(R.drawable.bg_rd_b2_b2_15p);
                        mHolder.btnUse.setTextColor(context.getResources().getColor(R.color.white));
                        bindDetailToggleAlt(mHolder.tvDetails, mHolder.llHint, null);
                        mHolder.line.setBackgroundResource(R.drawable.bg_1a_00);
                        break;
                }

            } else {
                mHolder.btnUse.setText("已过期");
                mHolder.btnUse.setEnabled(false);
                mHolder.llLeft.setBackgroundResource(R.drawable.me_bg_coupon_past_left);
                mHolder.llRight.setBackgroundResource(R.drawable.me_bg_coupon_past_right);
                mHolder.btnUse.setBackgroundResource(R.drawable.bg_rd_b2_b2_15p);
                mHolder.btnUse.setTextColor(context.getResources().getColor(R.color.white));
                bindDetailToggleAlt(mHolder.tvDetails, mHolder.llHint, null);
                mHolder.line.setBackgroundResource(R.drawable.bg_1a_00);
            }

            // These texts are set for every coupon row after styling, whichever branch ran.
            mHolder.tvCouponNumber.setText("券号：" + data.getCouponDetailNo());
            mHolder.tvScope.setText("适用范围：可购买" + data.getCommodityScopeName() + "使用");
            mHolder.newMark.setVisibility(StringUtils.isEmpty(data.getRemark()) ? View.INVISIBLE : View.VISIBLE);
            mHolder.newMark.setText(data.getRemark());
            mHolder.tvDate.setText(data.getStartTime() + "-" + data.getEndTime());
            // An empty coupon name is replaced by a prefix followed by the scope name.
            mHolder.tvName.setText(StringUtils.isEmpty(data.getCouponName()) ? "购买" + data.getCommodityScopeName() : data.getCouponName());
            // Both amounts go through the shared PriceFormatter; onUseClick builds the same
            // threshold-and-discount text to pass to the product screen.
            mHolder.tvRequiredMoney.setText("满" + PriceFormatter.getInstance().format(data.getRequiredMoney()) + "减" + PriceFormatter.getInstance().format(data.getDiscountMoney()));
            mHolder.tvPrice.setText(PriceFormatter.getInstance().format(data.getDiscountMoney()));
            // Type 0 clears the click listener and icon a recycled row may carry, and type 1 sets
            // them; any other type leaves the text, listener and icon from the previous bind.
            if (data.getStoreScopeType() == 0) {
                mHolder.tvRange.setText("适用门店：全部门店");
                mHolder.tvRange.setOnClickListener(null);
                mHolder.tvRange.setCompoundDrawables(null, null, null, null);
            } else if (data.getStoreScopeType() == 1) {
                mHolder.tvRange.setText("适用门店：指定门店");
                mHolder.tvRange.setOnClickListener(v -> onRangeClick(context, data, v));
                Drawable drawable = PriceDisplayHelper.getInstance().loadScaledDrawable(mHolder.tvRange.getContext(), R.drawable.icon_coupon_applyshop);
                mHolder.tvRange.setCompoundDrawables(null, null, drawable, null);
            }
        } else if (holder instanceof ViewHolder) {
            final ViewHolder mHolder = (ViewHolder) holder;
            // The title row only wires the tap here; its arrow icon is set in toggleExpiry and is
            // not refreshed on rebinding.
            mHolder.tvExpiry.setOnClickListener(v -> toggleExpiry(mHolder, v));
        } else if (holder instanceof ViewHolderMore) {
            final ViewHolderMore mHolder = (ViewHolderMore) holder;
            mHolder.tvMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Commodity scope 3 or 4 opens the coupon product screen and every other scope opens the store
     * classify screen, which needs context to be an Activity or the cast throws
     * ClassCastException. The tap count under the coupon number then rises by one: the first tap
     * stores 1, the second 2.
     */
    private void onUseClick(CouponResult.ListBean data, Context context, View view) {
        if (data.getCommodityScopeType() == 3 || data.getCommodityScopeType() == 4) {
            // A couponId of -1 falls back to the numeric value of getId(); Integer.parseInt throws
            // NumberFormatException if that string is not a number.
            Navigator.startCouponProduct(context, data.getCouponId() == -1 ? Integer.parseInt(data.getId()) : data.getCouponId(), "满" + PriceFormatter.getInstance().format(data.getRequiredMoney()) + "减" + PriceFormatter.getInstance().format(data.getDiscountMoney()));
        } else {
            Navigator.startStoreClassify((Activity) context);
        }
        if (useCountMap == null) {
            useCountMap = new HashMap<>();
        }
        if (useCountMap.containsKey(data.getCouponNo())) {
            // Values are stored as boxed Integers under Object, so the cast unboxes before one is
            // added.
            int couponId = (int) useCountMap.get(data.getCouponNo()) + 1;
            useCountMap.put(data.getCouponNo(), couponId);
        } else {
            useCountMap.put(data.getCouponNo(), 1);
        }
    }

    /**
     * Passes only the coupon id; the store list is resolved inside RangeStoreActivity.
     */
    private static void onRangeClick(Context context, CouponResult.ListBean data, View v) {
        RangeStoreActivity.start(context, data.getCouponId());
    }

    /**
     * Expanding appends noStoreCoupons after storeCoupons, whose last entry is the title after a
     * single page, so they appear beneath it. Example: A, C, title plus B gives A, C, title, B.
     * Collapsing rebuilds displayList from storeCoupons alone, and both directions redraw the
     * whole list.
     */
    private void toggleExpiry(ViewHolder mHolder, View v) {
        if (!expiryExpanded) {
            expiryExpanded = true;
            Drawable drawable = PriceDisplayHelper.getInstance().loadScaledDrawable(mHolder.tvExpiry.getContext(), R.drawable.icon_pull_up_1);
            mHolder.tvExpiry.setCompoundDrawables(null, null, drawable, null);
            displayList.addAll(noStoreCoupons);
            notifyDataSetChanged();
        } else {
            expiryExpanded = false;
            Drawable drawable = PriceDisplayHelper.getInstance().loadScaledDrawable(mHolder.tvExpiry.getContext(), R.drawable.icon_pull_down_1);
            mHolder.tvExpiry.setCompoundDrawables(null, null, drawable, null);
            displayList.clear();
            displayList.addAll(storeCoupons);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the title row; ButterKnife.bind fills tvExpiry through the matching binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvExpiry)
        TextView tvExpiry;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer row holder; tvMore is made visible on every bind.
     */
    static class ViewHolderMore extends RecyclerView.ViewHolder {
        @BindView(R.id.tvMore)
        TextView tvMore;

        ViewHolderMore(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Placeholder row holder with no bound views.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * True only for position 0 when showEmpty is set and displayList is empty or null, the one
     * case where getItemCount returns 1 without data.
     */
    public boolean isEmptyPlaceholder(int position) {
        int dataCount = displayList != null ? displayList.size() : 0;
        return position == 0 && showEmpty && dataCount == 0;
    }

    /**
     * Notifies only on a real change, so repeated calls with the same value cause no redraw.
     */
    public void setShowEmpty(boolean showEmpty) {
        if (showEmpty != this.showEmpty) {
            this.showEmpty = showEmpty;
            notifyDataSetChanged();
        }
    }

    /**
     * Each field is filled by ButterKnife.bind from the matching R.id, and a missing id throws
     * during construction.
     */
    static class ShopViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDetails)
        TextView tvDetails;
        @BindView(R.id.tv_new_mark)
        TextView newMark;
        @BindView(R.id.llHint)
        RelativeLayout llHint;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvRequiredMoney)
        TextView tvRequiredMoney;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvCouponNumber)
        TextView tvCouponNumber;
        @BindView(R.id.tvRemark)
        TextView tvRemark;
        @BindView(R.id.tvScope)
        TextView tvScope;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.btnUse)
        Button btnUse;
        @BindView(R.id.tvLabel)
        TextView tvLabel;
        @BindView(R.id.tvGiu)
        TextView tvGiu;
        @BindView(R.id.tvRange)
        TextView tvRange;
        @BindView(R.id.llLeft)
        LinearLayout llLeft;
        @BindView(R.id.llRight)
        LinearLayout llRight;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.itemView)
        LinearLayout itemView;

        ShopViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Attaches the toggle that uses icon_pull_down and icon_pull_up.
     */
    private void bindDetailToggle(TextView tvDetails, RelativeLayout llHint) {
        tvDetails.setOnClickListener(v -> toggleDetail(tvDetails, llHint, v));
    }

    /**
     * The Boolean tag is the only state, with true meaning the hint is visible; each tap flips
     * visibility, arrow and tag together. The cast needs a Boolean tag, which onBindViewHolder
     * sets before any listener can fire.
     */
    private static void toggleDetail(TextView tvDetails, RelativeLayout llHint, View v) {
        if ((Boolean) tvDetails.getTag()) {
            llHint.setVisibility(View.GONE);
            Drawable drawable = PriceDisplayHelper.getInstance().loadScaledDrawable(tvDetails.getContext(), R.drawable.icon_pull_down);
            tvDetails.setCompoundDrawables(null, null, drawable, null);
            tvDetails.setTag(false);
        } else {
            llHint.setVisibility(View.VISIBLE);
            Drawable drawable = PriceDisplayHelper.getInstance().loadScaledDrawable(tvDetails.getContext(), R.drawable.icon_pull_up);
            tvDetails.setCompoundDrawables(null, null, drawable, null);
            tvDetails.setTag(true);
        }
    }

    /**
     * Same wiring as bindDetailToggle, but with the _1 arrow icons.
     */
    private void bindDetailToggleAlt(TextView tvDetails, RelativeLayout llHint, TextView tvHint) {
        tvDetails.setOnClickListener(v -> toggleDetailAlt(tvDetails, llHint, v));
    }

    private static void toggleDetailAlt(TextView tvDetails, RelativeLayout llHint, View v) {
        if ((Boolean) tvDetails.getTag()) {
            llHint.setVisibility(View.GONE);
            Drawable drawable = PriceDisplayHelper.getInstance().loadScaledDrawable(tvDetails.getContext(), R.drawable.icon_pull_down_1);
            tvDetails.setCompoundDrawables(null, null, drawable, null);
            tvDetails.setTag(false);
        } else {
            llHint.setVisibility(View.VISIBLE);
            Drawable drawable = PriceDisplayHelper.getInstance().loadScaledDrawable(tvDetails.getContext(), R.drawable.icon_pull_up_1);
            tvDetails.setCompoundDrawables(null, null, drawable, null);
            tvDetails.setTag(true);
        }
    }

    /**
     * Triggers no redraw; the value takes effect on the next bind, such as the one setCoupons
     * starts.
     */
    public void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Like setValid, this is read only during binding and takes effect on the next redraw.
     */
    public void setCouponState(int couponState) {
        this.couponState = couponState;
    }
}
