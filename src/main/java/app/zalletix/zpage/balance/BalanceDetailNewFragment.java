/*
 * Shows one paged list of balance records, either consumption or recharge depending on the type
 * argument, with pull-to-refresh, manual load-more and an optional start/end date filter. Refresh
 * resets pageIndex to 1, and load-more increases it up to totalPages from the last response. Both
 * paths go through requestData to the presenter, which answers with showBalanceDetails or onError.
 * Each response is flattened into the adapter as month header entities, each followed by its item
 * list. The refresh layout's state decides whether a response is appended as a load-more page or
 * replaces the data, so that state must still be set when the callback arrives.
 */
package app.zalletix.zpage.balance;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.databinding.FragmentBalanceDetailsBinding;
import app.zalletix.dialog.StartEndTimeDialog;
import app.zalletix.entity.resulte.BalanceDetailEntity;
import app.zalletix.entity.resulte.BalanceDetailFilterNoData;
import app.zalletix.entity.resulte.BalanceDetailItemEntity;
import app.zalletix.entity.resulte.PageInationEntity;
import app.zalletix.zpage.commission.FloatDecoration;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.me.adapter.BalanceListAdapter;
import app.zalletix.zpage.store.NormalClassifyFooter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BalanceDetailNewFragment extends BaseLazyFragment
        implements BalanceDetailContract.BalanceDetailView, OnRefreshLoadMoreListener {
    /**
     * Static factory holder; create is how a fragment is built with its type argument.
     */
    public static final Companion Companion = new Companion();
    private FragmentBalanceDetailsBinding binding;
    private BalanceDetailPresenter presenter;
    private BalanceListAdapter<MultiItemEntity> adapter;
    /**
     * 0 for consumption records and 1 for recharge records, as mapped in typeMap.
     */
    private int type;
    /**
     * Page count from the most recent response. It stays 0 before any response, so load-more then
     * ends at once with no more data.
     */
    private int totalPages;
    /**
     * Set once a date range is picked; nothing in this class clears it afterwards.
     */
    private boolean dateFiltered;
    private String startDate;
    private String endDate;
    /**
     * 1-based page number of the last requested page.
     */
    private int pageIndex = 1;
    private Map<String, Integer> typeMap = new HashMap<>();

    {
        typeMap.put("消费记录", 0);
        typeMap.put("充值记录", 1);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, app.zalletix.R.layout.fragment_balance_details,
                container, false);
        return binding.getRoot();
    }

    @Override
    protected void onViewReady(View view) {
        Bundle args = getArguments();
        if (args != null) {
            // Passing the field as the default keeps the current type if the argument is missing.
            type = args.getInt("type", type);
        }
        presenter = new BalanceDetailPresenter(this);
        // The adapter is given the record type when it is built.
        adapter = new BalanceListAdapter<>(type);
        SmartRefreshLayout refreshLayout = binding.balanceDetailSmartRefresh;
        // With auto load-more off, the next page is requested only when the user pulls the footer.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new DecorationAnimHeader(requireContext()));
        refreshLayout.setRefreshFooter(new NormalClassifyFooter(requireContext()));
        binding.balanceDetailRecycle.setAdapter(adapter);
        // Only taps on a filterLayout child inside an item open the date range dialog.
        adapter.setOnItemChildClickListener((quickAdapter, itemView, position) -> {
            if (itemView.getId() == app.zalletix.R.id.filterLayout) {
                showDateDialog(itemView, position);
            }
        });
        binding.balanceDetailRecycle.addItemDecoration(new FloatDecoration(0));
    }

    private void showDateDialog(View view, int position) {
        Activity activity = requireActivity();
        // Stores the picked range, turns on filtered mode and reloads from page 1 with the new
        // bounds.
        Function2<String, String, Unit> onDateSelected = (start, end) -> {
            startDate = start;
            endDate = end;
            dateFiltered = true;
            onRefresh(binding.balanceDetailSmartRefresh);
            return Unit.INSTANCE;
        };
        new StartEndTimeDialog(activity, onDateSelected).show();
    }

    private void showEmptyView() {
        // This empty view is installed only when an unfiltered refresh returns no records.
        View view = LayoutInflater.from(requireContext()).inflate(app.zalletix.R.layout.empty_common_nothing, null);
        ImageView emptyImage = (ImageView) view.findViewById(app.eldatix.wanjiahui.R.id.iv_empty);
        TextView emptyContent = (TextView) view.findViewById(app.eldatix.wanjiahui.R.id.tv_empty);
        emptyContent.setText("抱歉，暂无数据");
        emptyImage.setImageResource(app.zalletix.R.drawable.img_default_commodity);
        adapter.setEmptyView(view);
    }

    @Override
    protected void loadData() {
        // The first lazy load is simply a refresh of page 1.
        onRefresh(binding.balanceDetailSmartRefresh);
    }

    @Override
    public void showLoadingDialog() {
        showLoading();
    }

    @Override
    public void hintLoadingDialog() {
        hintLoading();
    }

    @Override
    public void onError(String message) {
        hintLoadingDialog();
        // Both the refresh and the load-more indicators are closed, because the failing request
        // may have been either one. A failed load-more page is requested again next time.
        if (binding.balanceDetailSmartRefresh.getState() == RefreshState.Loading) {
            pageIndex--;
        }
        binding.balanceDetailSmartRefresh.finishLoadMore();
        binding.balanceDetailSmartRefresh.finishRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always starts over at page 1; the loaded pages are replaced when the response
        // arrives.
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: with totalPages 3 and pageIndex 3, the index becomes 4, which is above 3. It
        // goes back to 3 and the footer shows that there is no more data.
        pageIndex++;
        if (pageIndex <= totalPages) {
            requestData();
        } else {
            pageIndex--;
            binding.balanceDetailSmartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public final void requestData() {
        // Empty strings become null, so the presenter receives no date bound instead of blank
        // ones.
        String start = TextUtils.isEmpty(startDate) ? null : startDate;
        String end = TextUtils.isEmpty(endDate) ? null : endDate;
        presenter.loadBalanceDetails(type, pageIndex, getActivity(), start, end);
    }

    @Override
    public void showBalanceDetails(PageInationEntity<BalanceDetailEntity> entity) {
        if (entity != null) {
            // The page count is refreshed on every response, both refresh and load-more.
            totalPages = entity.getPages();
        }
        // The Loading state marks a load-more response, which is appended rather than replacing
        // the list.
        if (binding.balanceDetailSmartRefresh.getState() == RefreshState.Loading) {
            binding.balanceDetailSmartRefresh.finishLoadMore();
            if (entity != null) {
                List<BalanceDetailEntity> list = entity.getList();
                if (list != null && !list.isEmpty()) {
                    if (!dateFiltered) {
                        // a month already shown keeps its header; only its items are appended
                        List<MultiItemEntity> data = adapter.getData();
                        // Looks for an existing header with the same month as the first group of
                        // the new page. Example: the list ends in a March header, and page 2
                        // starts with March and then April. March's items are appended without a
                        // second header, then the April header and its items follow.
                        int sameMonthIndex = -1;
                        int position = 0;
                        for (MultiItemEntity item : data) {
                            if (item instanceof BalanceDetailEntity && TextUtils.equals(
                                    ((BalanceDetailEntity) item).getMonthTime(), list.get(0).getMonthTime())) {
                                sameMonthIndex = position;
                                break;
                            }
                            position++;
                        }
                        ArrayList items = new ArrayList<>();
                        if (sameMonthIndex != -1) {
                            items.addAll(list.get(0).getList());
                            for (BalanceDetailEntity detail : list.subList(1, list.size())) {
                                items.add(detail);
                                items.addAll(detail.getList());
                            }
                        } else {
                            for (BalanceDetailEntity detail : list) {
                                items.add(detail);
                                items.addAll(detail.getList());
                            }
                        }
                        adapter.addData(items);
                        return;
                    }
                    // In filtered mode there is one range header from the first page, so later
                    // pages add only items and no headers.
                    ArrayList items = new ArrayList<>();
                    for (BalanceDetailEntity detail : list) {
                        items.addAll(detail.getList());
                    }
                    adapter.addData(items);
                }
            }
        } else {
            // A refresh triggered from code (first load or a picked date range) does not put the
            // layout into Refreshing, so finishRefresh is called only when it really is
            // refreshing.
            if (binding.balanceDetailSmartRefresh.getState() == RefreshState.Refreshing) {
                binding.balanceDetailSmartRefresh.finishRefresh();
            }
            ArrayList items = new ArrayList<>();
            if (entity != null && entity.getList() != null && !entity.getList().isEmpty()) {
                for (BalanceDetailEntity detail : entity.getList()) {
                    if (dateFiltered) {
                        // In filtered mode every header is relabeled with the picked range, shown
                        // as start, "至", end.
                        detail.setMonthTime(startDate + "至" + endDate);
                    }
                    items.add(detail);
                    items.addAll(detail.getList());
                }
            } else if (dateFiltered) {
                // Filtered with no results: a header for the range with "0" amounts and no items
                // is shown, with a no-data row below it.
                String monthTime = startDate + "至" + endDate;
                ArrayList<BalanceDetailItemEntity> emptyItems = new ArrayList<>();
                items.add(new BalanceDetailEntity(type, monthTime, "0", "0", emptyItems));
                items.add(new BalanceDetailFilterNoData("抱歉，暂无数据"));
            } else {
                // Unfiltered with no results: the adapter's empty view is installed, and the empty
                // list below clears the old rows.
                showEmptyView();
            }
            // The adapter gets a fresh copy of the assembled list for the new data.
            adapter.setNewData(new ArrayList<>(items));
        }
    }

    @Override
    protected void onInvisible() {}

    public static final class Companion {

        private Companion() {}

        public final BalanceDetailNewFragment create(String typeName, String balance) {
            BalanceDetailNewFragment fragment = new BalanceDetailNewFragment();
            int type;
            // A title missing from typeMap falls back to type 0, the consumption records.
            if (fragment.typeMap.containsKey(typeName)) {
                type = fragment.typeMap.get(typeName);
            } else {
                type = 0;
            }
            fragment.type = type;
            Bundle args = new Bundle();
            // The type is also stored in the arguments, so onViewReady reads it from there and it
            // survives fragment recreation.
            args.putInt("type", type);
            fragment.setArguments(args);
            return fragment;
        }
    }
}
