package app.zalletix.presenter.commission;

import java.util.List;

/**
 * The commission query body under the name ProNPresenter imports: the same bean as
 * app.zalletix.presenter.request.CommissionQuery.
 */
public class CommissionQuery extends app.zalletix.presenter.request.CommissionQuery {
    public CommissionQuery(List<Integer> storeIds, List<Integer> commodityIds) {
        super(storeIds, commodityIds);
    }
}
