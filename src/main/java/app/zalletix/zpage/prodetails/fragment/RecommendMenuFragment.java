/*
 * Shows a horizontal list of recommended commodities from a RecommendEatEntity passed in the
 * fragment arguments. Factory.newInstance stores the entity under "recommend_data", and loadData
 * reads it back, prepends a blank item, and hands header data and the list to the adapter. The
 * adapter is built once, on first use, through a Lazy and is shared by the RecyclerView setup and
 * loadData. Views are looked up through findCachedView, whose id-to-view cache is emptied in
 * onDestroyView so a recreated layout is searched afresh.
 */
package app.zalletix.zpage.prodetails.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.base.BaseLazyFragment;
import app.zalletix.common.util.DimensionUtils;
import app.zalletix.entity.EatData;
import app.zalletix.entity.RecommendEatEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.prodetails.adapter.RecommendMenuAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;
import java.util.List;

public final class RecommendMenuFragment extends BaseLazyFragment {
    /**
     * The Factory constructor is private, so this is the only Factory instance.
     */
    public static final Factory factory = new Factory();
    private RecommendEatEntity recommendEntity;
    /**
     * Raw map from Integer id to View, created on the first findCachedView call.
     */
    private HashMap viewCache;

    /**
     * Kotlin's default lazy is synchronized, so AdapterFactory runs at most once per fragment and
     * every getAdapter call returns the same adapter.
     */
    private final Lazy adapter = LazyKt.lazy((Function0) AdapterFactory.INSTANCE);

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_recommend_menu, container, false);
    }

    @Override
    protected void onViewReady(View view) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so getView is set; before that, findCachedView returns null and the
        // casts below would yield null.
        initRecyclerView();
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Only the first lookup of R.id.recyclerView searches the hierarchy; the two later lookups
        // are served from viewCache.
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.recyclerView);
        recyclerView.setLayoutManager(manager);
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(R.id.recyclerView);
        recyclerView2.setAdapter(getAdapter());
        ((RecyclerView) findCachedView(R.id.recyclerView)).addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter == null) {
                    return;
                }
                // Every item, including the first, gets the same left inset of 15 dp converted to
                // pixels, and nothing is applied while the RecyclerView has no adapter.
                outRect.left = DimensionUtils.dipToPx(15.0f);
            }
        });
    }

    @Override
    protected void loadData() {
        Bundle arguments = getArguments();
        // Missing arguments or a missing key leave recommendEntity null, so the block below is
        // skipped and the adapter stays empty.
        recommendEntity = arguments != null ? (RecommendEatEntity) arguments.getParcelable("recommend_data") : null;
        RecommendEatEntity recommendEatEntity = recommendEntity;
        if (recommendEatEntity != null) {
            // This must run before setNewData, because it changes the entity's own list in place.
            // For example, a list of 3 items becomes 4 entries, with a blank ListBean at index 0.
            addPlaceholderIfEmpty(recommendEatEntity.getStoreCommoditys());

            EatData data = new EatData(recommendEatEntity.getImgUrl(),
                    recommendEatEntity.getPageId(),
                    recommendEatEntity.getSubHead());
            // Header data is set before the list, built from the entity's image URL, page id and
            // subhead.
            getAdapter().setEatData(data);

            getAdapter().setNewData(recommendEatEntity.getStoreCommoditys());
        }
    }

    // Marks the items and inserts a leading header item when the list has content.
    private void addPlaceholderIfEmpty(List<CategoryCommoditiesResult.ListBean> list) {
        // A null or empty list is left untouched, so no blank first item is added.
        if (list != null && !list.isEmpty()) {
            for (CategoryCommoditiesResult.ListBean item : list) {
                item.setItemType(true);
            }
            // The inserted ListBean never gets setItemType(true), which sets it apart from the
            // flagged items that follow it.
            list.add(0, new CategoryCommoditiesResult.ListBean());

        }
    }


    public static final class Factory {
        private Factory() {
        }

        /**
         * The cast requires RecommendEatEntity to implement Parcelable, or a ClassCastException is
         * thrown at runtime; a null entity passes the cast.
         */
        public final RecommendMenuFragment newInstance(RecommendEatEntity entity) {
            RecommendMenuFragment fragment = new RecommendMenuFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("recommend_data", (Parcelable) entity);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    private RecommendMenuAdapter getAdapter() {
        return (RecommendMenuAdapter) adapter.getValue();
    }

    /**
     * A null result from findViewById is also cached, but it is looked up again on the next call
     * because the cached value tests as null.
     */
    public View findCachedView(int id) {

        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View fragmentView = getView();
            if (fragmentView == null) {
                return null;
            }
            view = fragmentView.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    protected void onInvisible() {


    }

    public void clearViewCache() {

        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super means later lookups search the next inflated view instead of
        // returning views from the destroyed one.
        clearViewCache();
    }
}
