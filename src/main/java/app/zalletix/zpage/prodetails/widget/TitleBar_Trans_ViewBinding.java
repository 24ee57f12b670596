/*
 * Links TitleBar_Trans's three view fields to views in a given hierarchy and clears them again
 * through unbind. The constructor resolves each field by id in source, and unbind may run only
 * once.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.StatusBarView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TitleBar_Trans_ViewBinding implements Unbinder {
  private TitleBar_Trans target;

  @UiThread
  public TitleBar_Trans_ViewBinding(TitleBar_Trans target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted field name goes into that error message.
    target.trans_statusBar = Utils.findRequiredViewAsType(source, R.id.status_bar, "field 'trans_statusBar'", StatusBarView.class);
    target.trans_iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'trans_iv_back'", ImageView.class);
    target.transShare = Utils.findRequiredViewAsType(source, R.id.trans_share, "field 'transShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleBar_Trans target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trans_statusBar = null;
    target.trans_iv_back = null;
    target.transShare = null;
  }
}
