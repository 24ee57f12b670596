/*
 * Runs commodity searches and loads the filter options for a keyword in the current store, handing
 * each result to a SearchView.SearchCallback. The search uses an ErrorHandlingSubscriber built
 * with the activity, and the filters use an ApiSubscriber. Both override onFailure to return false
 * without telling the view.
 */
package app.zalletix.presenter.search;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.AppConfig2;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.ApiSubscriber;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;

import java.util.HashMap;
import java.util.List;

public class SearchPresenter extends BaseNPresenter {
    private SearchView.SearchCallback view;

    public SearchPresenter(SearchView.SearchCallback view){
        this.view = view;
    }

    /**
     * The activity is passed only to the ErrorHandlingSubscriber, and the request is sent
     * unchanged. No loading dialog is shown.
     */
    public void searchCommodities(CommoditySearchRequest request, Activity activity){
        ApiServices.apiService.search(request).subscribe(new ErrorHandlingSubscriber<CategoryCommoditiesResult>(this,activity) {

            @Override
            public void onSuccess(CategoryCommoditiesResult categoryCommoditiesResult) {
                view.showResult(categoryCommoditiesResult);
            }

            @Override
            protected boolean onFailure(String code, String msg) {
                return false;
            }
        });
    }

    public void loadFilters(String key){
        // Filters are keyed on storeId from AppConfig2 and the search text as commodityName. For
        // example, key "milk" sends {storeId, commodityName="milk"}.
        HashMap<String,String> map = new HashMap<>();
        map.put("storeId", AppConfig2.getStoreId());
        map.put("commodityName",key);
        ApiServices.apiService.loadFliters(map).subscribe(new ApiSubscriber<List<FilterBean>>(this) {
            @Override
            public void onSuccess(List<FilterBean> filterBeans) {
                view.showFilters(filterBeans);
            }

            @Override
            protected boolean onFailure(String code, String msg) {
                return false;
            }
        });
    }
}
