/*
 * Binds the title row's text view into CouponListAdapter.ViewHolder when the binding is built and
 * clears it in unbind. The lookup requires R.id.tvExpiry in the given root, and a second unbind
 * throws because target is already null.
 */
package app.zalletix.zpage.me.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CouponListAdapter$ViewHolder_ViewBinding implements Unbinder{
	private CouponListAdapter.ViewHolder target;

	@UiThread
	public CouponListAdapter$ViewHolder_ViewBinding(CouponListAdapter.ViewHolder target, View source) {
		this.target = target;

		// Throws rather than leaving tvExpiry null when the row layout lacks that id or the view
		// is not a TextView.
		target.tvExpiry = Utils.findRequiredViewAsType(source, R.id.tvExpiry, "field 'tvExpiry'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CouponListAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvExpiry = null;
	}
}
