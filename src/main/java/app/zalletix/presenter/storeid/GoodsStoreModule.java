package app.zalletix.presenter.storeid;

/**
 * The request body of ServerApi.getGoodsIdSwitchStoreId; no screen sends it yet, so it has no fields.
 */
public class GoodsStoreModule {
}
