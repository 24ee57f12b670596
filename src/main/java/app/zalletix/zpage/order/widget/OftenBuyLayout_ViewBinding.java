/*
 * Binds the four views of an OftenBuyLayout: the constructor finds each id in source, checks its
 * type and assigns it to the target's field. unbind clears those fields and drops the target.
 */
package app.zalletix.zpage.order.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.PriceTagsView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OftenBuyLayout_ViewBinding implements Unbinder {
    private OftenBuyLayout target;

    @UiThread
    public OftenBuyLayout_ViewBinding(OftenBuyLayout target, View source) {
        this.target = target;

        target.iv_pro = Utils.findRequiredViewAsType(source, R.id.iv_pro, "field 'iv_pro'", ImageView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.priceTagsView = Utils.findRequiredViewAsType(source, R.id.tv_oftenbuy_price, "field 'priceTagsView'", PriceTagsView.class);
        target.iv_cart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'iv_cart'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OftenBuyLayout target = this.target;
        // A second unbind finds the target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_pro = null;
        target.tv_tag = null;
        target.priceTagsView = null;
        target.iv_cart = null;
    }
}
