/*
 * Shows one page of invited customers from a ShareVo, choosing the unfinished list when its type
 * argument is 1 and the finished list otherwise. newInstance stores the type in the arguments,
 * onViewCreated reads it and binds the container, empty view and invite button, and the host then
 * passes data in through showRewardCustomers. Only the first three customers are added at once; a
 * longer list gets a see-more row whose click swaps it for the rest. The invite button forwards to
 * whatever OnShareClickListener the host registered with setShareListener.
 */
package app.zalletix.zpage.sharenew;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.ShareVo;
import app.zalletix.zpage.me.view.Layout_AppShare;
import app.zalletix.zpage.me.view.Layout_SeeMore;

import java.util.List;

@SuppressLint("ValidFragment")
public class ShareListFragment extends BaseLazyFragment {

    private LinearLayout container;
    private LinearLayout emptyView;
    private int pageType;

    private TextView inviteButton;
    private OnShareClickListener listener;

    public ShareListFragment() {
    }

    public static ShareListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        ShareListFragment fragment = new ShareListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invitelist, container, false);
    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.ll_container);
        emptyView = view.findViewById(R.id.ll_empty);
        inviteButton = view.findViewById(R.id.tv_invite);
        // Falls back to 1, the unfinished-list page, when no type was put in the arguments.
        pageType = getArguments().getInt("type", 1);

        inviteButton.setOnClickListener(v -> onInviteClick(v));
    }

    @Override
    public void loadData() {

    }


    private void onInviteClick(View view) {
        // With no listener registered the tap does nothing.
        if (listener != null) {
            listener.onShareClick();
        }
    }

    /**
     * Must run after onViewCreated, since it uses the views found there; it appends to the
     * container rather than clearing it, and returns without touching visibility when there is no
     * reward customer info.
     */
    public void showRewardCustomers(ShareVo vo) {

        if (vo.getRewardCustomerInfo() == null) return;

        if (pageType == 1) {
            List<ShareVo.CustomerBean> customerBeans = vo.getRewardCustomerInfo().getUnfinishList();
            // A null or empty list shows the empty view and hides the container.
            if (customerBeans == null || customerBeans.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);

                // Up to three customers are added directly; with more, only indices 0 to 2 are
                // added, then the see-more row, which lands at container index 3.
                if (customerBeans.size() <= 3) {
                    for (ShareVo.CustomerBean bean : customerBeans) {
                        Layout_AppShare appShare = new Layout_AppShare(getActivity());
                        appShare.bindCustomer(bean);
                        container.addView(appShare);
                    }
                } else {
                    for (int i = 0; i < 3; i++) {
                        Layout_AppShare appShare = new Layout_AppShare(getActivity());
                        appShare.bindCustomer(customerBeans.get(i));
                        container.addView(appShare);
                    }

                    Layout_SeeMore seeMore = new Layout_SeeMore(getContext());
                    container.addView(seeMore);
                    // The lambda captures this list so the click handler can add the remaining
                    // customers later.
                    seeMore.setOnClickListener(v -> onSeeMoreUnfinished(customerBeans, v));
                }
            }
        } else {
            // Any type other than 1 shows the finished list under the same layout rules.
            List<ShareVo.CustomerBean> customerBeans = vo.getRewardCustomerInfo().getFinishList();
            if (customerBeans == null || customerBeans.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                container.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);

                if (customerBeans.size() <= 3) {
                    for (ShareVo.CustomerBean bean : customerBeans) {
                        Layout_AppShare appShare = new Layout_AppShare(getActivity());
                        appShare.bindCustomer(bean);
                        container.addView(appShare);
                    }
                } else {
                    for (int i = 0; i < 3; i++) {
                        Layout_AppShare appShare = new Layout_AppShare(getActivity());
                        appShare.bindCustomer(customerBeans.get(i));
                        container.addView(appShare);
                    }

                    Layout_SeeMore seeMore = new Layout_SeeMore(getContext());
                    container.addView(seeMore);
                    seeMore.setOnClickListener(v -> onSeeMoreFinished(customerBeans, v));
                }
            }
        }
    }

    private void onSeeMoreUnfinished(List<ShareVo.CustomerBean> customers, View v) {
        //移除“查看更多”项，再补上其余的
        container.removeViewAt(3);
        // Index 3 held the see-more row, placed after the three customer rows, so the appended
        // rows follow them directly; e.g. with five customers, rows 0 to 2 stay, the see-more row
        // goes and customers 3 and 4 are appended.
        for (int i = 3; i < customers.size(); i++) {
            Layout_AppShare appShare = new Layout_AppShare(getActivity());
            appShare.bindCustomer(customers.get(i));
            container.addView(appShare);
        }
    }

    private void onSeeMoreFinished(List<ShareVo.CustomerBean> customers, View v) {
        //移除“查看更多”项，再补上其余的
        container.removeViewAt(3);
        for (int i = 3; i < customers.size(); i++) {
            Layout_AppShare appShare = new Layout_AppShare(getActivity());
            appShare.bindCustomer(customers.get(i));
            container.addView(appShare);
        }
    }

    @Override
    protected void onInvisible() {

    }

    public void setShareListener(OnShareClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback the host supplies through setShareListener; it receives each tap on the invite
     * button.
     */
    public interface OnShareClickListener{
        void onShareClick();
    }
}
