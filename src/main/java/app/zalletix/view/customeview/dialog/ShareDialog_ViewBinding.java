/*
 * Binds a ShareDialog's image, share text and close icon to views under source. It routes taps on
 * share and close to one onClick on the dialog. unbind nulls the three fields, detaches both
 * listeners through the kept references, and throws if it is called a second time.
 */
package app.zalletix.view.customeview.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View shareView;

  private View iv_closeView;

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // img is display only, so it has no listener and no kept reference.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, app.zalletix.R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, app.zalletix.R.id.share, "field 'share'", TextView.class);
    shareView = view;
    // Each click goes through the debouncing listener, which drops a click that comes too soon
    // after another, and hands the view to onClick to identify the button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    iv_closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.share = null;
    target.ivClose = null;
    // Listeners are removed through the kept views because the target's own fields were nulled
    // just above.
    shareView.setOnClickListener(null);
    shareView = null;
    iv_closeView.setOnClickListener(null);
    iv_closeView = null;
  }
}
