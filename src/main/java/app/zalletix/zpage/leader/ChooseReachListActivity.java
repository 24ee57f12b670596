/*
 * Store search screen that ApplyLeaderActivity opens for a result. It loads stores once with no
 * name filter, then reloads on every change to the search input, and shows them in a vertical
 * list. Tapping an item returns that store as a serializable "reachVo" extra with
 * RESULT_CHOOSE_REACH and closes the screen.
 */
package app.zalletix.zpage.leader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.api.ApiServices;
import app.zalletix.common.App;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.utils.ConstantsN;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.entity.resulte.ReachListVo;
import app.zalletix.view.controls.SeachEditView;

import butterknife.BindView;

import java.util.HashMap;
import java.util.List;

public class ChooseReachListActivity extends BaseActivity {

    @BindView(R.id.et_search)
    SeachEditView et_search;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ReachListAdapter adapter;
    /**
     * Holds the same list last given to the adapter, so a tapped position indexes the matching
     * store.
     */
    private List<ReachListVo.ListBean> stores;

    public static void start(Activity activity){
        Intent intent = new Intent(activity,ChooseReachListActivity.class);
        // REQUEST_CHOOSE_REACH is the code ApplyLeaderActivity checks in onActivityResult.
        activity.startActivityForResult(intent,ConstantsN.REQUEST_CHOOSE_REACH);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_choosereach_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("门店搜索");
        adapter = new ReachListAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> onStoreItemClick(view,position));
        et_search.setOnSearchInputListener(new SeachEditView.OnSearchInputListener() {
            @Override
            public void onInputChanged(String s) {
                loadStores(s);
            }
        });


    }

    private void onStoreItemClick(View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The store goes back as a Serializable, which the caller casts back to
        // ReachListVo.ListBean.
        bundle.putSerializable("reachVo", stores.get(position));
        intent.putExtras(bundle);
        setResult(ConstantsN.RESULT_CHOOSE_REACH,intent);
        finishAnimation();
    }

    @Override
    public void initData() {
        super.initData();

        // The first load sends a null storeName, before any search text exists.
        loadStores(null);

    }

    /**
     * Every call sends a fresh request for page 1 with a page size of 1000, both given as strings,
     * so results are never paged further.
     */
    private void loadStores(String s) {
        //按定位经纬度获取门店列表
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("lat", App.instance.altitude);
        requestMap.put("lng", App.instance.radius);
        requestMap.put("storeName", s);
        requestMap.put("pageIndex", "1");
        requestMap.put("pageSize", "1000");

        ApiServices.apiService.getStoreList(requestMap)
                .subscribe(new BaseObserver<ReachListVo>() {
                    @Override
                    public void onSuccess(ReachListVo reachListVo) {
                        // A null or empty list is ignored, so a search with no matches keeps the
                        // previous results on screen. The recyclerView check skips the update when
                        // the view is not bound.
                        if (reachListVo.getList() != null && reachListVo.getList().size() > 0 && recyclerView != null) {
                            stores = reachListVo.getList();
                            adapter.setData(reachListVo.getList(),ChooseReachListActivity.this);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
