/*
 * Shows a bottom-styled dialog on the product details screen that lists other groups the user can
 * join, and runs the flow for joining one of them. A list can be set before the view exists, and
 * onViewCreated then loads it into the adapter once the RecyclerView is bound. Tapping an item's
 * child view opens a JoinGroupDialog for that group. Its go-buy callback asks the server whether
 * the current customer may join, then checks the group's end time locally. If both pass, the
 * OnPressBuyListener gets the group order number and this dialog closes; if the group has ended, a
 * GroupEndDialog is shown instead.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.UserSessionManager;
import app.zalletix.common.observer.ActivityCallback;
import app.zalletix.entity.resulte.GroupBuyInfoBean;
import app.zalletix.zpage.groupbuy.adapter.CanJoinGroupAdapter;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.draleria.bussinessutils.utils.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @描述 拼团商品详情页可以参加团，显示其他团的列表
 */
public class CanJoinGroupDialog extends DialogFragment {
    @BindView(R.id.iv_close)
    ImageView mClose;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * Kept here as well as in the adapter so that clicks can look up the tapped group; it may be
     * set before onViewCreated and is then applied there.
     */
    private List<GroupBuyInfoBean.ListBean> groupList;
    private CanJoinGroupAdapter adapter;
    private OnPressBuyListener pressBuyListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the dialog_bottom theme for the dialog window, which has to happen in onCreate
        // before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.dialog_bottom);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature must be requested before the layout is inflated into the dialog's
        // content.
        getDialog().requestWindowFeature(STYLE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.dialog_canjoingroup, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty because setGroupList may already have been called before it
        // existed; the data is pushed in a few lines below.
        adapter = new CanJoinGroupAdapter(null);
        mRecycler.setAdapter(adapter);
        mClose.setOnClickListener(this::onCloseClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        // Loads a list that was handed in before the view was created.
        setGroupList(groupList);
    }

    private void onCloseClick(View v) {
        this.dismiss();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores taps while no list has been given, which also keeps the modulo below from
        // dividing by zero.
        if (groupList == null || groupList.size() == 0) {
            return;
        }
        JoinGroupDialog joinGroupDialog = JoinGroupDialog.newInstance();
        // The hosting activity must be a ProDetailsActivity, because it supplies the fragment
        // manager here and the request callback in joinGroup.
        ProDetailsActivity activity = (ProDetailsActivity) getActivity();
        // The modulo keeps the index inside the list: with 3 groups, position 4 maps to 4 % 3 = 1.
        joinGroupDialog.bindGroup(groupList.get(position % groupList.size()));
        joinGroupDialog.show(activity.getSupportFragmentManager(), null);
        // The lambda captures position and activity so that the same group is looked up again when
        // the user presses buy in JoinGroupDialog.
        joinGroupDialog.setOnGoBuyClickListener(groupOrderNo -> onGoBuyClick(position, activity, groupOrderNo));
    }

    private void onGoBuyClick(int position, ProDetailsActivity activity, String groupOrderNo) {
        // The order number passed back by JoinGroupDialog is not used here; the group is read
        // again from the current list by position.
        joinGroup(groupList.get(position % groupList.size()), activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Runs once the dialog window exists, so the full width and content-fitted height
            // replace the window's earlier sizing.
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes(params);
        }
    }

    public void setGroupList(List<GroupBuyInfoBean.ListBean> groupList) {
        this.groupList = groupList;
        // A null or empty list leaves the adapter holding its previous data.
        if (adapter != null && groupList != null && groupList.size() > 0) {
            adapter.setNewData(groupList);
        }
    }

    public void setOnPressBuyListener(OnPressBuyListener listener) {
        this.pressBuyListener = listener;
    }

    private void joinGroup(GroupBuyInfoBean.ListBean groupBean, ProDetailsActivity activity) {
        // Asks the server whether the logged-in customer may join this group, sending the customer
        // id as a string; the answer is handled by an ActivityCallback built on the host activity.
        ApiServices.apiService.checkCanJoinGroup(groupBean.getGroupOrderNo(),
                String.valueOf(UserSessionManager.getInstance().getCustomerInfo().getCustomerId()))
                .subscribe(new ActivityCallback<Boolean>(activity) {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // A false answer from the server leaves everything as it is.
                        if (aBoolean) {
                            if (isNotExpired(groupBean.getEndTime())) {
                                if (pressBuyListener != null) {
                                    pressBuyListener.onPressBuyClick(groupBean.getGroupOrderNo());
                                }
                                // Closes only after an unexpired group passes the server check;
                                // for an ended group this list stays open under the
                                // GroupEndDialog.
                                CanJoinGroupDialog.this.dismiss();
                            } else {
                                GroupEndDialog dialog = GroupEndDialog.newInstance();
                                dialog.show(activity.getSupportFragmentManager(), null);
                            }
                        }
                    }
                });
    }

    private boolean isNotExpired(String endTime) {
        // A group counts as expired when DateUtils reports the current time as bigger than
        // endTime.
        return !DateUtils.isDateOneBigger(DateUtils.getNowTime(), endTime);
    }

    /**
     * Receives the group order number once the chosen group has passed both the server check and
     * the expiry check.
     */
    public interface OnPressBuyListener {
        void onPressBuyClick(String groupOrderNo);
    }
}
