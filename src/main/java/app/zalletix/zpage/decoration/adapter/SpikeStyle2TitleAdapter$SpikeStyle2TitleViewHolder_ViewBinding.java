/*
 * Connects a SpikeStyle2TitleViewHolder to the time label and divider views of its tab layout, and
 * releases them on unbind, which is allowed only once.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SpikeStyle2TitleAdapter$SpikeStyle2TitleViewHolder_ViewBinding implements Unbinder {
    private SpikeStyle2TitleAdapter.SpikeStyle2TitleViewHolder target;

    @UiThread
    public SpikeStyle2TitleAdapter$SpikeStyle2TitleViewHolder_ViewBinding(SpikeStyle2TitleAdapter.SpikeStyle2TitleViewHolder target, View source) {
        this.target = target;

        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // The divider is looked up as a plain View, so only its presence is checked, not its type.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SpikeStyle2TitleAdapter.SpikeStyle2TitleViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;

        target.time = null;
        target.line = null;
    }
}
