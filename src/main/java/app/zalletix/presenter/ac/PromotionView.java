/*
 * Callback interface that a promotion screen implements to receive results. One method receives a
 * PromotionResult, and the other two receive a PromotionListResult.
 */
package app.zalletix.presenter.ac;

import app.zalletix.common.base.BaseView;
import app.zalletix.entity.resulte.PromotionListResult;
import app.zalletix.entity.resulte.PromotionResult;

public interface PromotionView extends BaseView {
    //秒 杀、套餐、拼团
    void getPromotionList(PromotionResult result);

    //赠品
    void getPromotionCutList(PromotionListResult cutResult);
    //换购 满减
    void getPromotionCommodityList(PromotionListResult result);
}
