package app.zalletix.presenter.redeem;

/**
 * The request body of ApiService.getRedeemCommodityIds: the store goods ids of commodities in stores, which the product
 * page sends as a CommissionQuery (storeIds, commodityIds) when it is opened by a commodity id alone.
 */
public class RedeemModule {
}
