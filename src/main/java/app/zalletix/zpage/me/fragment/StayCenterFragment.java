/*
 * Shows a paged, pull-to-refresh list of orders that either await evaluation or have already been
 * evaluated, depending on the mark argument. onViewReady finds the views and reads mark; loadData
 * then creates the presenter, the adapter and the empty placeholder. loadPage does nothing until
 * that presenter exists. Refresh and load-more both go through loadPage with the shared page
 * counter. The presenter reports back through showOrderList, which appends each page to the shared
 * orders list that the adapter displays.
 */
package app.zalletix.zpage.me.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.entity.resulte.OrderBeanRequest;
import app.zalletix.presenter.assessment.AssessmentCenterPresenter;
import app.zalletix.presenter.assessment.AssessmentCenterView;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.order.adapter.SeeEvaluateAdapter;
import app.draleria.bussinessutils.utils.StringUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class StayCenterFragment extends BaseLazyFragment implements AssessmentCenterView, OnRefreshLoadMoreListener {

    RecyclerView recyclerView;
    TextView retryText;
    private SmartRefreshLayout refreshLayout;
    // 判断是待评价还是已评论
    private String mark;

    private AssessmentCenterPresenter presenter;
    private SeeEvaluateAdapter adapter;

    /**
     * Holds every page loaded since the last refresh; the adapter is given this same list.
     */
    private List<OrderBeanRequest.ListBean> orders = new ArrayList<>();
    /**
     * One-based number of the most recent page request; onLoadMore advances it before asking, and
     * onRefresh resets it to 1.
     */
    private int page = 1;

    /**
     * Passes mark through the arguments Bundle so it survives fragment re-creation; onViewReady
     * reads it back.
     */
    public static StayCenterFragment newInstance(String mark) {
        Bundle args = new Bundle();
        args.putString("mark", mark);
        StayCenterFragment fragment = new StayCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stay_center, container, false);
    }

    @Override
    protected void onViewReady(View view) {
        recyclerView = view.findViewById(R.id.rv_fragment_stay_center_list);
        refreshLayout = view.findViewById(R.id.vg_framgent_stay_center_smart_refresh_layout);
        retryText = (TextView) view.findViewById(R.id.tv_retry);
        // Without arguments mark stays null, which loadPage treats the same as any value other
        // than "1".
        if (getArguments() != null) {
            mark = getArguments().getString("mark");
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public void loadData() {
        // The presenter has to exist before loadPage, which returns early while it is null; the
        // first page is requested here.
        presenter = new AssessmentCenterPresenter(this);
        loadPage(page);

        adapter = new SeeEvaluateAdapter(null);
        // Inflated without a parent to serve as the adapter's empty view; retryText is repointed
        // from the layout's own tv_retry to the one inside this placeholder.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_placeholder_comment, null);
        retryText = (TextView) relativeLayout.findViewById(R.id.tv_retry);
        if (StringUtils.isEquals("1", mark)) {
            retryText.setText("暂无待评价订单");
        } else {
            retryText.setText("暂无已评价订单");
        }
        adapter.setEmptyView(relativeLayout);
        recyclerView.setAdapter(adapter);


        refreshLayout.setOnRefreshLoadMoreListener(this); // 必须写不然没有下拉刷新和底部加载更多
        refreshLayout.setRefreshHeader(new DecorationAnimHeader(getContext()));
    }


    /**
     * Runs the same reset as a pull gesture; before onViewReady has set refreshLayout it does
     * nothing, because onRefresh returns on null.
     */
    public void autoRefresh() {
        onRefresh(refreshLayout);
   }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {
        hideLoading();
    }

    @Override
    public void onError(String errMsg) {
        hideLoading();
    }

    @Override
    public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, and the footer is closed at once rather than
        // when data arrives. For example, after the first page the next load-more asks for page 2
        // with 10 rows.
        page++;
        loadPage(page);
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        if (refreshLayout == null) return;
        page = 1;
        // Clearing here keeps page 1 from being appended after stale rows, since showOrderList only
        // ever appends.
        orders.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        loadPage(page);
        // As with load-more, the header is closed at once, not when the presenter answers.
        refreshLayout.finishRefresh();

    }

    public void loadPage(int page) {
        // Requests status 0 when mark is "1" and status 1 otherwise, always with 10 rows per page;
        // the context is cast to Activity for the presenter.
        if (presenter == null) return;
        if ("1".equals(mark)) {
            presenter.loadAssessments(0, page, 10, (Activity) getContext());
        } else {
            presenter.loadAssessments(1, page, 10, (Activity) getContext());
        }
    }

    @Override
    public void showOrderList(OrderBeanRequest data) {
        // A null or empty page marks the list as having no more data and leaves the rows already
        // shown unchanged.
        if (data.getList() == null || data.getList().size() == 0) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // Pages are appended, not replaced: a first page of 10 rows followed by a page of 4
            // leaves 14 rows, and the whole list is handed to the adapter again.
            orders.addAll(data.getList());
            adapter.setNewData(orders);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing is done when the fragment stops being visible.
     */
    @Override
    protected void onInvisible() {

    }
}
