/*
 * Pairs a list of store ids with a list of commodity ids, both fixed at construction and returned
 * by reference.
 */
package app.zalletix.presenter.request;

import java.util.List;

import app.zalletix.presenter.redeem.RedeemModule;

/**
 * Body of the queries that map stores and commodities to the commodity ids on sale there.
 */
public class CommissionQuery extends RedeemModule {

    private List<Integer> storeIds;
    private List<Integer> commodityIds;

    /**
     * Lists are stored as passed, null included, so a caller that changes them afterwards also
     * changes this query.
     */
    public CommissionQuery(List<Integer> storeIds, List<Integer> commodityIds) {
        this.storeIds = storeIds;
        this.commodityIds = commodityIds;
    }

    public List<Integer> getStoreIds() {
        return storeIds;
    }

    public List<Integer> getCommodityIds() {
        return commodityIds;
    }
}
