/*
 * Callbacks that GoodsDetailsPresenter invokes after hiding its loading dialog: the detail with
 * its rebuilt stock list, the description text, and the recommended goods.
 */
package app.zalletix.presenter.goods;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.CategoryCommoditiesResult;

import java.util.List;

public interface GoodsDetailsView extends BaseView {

    void getGoodsDetailsSuccess(CategoryCommoditiesResult.ListBean categoryCommoditiesResult);

    void getCommodityDescriptionSuccess(String descriptionHtml);

    void getRecommendBuy(List<CategoryCommoditiesResult.ListBean> data);
}
