/*
 * Handles a tap on a row's plus button once the commodity is already in the adapter's count map.
 * It checks stock first, then the purchase cap. Within the cap it adds one unit at the final
 * price. Past a promotional cap it still adds the unit, charges the customer's source price and
 * shows a toast saying the excess is charged at the original price. Past a non-promotional cap it
 * refuses with a toast. Each accepted tap reports one unit's price, not a running total, to
 * notifyFinalPrice.
 */
package app.zalletix.dialog.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean;
import app.zalletix.entity.resulte.CategoryCommoditiesResult.SourcePriceMap;
import app.zalletix.entity.resulte.LoginResult;
import app.zalletix.common.UserSessionManager;
import app.zalletix.util.ToastUtils2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.util.Map;

@Metadata
final class IncreaseClickListener implements View.OnClickListener {
    final ListBean bean;
    /**
     * Cap on the count, or -1 when there is none.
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
        // Rows without a map entry still show the add button, so there is nothing to increase.
        if (num != null) {
            int count = num.intValue();
            int newCount = count + 1;
            // Stock is checked before the cap, so a count already equal to stock is refused with a
            // shortage toast even on a promotion.
            if (newCount > this.bean.getStock()) {
                ToastUtils2.getInstance().showToastDelayed("库存不足");
                return;
            }
            int limit = this.purchaseLimit;
            // With no cap, or while the new count stays within it (cap 5, count 4 to 5), the unit
            // is charged at the final price.
            if (limit == -1 || newCount <= limit) {
                Map map = SettlementCollectOrderAdapter.cartCountsOf(this.adapter);
                String commodityId = this.bean.getCommodityId();
                Intrinsics.checkExpressionValueIsNotNull(commodityId, "commodityId");
                map.put(commodityId, Integer.valueOf(newCount));
                ((SettlementCollectOrderAdapter.ViewHolder) this.holder).getQuantityView().setText(String.valueOf(newCount));
                String finalPrice = this.bean.getFinalPrice();
                Intrinsics.checkExpressionValueIsNotNull(finalPrice, "finalPrice");
                this.adapter.notifyFinalPrice(finalPrice);
            } else if (this.isPromotion) {
                ToastUtils2.getInstance().showToastDelayed("已超过限购数量\n超出部分将按原价计算");
                Map map = SettlementCollectOrderAdapter.cartCountsOf(this.adapter);
                String commodityId = this.bean.getCommodityId();
                Intrinsics.checkExpressionValueIsNotNull(commodityId, "commodityId");
                map.put(commodityId, Integer.valueOf(newCount));
                ((SettlementCollectOrderAdapter.ViewHolder) this.holder).getQuantityView().setText(String.valueOf(newCount));
                UserSessionManager sessionManager = UserSessionManager.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(sessionManager, "LoginManager.getInstance()");
                LoginResult.CustomerInfoBean customerInfo = sessionManager.getCustomerInfo();
                Intrinsics.checkExpressionValueIsNotNull(customerInfo, "LoginManager.getInstance().userInfo");
                LoginResult.CustomerInfoBean.VipType vipType = customerInfo.getVipType();
                // A missing VIP type counts as type 1.
                int vipTypeValue = vipType != null ? vipType.getVipType() : 1;
                if (vipTypeValue == 1) {
                    SourcePriceMap sourcePriceMap = this.bean.getSourcePriceMap();
                    String normalSourcePrice = sourcePriceMap != null ? sourcePriceMap.getNormalSourcePrice() : null;
                    // Type 1 uses the normal source price from the price map, falling back to the
                    // plain source price when the map or that entry is absent; type 2 does the
                    // same with the VIP entry.
                    if (normalSourcePrice == null) {
                        String sourcePrice = this.bean.getSourcePrice();
                        Intrinsics.checkExpressionValueIsNotNull(sourcePrice, "sourcePrice");
                        normalSourcePrice = sourcePrice;
                    }
                    this.adapter.notifyFinalPrice(normalSourcePrice);
                } else if (vipTypeValue == 2) {
                    SourcePriceMap sourcePriceMap = this.bean.getSourcePriceMap();
                    String vipSourcePrice = sourcePriceMap != null ? sourcePriceMap.getVipSourcePrice() : null;
                    if (vipSourcePrice == null) {
                        String sourcePrice = this.bean.getSourcePrice();
                        Intrinsics.checkExpressionValueIsNotNull(sourcePrice, "sourcePrice");
                        vipSourcePrice = sourcePrice;
                    }
                    this.adapter.notifyFinalPrice(vipSourcePrice);
                } else {
                    // Any other VIP type pays the plain source price.
                    String sourcePrice = this.bean.getSourcePrice();
                    Intrinsics.checkExpressionValueIsNotNull(sourcePrice, "sourcePrice");
                    this.adapter.notifyFinalPrice(sourcePrice);
                }
            } else {
                // Above a non-promotional cap the tap is refused with a toast and neither the
                // count nor the price changes.
                ToastUtils2.getInstance().showToastDelayed("超出限购数量，无法继续添加");
            }
        }
    }

    IncreaseClickListener(ListBean listBean, int purchaseLimit, boolean isPromotion, SettlementCollectOrderAdapter settlementCollectOrderAdapter, RecyclerView.ViewHolder viewHolder, Context context, ListBean item) {
        this.bean = listBean;
        this.purchaseLimit = purchaseLimit;
        this.isPromotion = isPromotion;
        this.adapter = settlementCollectOrderAdapter;
        this.holder = viewHolder;
        this.context = context;
        this.item = item;
    }
}
