/*
 * Binds ShareRuleActivity's title text and WebView into its fields from source, and nulls them
 * again in unbind.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ShareRuleActivity_ViewBinding implements Unbinder {
  private ShareRuleActivity target;

  @UiThread
  public ShareRuleActivity_ViewBinding(ShareRuleActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched view type raises an exception here, before mWebView is
    // assigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The WebView id comes from app.zalletix.R, while the imported R here is io.rong.imkit's.
    target.mWebView = Utils.findRequiredViewAsType(source, app.zalletix.R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareRuleActivity target = this.target;
    // unbind is one-shot: the first call clears target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mWebView = null;
  }
}
