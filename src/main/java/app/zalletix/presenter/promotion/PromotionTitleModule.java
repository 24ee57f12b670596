package app.zalletix.presenter.promotion;

import java.io.Serializable;

/**
 * Body of getPromotionTitles (api/marketings/app/promotion/title/list). No caller sends it yet:
 * the screens call getPromotionTitleList with a map.
 */
public class PromotionTitleModule implements Serializable {
}
