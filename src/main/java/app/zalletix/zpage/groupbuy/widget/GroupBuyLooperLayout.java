/*
 * Shows a product's open group-buys. A single group gets a fixed layout with its leader,
 * missing-member count, spec, live countdown and avatars. Two or more groups go into an
 * auto-rolling list, and three or more also get a link that opens a dialog listing them all.
 * Tapping a group asks the server whether the current customer may join, then checks the end time
 * and shows either a join dialog or an ended dialog. Order numbers chosen in those dialogs are
 * forwarded to the GroupClickListener. The single-group countdown is cancelled on detach and
 * rebuilt on attach from the remembered group.
 */
package app.zalletix.zpage.groupbuy.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.zpage.store.view.SmoothScrollLayoutManager;
import app.zalletix.api.ApiServices;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.observer.ActivityCallback;
import app.zalletix.common.util.GlideImageLoader;
import app.zalletix.entity.resulte.GroupBookingEntity;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.zalletix.util.TimeCenter;
import app.zalletix.zpage.groupbuy.adapter.AutoRollAdapter;
import app.zalletix.zpage.groupbuy.dialog.CanJoinGroupDialog;
import app.zalletix.zpage.groupbuy.dialog.GroupEndDialog;
import app.zalletix.zpage.groupbuy.dialog.JoinGroupDialog;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼团滚动展示类
 */
public class GroupBuyLooperLayout extends FrameLayout {

    private List<GroupBookingEntity> bookingEntities = new ArrayList<>();

    private AutoRollRecyclerView rollRecyclerView;
    private AutoRollAdapter rollAdapter;

    private TextView groupNumText, moreGroupText, nameText, leaveBookText, countDownText, coverText,skuText;
    private RelativeLayout onlyOneLayout;

    private ImageView avatarImage,avatarImage2;
    private LinearLayout goGroupLayout;

    /**
     * Replaced by setGroupData. Roll-item clicks and the more-groups dialog read from it.
     */
    private List<GroupBuyInfoBean.ListBean> groupList = new ArrayList<>();

    private FrameLayout coverLayout;

    private CountDownTimer countDownTimer;
    /**
     * The group last bound to the single layout, kept so that attaching again can restart its
     * countdown.
     */
    private GroupBuyInfoBean.ListBean countDownBean;

    public GroupBuyLooperLayout(Context context) {
        super(context);
        setupViews();
    }

    public GroupBuyLooperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public GroupBuyLooperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        // The adapter is created in bindViews, so its click listener can only be set after this
        // call.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_groupbuy_looper, this, true);
        bindViews();
        rollAdapter.setOnItemClickListener(this::onRollItemClick);
        moreGroupText.setOnClickListener(this::onMoreGroupClick);
    }

    private void onRollItemClick(int index) {
        // The host context must be a ProDetailsActivity, or this cast throws.
        ProDetailsActivity activity = (ProDetailsActivity) getContext();
        // Indexes are taken modulo the list size, so positions past the list wrap around; for
        // example, index 5 with 3 groups picks group 2.
        GroupBuyInfoBean.ListBean groupBean = groupList.get(index % groupList.size());
        joinGroupIfValid(groupBean, activity);
    }

    private void onMoreGroupClick(View view) {
        CanJoinGroupDialog canJoinGroup = new CanJoinGroupDialog();
        // The dialog gets the full group list, and a buy press in it is forwarded as an order
        // number through notifyGroupClick.
        canJoinGroup.show(((ProDetailsActivity) getContext()).getSupportFragmentManager(), null);
        canJoinGroup.setGroupList(groupList);
        canJoinGroup.setOnPressBuyListener(this::notifyGroupClick);
    }

    private void notifyGroupClick(String orderNo){
        // When no listener is set, the order number is dropped.
        if (groupListener != null) {
            groupListener.onGoGroupClick(orderNo);
        }
    }

    private void joinGroupIfValid(GroupBuyInfoBean.ListBean groupBean, ProDetailsActivity activity) {
        // The server decides first whether the logged-in customer may join, and a false result
        // shows nothing. Customer info must be present for the id lookup.
        ApiServices.api.checkCanJoinGroup(groupBean.getGroupOrderNo(), String.valueOf(UserSessionManager.getInstance().getCustomerInfo().getCustomerId())).subscribe(new ActivityCallback<Boolean>(activity) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    // The end time is checked locally only after the server allows joining: an
                    // open group gets the join dialog and an ended group gets the ended dialog.
                    if (isGroupOpen(groupBean.getEndTime())) {
                        JoinGroupDialog dialog = JoinGroupDialog.newInstance();
                        dialog.bindGroup(groupBean);
                        dialog.show(activity.getSupportFragmentManager(), null);
                        dialog.setOnGoBuyClickListener(this::notifyGoBuy);
                    } else {
                        GroupEndDialog.newInstance().show(activity.getSupportFragmentManager(), null);
                    }
                }
            }

            private void notifyGoBuy(String s) {
                if (groupListener != null) {
                    groupListener.onGoGroupClick(s);
                }
            }
        });
    }

    private boolean isGroupOpen(String endTime) {
        boolean compare = DateUtils.isDateOneBigger(DateUtils.getNowTime(), endTime);
        // Returns the negation of DateUtils.isDateOneBigger(now, endTime), so the group counts as
        // open unless that call reports the current time as the bigger one.
        return compare ? false : true;
    }

    public void setGroupData(List<GroupBuyInfoBean.ListBean> groupBeans) {
        groupList = groupBeans;
        if (rollAdapter != null) {
            // Exactly one group uses the fixed layout. Any other count, including zero, uses the
            // rolling list.
            if (groupBeans.size() == 1) {
                onlyOneLayout.setVisibility(VISIBLE);
                rollRecyclerView.setVisibility(GONE);
                bindGroup(groupBeans.get(0));
            } else {
                rollRecyclerView.setVisibility(VISIBLE);
                onlyOneLayout.setVisibility(GONE);
                rollAdapter.setGroups(groupBeans);
                // Auto-roll and the more-groups link begin at three groups. With two groups the
                // link is INVISIBLE, so it still keeps its space.
                if (groupBeans.size() > 2) {
                    rollRecyclerView.startRolling();
                    moreGroupText.setVisibility(VISIBLE);
                } else {
                    moreGroupText.setVisibility(INVISIBLE);
                }
            }
        }
    }

    private void bindGroup(GroupBuyInfoBean.ListBean bean) {

        nameText.setText(bean.getHeadName());

        // needPeopleNum must be an integer string, or parseInt throws.
        int num = Integer.parseInt(bean.getNeedPeopleNum());
        String letterText = "还差" + num + "人成团";
        SpannableString spannableString = new SpannableString(letterText);
        // Example: num 12 gives a 7-character text, and the span 2..4 skips the 2-character prefix
        // and the 3-character suffix to color "12".
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFD4747")), 2, spannableString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        leaveBookText.setText(spannableString);

        if (!TextUtils.isEmpty(bean.getSpecDesc())) {
            skuText.setVisibility(VISIBLE);
            skuText.setText(bean.getSpecDesc());
        } else {
            skuText.setVisibility(GONE);
        }

        // A fresh timer starts on every bind; the previous one is cancelled first, and the timer
        // is also cancelled when the view is detached.
        long seconds = DateUtils.calSeconds(TimeCenter.getServerTime(), bean.getEndTime());
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownBean = bean;
        // The length comes from server time, not the device clock. The timer ticks every second,
        // and onFinish does nothing, so the last tick's text stays shown.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownText.setText("距结束 " + DateUtils.getTimeStr(millisUntilFinished));
            }

            @Override
            public void onFinish() {

            }
        }.start();

        // Tapping the fixed layout runs the same join checks for the bound group.
        goGroupLayout.setOnClickListener(view -> joinGroupIfValidFromView(bean, view));

        // A null or empty member list leaves the avatar views untouched. One member shows only the
        // first avatar and hides the cover. Two members show both avatars and hide the counter.
        // Three or more show both avatars plus a "+n" counter for the rest; for example, 5 members
        // show "+3".
        if (bean.getProcessGroupDetailVoList()!=null&&bean.getProcessGroupDetailVoList().size()>0){
            if (bean.getProcessGroupDetailVoList().size()==1){
                GlideImageLoader.loadCircleAvatar(avatarImage,bean.getProcessGroupDetailVoList().get(0).getCustomerLogo());
                coverLayout.setVisibility(INVISIBLE);
            }else if (bean.getProcessGroupDetailVoList().size()==2){
                GlideImageLoader.loadCircleAvatar(avatarImage,bean.getProcessGroupDetailVoList().get(0).getCustomerLogo());
                GlideImageLoader.loadCircleAvatar(avatarImage2,bean.getProcessGroupDetailVoList().get(1).getCustomerLogo());
                coverLayout.setVisibility(VISIBLE);
                coverText.setVisibility(INVISIBLE);
            }else{
                GlideImageLoader.loadCircleAvatar(avatarImage,bean.getProcessGroupDetailVoList().get(0).getCustomerLogo());
                GlideImageLoader.loadCircleAvatar(avatarImage2,bean.getProcessGroupDetailVoList().get(1).getCustomerLogo());
                coverLayout.setVisibility(VISIBLE);
                coverText.setVisibility(VISIBLE);
                int coverNum=bean.getProcessGroupDetailVoList().size()-2;
                coverText.setText("+"+coverNum);
            }
        }
    }

    private void joinGroupIfValidFromView(GroupBuyInfoBean.ListBean groupBean, View view) {
        joinGroupIfValid(groupBean, (ProDetailsActivity) getContext());
    }

    private void bindViews() {
        rollRecyclerView = findViewById(R.id.rv_recycleView);
        rollAdapter = new AutoRollAdapter(getContext());
        groupNumText = findViewById(R.id.tv_group_num);
        moreGroupText = findViewById(R.id.tv_more_group);

        onlyOneLayout = findViewById(R.id.rl_onlyone);
        avatarImage = findViewById(R.id.iv_avator);
        nameText = findViewById(app.eldatix.wanjiahui.R.id.tv_name);
        leaveBookText = findViewById(R.id.tv_leave_book);
        countDownText = findViewById(R.id.tv_count_down);
        goGroupLayout = findViewById(R.id.layout_go_group);
        coverLayout=findViewById(R.id.fl_cover);
        avatarImage2=findViewById(R.id.iv_avator2);
        coverText=findViewById(R.id.tv_cover);
        skuText=findViewById(R.id.tv_sku);

        // SmoothScrollLayoutManager carries out the smoothScrollToPosition calls made by the
        // auto-roll.
        rollRecyclerView.setAdapter(rollAdapter);
        rollRecyclerView.setLayoutManager(new SmoothScrollLayoutManager(getContext()));
    }

    /**
     * Stops the auto-roll and the adapter's timers, but leaves the single-group countdown running.
     */
    public void pauseRolling() {
        if (rollRecyclerView != null) {
            rollRecyclerView.stopRolling();
        }
        if (rollAdapter != null) {
            rollAdapter.cancelAllTimers();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach, this restarts the countdown for the remembered group, and bindGroup
        // recomputes the seconds from the current server time.
        if (countDownTimer == null && countDownBean != null) {
            bindGroup(countDownBean);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops ticks into a detached view. Clearing the field lets onAttachedToWindow
        // rebind.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Receives the order number the user chose, from either the join dialog or the more-groups
     * dialog.
     */
    private GroupClickListener groupListener;

    public void setOnGroupBuyListener(GroupClickListener listener) {
        this.groupListener = listener;
    }

    public interface GroupClickListener {
        void onGoGroupClick(String orderNo);
    }
}
