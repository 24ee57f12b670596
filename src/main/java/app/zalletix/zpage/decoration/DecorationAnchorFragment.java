/*
 * Shows one anchor tab's goods in a two-column grid and opens a product's details on tap.
 * newInstance packs the tab's settings into arguments. onViewCreated builds the grid and the
 * adapter, and then load reads the "idStr" and "type" arguments to fetch the goods by id. The
 * answer fills the adapter only while the fragment is still added.
 */
package app.zalletix.zpage.decoration;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.BigPicEntity;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.DecorationEntity;
import app.zalletix.entity.resulte.DecorationExtendEntity;
import app.zalletix.zpage.prodetails.ProDetailsActivity;
import app.zalletix.zpage.store.adapter.StoreClassifyShopAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * One tab of a home page's sticky anchor module: the goods of that tab's group, loaded by their
 * ids, two to a row. Tapping one opens its details.
 */
public class DecorationAnchorFragment extends Fragment {

    private DecorationEntity.DecorationModule module;
    private DecorationExtendEntity extendEntity;
    private int loadMode;
    private HashMap<String, BigPicEntity> bigPicMap = new HashMap<>();
    private StoreClassifyShopAdapter adapter;

    /**
     * All seven values go into the arguments bundle, so they survive the fragment being
     * re-created; of them, load reads only idStr and type.
     */
    public static DecorationAnchorFragment newInstance(String idStr, boolean showHeader, int position,
                                                       boolean showFooter, int type, String window, int groupType) {
        Bundle args = new Bundle();
        args.putString("idStr", idStr);
        args.putBoolean("showHeader", showHeader);
        args.putInt("position", position);
        args.putBoolean("showFooter", showFooter);
        args.putInt("type", type);
        args.putString("window", window);
        args.putInt("groupType", groupType);
        DecorationAnchorFragment fragment = new DecorationAnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setModule(DecorationEntity.DecorationModule module) {
        this.module = module;
    }

    public void setExtendEntity(DecorationExtendEntity extendEntity) {
        this.extendEntity = extendEntity;
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    /** The big pictures of the group's goods, by commodity number. */
    public void setBigPicMap(HashMap<String, BigPicEntity> bigPicMap) {
        this.bigPicMap = bigPicMap;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_decoration_anchor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.anchorRecyclerView);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter starts with no data, and load fills it when the answer comes.
        adapter = new StoreClassifyShopAdapter(null);
        // A tap reads the item at that position from the adapter's current data, so it opens the
        // goods shown at that place.
        adapter.setOnItemClickListener((a, v, position) ->
                ProDetailsActivity.startWithStoreCommodityId(getActivity(), adapter.getData().get(position).getStoreCommodityId()));
        list.setAdapter(adapter);
        // load runs only after the adapter exists, because its callback writes into it.
        load();
    }

    private void load() {
        // Without arguments or ids nothing is requested and the grid stays empty. Past this check,
        // getArguments() is known to be non-null.
        String idStr = getArguments() == null ? null : getArguments().getString("idStr");
        if (TextUtils.isEmpty(idStr)) {
            return;
        }
        // The ids are comma-separated, so "11,12,13" gives three ids. split drops trailing empty
        // items, so "11,12," gives two.
        List<String> ids = Arrays.asList(idStr.split(","));
        // The 1 and the "type" argument are passed to the request as they stand.
        new CommodityRequest().getCommodityDetailById(ids, 1, new BaseObserver<CategoryCommoditiesResult>() {
            @Override
            public void onNext(CategoryCommoditiesResult result) {
                super.onNext(result);
                // The answer may arrive after the fragment has left its activity; isAdded stops
                // the adapter from being filled then, and a null list leaves the old data in
                // place.
                if (result != null && result.getList() != null && isAdded()) {
                    adapter.setNewData(result.getList());
                }
            }
        }, getArguments().getInt("type"));
    }
}
