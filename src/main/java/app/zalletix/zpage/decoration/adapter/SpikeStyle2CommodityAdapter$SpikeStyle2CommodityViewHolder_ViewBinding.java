/*
 * Binds the view fields of a SpikeStyle2CommodityViewHolder to views found inside its row layout,
 * and clears them again. The constructor must run on the UI thread against the inflated row before
 * the adapter touches any field. unbind may run only once, after which the holder no longer
 * references its views.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.view.controls.PriceTagsView;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeStyle2CommodityAdapter$SpikeStyle2CommodityViewHolder_ViewBinding implements Unbinder {
    private SpikeStyle2CommodityAdapter.SpikeStyle2CommodityViewHolder target;

    @UiThread
    public SpikeStyle2CommodityAdapter$SpikeStyle2CommodityViewHolder_ViewBinding(SpikeStyle2CommodityAdapter.SpikeStyle2CommodityViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source by id and fails at construction if the view is absent or not
        // of the requested type, so a layout missing any of these ids cannot be bound; the quoted
        // field name appears in that failure message.
        target.commodityPic = Utils.findRequiredViewAsType(source, R.id.commodityPic, "field 'commodityPic'", ImageView.class);
        target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", TextView.class);
        target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
        target.addCommodityToCart = Utils.findRequiredViewAsType(source, R.id.addCommodityToCart, "field 'addCommodityToCart'", TextView.class);
        target.commodityParent = Utils.findRequiredViewAsType(source, R.id.commodityParent, "field 'commodityParent'", ConstraintLayout.class);
        target.sellOut = Utils.findRequiredViewAsType(source, R.id.sellOut, "field 'sellOut'", ImageView.class);
        // The last two ids come from app.zalletix.R, while the others come from the imported R.
        target.timer = Utils.findRequiredViewAsType(source, app.zalletix.R.id.spikeTimer, "field 'timer'", TextView.class);
        target.timeLayout = Utils.findRequiredViewAsType(source, app.zalletix.R.id.timeLayout, "field 'timeLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpikeStyle2CommodityAdapter.SpikeStyle2CommodityViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind throw instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the holder's references to the row's views.
        target.commodityPic = null;
        target.commodityName = null;
        target.commodityPrice = null;
        target.addCommodityToCart = null;
        target.commodityParent = null;
        target.sellOut = null;
        target.timer = null;
        target.timeLayout = null;
    }
}
