/*
 * Binds the close icon and the go button of a GroupEndDialog from its inflated view, and clears
 * both references again on unbind.
 */
package app.zalletix.zpage.groupbuy.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class GroupEndDialog_ViewBinding implements Unbinder {
	private GroupEndDialog target;

	@UiThread
	public GroupEndDialog_ViewBinding(GroupEndDialog target, View source) {
		this.target = target;

		// Throws if an id is missing from the layout or its view has a different type; the close
		// id comes from the imported R, while the button id comes from app.zalletix.R.
		target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
		target.mBtnGo = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_go, "field 'mBtnGo'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GroupEndDialog target = this.target;
		// A second call to unbind throws, because the target was already dropped by the first
		// call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mClose = null;
		target.mBtnGo = null;
	}
}
