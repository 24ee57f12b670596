/*
 * Renders the one header row of a vlayout boost detail page from the ListBean passed to
 * setItemData. bindViewHolder first resets every view, then picks a layout by boost state: no
 * boost info, boost info without a boost number, or an existing boost with status 1, 2 or 4. For
 * that state it fills the title, the buttons, the countdown and a row of Layout_User avatar slots.
 * Clicks go through confirm helpers that may show a SupportItemBinder dialog before calling the
 * BoostActionListener set with setOnBtnClickListener. With no listener set, clicks only log
 * events.
 */
package app.zalletix.zpage.zhuli.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.util.TimeCenter;
import app.zalletix.view.controls.CountDownTimeView;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.zhuli.SupportItemBinder;
import app.zalletix.zpage.zhuli.activity.SupportDetailActivity;
import app.zalletix.zpage.zhuli.activity.SupportRuleActivity;
import app.zalletix.zpage.zhuli.widget.Layout_User;
import app.zalletix.zpage.zhuli.widget.SupportInfoDialog;
import app.draleria.bussinessutils.utils.DateUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.alibaba.android.vlayout.LayoutHelper;
import com.belrotia.point.BuriedPointManager;

import java.util.List;

/**
 * 助力 详细 头布局适配器
 */
public class DetailHeaderAdapter extends DelegateAdapter.Adapter {
    /**
     * Used to inflate Layout_User slots, read resources and log events, and cast to
     * SupportDetailActivity when the helper list dialog opens, so it must be that activity for
     * that tap to work.
     */
    private Context context;
    /**
     * Null until setItemData is called; while it is null, binding leaves the inflated layout
     * untouched.
     */
    private CategoryCommoditiesResult.ListBean itemData;
    /**
     * Optional; every callback path checks it for null first, so an unset listener turns the
     * actions into no-ops apart from event logging.
     */
    private BoostActionListener listener;

    public DetailHeaderAdapter(Context context) {
        this.context = context;
    }

    /**
     * With a single item, notifying the whole data set simply rebinds the header with the new
     * data.
     */
    public void setItemData(CategoryCommoditiesResult.ListBean itemData) {
        this.itemData = itemData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates CouponViewHolder instances.
        bindViewHolder((CouponViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A single-item layout helper matches the fixed item count of one.
        SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
        return linearLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always one row, even before data arrives; bindViewHolder returns early in that case.
        return 1;
    }

    @NonNull
    public CouponViewHolder createCouponViewHolder(ViewGroup parent, int itemType) {
        return new DetailHeaderAdapter.CouponViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_detailheader, parent, false));
    }

    public void bindViewHolder(CouponViewHolder holder, int position) {
        if (itemData == null) return;
        // A rebind reuses the same holder, so avatars and every visibility or enabled flag from
        // the previous state are cleared first; without removeAllViews the slots would pile up on
        // each refresh.
        holder.userContainer.removeAllViews();
        holder.inviteButton.setEnabled(true);
        holder.inviteButton.setVisibility(View.VISIBLE);
        holder.cartBuyLayout.setVisibility(View.GONE);
        holder.addCartButton.setEnabled(true);
        holder.buyNowButton.setEnabled(true);
        holder.countDownView.setVisibility(View.GONE);
        holder.countDownTip.setVisibility(View.GONE);
        holder.failReasonView.setVisibility(View.GONE);
        holder.newerTip.setVisibility(View.GONE);
        // One binder per bind, captured by the click lambdas below, supplies stock checks,
        // countdown text and confirm dialogs for this item.
        SupportItemBinder supportBinder = new SupportItemBinder()
                .setContext(context)
                .setData(itemData);
        CategoryCommoditiesResult.ListBean.PromotionBoostInfo boostInfo = itemData.getPromotionBoostInfo();
        List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> summaryList = itemData.getPromotionSummaryInfos();
        // With no boost info, the header is built from the summary entries instead.
        if (boostInfo == null) {
            // Only summary entries with promotion type 12 are used; each such entry sets the title
            // and button and appends its own placeholder slots.
            for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean info : summaryList) {
                if (info.getPromotionType() != 12) continue;
                boolean isNewUser = info.getBoostInfo().getBoostUserType() == 1;
                holder.titleView.setText(info.getLabel());
                holder.countDownView.setVisibility(View.GONE);
                holder.countDownTip.setVisibility(View.GONE);
                if (isNewUser) holder.newerTip.setVisibility(View.VISIBLE);
                holder.inviteButton.setText("发起助力");
                // When refreshOutOfStock(null, 0) returns true, the start button stays visible but
                // disabled.
                if (supportBinder.refreshOutOfStock(null, 0)) {
                    holder.inviteButton.setEnabled(false);
                }
                holder.inviteButton.setOnClickListener(view -> confirmStartBoost(supportBinder, info, view));
                // At most three slots are shown. For example, needing 5 people gives 3 slots with
                // slot 1 as the center placeholder because 5 > 3; needing 2 gives two plain
                // placeholder slots.
                int bindUsecount = Math.min(info.getBoostInfo().getBoostNeedPeopleNum(), 3);
                for (int i = 0; i < bindUsecount; i++) {
                    Layout_User userView = new Layout_User(context);
                    userView.setLayoutParams(new LinearLayout.LayoutParams(0,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    if (i == 1 && info.getBoostInfo().getBoostNeedPeopleNum() > 3) {
                        userView.setCenterInfo(null, null, null);
                    } else {
                        userView.setUserInfo(null, "待邀请", false);
                    }
                    holder.userContainer.addView(userView);
                }
            }
            // The rule icon listener is set on every exit path of this method.
            holder.ruleIcon.setOnClickListener(view -> onRuleClick(view));
            return;
        }
        // If no type 12 entry exists these stay at 0 and empty, and the start and restart confirm
        // helpers then return without doing anything.
        String endTime = "";
        int boostDuration = 0, needCount = 0;
        boolean isNewUseraBoost = false;
        // When several type 12 entries exist, the last one wins for duration, end time and
        // new-user flag.
        for (CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean info : summaryList) {
            if (info.getPromotionType() != 12) continue;
            boostDuration = info.getBoostInfo().getBoostDuration();
            endTime = info.getEndTime();
            isNewUseraBoost = info.getBoostInfo().getBoostUserType() == 1;
        }
        // Remaining people still needed, or 0 when there is no boost record; it drives the title
        // text.
        needCount = boostInfo.getPromotionBoost() == null ? 0 : boostInfo.getPromotionBoost().getRemainBoostNum();
        if (isNewUseraBoost) holder.newerTip.setVisibility(View.VISIBLE);
        // A boost counts as started only when a boost record exists with a non-empty boost number.
        boolean existBoost = boostInfo.getPromotionBoost() != null && !TextUtils.isEmpty(boostInfo.getPromotionBoost().getPromotionBoostNo());
        if (!existBoost) {
            holder.inviteButton.setText("发起助力");
            if (supportBinder.refreshOutOfStock(null, 0)) {
                holder.inviteButton.setEnabled(false);
            }
            // Copies are needed because the lambda below can only capture effectively final
            // locals.
            int finalBoostDuration = boostDuration;
            String finalEndTime = endTime;
            // For example, needCount 3 for a normal boost gives the title "需3人助力".
            String btnText = isNewUseraBoost ? ("需" + needCount + "位新人助力") : ("需" + needCount + "人助力");
            holder.titleView.setText(btnText);
            holder.inviteButton.setOnClickListener(view -> confirmBoostAfterCountdown(finalBoostDuration, finalEndTime, supportBinder, view));
            // The text was just set to the start label, so canClick is false here and empty slots
            // get no tap action.
            bindBoostUsers(boostInfo, holder.userContainer, supportBinder, holder.inviteButton.getText().equals("邀请好友"));
            holder.ruleIcon.setOnClickListener(view -> onRuleClick(view));
            return;
        }
        // Statuses other than 1, 2 and 4 keep the reset defaults and only get avatars and the rule
        // listener.
        switch (boostInfo.getPromotionBoost().getStatus()) {
            case 1:
                // 正在助力中
                BuriedPointManager.getInstance().onEvent(context, "goods-assist-detail_invite_click");
                holder.inviteButton.setText("邀请好友");
                String inviteBtnText = isNewUseraBoost ? ("还差" + needCount + "位新人助力") : ("还差" + needCount + "人助力");
                holder.titleView.setText(inviteBtnText);
                holder.inviteButton.setOnClickListener(view -> confirmInviteFriends(supportBinder, view));
                if (isNewUseraBoost) holder.newerTip.setVisibility(View.VISIBLE);
                holder.countDownTip.setVisibility(View.VISIBLE);
                holder.countDownTip.setText("剩余助力时间");
                // The boost record's limit time is the countdown end; it is also used in status 2.
                bindCountDown(holder.countDownView, boostInfo.getPromotionBoost().getLimitTime());
                break;
            case 2:
                // 助力成功
                holder.inviteButton.setVisibility(View.INVISIBLE);
                holder.cartBuyLayout.setVisibility(View.VISIBLE);
                if (supportBinder.refreshOutOfStock(null, 0)) {
                    holder.addCartButton.setEnabled(false);
                    holder.buyNowButton.setEnabled(false);
                }
                holder.titleView.setText("助力成功");
                holder.countDownTip.setVisibility(View.VISIBLE);
                holder.countDownTip.setText("剩余下单时间");
                holder.failReasonView.setVisibility(View.VISIBLE);
                holder.failReasonView.setText("助力成功了,请在规定时间内支付哦~");
                bindCountDown(holder.countDownView, boostInfo.getPromotionBoost().getLimitTime());
                holder.addCartButton.setOnClickListener(v -> onAddCartClick(v));
                holder.buyNowButton.setOnClickListener(v -> onBuyNowClick(v));
                break;
            // Only fail reasons 1 and 2 change the views; any other reason keeps the defaults.
            case 4:
                int istatus = boostInfo.getPromotionBoost().getFailReason();
                if (istatus == 1 || istatus == 2) {
                    String statusBtnText = isNewUseraBoost ? ("还差" + needCount + "位新人助力") : ("还差" + needCount + "人助力");
                    holder.titleView.setText(statusBtnText);
                    holder.inviteButton.setText("重新发起");
                    if (supportBinder.refreshOutOfStock(null, 0)) {
                        holder.inviteButton.setEnabled(false);
                    }
                    int finalBoostDuration1 = boostDuration;
                    String finalEndTime1 = endTime;
                    holder.inviteButton.setOnClickListener(view -> confirmRestartBoost(finalBoostDuration1, finalEndTime1, supportBinder, view));
                    holder.failReasonView.setVisibility(View.VISIBLE);
                    if (istatus == 1) {
                        holder.failReasonView.setText("助力时间到了,请重新发起");
                    } else {
                        // Reason 2 overrides the title set just above with an order-timeout title
                        // and asks to re-invite the total boost people count.
                        holder.titleView.setText("下单超时了");
                        String failText = isNewUseraBoost ? ("重新邀请" + boostInfo.getPromotionBoost().getBoostPeopleNum() + "个新人来助力吧") : ("重新邀请" + boostInfo.getPromotionBoost().getBoostPeopleNum() + "个好友来助力吧");
                        holder.failReasonView.setText(failText);
                    }
                }
                break;
        }
        // canClick is true only in status 1, where the invite text was set, so empty slots become
        // tappable only while inviting.
        bindBoostUsers(boostInfo, holder.userContainer, supportBinder, holder.inviteButton.getText().equals("邀请好友"));
        holder.ruleIcon.setOnClickListener(view -> onRuleClick(view));
    }

    /**
     * 参与活动（发起助力时）
     */
    private void confirmStartBoost(SupportItemBinder binder, CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean info, View view) {
        // Unlike the other start helpers there is no early return for zero duration; an empty
        // countdown string starts the boost without a dialog.
        String countdown = binder.formatCountdown(info.getBoostInfo().getBoostDuration(), info.getEndTime());
        if (!TextUtils.isEmpty(countdown)) {
            String text = "活动在" + countdown + "后结束，助力时间有限，确定发起助力吗？";
            binder.showSupportDialog(context, 1, text, new ResultCallback() {
                @Override
                public void onNext(Object type) {
                    // The dialog's result tag is cast to String and then ignored; any positive
                    // callback starts the boost.
                    confirm((String) type);
                }

                void confirm(String tag) {
                    startBoost();
                }
            });
            return;
        }
        startBoost();
    }

    /**
     * 发起助力
     */
    private void startBoost() {
        // Logs the start event, then notifies the listener if one is set.
        BuriedPointManager.getInstance().onEvent(context, "goods-assist-detail_start_click");
        if (listener != null) {
            listener.onStartBoost();
        }
    }

    /**
     * 确定发起邀请好友
     */
    private void confirmInviteFriends(SupportItemBinder binder, View view) {
        // If the item is out of stock, the user must confirm in a dialog before onInvite fires;
        // otherwise onInvite fires directly.
        if (binder.refreshOutOfStock(null, 0)) {
            binder.showSupportDialog(context, 1, "该商品库存不足,确定继续邀请好友吗?", new ResultCallback() {
                @Override
                public void onNext(Object type) {
                    confirm((String) type);
                }

                void confirm(String tag) {
                    if (listener != null) {
                        listener.onInvite();
                    }
                }
            });
        } else if (listener != null) {
            listener.onInvite();
        }
    }

    /**
     * 参与活动（重新发起时）
     */
    private void confirmRestartBoost(int boostDuration, String endTime, SupportItemBinder binder, View view) {
        // Returns silently when no type 12 summary supplied a duration or end time.
        if (boostDuration == 0 || TextUtils.isEmpty(endTime)) {
            return;
        }
        String countdown = binder.formatCountdown(boostDuration, endTime);
        if (!TextUtils.isEmpty(countdown)) {
            String text = "活动在" + countdown + "后结束，助力时间有限，确定发起助力吗？";
            binder.showSupportDialog(context, 1, text, new ResultCallback() {
                @Override
                public void onNext(Object type) {
                    confirm((String) type);
                }

                void confirm(String tag) {
                    // The restart event is logged in both branches, whether or not a dialog is
                    // shown.
                    BuriedPointManager.getInstance().onEvent(context, "goods-assist-detail_restrat_click");
                    if (listener != null) {
                        listener.onStartBoost();
                    }
                }
            });
        } else {
            BuriedPointManager.getInstance().onEvent(context, "goods-assist-detail_restrat_click");
            if (listener != null) {
                listener.onStartBoost();
            }
        }
    }

    /**
     * 参与活动（尚未发起助力时）
     */
    private void confirmBoostAfterCountdown(int boostDuration, String endTime, SupportItemBinder binder, View view) {
        // Same guard as the restart path; with missing timing data the tap does nothing.
        if (boostDuration == 0 || TextUtils.isEmpty(endTime)) {
            return;
        }
        // A non-empty countdown string means the user confirms in a dialog before startBoost runs;
        // an empty string starts the boost at once.
        String countdown = binder.formatCountdown(boostDuration, endTime);
        if (!TextUtils.isEmpty(countdown)) {
            String text = "活动在" + countdown + "后结束，助力时间有限，确定发起助力吗？";
            binder.showSupportDialog(context, 1, text, new ResultCallback() {
                @Override
                public void onNext(Object type) {
                    confirm((String) type);
                }

                void confirm(String tag) {
                    startBoost();
                }
            });
        } else {
            startBoost();
        }
    }

    /**
     * 规则
     */
    private void onRuleClick(View view) {
        BuriedPointManager.getInstance().onEvent(context, "goods-assist-detail_rule_click");
        // Any exception, such as a null or empty summary list, is printed and the rule page is not
        // opened.
        try {
            List<CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean> summaryList = itemData.getPromotionSummaryInfos();
            // The rule page uses the first summary entry's promotion id, not necessarily the type
            // 12 entry.
            CategoryCommoditiesResult.ListBean.PromotionSummaryInfosBean defaultInfo = summaryList.get(0);
            String activityId = String.valueOf(defaultInfo.getPromotionId());
            SupportRuleActivity.launcher.startSupportRulePager(context, activityId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onAddToCart and onBuyNow are reachable only from the status 2 buttons, and
     * onCountDownFinished only from a countdown started by bindCountDown.
     */
    public interface BoostActionListener {
        void onStartBoost();

        void onInvite();

        void onAddToCart();

        void onBuyNow();

        void onCountDownFinished();
    }

    public void setOnBtnClickListener(BoostActionListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定动态倒计时
     */
    private void bindCountDown(CountDownTimeView countDownView, String endTime) {
        countDownView.setVisibility(View.VISIBLE);
        countDownView.setDayColor(context.getResources().getColor(R.color.tv_color_black));
        countDownView.setIsShowMilliseconds(context.getResources().getColor(R.color.color_fe413e));
        //设置倒计时时分秒框宽高
        countDownView.setTimeBlockSize(true, DecorationPageHelper.getDimenPixels(R.dimen.dp_20), DecorationPageHelper.getDimenPixels(R.dimen.dp_20));
        // The countdown starts from TimeCenter server time rather than the device clock, and
        // notifies the listener when it ends.
        countDownView.startCountDown(endTime, DateUtils.formatLong2String(TimeCenter.getServerTime()), () -> onCountDownFinished());
    }

    private void onCountDownFinished() {
        if (listener != null) {
            listener.onCountDownFinished();
        }
    }

    /**
     * 加入购物车
     */
    private void onAddCartClick(View v) {
        BuriedPointManager.getInstance().onEvent(context, "goods-assist-detail_add-cart_click");
        if (listener != null) {
            listener.onAddToCart();
        }
    }

    /**
     * 立即购买
     */
    private void onBuyNowClick(View v) {
        BuriedPointManager.getInstance().onEvent(context, "goods-assist-detail_buy_click");
        if (listener != null) {
            listener.onBuyNow();
        }
    }

    /**
     * Chooses a slot layout by total boost people count: 1, 2 or 3 get that many plain slots, and
     * any other count, including 0, uses the three-slot center layout. Nothing is added when the
     * boost record is null.
     */
    private void bindBoostUsers(CategoryCommoditiesResult.ListBean.PromotionBoostInfo boostInfo, LinearLayout userLayout, SupportItemBinder binder, boolean canClick) {
        int needCount = 0;
        if (boostInfo.getPromotionBoost() != null) {
            needCount = boostInfo.getPromotionBoost().getBoostPeopleNum();
            List<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos> details = boostInfo.getPromotionBoostDetails();
            if (needCount == 1) {
                bindSingleUser(details, userLayout, binder, canClick);
            } else if (needCount == 2) {
                bindTwoUsers(details, userLayout, binder, canClick);
            } else if (needCount == 3) {
                bindThreeUsers(details, userLayout, binder, canClick);
            } else {
                bindMultipleUsers(details, userLayout, needCount, binder, canClick);
            }
        }
    }

    /**
     * 绑定多人头像
     */
    private void bindMultipleUsers(List<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos> details, LinearLayout userLayout, int needCount, SupportItemBinder binder, boolean canClick) {
        // Always builds three slots: slot 1 is a center placeholder and slots 0 and 2 are invite
        // placeholders, made tappable only when canClick is set.
        for (int i = 0; i < 3; i++) {
            Layout_User userView = new Layout_User(context);
            userView.setLayoutParams(new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            if (i == 1) {
                userView.setCenterInfo(null, null, null);
                setUserClickListener(userView.getCenterImage(), canClick, binder);
            } else {
                userView.setUserInfo(null, "待邀请", false);
                setUserClickListener(userView.getCiUser(), canClick, binder);
            }
            userLayout.addView(userView);
        }
        if (details.isEmpty()) {
            return;
        }
        // Decides how many slots real helpers overwrite. For example, 4 helpers of 5 needed gives
        // maxSize 2, so slots 0 and 1 are filled and slot 2 stays a placeholder; 5 of 5 fills all
        // three.
        int maxSize = details.size() >= needCount ? 3 : 2;
        for (int i = 0; i < details.size(); i++) {
            if (i < maxSize) {
                Layout_User userView = (Layout_User) userLayout.getChildAt(i);
                CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos user = details.get(i);
                if (i == 1) {
                    String endUserlogo;
                    // With more than two helpers, the center shows the logos at index 1 and index
                    // 2; otherwise only index 1.
                    if (details.size() > 2) {
                        endUserlogo = details.get(i + 1).getHelpCustomerLogo();
                    } else {
                        endUserlogo = null;
                    }
                    String text;
                    // Counts helpers hidden behind the center. For example, 4 of 5 needed gives
                    // "中间3个好友" (the last slot is still empty), while 5 of 5 gives "中间3个好友" too,
                    // because two outer slots are shown.
                    if (details.size() < needCount) {
                        text = "中间" + (details.size() - 1) + "个好友";
                    } else {
                        text = "中间" + (details.size() - 2) + "个好友";
                    }
                    userView.setCenterInfo(user.getHelpCustomerLogo(), endUserlogo, text);
                    userView.getCenterImage().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BuriedPointManager.getInstance().onEvent(context, "goods-assist-detail_check-friend_click");
                            SupportInfoDialog supportInfoDialog = new SupportInfoDialog();
                            // This cast requires the adapter to be hosted by
                            // SupportDetailActivity; the dialog gets the whole helper list.
                            SupportDetailActivity activity = (SupportDetailActivity) context;
                            supportInfoDialog.setDetails(details);
                            supportInfoDialog.show(activity.getSupportFragmentManager(), null);
                        }
                    });
                } else {
                    userView.setUserInfo(user.getHelpCustomerLogo(), user.getHelpCustomerName(), user.getHelpCustomerType() == 1);
                    // A filled slot loses the invite tap that setUserClickListener may have
                    // attached.
                    userView.getCiUser().setOnClickListener(null);
                }
            }
        }
    }

    /**
     * Overload used for avatar taps: despite the name it leads to onInvite, after a stock confirm
     * dialog when the item is out of stock.
     */
    private void confirmStartBoost(SupportItemBinder binder, View view) {
        if (binder.refreshOutOfStock(null, 0)) {
            binder.showSupportDialog(context, 1, "该商品库存不足,确定继续邀请好友吗?", new ResultCallback() {
                @Override
                public void onNext(Object type) {
                    confirm((String) type);
                }

                void confirm(String tag) {
                    if (listener != null) {
                        listener.onInvite();
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onInvite();
            }
        }
    }

    /**
     * 绑定三人头像
     */
    private void bindThreeUsers(List<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos> details, LinearLayout userLayout, SupportItemBinder binder, boolean canClick) {
        // Three invite placeholders are built first; helper entries then overwrite them in order.
        for (int i = 0; i < 3; i++) {
            Layout_User userView = new Layout_User(context);
            userView.setLayoutParams(new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            userView.setUserInfo(null, "待邀请", false);
            setUserClickListener(userView.getCiUser(), canClick, binder);
            userLayout.addView(userView);
        }
        if (details.isEmpty()) {
            return;
        }
        // Helper i fills slot i and loses the invite tap.
        for (int i = 0; i < details.size(); i++) {
            Layout_User userView = (Layout_User) userLayout.getChildAt(i);
            CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos user = details.get(i);
            userView.setUserInfo(user.getHelpCustomerLogo(), user.getHelpCustomerName(), user.getHelpCustomerType() == 1);
            userView.getCiUser().setOnClickListener(null);
        }
    }

    /**
     * 绑定双人头像
     */
    private void bindTwoUsers(List<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos> details, LinearLayout userLayout, SupportItemBinder binder, boolean canClick) {
        // Two invite placeholders are built first; helper entries then overwrite them in order.
        for (int i = 0; i < 2; i++) {
            Layout_User userView = new Layout_User(context);
            userView.setLayoutParams(new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            userView.setUserInfo(null, "待邀请", false);
            setUserClickListener(userView.getCiUser(), canClick, binder);
            userLayout.addView(userView);
        }
        if (details.isEmpty()) {
            return;
        }
        // Helper i replaces placeholder i, and its invite tap is removed.
        for (int i = 0; i < details.size(); i++) {
            Layout_User userView = (Layout_User) userLayout.getChildAt(i);
            CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos user = details.get(i);
            userView.setUserInfo(user.getHelpCustomerLogo(), user.getHelpCustomerName(), user.getHelpCustomerType() == 1);
            userView.getCiUser().setOnClickListener(null);
        }
    }

    /**
     * 绑定单人头像
     */
    private void bindSingleUser(List<CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos> details, LinearLayout userLayout, SupportItemBinder binder, boolean canClick) {
        // One slot: an invite placeholder when no helper exists, otherwise the first helper, with
        // no tap listener.
        Layout_User userView = new Layout_User(context);
        userView.setLayoutParams(new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (details.isEmpty()) {
            userView.setUserInfo(null, "待邀请", false);
            setUserClickListener(userView.getCiUser(), canClick, binder);
        } else {
            CategoryCommoditiesResult.ListBean.PromotionBoostInfo.PromotionBoostDetailDtos first = details.get(0);
            userView.setUserInfo(first.getHelpCustomerLogo(), first.getHelpCustomerName(), first.getHelpCustomerType() == 1);
        }
        userLayout.addView(userView);
    }

    /**
     * 头像点击事件
     */
    private void setUserClickListener(ImageView ciUser, boolean canClick, SupportItemBinder binder) {
        // A tap is attached only when the header is in the inviting state and the slot has an
        // image view.
        if (canClick && ciUser != null) {
            ciUser.setOnClickListener(view -> confirmStartBoost(binder, view));
        }
    }

    /**
     * Holds the header views looked up once per inflation, so rebinding reuses them without
     * further lookups.
     */
    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        public ImageView ruleIcon;
        public TextView titleView;
        public LinearLayout userContainer;
        public TextView countDownTip;
        public TextView newerTip;
        public TextView failReasonView;
        public CountDownTimeView countDownView;
        public Button inviteButton;
        public LinearLayout cartBuyLayout;
        public Button addCartButton;
        public Button buyNowButton;

        /**
         * Every view id comes from the view_detailheader layout inflated in
         * createCouponViewHolder.
         */
        public CouponViewHolder(View itemView) {
            super(itemView);
            ruleIcon = itemView.findViewById(R.id.iv_rule);
            titleView = (TextView) itemView.findViewById(R.id.tv_title_header);
            userContainer = itemView.findViewById(R.id.ll_user_container);
            countDownTip = itemView.findViewById(R.id.tv_count_down_tip);
            newerTip = itemView.findViewById(R.id.tv_newer_tip);
            failReasonView = (TextView) itemView.findViewById(R.id.tv_fail_reason);
            countDownView = itemView.findViewById(R.id.down_time_view);
            inviteButton = (Button) itemView.findViewById(R.id.btn_invite);

            cartBuyLayout = (LinearLayout) itemView.findViewById(R.id.ll_cartbuy);
            addCartButton = (Button) itemView.findViewById(R.id.btn_addcart);
            buyNowButton = (Button) itemView.findViewById(R.id.btn_buynow);
        }
    }
}
