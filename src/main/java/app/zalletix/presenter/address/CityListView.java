/*
 * Callbacks for CityListPresenter: one shared failure signal, the full list as CityBean, and
 * search results and opened cities as CityListBean.
 */
package app.zalletix.presenter.address;

import app.zalletix.entity.resulte.CityBean;
import app.zalletix.entity.resulte.CityListBean;

import java.util.List;

public interface CityListView {
    void onLoadFailed();

    void showCityList(List<CityBean> data);

    void showSearchResult(List<CityListBean> data);

    void showOpenedCities(List<CityListBean> data);
}
