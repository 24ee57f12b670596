package app.zalletix.presenter.redeem;

/**
 * The request body of ApiService.getRedeemCommodityIds; no screen sends it yet, so it has no fields.
 */
public class RedeemModule {
}
