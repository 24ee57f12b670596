/*
 * Shows the stores matched to the position values held in App, loaded when the screen starts and
 * again on pull-to-refresh. StoreAdapter holds the list. Typing in the search box asks the adapter
 * to filter it, and a tap on a row goes through the adapter's listener to onStoreChosen, which
 * subclasses may override. Each load replaces the adapter's stores and ends the refresh animation
 * whether it succeeds or fails.
 */
package app.zalletix.zpage.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.base.ResultCallback;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.dialog.adapter.StoreAdapter;
import app.zalletix.entity.ProductEntity;
import app.zalletix.entity.resulte.MacthedStoreEntity;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

/**
 * Picks a store among those that serve the user's place; the search box filters them by name.
 * The store chosen goes back to the caller under "extra_data".
 */
public class StoreSelectActivity extends BaseActivity {

    @BindView(R.id.searchStore)
    EditText searchStore;
    @BindView(R.id.storeRecyclerView)
    RecyclerView storeRecyclerView;
    @BindView(io.rong.imkit.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.storeSmartRefresh)
    SmartRefreshLayout storeSmartRefresh;

    /**
     * Set in initView; loadStores and the text listener both use it, so a load must not complete
     * before initView has run.
     */
    private StoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_store_select, 0);
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setText("选择门店");
        storeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StoreAdapter(0);
        adapter.setOnStoreSelectListener(new ResultCallback<MacthedStoreEntity>() {
            @Override
            public void onNext(MacthedStoreEntity store) {
                super.onNext(store);
                onStoreChosen(store);
            }
        });
        storeRecyclerView.setAdapter(adapter);
        searchStore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on the trimmed text, so leading or trailing spaces do not change the
                // result; an empty box passes an empty string.
                adapter.filterStores(s.toString().trim());
            }
        });
        // A pull runs the same request as the first load.
        storeSmartRefresh.setOnRefreshListener(layout -> loadStores());
    }

    @Override
    public void initData() {
        super.initData();
        loadStores();
    }

    private void loadStores() {
        // Parameters are sent as strings read from the App singleton at the moment of the call, so
        // a refresh picks up any newer values.
        HashMap<String, Object> map = new HashMap<>();
        map.put("lat", String.valueOf(App.getInstance().altitude));
        map.put("lng", String.valueOf(App.getInstance().radius));
        ApiServices.apiService.getMatchedStores(map)
                .subscribe(new ApiSubscriber<ProductEntity<MacthedStoreEntity>>(this) {
                    @Override
                    public void onSuccess(ProductEntity<MacthedStoreEntity> result) {
                        // The refresh ends before the null check, so the spinner stops even when
                        // the body is null.
                        storeSmartRefresh.finishRefresh();
                        // A null result leaves the stores already shown in place.
                        if (result != null) {
                            adapter.setStores(result.getList());
                        }
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        // The spinner also stops on failure, and the list already shown stays
                        // unchanged.
                        storeSmartRefresh.finishRefresh();
                        return false;
                    }
                });
    }

    /** Hands the store back to the caller and closes. */
    protected void onStoreChosen(MacthedStoreEntity store) {
        // The entity itself goes into the intent, so putExtra only compiles if MacthedStoreEntity
        // is Parcelable or Serializable.
        Intent data = new Intent();
        data.putExtra("extra_data", store);
        setResult(RESULT_OK, data);
        finish();
    }
}
