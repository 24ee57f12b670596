/*
 * Shows another user's group for joining: the leader's name, an optional spec line, a live
 * countdown to the group's end with the number of people still needed, and one avatar slot for
 * each current or missing member. The group comes in through bindGroup, which may run before the
 * view exists; in that case it only stores the bean, and onViewCreated binds it after ButterKnife
 * has filled the views. The countdown timer runs from bindGroup until dismiss or onDestroyView.
 * Pressing go hands the group order number to the OnGoBuyListener and closes the dialog.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.zalletix.R;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.zalletix.util.TimeCenter;
import app.zalletix.zpage.groupbuy.widget.GroupImgLayout;
import app.draleria.bussinessutils.utils.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

/**
 * @描述 参加别人的团
 */
public class JoinGroupDialog extends DialogFragment {
    @BindView(R.id.iv_close)
    ImageView mClose;
    @BindView(R.id.tv_join)
    TextView mTvJoin;
    @BindView(R.id.tv_param)
    TextView mTvParam;
    @BindView(R.id.tv_sku)
    TextView mTvSku;
    @BindView(R.id.ll_dialog_member1)
    LinearLayout mLlMember1;
    @BindView(R.id.ll_dialog_member2)
    LinearLayout mLlMember2;
    @BindView(R.id.btn_go)
    TextView mBtnGo;

    private OnGoBuyListener goBuyListener;
    /**
     * Kept so that onViewCreated can bind a group set earlier; the go button and each timer tick
     * also read it.
     */
    private GroupBuyInfoBean.ListBean groupBean;
    private CountDownTimer countDownTimer;

    /**
     * The arguments bundle stays empty, since the group is supplied through bindGroup instead.
     */
    public static JoinGroupDialog newInstance() {
        Bundle args = new Bundle();
        JoinGroupDialog fragment = new JoinGroupDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.dialog_joingroup, container);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        mBtnGo.setOnClickListener(this::onBuyClick);
        mClose.setOnClickListener(this::onCloseClick);

        if (groupBean != null) {
            bindGroup(groupBean);
        }
    }

    private void onBuyClick(View v) {
        if (goBuyListener != null) {
            // groupBean must already be bound here, because its order number is read without a
            // null check.
            goBuyListener.onGoBUyClick(groupBean.getGroupOrderNo());
        }
        this.dismiss();
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    @Override
    public void dismiss() {
        // The timer is cancelled here and also in onDestroyView so that no tick writes to mTvParam
        // after the dialog is gone; whichever runs first sets it to null, which makes the other do
        // nothing.
        super.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    public void bindGroup(GroupBuyInfoBean.ListBean groupBean) {
        this.groupBean = groupBean;
        // A null mTvJoin means the views are not bound yet, so only the bean is kept, for
        // onViewCreated to use later.
        if (groupBean == null || mTvJoin == null) {
            return;
        }
        mTvJoin.setText("参加" + groupBean.getHeadName() + "的团");

        // Counts the seconds from the server clock, not the device clock, to the group's end time.
        long secondDiff = DateUtils.calSeconds(TimeCenter.getServerTime(), groupBean.getEndTime());

        if (groupBean.getSpecDesc() != null) {
            mTvSku.setText("该团的商品规格: " + groupBean.getSpecDesc());
            mTvSku.setVisibility(View.VISIBLE);
        } else {
            mTvSku.setVisibility(View.GONE);
        }
        // Ticks once a second over secondDiff * 1000 ms, so 90 seconds left gives a 90000 ms
        // timer; the people-needed count is read from the current groupBean on every tick.
        countDownTimer = new CountDownTimer(secondDiff * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvParam.setText("距结束" + DateUtils.getTimeStr(millisUntilFinished)
                        + "   还差" + JoinGroupDialog.this.groupBean.getNeedPeopleNum() + "人成团");
            }

            @Override
            public void onFinish() {
                mTvParam.setText("已结束");
            }
        }.start();

        List<GroupBuyInfoBean.ListBean.DataListBean> processGroupDetailVoList = groupBean.getProcessGroupDetailVoList();
        int visibleCount = processGroupDetailVoList.size();
        // getNeedPeopleNum returns a string that must parse as an integer: 3 members already in
        // the group plus "4" needed gives 7 avatar slots.
        int memberNum = visibleCount + Integer.parseInt(groupBean.getNeedPeopleNum());

        // The first row holds up to 5 avatars, the rest go to the second row
        if (memberNum > 5) {
            for (int i = 0; i < 5; i++) {
                GroupImgLayout groupImgLayout = new GroupImgLayout(getContext());
                if (i == 0) {
                    // Only the first slot carries the group tag.
                    groupImgLayout.showTuanTag();
                }
                mLlMember1.addView(groupImgLayout);
            }
            mLlMember2.setVisibility(View.VISIBLE);
            // With 7 slots, indices 5 and 6 go into the second row.
            for (int i = 5; i < memberNum; i++) {
                GroupImgLayout groupImgLayout = new GroupImgLayout(getContext());
                mLlMember2.addView(groupImgLayout);
            }
        } else {
            for (int i = 0; i < memberNum; i++) {
                GroupImgLayout groupImgLayout = new GroupImgLayout(getContext());
                if (i == 0) {
                    groupImgLayout.showTuanTag();
                }
                mLlMember1.addView(groupImgLayout);
            }
        }


        // This second pass fills the slots just created with the avatars of existing members, in
        // list order, and leaves the rest as empty placeholders. It needs at least as many slots
        // as members, which holds while the needed count is not negative.
        if (processGroupDetailVoList.size() > 5) {

            for (int i = 0; i < 5; i++) {
                GroupImgLayout groupImgLayout = (GroupImgLayout) mLlMember1.getChildAt(i);
                groupImgLayout.loadCustomerLogo(processGroupDetailVoList.get(i));
                if (i == 0) {
                    groupImgLayout.showTuanTag();
                }
            }
            mLlMember2.setVisibility(View.VISIBLE);
            for (int i = 5; i < processGroupDetailVoList.size(); i++) {
                // Member i maps to child i - 5 of the second row, which matches how the slots were
                // laid out above.
                GroupImgLayout groupImgLayout = (GroupImgLayout) mLlMember2.getChildAt(i - 5);
                groupImgLayout.loadCustomerLogo(processGroupDetailVoList.get(i));
            }
        } else {
            for (int i = 0; i < processGroupDetailVoList.size(); i++) {
                GroupImgLayout groupImgLayout = (GroupImgLayout) mLlMember1.getChildAt(i);
                groupImgLayout.loadCustomerLogo(processGroupDetailVoList.get(i));
                if (i == 0) {
                    groupImgLayout.showTuanTag();
                }
            }
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Once the window exists, it is stretched to full width and its height is fitted to
            // the content.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    public void setOnGoBuyClickListener(OnGoBuyListener listener) {
        this.goBuyListener = listener;
    }

    /**
     * Called with the group order number when the go button is pressed.
     */
    public interface OnGoBuyListener {
        void onGoBUyClick(String groupOrderNo);
    }
}
