/*
 * Shows the products a user often buys as a two-column staggered grid, loaded a page at a time
 * through HotSearchPresenter. The base refresh class's onDataPrepare hook asks the presenter for a
 * page. The presenter answers through dealCommonShop, which passes the rows and the total back to
 * the base class. The isDrawDown value saved in onDataPrepare tells the base class whether the
 * page replaces the list or is added to it. A decoration keeps the side margins matched to each
 * item's column. Page-view tracking starts in onResume and ends in onPause.
 */
package app.zalletix.zpage.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.R;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.search.HotSearchPresenter;
import app.zalletix.presenter.search.HotSearchView;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;

import com.belrotia.point.BuriedPointManager;

/**
 * Of the presenter callbacks implemented here, only dealCommonShop does any work; dealResult,
 * pageInfo and pageInfoError are left empty.
 */
public class CommonShopActivity extends BaseRefreshRecActvity implements HotSearchView.Callback {

    private MoreProductAdapter productAdapter;
    private HotSearchPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the base class's three-argument overload with this page's layout and the default
        // title-bar layout.
        onCreate(savedInstanceState, R.layout.activity_common_shop, R.layout.title_default);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause, so each tracked visit runs from resume to pause.
        BuriedPointManager.getInstance().onPageStart("bought-list_view");//埋点
    }
    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("bought-list_view");//埋点
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("我常买");
        // The activity is passed both as the context and as the callback, so presenter results
        // come back to the methods below.
        presenter = new HotSearchPresenter(this, this);
        // The adapter starts with no data; rows arrive later through executeOnLoadDataSuccess.
        productAdapter = new MoreProductAdapter(null);
        productAdapter.setBoughtListMode(true);
        // The decoration below splits items by even or odd span index, so it only gives correct
        // margins with two columns.
        initStaggeredAdapter(productAdapter, 2, 1);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.background_color));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int space10 = DecorationPageHelper.getSpaceDp10();
                int space15 = DecorationPageHelper.getSpaceDp15();
                // 给两端item加上边距
                int index = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                // Even spans get space15 on the left and the 5dp helper value on the right; odd
                // spans get the reverse. Both outer edges therefore get space15, and the gap
                // between columns is 5 + 5.
                if (index % 2 == 0) {
                    outRect.left = space15;
                    outRect.right = DecorationPageHelper.getSpaceDp5();
                } else {
                    outRect.left = DecorationPageHelper.getSpaceDp5();
                    outRect.right = space15;
                }
                outRect.bottom = space10;
                // 布局完成后重新计算间距: only when this row's span changed, as a pass on every layout
                // laid the list out again on every frame
                int position = parent.getChildAdapterPosition(view);
                // A staggered item can change column after its offsets were first measured. The
                // last span index seen for each adapter position is recorded here. A position seen
                // again with the same index schedules nothing, so a steady layout does not trigger
                // further passes.
                if (spans.get(position, -1) != index) {
                    spans.put(position, index);
                    // Posting delays the invalidation until the current layout pass has finished,
                    // because getItemOffsets itself runs inside layout.
                    view.post(this::invalidateDecorations);
                }
            }
            // Maps adapter position to the last span index seen; it lives as long as this
            // decoration instance.
            private final android.util.SparseIntArray spans = new android.util.SparseIntArray();
            private void invalidateDecorations() {
                recyclerView.invalidateItemDecorations();
            }
        });
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // Every request asks for 10 rows; pageIndex is kept by the base class.
        pageSize = 10;
        presenter.loadCommonShop(pageIndex, pageSize);
    }

    @Override
    public void dealResult(MerHomeFramePageResult home) {

    }

    @Override
    public void pageInfo(PageInfoResult infoResult) {

    }

    @Override
    public void dealCommonShop(CategoryCommoditiesResult result) {
        // The server total is stored in totalCount and passed on to the base class together with
        // the page list; the isDrawDown value saved in onDataPrepare picks refresh or append.
        totalCount = result.getTotal();
        executeOnLoadDataSuccess(result.getList(), totalCount, this.isDrawDown);
    }

    @Override
    public void pageInfoError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // productAdapter is only created in initView, so it can still be null if the activity is
        // destroyed before that runs.
        if (productAdapter != null) {
            productAdapter.unregisterListener();
        }
    }

    @Override
    protected void setOnRetryClick() {

    }

    @Override
    protected void setOnNetWorkClick() {

    }

}
