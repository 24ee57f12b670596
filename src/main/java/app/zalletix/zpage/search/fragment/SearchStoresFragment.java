/*
 * Searches stores by keyword and shows them in a paged, refreshable list. initView attaches a
 * SearchStoresAdapter and creates a SearchPresenter with this fragment as its PlatformSearchView.
 * setSearchText calls onDataPrepare, which builds a StoreSearchRequest and hands it to the
 * presenter. The presenter's success callback passes the page back to the base class through
 * executeOnLoadDataSuccess.
 */
package app.zalletix.zpage.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.zalletix.R;
import app.zalletix.common.App;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseRefreshRecFragment;
import app.zalletix.entity.resulte.SearchBeanRequest;
import app.zalletix.presenter.search.platform.PlatformSearchView;
import app.zalletix.presenter.search.platform.SearchPresenter;
import app.zalletix.presenter.search.platform.StoreSearchRequest;
import app.zalletix.zpage.search.adapter.SearchStoresAdapter;

public class SearchStoresFragment extends BaseRefreshRecFragment implements PlatformSearchView {
    private SearchPresenter searchPresenter;
    private String searchText = "";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(layoutInflater, container, R.layout.fragment_search_stores,false,true);
    }

    @Override
    public void initView() {
        super.initView();
        initAdapter(new SearchStoresAdapter(getActivity(),null),1);
        // The presenter is created here, so onDataPrepare and setSearchText must not run before
        // initView, or searchPresenter is still null.
        searchPresenter=new SearchPresenter(this);
        // Registering the presenter as a lifecycle observer lets it react to this fragment's
        // lifecycle events.
        getLifecycle().addObserver(searchPresenter);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        StoreSearchRequest storeSearchRequest = new StoreSearchRequest();
        // pageIndex and pageSize are fields inherited from the base class.
        storeSearchRequest.setPageIndex(pageIndex);
        storeSearchRequest.setPageSize(pageSize);
        storeSearchRequest.setKeyword(searchText);
        storeSearchRequest.setPlatformCategoryCode(AppConfig2.getCode());
        storeSearchRequest.setlat(String.valueOf(App.getInstance().altitude));
        storeSearchRequest.setlng(String.valueOf(App.getInstance().radius));
        searchPresenter.searchList(storeSearchRequest);
    }
    public void setSearchText(String searchText){
        this.searchText = searchText;
        // Each new keyword triggers a request at once, using the current page index.
        onDataPrepare(true);
    }

    @Override
    public void getSearchListSuccess(SearchBeanRequest searchBeanRequest) {
        // isDrawDown here is the base-class field, not the parameter passed to onDataPrepare.
        executeOnLoadDataSuccess(searchBeanRequest.getList(),searchBeanRequest.getTotal(),isDrawDown);
    }

    @Override
    protected void setOnRetryClick() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void setOnNetWorkClick() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hintLoadingDialog() {

    }

    @Override
    public void onError(String errorMsg) {

    }
}
