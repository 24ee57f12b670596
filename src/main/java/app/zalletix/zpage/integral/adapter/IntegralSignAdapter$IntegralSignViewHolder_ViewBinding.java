/*
 * Connects the sign-in card's view holder to its layout: the constructor looks up seven views in
 * the inflated item by id and stores them in the holder's fields, and unbind later drops the
 * holder and nulls those same fields so they stop pointing at the views.
 */
package app.zalletix.zpage.integral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntegralSignAdapter$IntegralSignViewHolder_ViewBinding implements Unbinder {
    private IntegralSignAdapter.IntegralSignViewHolder target;

    @UiThread
    public IntegralSignAdapter$IntegralSignViewHolder_ViewBinding(IntegralSignAdapter.IntegralSignViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the layout or
        // the view is not of the requested type, so the layout must keep all seven ids.
        target.integralValue = Utils.findRequiredViewAsType(source, R.id.integralValue, "field 'integralValue'", TextView.class);
        target.integralIcon = Utils.findRequiredViewAsType(source, R.id.integralIcon, "field 'integralIcon'", ImageView.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
        target.record = Utils.findRequiredViewAsType(source, R.id.record, "field 'record'", TextView.class);
        target.sign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'sign'", TextView.class);
        target.signRecyclerView = Utils.findRequiredViewAsType(source, R.id.signRecyclerView, "field 'signRecyclerView'", RecyclerView.class);
        target.signLayout = Utils.findRequiredViewAsType(source, R.id.signLayout, "field 'signLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralSignAdapter.IntegralSignViewHolder target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be undone
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.integralValue = null;
        target.integralIcon = null;
        target.detail = null;
        target.record = null;
        target.sign = null;
        target.signRecyclerView = null;
        target.signLayout = null;
    }
}
