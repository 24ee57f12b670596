/*
 * Wires the five views of a PreSaleCommodityViewHolder in its constructor and releases them in
 * unbind. A binding can be unbound only once; after that, unbind throws.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PreSaleDetailAdapter$PreSaleCommodityViewHolder_ViewBinding implements Unbinder {
    private PreSaleDetailAdapter.PreSaleCommodityViewHolder target;

    @UiThread
    public PreSaleDetailAdapter$PreSaleCommodityViewHolder_ViewBinding(PreSaleDetailAdapter.PreSaleCommodityViewHolder target,
            View source) {
        this.target = target;

        // Each required lookup throws when its id is missing from source or the view has a
        // different class, so commodityPrice and commodityName must be the app's PriceTagsView and
        // DecorationTextView.
        target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
        target.addCommodityToCart =
                Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", ImageView.class);
        target.commodityPrice =
                Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
        target.commodityName =
                Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
        // parent is looked up through app.zalletix.R, while the other ids use
        // app.eldatix.wanjiahui.R.
        target.parent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.parent, "field 'parent'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreSaleDetailAdapter.PreSaleCommodityViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so this instance already counts as unbound while
        // the holder's views are being released.
        this.target = null;

        // The holder object can outlive this binding, and nulling its fields drops its references
        // to the item's views.
        target.commodityPic = null;
        target.addCommodityToCart = null;
        target.commodityPrice = null;
        target.commodityName = null;
        target.parent = null;
    }
}
