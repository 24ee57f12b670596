/*
 * Connects the activity's web view. The constructor finds JsBridgeWebView in the source view and
 * stores it in bridgeWebView, and throws if the view is missing or is not a BridgeWebView. unbind
 * clears the field once and throws on a second call.
 */
package app.zalletix.zpage.pull_new;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;

public class PullNewH5Activity_ViewBinding implements Unbinder {
	private PullNewH5Activity target;

	@UiThread
	public PullNewH5Activity_ViewBinding(PullNewH5Activity target, View source) {
		this.target = target;

		target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.JsBridgeWebView, "field 'bridgeWebView'", BridgeWebView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PullNewH5Activity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bridgeWebView = null;
	}
}
