/*
 * Binds the single footer text view into CouponListAdapter.ViewHolderMore and clears it again in
 * unbind. The constructor needs a root view that contains R.id.tvMore, and unbind may be called
 * only once per binding.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponListAdapter$ViewHolderMore_ViewBinding implements Unbinder{
	private CouponListAdapter.ViewHolderMore target;

	@UiThread
	public CouponListAdapter$ViewHolderMore_ViewBinding(CouponListAdapter.ViewHolderMore target, View source) {
		this.target = target;

		// Throws an exception naming tvMore if the id is absent or the view is not a TextView.
		target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CouponListAdapter.ViewHolderMore target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvMore = null;
	}
}
