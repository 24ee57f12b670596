/*
 * Pairs a goods-search presenter, which takes a search module with its Activity or a store id,
 * with a view that receives the goods page or the filter list.
 */
package app.zalletix.presenter.search;

import android.app.Activity;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.FilterBean;

import java.util.List;

public interface SearchContact extends BaseView {

    interface View {
        void onGoodsListSuccess(CategoryCommoditiesResult result);
        void onFilterSuccess(List<FilterBean> list);
    }

    interface Presenter {
        void getGoodsList(GoodsSearchModule goodsSearchModule, Activity activity);
        void getFilter(String storeId);
    }

}
