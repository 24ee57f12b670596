/*
 * Opens the parent specification pop-up for a category list item. It forwards the item, tag name
 * and buy listener unchanged and fixes the second argument at 0.
 */
package app.zalletix.view.customeview.pop;

import android.app.Activity;

import app.zalletix.entity.resulte.CategoryCommoditiesResult;

/**
 * The specification pop-up of a listed product, opened without a count-down: SkuPopWindow with
 * its animation left at none.
 */
public class SkuPop extends SkuPopWindow {

    public SkuPop(Activity context, CategoryCommoditiesResult.ListBean goodsDetails, String popTagName, OnSkuPopBuyListener listener) {
        super(context, 0, goodsDetails, popTagName, listener);
    }
}
