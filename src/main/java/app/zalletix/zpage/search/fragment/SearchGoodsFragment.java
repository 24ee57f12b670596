/*
 * Sets up a goods search result list laid out as a two-column staggered grid. onCreateView passes
 * the fragment_search_goods layout to the base class. initData gives the ButterKnife-bound
 * RecyclerView its layout manager, and getData fills the data list and wraps it in a
 * SearchGoodsAdapter.
 */
package app.zalletix.zpage.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.zalletix.R;
import app.zalletix.common.base.BaseFragment;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.search.adapter.SearchGoodsAdapter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class SearchGoodsFragment extends BaseFragment {
    private SearchGoodsAdapter adapter;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    private List<CategoryCommoditiesResult.ListBean> data = new ArrayList<>();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(layoutInflater, container, R.layout.fragment_search_goods,false,true);
    }
    @Override
    public void initData() {
        super.initData();
        // Two spans scrolling vertically; being staggered, items of different heights keep their
        // own height instead of being aligned into rows.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        recycler_view.setLayoutManager(staggeredGridLayoutManager);
    }

    private void getData() {
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());
        data.add(new CategoryCommoditiesResult.ListBean());
        // The adapter receives the same list object, so later changes to data show up through it.
        adapter = new SearchGoodsAdapter(data);
    }

    @Override
    public void onRefresh() {

    }
}
