/*
 * Opens the product details screen when a view is clicked. It passes the bean's commodity id, or
 * an empty id when the bean or its id is null.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;
import app.zalletix.zpage.prodetails.ProDetailsActivity;

final class ProductClickListener implements View.OnClickListener {
    final CategoryCommoditiesResult.ListBean bean;

    @Override
    public final void onClick(View v) {
        String commodityId;
        if (bean == null || (commodityId = bean.getCommodityId()) == null) {
            commodityId = "";
        }
        ProDetailsActivity.open(v.getContext(), commodityId);
    }

    ProductClickListener(CategoryCommoditiesResult.ListBean bean) {
        this.bean = bean;
    }
}
