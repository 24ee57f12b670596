/*
 * Shows products matching a keyword from the "keyWord" intent extra in a two-column staggered
 * grid, with paging from BaseRefreshRecActvity. Each page request is a commodity search for the
 * current store, page index, page size and keyword, sent through SearchPresenter with this
 * activity as callback. showResult feeds the returned page into the base paging or shows an
 * empty-search layout. A custom item decoration spaces the two columns and asks for offsets again
 * when an item's span changes.
 */
package app.zalletix.zpage.cartnew;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.R;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseRefreshRecActvity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;
import app.zalletix.more.MoreProductAdapter;
import app.zalletix.presenter.search.CommoditySearchRequest;
import app.zalletix.presenter.search.SearchPresenter;
import app.zalletix.presenter.search.SearchView;
import app.zalletix.zpage.decoration.DecorationPageHelper;

import butterknife.BindView;

import java.util.List;

public class SimilarActivity extends BaseRefreshRecActvity implements SearchView.SearchCallback {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_cart_num)
    TextView tv_cart_num;
    private MoreProductAdapter productAdapter;
    private String keyWord;

    private SearchPresenter searchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the base class's layout-taking onCreate overload with the similar-products layout
        // after the platform onCreate.
        onCreate(savedInstanceState, R.layout.activity_similar, 0);
    }

    @Override
    public void initView() {
        super.initView();
        iv_back.setOnClickListener(v->onBackClick(v));
        searchPresenter = new SearchPresenter(this);
        // getStringExtra returns null when the extra is absent, and the search is then sent with a
        // null name.
        keyWord = getIntent().getStringExtra("keyWord");
        // Starts with no items; pages are added later through executeOnLoadDataSuccess.
        productAdapter = new MoreProductAdapter(null);
        initStaggeredAdapter(productAdapter, 2, 1);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int top = DecorationPageHelper.getSpaceDp10();
                int left = DecorationPageHelper.getSpaceDp15();

                // The cast requires the grid's staggered layout params. Span 0 gets getSpaceDp15
                // on the left and getSpaceDp5 on the right, and span 1 is mirrored. The gap
                // between columns is therefore two getSpaceDp5 widths.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getSpanIndex();
                if (position % 2 == 0) {
                    outRect.left = left;
                    outRect.right = DecorationPageHelper.getSpaceDp5();
                } else {
                    outRect.left = DecorationPageHelper.getSpaceDp5();
                    outRect.right = left;
                }
                outRect.bottom = top;

                // The span index may change after layout, so offsets are requested again on the
                // next frame; only when this row's span changed, as a pass on every layout laid the
                // list out again on every frame.
                int row = parent.getChildAdapterPosition(view);
                // The first time a position is seen, get returns -1, so its span is recorded and
                // one refresh is posted. A later pass with the same span posts nothing, which ends
                // the loop.
                if (spans.get(row, -1) != position) {
                    spans.put(row, position);
                    view.post(this::refreshDecorations);
                }
            }

            // Last span index seen per adapter position. Entries are never removed, so they carry
            // over when the list reloads.
            private final android.util.SparseIntArray spans = new android.util.SparseIntArray();

            private void refreshDecorations() {
                // Marks every item's offsets as stale and requests a new layout, which calls
                // getItemOffsets again.
                recyclerView.invalidateItemDecorations();
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    protected void setOnRetryClick() {

    }

    @Override
    protected void onDataPrepare(boolean isRefresh) {
        // The isRefresh flag is not used; paging depends only on the base class's pageIndex and
        // pageSize. The result comes back through showResult.
        CommoditySearchRequest searchRequest = new CommoditySearchRequest();
        searchRequest.setStoreId(AppConfig2.getStoreId());
        searchRequest.setPageSize(pageSize);
        searchRequest.setPageIndex(pageIndex);
        searchRequest.setCommodityName(keyWord);
        searchPresenter.searchCommodities(searchRequest, this);
    }

    @Override
    public void showResult(CategoryCommoditiesResult result) {
        // The total count is stored as totalCount, which the paging base class uses to decide when
        // to stop loading.
        totalCount = result.getTotal();
        // A null or empty list on any page, not only the first, sets the empty-search layout and
        // skips executeOnLoadDataSuccess. The result object itself must not be null.
        if (result.getList() == null || result.getList().size() == 0) {
            productAdapter.setEmptyView(R.layout.empty_search, recyclerView);
            return;
        }
        executeOnLoadDataSuccess(result.getList(), totalCount, isDrawDown);
    }


    @Override
    public void showFilters(List<FilterBean> filterBeans) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is unregistered only when it was created, since initView may not have run.
        if (productAdapter != null) {
            productAdapter.unregisterListener();
        }
    }
}
