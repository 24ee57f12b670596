/*
 * Binds the seven views of a JoinGroupDialog from its inflated layout into the dialog's
 * package-visible fields, and clears all of them on unbind. An instance is built from the target
 * and the root view, and it can be unbound only once.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class JoinGroupDialog_ViewBinding implements Unbinder {
	private JoinGroupDialog target;

	@UiThread
	public JoinGroupDialog_ViewBinding(JoinGroupDialog target, View source) {
		this.target = target;

		// Each id must exist in the inflated layout with the declared type. R.id.iv_close comes
		// from the imported R, while the other ids are qualified with app.zalletix.R.
		target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
		// The same required-view lookup is used for the text views and both avatar rows; the
		// quoted string names the field in the error thrown when an id is missing.
		target.mTvJoin = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_join, "field 'mTvJoin'", TextView.class);
		target.mTvParam = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_param, "field 'mTvParam'", TextView.class);
		target.mTvSku = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_sku, "field 'mTvSku'", TextView.class);
		target.mLlMember1 = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_dialog_member1, "field 'mLlMember1'", LinearLayout.class);
		target.mLlMember2 = Utils.findRequiredViewAsType(source, app.zalletix.R.id.ll_dialog_member2, "field 'mLlMember2'", LinearLayout.class);
		target.mBtnGo = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_go, "field 'mBtnGo'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		JoinGroupDialog target = this.target;
		// A repeated unbind throws instead of quietly succeeding, because the first call already
		// dropped the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mClose = null;
		// Setting mTvJoin to null matters to bindGroup, which checks it to tell whether the views
		// are bound, so after unbind a later bindGroup call only stores the group.
		target.mTvJoin = null;
		target.mTvParam = null;
		target.mTvSku = null;
		target.mLlMember1 = null;
		target.mLlMember2 = null;
		target.mBtnGo = null;
	}
}
