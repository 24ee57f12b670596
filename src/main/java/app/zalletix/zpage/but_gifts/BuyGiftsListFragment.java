/*
 * Lists the commodities of one promotion in a RecyclerView inside a SmartRefreshLayout, with
 * pull-to-refresh and paged load-more. loadData reads the promotion id and type from the
 * arguments. Every load goes through loadCommodities, which requests the current page and, on
 * success, replaces the list for page 1 or appends to it for later pages. page and totalPages
 * together decide whether load-more may request another page. finishRefreshing ends whichever
 * gesture is active once a response or error arrives.
 */
package app.zalletix.zpage.but_gifts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.util.ToastUtils2;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.module.DivideModuleBuilder;
import app.zalletix.zpage.decoration.adapter.DecorationCommodityAdapter;
import app.zalletix.zpage.store.NormalClassifyFooter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;

/**
 * @描述 购赠商品Fragment
 */
public class BuyGiftsListFragment extends BaseLazyFragment implements OnRefreshLoadMoreListener {
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    /**
     * Computed once when the class is loaded and shared by every instance. The values serve as
     * side padding, bottom padding and the gap between items.
     */
    private static int paddingH = DecorationPageHelper.getSpaceDp15();
    private static int paddingV = DecorationPageHelper.getSpaceDp10();

    private DecorationDataRepository dataManager;
    private DecorationCommodityAdapter adapter;
    /**
     * -1 means no promotion id was passed, and loadCommodities then does nothing.
     */
    private int promotionId;
    private int type = 7;
    /**
     * Page count from the latest response. It stays 0 until the first response arrives, so any
     * load-more before then is refused.
     */
    private int totalPages;
    /**
     * 1-based number of the page currently requested or last loaded.
     */
    private int page = 1;

    public static BuyGiftsListFragment newInstance(int promotionId, int type) {
        Bundle args = new Bundle();
        args.putInt("promotionIds", promotionId);
        args.putInt("type", type);
        BuyGiftsListFragment fragment = new BuyGiftsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_docoration, container, false);
    }

    @Override
    protected void onViewReady(View view) {

    }

    /**
     * Finds the views by id and sets the header, the footer and this fragment as refresh listener.
     * It then wraps the commodity adapter in a vlayout DelegateAdapter, with a linear layout
     * helper for padding, dividers and background.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.decorationRecyclerView);
        refreshLayout = view.findViewById(R.id.decorationSmartRefresh);

        refreshLayout.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        refreshLayout.setRefreshFooter(new NormalClassifyFooter(getActivity()));
        refreshLayout.setOnRefreshLoadMoreListener(this);

        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setPaddingLeft(paddingH);
        layoutHelper.setPaddingRight(paddingH);
        layoutHelper.setPaddingBottom(paddingV);
        layoutHelper.setDividerHeight(paddingV);
        layoutHelper.setBgColor(DivideModuleBuilder.backgroundColor);

        adapter = new DecorationCommodityAdapter(3, layoutHelper, true);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        virtualLayoutManager.setOrientation(VirtualLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        delegateAdapter.addAdapter(adapter);
        recyclerView.setAdapter(delegateAdapter);
    }

    @Override
    protected void loadData() {
        promotionId = getArguments().getInt("promotionIds", -1);
        type = getArguments().getInt("type", 7);
        if (promotionId != -1) {
            loadCommodities();
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refresh) {
        // The page is advanced first and rolled back when it passes totalPages. With totalPages 3
        // and page 3, page becomes 4, fails the check and returns to 3, and the footer closes
        // after 200 ms without loading.
        page++;
        if (page <= totalPages) {
            loadCommodities();
        } else {
            page--;
            if (refreshLayout.getState() == RefreshState.Loading) {
                refreshLayout.finishLoadMore(200);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refresh) {
        // A refresh always restarts at page 1, so its response replaces the list.
        page = 1;
        loadCommodities();
    }

    /**
     * Each state is checked before finishing, so only the gesture in progress is closed.
     */
    private void finishRefreshing() {
        if (null != refreshLayout) {
            if (refreshLayout.getState() == RefreshState.Loading) {
                refreshLayout.finishLoadMore();
            }
            if (refreshLayout.getState() == RefreshState.Refreshing) {
                refreshLayout.finishRefresh();
            }
        }
    }

    private void loadCommodities() {
        if (promotionId == -1)
            return;
        if (dataManager == null)
            dataManager = new DecorationDataRepository();
        dataManager.loadCommodityPageByPromotion(promotionId + "", type, page, 0, new ResultCallback() {
            @Override
            public void onNext(Object object) {
                super.onNext(object);
                // The response maps to commodity pages and only key 0 is read. A null map or
                // missing entry leaves the list and totalPages unchanged.
                HashMap<Integer, CategoryCommoditiesResult> listHashMap = (HashMap<Integer, CategoryCommoditiesResult>) object;
                finishRefreshing();
                if (listHashMap != null) {
                    CategoryCommoditiesResult categoryList = listHashMap.get(0);
                    if (categoryList != null) {
                        totalPages = categoryList.getPages();
                        if (adapter != null) {
                            // Pages after the first are appended, while page 1 replaces the whole
                            // list.
                            if (page > 1) {
                                adapter.addCommodities(categoryList.getList());
                            } else {
                                adapter.setCommodities(categoryList.getList());
                            }
                        }
                    }
                }
            }

            // A failed load-more rolls page back, so the next load-more asks for the same
            // page again.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (page > 1) {
                    page--;
                }
                finishRefreshing();
                ToastUtils2.getInstance().showToastDelayed(e.getMessage());
            }
        });
    }


}
