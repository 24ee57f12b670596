/*
 * Callbacks for confirming an order: a delivery method picked or cleared, coupons loaded with
 * selected tags and commodities, or a refresh.
 */
package app.zalletix.listener;

import app.zalletix.entity.resulte.SelectableDeliveryMethod;
import app.zalletix.presenter.confirmorder.ConfirmOrderBatch;

import java.util.List;

public interface ConfirmOrderListener{
    void onMethodSelected(SelectableDeliveryMethod method);
    void onClearSelection();
    void onCouponsLoaded(List<String> selectedTags, List<? extends ConfirmOrderBatch.CommodityItem> commodities);
    void onRefresh();
}
