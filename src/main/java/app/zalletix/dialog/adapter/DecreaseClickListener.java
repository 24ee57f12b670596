/*
 * Handles a tap on a row's minus button in the collect-order list. It reads the row's current
 * count from the adapter's shared count map and works out the new count and a unit price. It then
 * either writes the count back, or removes the row from the map and switches the row back to its
 * add button. The change in total goes to the adapter as a negative amount through
 * notifyFinalPrice. The listener keeps the values computed when the row was bound, so it acts on
 * the commodity of that bind.
 */
package app.zalletix.dialog.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean;
import app.zalletix.entity.resulte.CategoryCommoditiesResult.SourcePriceMap;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.common.UserSessionManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.math.BigDecimal;
import java.util.Map;

@Metadata
final class DecreaseClickListener implements View.OnClickListener {
    final ListBean bean;
    /**
     * Minimum order quantity for the commodity, or -1 when there is none.
     */
    final int minPurchase;
    /**
     * Cap on the count, or -1 when there is none; together with isPromotion it decides which price
     * the removed unit carries.
     */
    final int purchaseLimit;
    final boolean isPromotion;
    final SettlementCollectOrderAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final Context context;
    final ListBean item;

    @Override
    public final void onClick(View view) {
        Integer num = (Integer) SettlementCollectOrderAdapter.cartCountsOf(this.adapter).get(this.bean.getCommodityId());
        // A row with no entry in the map has not been added yet, so the tap does nothing.
        if (num != null) {
            int count = num.intValue();
            int newCount = count - 1;
            int minimum = this.minPurchase;
            // At the minimum quantity one tap removes the whole minimum: with a minimum of 3 and a
            // count of 3 the new count is 0, not 2.
            if (!(minimum == -1 || count != minimum)) {
                newCount = 0;
            }
            String finalPrice = this.bean.getFinalPrice();
            int limit = this.purchaseLimit;
            // When a promotional cap applies and the new count is still at or above it, the
            // removed unit was one past the cap. It is then priced at the source price for the
            // customer's VIP type instead of the final price, e.g. cap 2, count 3, new count 2.
            if (!(limit == -1 || !this.isPromotion || newCount < limit)) {
                UserSessionManager sessionManager = UserSessionManager.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(sessionManager, "LoginManager.getInstance()");
                LoginResult.CustomerInfoBean customerInfo = sessionManager.getCustomerInfo();
                Intrinsics.checkExpressionValueIsNotNull(customerInfo, "LoginManager.getInstance().userInfo");
                LoginResult.CustomerInfoBean.VipType vipType = customerInfo.getVipType();
                // A missing VIP type counts as type 1; any type other than 1 or 2 keeps the final
                // price.
                int vipTypeValue = vipType != null ? vipType.getVipType() : 1;
                if (vipTypeValue == 1) {
                    SourcePriceMap sourcePriceMap = this.bean.getSourcePriceMap();
                    String normalSourcePrice = sourcePriceMap != null ? sourcePriceMap.getNormalSourcePrice() : null;
                    // Falls back to the plain source price when the price map or its normal entry
                    // is absent.
                    if (normalSourcePrice == null) {
                        normalSourcePrice = this.bean.getSourcePrice();
                    }
                    finalPrice = normalSourcePrice;
                } else if (vipTypeValue == 2) {
                    SourcePriceMap sourcePriceMap = this.bean.getSourcePriceMap();
                    String vipSourcePrice = sourcePriceMap != null ? sourcePriceMap.getVipSourcePrice() : null;
                    if (vipSourcePrice == null) {
                        vipSourcePrice = this.bean.getSourcePrice();
                    }
                    finalPrice = vipSourcePrice;
                }
            }
            if (newCount > 0) {
                Map map = SettlementCollectOrderAdapter.cartCountsOf(this.adapter);
                String commodityId = this.bean.getCommodityId();
                Intrinsics.checkExpressionValueIsNotNull(commodityId, "commodityId");
                map.put(commodityId, Integer.valueOf(newCount));
                ((SettlementCollectOrderAdapter.ViewHolder) this.holder).getQuantityView().setText(
                        String.valueOf(newCount));
            } else {
                // At zero the key is removed rather than stored as 0, which is what makes the
                // adapter show the add button for this row on later binds.
                SettlementCollectOrderAdapter.cartCountsOf(this.adapter).remove(this.bean.getCommodityId());
                ((SettlementCollectOrderAdapter.ViewHolder) this.holder).getCartButton().setVisibility(View.VISIBLE);
                ((SettlementCollectOrderAdapter.ViewHolder) this.holder).getQuantityLayout().setVisibility(View.GONE);
            }
            // The amount is the price times the negative of the units removed. Price 2.50 with the
            // count dropping from 3 to 0 gives -7.50, and an ordinary step gives minus one unit
            // price. The price string must parse as a BigDecimal.
            String amount = new BigDecimal(finalPrice).multiply(new BigDecimal((count - newCount) * -1)).toString();
            Intrinsics.checkExpressionValueIsNotNull(amount, "BigDecimal(price).multip… currentNum))).toString()");
            this.adapter.notifyFinalPrice(amount);
        }
    }

    DecreaseClickListener(ListBean listBean, int minPurchase, int purchaseLimit, boolean isPromotion, SettlementCollectOrderAdapter settlementCollectOrderAdapter, RecyclerView.ViewHolder viewHolder, Context context, ListBean item) {
        this.bean = listBean;
        this.minPurchase = minPurchase;
        this.purchaseLimit = purchaseLimit;
        this.isPromotion = isPromotion;
        this.adapter = settlementCollectOrderAdapter;
        this.holder = viewHolder;
        this.context = context;
        this.item = item;
    }
}
