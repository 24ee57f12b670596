/*
 * Shows the search entry page: a presenter loads the merchant home frame and a list of common shop
 * items, and a header layout holding the search box and history sits above a list of at most ten
 * of those items. The presenter answers through dealResult, pageInfo, pageInfoError and
 * dealCommonShop. Once the frame result arrives and stored hot-search text exists, an RxJava
 * interval changes the search box hint every five seconds, and the search button uses that hint
 * when the box is empty. The interval and the commodity data-change listener set up here are both
 * released in onDestroy.
 */
package app.zalletix.zpage.search;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.commodity.CommodityBinder;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.UserPrefs;
import app.zalletix.common.base.BaseActivity;
import app.zalletix.common.util.RandomTextHelper;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.PageInfoResult;
import app.zalletix.listener.RefreshListener;
import app.zalletix.presenter.search.HotSearchPresenter;
import app.zalletix.presenter.search.HotSearchView;
import app.zalletix.view.controls.SeachEditView;
import app.zalletix.view.controls.SearchLayout;
import app.zalletix.zpage.search.adapter.SearchCommonAdapter;
import app.draleria.bussinessutils.utils.ListUtils;
import app.draleria.bussinessutils.utils.StringUtils;

import com.belrotia.point.BuriedPointManager;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 搜索页
 */

public class NewSearchActivity extends BaseActivity implements View.OnClickListener, RefreshListener, HotSearchView.Callback {

    @BindView(R.id.search_layout)
    SearchLayout search_layout;

    @BindView(R.id.et_search)
    SeachEditView et_search;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SearchCommonAdapter adapter;

    /**
     * Value of the FORM_CONTEXT intent extra, 0 when the extra is absent; it is passed to the
     * header layout as its flag.
     */
    private int formContext = 0;

    private HotSearchPresenter presenter;

    /**
     * Subscription of the hint-rotation interval; it stays null until dealResult starts it, and
     * onDestroy disposes it.
     */
    private Disposable disposable = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read before the layout-setting onCreate overload runs, so formContext
        // already holds it during the rest of the setup.
        readFormContext();
        onCreate(savedInstanceState, R.layout.activity_new_search, R.layout.title_search);
    }

    private void readFormContext() {
        formContext = getIntent().getIntExtra("FORM_CONTEXT", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BuriedPointManager.getInstance().onPageStart("search_view");
    }

    @Override
    protected void onPause() {
        super.onPause();
        BuriedPointManager.getInstance().onPageEnd("search_view");
    }

    @Override
    public void initView() {
        super.initView();
        // The presenter is kept once created, and the same instance is handed to the header layout
        // below.
        if (presenter == null)
            presenter = new HotSearchPresenter(this, this);

        // Both loads start here; the frame result comes back through dealResult and the shop list
        // through dealCommonShop.
        presenter.loadMerchantHome(AppConfig2.getChannelId(), "14");
        presenter.loadCommonShop(1, 30);

        if (headerLayout == null) {
            headerLayout = new HeaderSearchLayout(this);
        }
        headerLayout.setFlag(formContext);
        headerLayout.setP(presenter);
        headerLayout.setupSearch(search_layout, et_search);
        headerLayout.refreshHistory();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, so the header is its only row until dealCommonShop
        // supplies items.
        adapter = new SearchCommonAdapter(null);
        adapter.addHeaderView(headerLayout);
        recyclerView.setAdapter(adapter);
        // Registered here and removed in onDestroy; binder data changes arrive in onNeedfresh.
        CommodityBinder.getInstance().registDataChangeListener(this);
    }


    private HeaderSearchLayout headerLayout;

    @OnClick(value = {R.id.tvSearch, R.id.ibt_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                // An empty box searches with the current hint, which may be a rotated hot-search
                // word. Typed text is saved to history first, then the result page opens and the
                // history list is refreshed.
                if (StringUtils.isEmpty(et_search.getText().toString())) {
                    headerLayout.searchKeyword(et_search.getHint().toString());
                } else {
                    headerLayout.saveHistory(et_search.getText().toString());
                    headerLayout.openResult(et_search.getText().toString());
                    headerLayout.refreshHistory();
                }
                break;
            case R.id.ibt_back:
                finishAnimation();
                BuriedPointManager.getInstance().onEvent(this, "search_cancle");
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval, so updateHint no longer fires after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        CommodityBinder.getInstance().removeDataChangeListener(this);
    }


    @SuppressLint("CheckResult")
    @Override
    public void dealResult(MerHomeFramePageResult m) {
        headerLayout.dealResult(m);
        // Rotation only starts when the stored hot-search text is non-empty at the moment the
        // frame result arrives.
        if (!StringUtils.isEmpty(UserPrefs.getInstance().getHotSearch())) {
            // rotate the search hint every 5 seconds on the main thread
            disposable = Flowable.interval(5L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(this::updateHint);
        }

    }

    private void updateHint(Long aLong) throws Exception {
        // Runs on the main thread because of the observeOn above; the tick count is ignored and a
        // random pick from the stored hot-search text becomes the hint.
        et_search.setHint(RandomTextHelper.getInstance().pickRandom(UserPrefs.getInstance().getHotSearch()));
    }

    @Override
    public void pageInfo(PageInfoResult pageInfoResult) {
        // A null result is ignored and the header stays unchanged.
        if (pageInfoResult != null)
            headerLayout.onPageInfo(pageInfoResult);
    }

    @Override
    public void pageInfoError() {
        headerLayout.onPageInfoError();
    }

    @Override
    public void dealCommonShop(CategoryCommoditiesResult result) {
        if (result != null) {
            List<CategoryCommoditiesResult.ListBean> list = result.getList();
            if (!ListUtils.isEmpty(list)) {
                // More than ten items show the header's right-hand text and only the first ten
                // rows. For example, 30 items give rows 0 to 9 with the text visible, while 7
                // items give all 7 rows with the text hidden. If subList throws, the whole list is
                // shown instead.
                if (list.size() > 10) {
                    if (headerLayout.getTvRight() != null) {
                        headerLayout.getTvRight().setVisibility(View.VISIBLE);
                    }
                    try {
                        adapter.setNewData(list.subList(0, 10));
                    } catch (Exception e) {
                        e.printStackTrace();
                        adapter.setNewData(list);
                    }
                } else {
                    if (headerLayout.getTvRight() != null) {
                        headerLayout.getTvRight().setVisibility(View.GONE);
                    }
                    adapter.setNewData(list);
                }
            } else {
                // An empty or null result leaves the adapter's data as it was and only calls the
                // header's getHint.
                headerLayout.getHint();
            }
        } else
            headerLayout.getHint();
    }

    @Override
    public void onNeedfresh() {
        // The adapter is null until initView runs, so a change notice that arrives earlier is
        // dropped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
