/*
 * Shows one promotion's commodities as a paged vertical list with pull-to-refresh and load-more.
 * newInstance stores the promotion and a category position in the arguments. onViewCreated wires
 * the list, adapter and refresh layout, and loadData builds the presenter and asks for page 1. The
 * presenter answers through onCommoditiesLoaded or onError, and both close whichever refresh or
 * load-more indicator is open. pageIndex and pageCount are shared by the load-more, refresh and
 * result methods, so the page counter moves before a request and is rolled back when the request
 * fails or passes the last page.
 */
package app.zalletix.zpage.spike_new;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.util.RefreshUtils;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.decoration.DecorationHeader;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.spike.SpikeCommodityPresenter;
import app.zalletix.zpage.spike.SpikeContract;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class SpikeNewFragment extends BaseLazyFragment implements SpikeContract.CommodityView, OnLoadMoreListener, OnRefreshLoadMoreListener {
    @BindView(R.id.decorationRecyclerView)
    ParentRecyclerView recyclerView;
    @BindView(R.id.decorationSmartRefresh)
    SmartRefreshLayout smartRefresh;
    private SpikeCommodityPresenter presenter;
    private int promotionId;
    private SpikeNewCommodityAdapter adapter;
    private int pageIndex = 1;
    private int pageCount;
    private PromotionEntity promotion;

    /**
     * The promotion is stored under "promotion" and catePosition under "index". loadData reads the
     * first back, and onViewCreated hands the second to the adapter.
     */
    public static SpikeNewFragment newInstance(PromotionEntity promotion, int catePosition) {
        Bundle args = new Bundle();
        args.putSerializable("promotion", promotion);
        args.putInt("index", catePosition);
        SpikeNewFragment fragment = new SpikeNewFragment();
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.decorationRecyclerView);
        smartRefresh = view.findViewById(R.id.decorationSmartRefresh);
        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new DecorationHeader(getActivity()));
        smartRefresh.setRefreshFooter(new DecorationFooter(getActivity()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // only the item at position 1 gets a top spacing
                if (parent.getLayoutManager().getPosition(view) == 1) {
                    outRect.top = DecorationPageHelper.getSpaceDp10();
                }
            }
        });
        // getArguments() is read here without a null check, so the fragment is expected to come
        // from newInstance.
        adapter = new SpikeNewCommodityAdapter(getArguments().getInt("index"));
        recyclerView.setAdapter(adapter);
        // When the adapter reports true, the whole list is reloaded from page 1 through onRefresh,
        // and false is ignored. The value is cast to Boolean, so the adapter must send a Boolean.
        adapter.setStateListener(new ResultCallback() {
            @Override
            public void onNext(Object o) {
                Boolean result = (Boolean) o;
                super.onNext(result);
                if (result && smartRefresh != null) {
                    onRefresh(smartRefresh);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // The presenter is created here, not in onViewCreated. onRefresh and onLoadMore call it,
        // so they depend on this method having run first.
        presenter = new SpikeCommodityPresenter(this, (RxAppCompatActivity) getActivity());
        if (getArguments() != null) {
            promotion = (PromotionEntity) getArguments().getSerializable("promotion");
            if (promotion != null) {
                promotionId = promotion.getPromotionId();
                // Only this first request passes true as the last flag; refresh and load-more pass
                // false.
                presenter.loadCommodities(String.valueOf(promotionId), pageIndex, true);
            }
        }
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void showLoadingDialog() {
        showAnimLoading2();
    }

    @Override
    public void hintLoadingDialog() {
        hideAnimLoading2();
    }

    @Override
    public void onError(String message) {
        hintLoadingDialog();
        // Undoes the increment made by onLoadMore so that the failed page is requested again next
        // time: a failure on page 3 leaves pageIndex at 2. A failed page 1 stays at 1.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Both indicators are closed because the failed request may have come from either gesture.
        finishRefresh(0);
        stopRefreshing();
    }

    @Override
    public void onCommoditiesLoaded(int pageCount, List<CategoryCommoditiesResult.ListBean> dataList) {
        finishRefresh(0);
        stopRefreshing();
        this.pageCount = pageCount;
        if (adapter != null) {
            // Later pages are appended. Page 1, whether from the first load or a refresh, gets the
            // promotion and then replaces the whole list.
            if (pageIndex > 1) {
                adapter.addItems(dataList);
            } else {
                adapter.setPromotion(promotion);
                adapter.setItems(dataList);
            }
        }
    }

    /**
     * Closes the load-more footer after delay milliseconds; stopRefreshing closes the pull-down
     * header.
     */
    private void finishRefresh(int delay) {
        RefreshUtils.finishLoadMoreDelayed(smartRefresh, delay);
    }

    private void stopRefreshing() {
        RefreshUtils.finishRefresh(smartRefresh);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        // pageCount is 0 until the first result arrives, so a load-more before then rolls back at
        // once. With pageCount 3 and pageIndex 3, the index becomes 4 and is reset to 3, and the
        // footer closes after 200 ms without a request.
        if (pageIndex <= pageCount) {
            presenter.loadCommodities(String.valueOf(promotionId), pageIndex, false);
        } else {
            pageIndex--;
            finishRefresh(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 1 makes onCommoditiesLoaded replace the list rather than append to it.
        pageIndex = 1;
        presenter.loadCommodities(String.valueOf(promotionId), pageIndex, false);
    }
}
