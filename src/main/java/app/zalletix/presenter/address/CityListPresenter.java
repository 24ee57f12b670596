/*
 * Loads city data for a CityListView: the full city list, a search by name and the opened cities.
 * Each method issues one request on ApiServices.apiService and passes the result to its own view
 * method. Every failure path calls the same onLoadFailed. The first two requests use an
 * ErrorHandlingSubscriber given this presenter and the activity, while loadOpenedCities uses a
 * plain BaseObserver that receives neither.
 */
package app.zalletix.presenter.address;

import android.app.Activity;

import app.zalletix.api.ApiServices;
import app.zalletix.common.base.BaseNPresenter;
import app.zalletix.common.observer.BaseObserver;
import app.zalletix.common.observer.ErrorHandlingSubscriber;
import app.zalletix.entity.resulte.CityBean;
import app.zalletix.entity.resulte.CityListBean;

import java.util.List;

public class CityListPresenter extends BaseNPresenter {
    private CityListView view;
    private Activity activity;

    public CityListPresenter(CityListView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    /**
     * 获取城市分店列表
     */
    public void loadCities() {
        // Results arrive as CityBean, while search and opened cities arrive as CityListBean, which
        // is why the view has separate methods for the two shapes.
        ApiServices.apiService.getCities()
                .subscribe(new ErrorHandlingSubscriber<List<CityBean>>(this, activity) {
                    @Override
                    public void onSuccess(List<CityBean> data) {
                        view.showCityList(data);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        view.onLoadFailed();

                        return false;
                    }

                });
    }

    /**
     * 搜索城市
     */
    public void searchCities(String cityName) {
        // cityName is sent as given; nothing here trims it or rejects an empty or null name.
        ApiServices.apiService.findCityLocation(cityName)
                .subscribe(new ErrorHandlingSubscriber<List<CityListBean>>(this, activity) {
                    @Override
                    public void onSuccess(List<CityListBean> data) {
                        view.showSearchResult(data);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        view.onLoadFailed();
                        return false;
                    }
                });
    }

    /**
     * 获取客户已开通的城市
     */
    public void loadOpenedCities() {
        // BaseObserver is built without this presenter or the activity, unlike the two requests
        // above, yet its callbacks still use the stored view when the response arrives.
        ApiServices.apiService.getHotCities()
                .subscribe(new BaseObserver<List<CityListBean>>() {
                    @Override
                    public void onSuccess(List<CityListBean> data) {
                        view.showOpenedCities(data);
                    }

                    @Override
                    protected boolean onFailure(String code, String msg) {
                        view.onLoadFailed();
                        return false;
                    }
                });
    }
}
