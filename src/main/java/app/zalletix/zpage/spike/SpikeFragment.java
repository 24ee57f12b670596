/*
 * Shows the paged commodity list of one promotion inside a pull-to-refresh layout. newInstance
 * stores the promotion and a tag type in the arguments. onViewCreated wires the layout, the list
 * and the adapter, and loadData reads the promotion and requests page 1. Refresh resets the page
 * index to 1, and load-more advances it while it stays within totalPages. The presenter's
 * callbacks replace or append the adapter's data and close whichever refresh animation is running.
 * A page-view event starts on resume and ends on pause, carrying the promotion's id and name.
 */
package app.zalletix.zpage.spike;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.zalletix.R;
import app.zalletix.common.base.BaseDecoration;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.PromotionEntity;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.module.ShopNumManager;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * 秒杀列表
 */
public class SpikeFragment extends BaseLazyFragment implements SpikeContract.CommodityView, OnLoadMoreListener, OnRefreshLoadMoreListener {
    @BindView(R.id.decorationRecyclerView)
    ParentRecyclerView recyclerView;
    @BindView(R.id.decorationSmartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * 1-based index of the page last requested. It is raised before a load-more request and
     * lowered again when that request fails or goes past the last page.
     */
    private int pageIndex = 1;
    /**
     * Page count from the latest successful reply. It is 0 until the first page arrives, so any
     * load-more before then is rejected without a request.
     */
    private int totalPages;
    private SpikeCommodityAdapter commodityAdapter;
    private SpikeCommodityPresenter presenter;
    private PromotionEntity promotion;
    private int promotionId;

    /**
     * "index" is read by onViewCreated for the adapter's constructor, and "promotion" is read by
     * loadData.
     */
    public static SpikeFragment newInstance(PromotionEntity promotion, int tagType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("promotion", promotion);
        bundle.putInt("index", tagType);
        SpikeFragment spikeFragment = new SpikeFragment();
        spikeFragment.setArguments(bundle);
        return spikeFragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_docoration, container, false);
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.decorationRecyclerView);
        smartRefresh = view.findViewById(R.id.decorationSmartRefresh);
        // The fragment receives both refresh and load-more events from the layout.
        smartRefresh.setOnRefreshLoadMoreListener(this);
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(getActivity()));
        smartRefresh.setRefreshFooter(new DecorationFooter(getActivity()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        BaseDecoration baseDecoration = new BaseDecoration(3, DecorationPageHelper.getDimenPixels(R.dimen.dp_9));
        baseDecoration.setSkipLast(true);
        recyclerView.addItemDecoration(baseDecoration);
        // Expects the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        commodityAdapter = new SpikeCommodityAdapter(getArguments().getInt("index"));
        recyclerView.setAdapter(commodityAdapter);
        // When the adapter reports true through this callback, the list reloads from page 1, the
        // same path as a pull-to-refresh.
        commodityAdapter.setOnEndListener(new ResultCallback<Boolean>(){
            @Override
            public void onNext(Boolean entity) {
                super.onNext(entity);
                if (entity && smartRefresh != null) {
                    onRefresh(smartRefresh);
                }
            }
        });
    }

    @Override
    protected void onViewReady(View view) {

    }

    @Override
    protected void loadData() {
        // The presenter exists only after this runs, and onRefresh and onLoadMore both call it.
        presenter = new SpikeCommodityPresenter(this, (RxAppCompatActivity) getActivity());
        if (getArguments() != null) {
            promotion = (PromotionEntity) getArguments().getSerializable("promotion");
            if(promotion != null) {
                promotionId = promotion.getPromotionId();
                // Only this first load shows the loading dialog. Refresh and load-more pass false
                // and rely on the layout's own header and footer.
                presenter.loadCommodities(String.valueOf(promotionId), pageIndex, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        BuriedPointManager.getInstance().onPageStart("sale_price_view");
    }

    @Override
    public void onPause() {
        super.onPause();
        JSONObject jsonObject = new JSONObject();
        // Any exception while filling the object is caught, so the page-end event is still sent
        // with whatever fields were added.
        try {
            jsonObject.put("活动ID", promotionId);
            jsonObject.put("活动名称", promotion.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BuriedPointManager.getInstance().onPageEnd("sale_price_view", jsonObject);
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
    public void onError(String msg) {
        hintLoadingDialog();
        // Undoes the increment of a failed load-more so the next attempt asks for the same page
        // again; for example, a failure at page 3 returns the index to 2. Page 1 is never lowered.
        if (pageIndex > 1) {
            pageIndex--;
        }
        // Both finish calls check the layout's state first, so only the animation that is actually
        // running is stopped.
        finishLoading(0);
        finishRefresh();
    }

    @Override
    public void onCommoditiesLoaded(int totalPages, List<CategoryCommoditiesResult.ListBean> commodities) {
        finishLoading(0);
        finishRefresh();
        this.totalPages = totalPages;
        if (commodityAdapter != null) {
            // An index above 1 means a load-more reply, which is appended. Page 1 means the first
            // load or a refresh, which sets the promotion and replaces the list.
            if(pageIndex > 1){
                commodityAdapter.appendCommodities(commodities);
            }else{
                commodityAdapter.setPromotion(promotion);
                commodityAdapter.setCommodities(commodities);
            }
        }
        // Every loaded page, whether first or later, is also handed to ShopNumManager.
        ShopNumManager.getInstance().onCommoditiesLoaded(commodities);
    }

    /**
     * Does nothing unless the layout is in the Loading state. A positive delay is passed on to
     * finishLoadMore; zero finishes at once.
     */
    private void finishLoading(int delay) {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Loading) {
            if (delay > 0) {
                smartRefresh.finishLoadMore(delay);
            } else {
                smartRefresh.finishLoadMore();
            }
        }
    }

    private void finishRefresh() {
        if (smartRefresh != null && smartRefresh.getState() == RefreshState.Refreshing) {
            smartRefresh.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        // Example: with totalPages 3 and pageIndex 3, the increment to 4 fails this check. The
        // index goes back to 3 and the footer closes after 200 ms without a request.
        if (pageIndex <= totalPages) {
            presenter.loadCommodities(String.valueOf(promotionId), pageIndex, false);
        } else {
            pageIndex--;
            finishLoading(200);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reset before the request so that onCommoditiesLoaded treats the reply as a replacement
        // rather than an append.
        pageIndex = 1;
        presenter.loadCommodities(String.valueOf(promotionId), pageIndex, false);
    }
}
