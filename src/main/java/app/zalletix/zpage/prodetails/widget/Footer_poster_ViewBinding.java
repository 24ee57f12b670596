/*
 * Connects Footer_poster's annotated fields to the views of an inflated layout, and later clears
 * them. ButterKnife.bind finds this class by its name. The constructor looks up each id in source
 * and casts it, failing when a view is missing or has another type. unbind nulls the same four
 * fields and may run only once.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.view.controls.PriceTagsView;
import app.zalletix.view.customeview.DecorationTextView;
import app.zalletix.view.customeview.TAGFlowLayout;
import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Footer_poster_ViewBinding implements Unbinder {
    private Footer_poster target;

    @UiThread
    public Footer_poster_ViewBinding(Footer_poster target, View source) {
        // The target is kept so that unbind can clear the same object it filled.
        this.target = target;

        target.commodityName = Utils.findRequiredViewAsType(source, R.id.commodityName, "field 'commodityName'", DecorationTextView.class);
        target.commodityTag = Utils.findRequiredViewAsType(source, R.id.commodityTag, "field 'commodityTag'", TAGFlowLayout.class);
        target.commodityPrice = Utils.findRequiredViewAsType(source, R.id.commodityPrice, "field 'commodityPrice'", PriceTagsView.class);
        target.qrCode = Utils.findRequiredViewAsType(source, app.zalletix.R.id.qrCode, "field 'qrCode'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target before nulling the fields makes a second unbind throw
        // IllegalStateException instead of silently running again.
        Footer_poster target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commodityName = null;
        target.commodityTag = null;
        target.commodityPrice = null;
        target.qrCode = null;
    }
}
