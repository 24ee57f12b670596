package app.zalletix.presenter.promotion;

import java.io.Serializable;

/**
 * Body of getPromotionCommodities (api/promotions/app/promotion/commodity/list). No caller sends
 * it yet: the screens call the map forms of that request.
 */
public class PromotionCommodityModule implements Serializable {
}
