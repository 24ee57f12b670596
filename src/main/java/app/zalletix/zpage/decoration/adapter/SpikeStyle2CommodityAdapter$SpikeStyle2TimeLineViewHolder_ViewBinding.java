/*
 * Binds and releases the single time-tip text field of a SpikeStyle2TimeLineViewHolder, using the
 * same lookup-then-clear pattern as the commodity row binding.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeStyle2CommodityAdapter$SpikeStyle2TimeLineViewHolder_ViewBinding implements Unbinder {
    private SpikeStyle2CommodityAdapter.SpikeStyle2TimeLineViewHolder target;

    @UiThread
    public SpikeStyle2CommodityAdapter$SpikeStyle2TimeLineViewHolder_ViewBinding(SpikeStyle2CommodityAdapter.SpikeStyle2TimeLineViewHolder target, View source) {
        this.target = target;

        // Fails at construction when the layout has no timeTip view or it is not a TextView.
        target.timeTip = Utils.findRequiredViewAsType(source, R.id.timeTip, "field 'timeTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpikeStyle2CommodityAdapter.SpikeStyle2TimeLineViewHolder target = this.target;
        // A second unbind throws, since target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.timeTip = null;
    }
}
