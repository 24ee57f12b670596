/*
 * Shows a two-column staggered grid of eat entries fetched page by page from
 * DecorationDataRepository, with pull-to-refresh and load-more. Intent extras choose the mode: a
 * non-empty eat value loads one fixed list with both gestures turned off, while the channel flag
 * alone loads with paging left on. Every request goes through loadEatData, whose callback replaces
 * items on page 1, appends later pages and sets noMoreData when a later page comes back short or
 * empty. onRefresh clears that flag and onLoadMore checks it. The page field is raised before a
 * load-more request and rolled back when it fails.
 */
package app.zalletix.more.eat;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.R;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.entity.resulte.EatEntity;
import app.zalletix.util.ToastUtils2;
import app.zalletix.view.customeview.ParentRecyclerView;
import app.zalletix.zpage.decoration.DecorationAnimHeader;
import app.zalletix.zpage.decoration.DecorationDataRepository;
import app.zalletix.zpage.decoration.DecorationFooter;
import app.zalletix.zpage.decoration.DecorationPageHelper;
import app.zalletix.zpage.decoration.adapter.EatAdapter;
import app.draleria.bussinessutils.utils.ListUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

public class EatMoreActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerView)
    ParentRecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Number of the next page to request; reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * Page length used to spot the last page: a later page with fewer entries ends paging.
     */
    private int pageSize = 10;
    /**
     * Set once a short or empty later page arrives; it blocks further requests until the next
     * refresh.
     */
    private boolean noMoreData = false;
    private EatAdapter adapter;

    private String eatType;    //eat参数
    private boolean fromChannel;    //跳转标识
    private DecorationDataRepository dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the list layout and the default title layout to the base activity's two-layout
        // onCreate.
        onCreate(savedInstanceState, R.layout.fragment_docoration, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("吃什么");

        //下拉刷新
        smartRefresh.setRefreshHeader(new DecorationAnimHeader(this));
        DecorationFooter footer = new DecorationFooter(this);
        smartRefresh.setRefreshFooter(footer);
        smartRefresh.setOnRefreshListener((OnRefreshListener) this);
        smartRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        
        //recycleView
        adapter = new EatAdapter(0);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_color));
        // Gives the grid 15dp outer margins, 5dp on each side of the centre line and 10dp bottom
        // spacing; the first two positions also get 15dp of top space.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                //加载状态为1时不设置间距
                if (adapter == null || adapter.getLoadState() == 1) return;
                int bottom = DecorationPageHelper.getSpaceDp10();
                int leftRight = DecorationPageHelper.getSpaceDp15();

                StaggeredGridLayoutManager.LayoutParams param = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int spanIndex = param.getSpanIndex();
                // Span 0 is the left column, so it takes the wide margin on its left; span 1
                // mirrors it on the right, which makes the gap between columns 5dp + 5dp = 10dp.
                if (spanIndex % 2 == 0) {
                    outRect.left = leftRight;
                    outRect.right = DecorationPageHelper.getSpaceDp5();
                } else {
                    outRect.left = DecorationPageHelper.getSpaceDp5();
                    outRect.right = leftRight;
                }
                outRect.bottom = bottom;
                if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) {
                    //首行添加顶部偏移量
                    outRect.top = leftRight;
                }
            }
        });

        //跳转参数处理
        eatType = getIntent().getStringExtra("eat");
        fromChannel = getIntent().getBooleanExtra("EAT_IS_GET_DATA_FROM_CHANNEL", false);
        // A given eat value means one fixed list, so refresh and load-more are both turned off.
        if (TextUtils.isEmpty(eatType)) {
            smartRefresh.setEnableRefresh(true);
            smartRefresh.setEnableLoadMore(true);
        } else {
            smartRefresh.setEnableRefresh(false);
            smartRefresh.setEnableLoadMore(false);
        }

        // With neither an eat value nor the channel flag, nothing is loaded here and the list
        // waits for a pull-to-refresh.
        if (!TextUtils.isEmpty(eatType) || fromChannel) {
            loadEatData(eatType, fromChannel, 1, 0);
        }

    }

    @OnClick({R.id.ibt_back})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ibt_back) {
            finishAnimation();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Once noMoreData is set, load-more only closes the footer after 500 ms and sends no
        // request.
        if (!noMoreData) {
            // The page is raised before the request and rolled back on error, so a failed page
            // is requested again on the next load.
            page++;
            loadEatData(eatType, fromChannel, page, 0);
        } else {
            if (smartRefresh != null) {
                smartRefresh.finishLoadMore(500);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh starts again from page 1 and clears noMoreData so that load-more works again.
        page = 1;
        noMoreData = false;
        loadEatData(eatType, fromChannel, page, 0);
    }

    /*停止刷新*/
    private void finishRefresh() {
        if (smartRefresh != null) {
            smartRefresh.finishLoadMore();
        }
    }

    private void finishLoadMore() {
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
    }

    /*没有更多数据*/
    private void finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        if (smartRefresh != null) {
            smartRefresh.finishLoadMoreWithNoMoreData();
        }
    }

    public void loadEatData(String eatType, boolean fromChannel, int page, int mapKey) {
        if (dataSource == null) {
            dataSource = new DecorationDataRepository();
        }
        showLoading();
        // mapKey is sent to the repository and also used to pick the list out of the returned map;
        // every call in this class passes 0.
        dataSource.loadEatPages(eatType, fromChannel, page, mapKey,
                new ResultCallback() {
                    @Override
                    public void onNext(Object response) {
                        super.onNext(response);
                        hintLoading();
                        HashMap<Integer, List<EatEntity>> result = (HashMap<Integer, List<EatEntity>>) response;
                        // When the response map is null, the adapter is left as it is and no
                        // indicator is finished.
                        if (result != null) {
                            List<EatEntity> data = result.get(mapKey);
                            if (adapter != null) {
                                if (!ListUtils.isEmpty(data)) {
                                    // Page 1 replaces the adapter's items and calls
                                    // finishLoadMore(), which ends the refresh header of
                                    // smartRefresh.
                                    if (page == 1) {
                                        finishLoadMore();
                                        adapter.setItems(data);
                                    } else {
                                        // E.g. page 3 returning 7 entries with a pageSize of 10
                                        // sets noMoreData; exactly 10 keeps paging open and calls
                                        // finishRefresh(), which ends the load-more footer.
                                        if (data.size() < pageSize) {
                                            finishLoadMoreWithNoMoreData();
                                        } else {
                                            finishRefresh();
                                        }
                                        adapter.appendItems(data);
                                    }
                                } else {
                                    // An empty first page shows the adapter's empty state, while
                                    // an empty later page ends paging.
                                    if (page == 1) {
                                        adapter.showEmpty();
                                        finishLoadMore();
                                    } else
                                        finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hintLoading();
                        // On error the page counter is rolled back, the refresh indicators are
                        // finished and a toast is shown.
                        if (page > 1) {
                            // The parameter page hides the field, so the rollback writes the field
                            // through EatMoreActivity.this; e.g. a failed page 4 leaves the field
                            // at 3.
                            EatMoreActivity.this.page = page - 1;
                        }
                        // Both finish helpers are called because the failed request may have come
                        // from either a refresh or a load-more.
                        finishRefresh();
                        finishLoadMore();
                        ToastUtils2.getInstance().showToastDelayed(e.getMessage());
                    }
                });
    }


}
