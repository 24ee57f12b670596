/*
 * Connects each day cell's holder to its layout: four views are looked up by id and stored in
 * holder fields, and unbind clears them again, throwing if called a second time.
 */
package app.zalletix.zpage.integral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SignItemAdapter$SignItemViewHolder_ViewBinding implements Unbinder {
    private SignItemAdapter.SignItemViewHolder target;

    @UiThread
    public SignItemAdapter$SignItemViewHolder_ViewBinding(SignItemAdapter.SignItemViewHolder target, View source) {
        this.target = target;

        target.signIcon = Utils.findRequiredViewAsType(source, R.id.signIcon, "field 'signIcon'", ImageView.class);
        // The two line views are fetched as plain View with no type check, so any view under these
        // ids satisfies the lookup; a missing id still throws.
        target.signLineLeft = Utils.findRequiredView(source, R.id.signLineLeft, "field 'signLineLeft'");
        target.signLineRight = Utils.findRequiredView(source, R.id.signLineRight, "field 'signLineRight'");
        target.signTime = Utils.findRequiredViewAsType(source, R.id.signTime, "field 'signTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignItemAdapter.SignItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled before the fields, so the check above catches a repeat call.
        this.target = null;

        target.signIcon = null;
        target.signLineLeft = null;
        target.signLineRight = null;
        target.signTime = null;
    }
}
