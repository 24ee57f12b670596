/*
 * Fills BrandActivity's bridge web view, error area, title, refresh and share buttons and root
 * layout, and sends the refresh, share and back clicks to OnClick. unbind clears all of this once.
 */
package app.zalletix.rn.module.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View refreshView;

  private View iv_shareView;

  private View ibt_backView;

  @UiThread
  public BrandActivity_ViewBinding(final BrandActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or of the wrong type. Several ids differ from their
    // field names: JsBridgeWebView goes to mBridgeWebView, errorPic to errorImage and errorTip to
    // errorContent.
    target.mBridgeWebView = Utils.findRequiredViewAsType(source, R.id.JsBridgeWebView, "field 'mBridgeWebView'", BridgeWebView.class);
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.errorPic, "field 'errorImage'", ImageView.class);
    target.errorContent = Utils.findRequiredViewAsType(source, R.id.errorTip, "field 'errorContent'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // refresh is both a field and a click source: the view is found once, cast to Button for the
    // field, and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'OnClick'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", Button.class);
    refreshView = view;
    // All three listeners call the same OnClick, so the activity must tell them apart by the view
    // passed in, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'share' and method 'OnClick'");
    target.share = Utils.castView(view, R.id.iv_share, "field 'share'", ImageView.class);
    iv_shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    // The back button has no field; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'OnClick'");
    ibt_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw instead of clearing the fields twice.
    this.target = null;

    target.mBridgeWebView = null;
    target.errorImage = null;
    target.errorContent = null;
    target.errorLayout = null;
    target.title = null;
    target.refresh = null;
    target.share = null;
    target.ll_root = null;
    // The listeners capture the activity, so removing them stops the views from keeping it
    // reachable after unbind.
    refreshView.setOnClickListener(null);
    refreshView = null;
    iv_shareView.setOnClickListener(null);
    iv_shareView = null;
    ibt_backView.setOnClickListener(null);
    ibt_backView = null;
  }
}
