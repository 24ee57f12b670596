/*
 * Shows the settlement product list as a vertical list. initView reads the cached items from
 * ItemCache and lays out single items (combination id 0) first, each followed by its gift details.
 * It then adds one entry per combination id holding that combination's items, and hands the mixed
 * list to SettlementProductListAdapter. Views are found through a lazily built id-to-view cache,
 * and the screen is opened through the Starter Companion.
 */
package app.zalletix.zpage.settlement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.common.ActivityStarter;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.entity.resulte.Item;
import app.zalletix.zpage.settlement.adapter.SettlementProductListAdapter;
import app.zalletix.zpage.settlement.control.ItemCache;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SettlementProductListActivity extends BaseActivity {
    /**
     * Single Starter instance; the static start method forwards to it.
     */
    public static final SettlementProductListActivity.Starter Companion = new SettlementProductListActivity.Starter();
    private HashMap<Integer, View> _$_findViewCache;

    /** Companion.start as Kotlin callers reach it: SettlementProductListActivity.start(context). */
    public static void start(Context context) {
        Companion.start(context);
    }
    private SettlementProductListAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        TextView titleView = (TextView) _$_findCachedViewById(R.id.tv_title);
        titleView.setText("\u5546\u54c1\u6e05\u5355");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView productListRecyclerView = (RecyclerView) _$_findCachedViewById(R.id.productListRecyclerView);
        productListRecyclerView.setLayoutManager(layoutManager);
        this.adapter = new SettlementProductListAdapter();
        List<Object> list = new ArrayList<>();
        // The adapter gets a list built from these items, so later changes to the cache do not
        // show until initView runs again.
        List<Item> items = ItemCache.Companion.getInstance().getItems();
        // With no cached items the adapter still gets an empty list.
        if (items != null) {
            Iterable<Item> iterable = items;
            // single items first, each followed by its gifts
            Iterator<Item> singleIterator = SequencesKt.filter(CollectionsKt.asSequence(iterable), ZeroCombinationFilter.INSTANCE).iterator();
            while (singleIterator.hasNext()) {
                Item item = singleIterator.next();
                list.add(item);
                // getGiftDetailVos must not return null, since ArrayList.addAll throws on a null
                // collection.
                list.addAll(item.getGiftDetailVos());
            }
            // then combination items, grouped by combination id
            Sequence<Item> combinationItems = SequencesKt.filter(CollectionsKt.asSequence(iterable), NonZeroCombinationFilter.INSTANCE);
            // LinkedHashMap keeps groups in order of each id's first appearance: ids 5, 3, 5 give
            // group 5 with the first and third items, then group 3.
            Map<Integer, List<Item>> groups = new LinkedHashMap<>();
            Iterator<Item> combinationIterator = combinationItems.iterator();
            while (combinationIterator.hasNext()) {
                Item item = combinationIterator.next();
                Integer combinationId = item.getCombinationId();
                List<Item> group = groups.get(combinationId);
                if (group == null) {
                    group = new ArrayList<>();
                    groups.put(combinationId, group);
                }
                group.add(item);
            }
            for (Map.Entry<Integer, List<Item>> entry : groups.entrySet()) {
                // Each group goes in as one List element, so the adapter sees Item, gift and
                // List<Item> entries mixed together.
                list.add(entry.getValue());
            }
        }
        // toMutableList copies into a new list that the adapter holds.
        adapter.setItems(CollectionsKt.toMutableList(list));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.productListRecyclerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        onCreate(saveInstanceState, R.layout.activity_product_list, R.layout.title_default);
    }

    /**
     * Looks each id up with findViewById once and keeps the result. A null result is stored but
     * reads back as a miss, so that id is searched again next time.
     */
    public View _$_findCachedViewById(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    public static final class Starter {

        public final void start(Context context) {
            ActivityStarter.start(context, SettlementProductListActivity.class);
        }

        /**
         * Private, so Companion is the only Starter.
         */
        private Starter() {
            super();
        }
    }
}
