/*
 * Defines the contract between the store category screen and its presenter. The presenter side
 * takes a request module, or a store id and category code, to load the category tree, a category's
 * commodities and a bottom ad. The view side gets each result through a matching callback, plus a
 * hook for the empty state.
 */
package app.zalletix.zpage.store.contact;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.entity.resulte.MerHomeFramePageResult;
import app.zalletix.entity.resulte.StorePrimaryClassificationBean;
import app.zalletix.presenter.store.CategoryCommoditiesModule;
import app.zalletix.presenter.store.StoreCategoryModule;

import java.util.List;

public interface ClassifyContact {

    //显示界面数据
    interface Presenter{
        //分类
        void getStoreCategoryList(StoreCategoryModule storeCategoryModule);
        //一级查全部或者二级
        void getAppCategoryCommodities(CategoryCommoditiesModule categoryCommoditiesModule);
        //分类底部广告位
        void getClassifyAdPic(String storeId,String categoryCode);
    }

    //更新界面数据
    interface View {
        //分类数据
        void getStoreCategoryList(List<StorePrimaryClassificationBean> categoryList);

        /**
         * Receives the commodity result that the presenter's getAppCategoryCommodities request
         * produced.
         */
        void getAppCategoryCommodities(CategoryCommoditiesResult data);
        //底部广告
        void onAdPicSuccess(MerHomeFramePageResult result);
        void showEmptyView();
    }

}
