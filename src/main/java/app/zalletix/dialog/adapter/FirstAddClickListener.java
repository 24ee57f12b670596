/*
 * Handles the first tap on a row's add-to-cart button. It starts the row at the minimum quantity,
 * or at 1 when there is none, and records that count in the adapter's count map. It then swaps the
 * add button for the quantity controls and reports the added amount through notifyFinalPrice.
 */
package app.zalletix.dialog.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.entity.resulte.CategoryCommoditiesResult.ListBean;
import app.zalletix.util.ToastUtils2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Metadata;

import java.math.BigDecimal;
import java.util.Map;

@Metadata
final class FirstAddClickListener implements View.OnClickListener {
    final ListBean bean;
    final int minPurchase;
    final SettlementCollectOrderAdapter adapter;
    final RecyclerView.ViewHolder holder;
    final Context context;
    final ListBean item;

    @Override
    public final void onClick(View view) {
        int count = this.minPurchase;
        // -1 marks no minimum, so a first tap adds a single unit.
        if (count == -1) {
            count = 1;
        }
        // If stock cannot cover the starting quantity, a shortage toast is shown and neither the
        // map nor the row changes.
        if (count > this.bean.getStock()) {
            ToastUtils2.getInstance().showToastDelayed("库存不足");
            return;
        }
        ((SettlementCollectOrderAdapter.ViewHolder) this.holder).getCartButton().setVisibility(View.GONE);
        ((SettlementCollectOrderAdapter.ViewHolder) this.holder).getQuantityLayout().setVisibility(View.VISIBLE);
        Map map = SettlementCollectOrderAdapter.cartCountsOf(this.adapter);
        String commodityId = this.bean.getCommodityId();
        Intrinsics.checkExpressionValueIsNotNull(commodityId, "commodityId");
        map.put(commodityId, Integer.valueOf(count));
        ((SettlementCollectOrderAdapter.ViewHolder) this.holder).getQuantityView().setText(String.valueOf(count));
        // Reports the cost of the whole starting quantity, e.g. a minimum of 3 at 2.00 gives 6.00.
        String amount = new BigDecimal(this.bean.getFinalPrice()).multiply(new BigDecimal(count)).toString();
        Intrinsics.checkExpressionValueIsNotNull(amount, "BigDecimal(finalPrice).m…BigDecimal(n)).toString()");
        this.adapter.notifyFinalPrice(amount);
    }

    FirstAddClickListener(ListBean listBean, int minPurchase, SettlementCollectOrderAdapter settlementCollectOrderAdapter, RecyclerView.ViewHolder viewHolder, Context context, ListBean item) {
        this.bean = listBean;
        this.minPurchase = minPurchase;
        this.adapter = settlementCollectOrderAdapter;
        this.holder = viewHolder;
        this.context = context;
        this.item = item;
    }
}
