/*
 * Lists the reviews of one commodity, whose id comes from the COMMODITYID intent extra, with
 * filter buttons and pull-to-refresh paging. initData first asks the presenter for per-filter
 * counts. onAllPublishNumberLoaded labels the buttons and then requests page 1 of all reviews.
 * Every page request goes through loadPage with a page number and filter type. onAllPublishLoaded
 * appends each result to items, sets each row's item type by whether it has images, and hands the
 * whole list to the adapter. Tapping a filter or refreshing clears items and restarts at page 1,
 * while loading more increments page and appends.
 */
package app.zalletix.zpage.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.AllPublishNumberResult;
import app.zalletix.entity.resulte.AllPublishResult;
import app.zalletix.presenter.publish.AllPublishPresenter;
import app.zalletix.presenter.publish.AllPublishView;
import app.zalletix.view.customeview.MRefreshHeader;
import app.zalletix.zpage.me.adapter.AllPublishAssessmentCenterAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class AllPublishAssessmentCenterActivity extends BaseActivity implements AllPublishView, OnRefreshLoadMoreListener {

    @BindView(R.id.sr_all_publish_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ibt_back)
    ImageView ivBack;

    @BindView(R.id.rv_all_publish_assessment_center_list)
    RecyclerView rv_all_publish_assessment_center_list;

    @BindView(R.id.tv_publish_assessment_center_all)
    RadioButton tv_publish_assessment_center_all;

    @BindView(R.id.tv_publish_assessment_center_good)
    RadioButton tv_publish_assessment_center_good;

    @BindView(R.id.tv_publish_assessment_center_medium)
    RadioButton tv_publish_assessment_center_medium;

    @BindView(R.id.tv_publish_assessment_center_img)
    RadioButton tv_publish_assessment_center_img;

    @BindView(R.id.tv_publish_assessment_center_difference)
    RadioButton tv_publish_assessment_center_difference;

    private AllPublishAssessmentCenterAdapter adapter;
    private AllPublishPresenter presenter;
    //页码
    private int page = 1;
    /**
     * Accumulates every loaded page for the current filter; it is cleared when a filter is tapped
     * and on refresh.
     */
    private List<AllPublishResult.ListBean> items = new ArrayList<>();
    //评价数据类型：0：全部，1：好评，2：差评，3：中评，4：有图
    private int filterType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_all_publish_assessment_center, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("全部评价");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_all_publish_assessment_center_list.setLayoutManager(layoutManager);
        // The adapter starts with no data; rows arrive through setNewData in onAllPublishLoaded.
        adapter = new AllPublishAssessmentCenterAdapter(null);
        rv_all_publish_assessment_center_list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        presenter = new AllPublishPresenter(this, this);
        // Counts are requested before any list page; the first page is loaded only when they
        // arrive.
        presenter.loadAllPublishNumber(getIntent().getIntExtra("COMMODITYID", 0));

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setRefreshHeader(new MRefreshHeader(this));
    }

    @OnClick(value = {R.id.tv_publish_assessment_center_all, R.id.tv_publish_assessment_center_good, R.id.tv_publish_assessment_center_medium, R.id.tv_publish_assessment_center_img, R.id.tv_publish_assessment_center_difference, R.id.ibt_back})
    public void OnClick(View view) {
        // This runs for every click, back included, so the accumulated list is dropped before a
        // new filter's first page is appended.
        items.clear();
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_publish_assessment_center_all:
                filterType = 0;
                page = 1;
                loadPage(1, filterType);
                break;
            case R.id.tv_publish_assessment_center_good:
                filterType = 1;
                page = 1;
                loadPage(1, filterType);
                break;
            case R.id.tv_publish_assessment_center_medium:
                // Server codes differ from the button order: medium is 3 and difference is 2, as
                // the filterType field comment lists.
                filterType = 3;
                page = 1;
                loadPage(1, filterType);
                break;
            case R.id.tv_publish_assessment_center_img:
                filterType = 4;
                page = 1;
                loadPage(1, filterType);
                break;
            case R.id.tv_publish_assessment_center_difference:
                filterType = 2;
                page = 1;
                loadPage(1, filterType);
                break;
        }
    }

    @Override
    public void onAllPublishLoaded(AllPublishResult result) {
        // Results are appended, so items holds every page requested since the last clear.
        items.addAll(result.getList());
        // Every item is retyped, including those from earlier pages: no images gives type 1, and
        // any image gives type 0.
        for (int i = 0; i < items.size(); i++) {
            if (ListUtils.isEmpty(items.get(i).getImgList())) {
                items.get(i).setItemType(1);
            }else {
                items.get(i).setItemType(0);
            }
        }
        // The full accumulated list is passed each time, not just the new page.
        adapter.setNewData(items);
    }

    @Override
    public void onAllPublishNumberLoaded(AllPublishNumberResult result) {
        // Each label shows its count in brackets; for example, a good count of 12 gives 好评(12).
        // The all button keeps its text.
        tv_publish_assessment_center_good.setText("好评(" + result.getGoodCount() + ")");
        tv_publish_assessment_center_medium.setText("中评(" + result.getMedium() + ")");
        tv_publish_assessment_center_img.setText("有图(" + result.getHasImg() + ")");
        tv_publish_assessment_center_difference.setText("差评(" + result.getBadCount() + ")");
        //TODO 先默认加载全部
        loadPage(page, 0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Incremented before the request, so the first load more after page 1 asks for page 2.
        page++;
        switch (filterType) {
            case 0:
                loadPage(page, filterType);
                break;
            case 1:
                loadPage(page, filterType);
                break;
            case 2:
                loadPage(page, filterType);
                break;
            case 3:
                loadPage(page, filterType);
                break;
            case 4:
                loadPage(page, filterType);
                break;
        }
        // The load-more indicator is finished right after the request is sent, not when the data
        // arrives.
        refreshlayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Refresh keeps the current filter and restarts from page 1 with an empty list.
        page = 1;
        items.clear();
        switch (filterType) {
            case 0:
                loadPage(page, filterType);
                break;
            case 1:
                loadPage(page, filterType);
                break;
            case 2:
                loadPage(page, filterType);
                break;
            case 3:
                loadPage(page, filterType);
                break;
            case 4:
                loadPage(page, filterType);
                break;
        }
        refreshlayout.finishRefresh();
    }

    public void loadPage(int page, int filterType) {
        // Pages hold 10 items, and a missing COMMODITYID extra sends 0.
        presenter.loadPublishList(getIntent().getIntExtra("COMMODITYID", 0), filterType, page, 10);
    }

}
