/*
 * Binds a ShareGiveDialog's image and its cancel, share and close views to views under source. It
 * routes all three taps to the dialog's single onClick. unbind clears the four fields, then
 * detaches each listener through its kept view, and throws if it is called again.
 */
package app.zalletix.view.customeview.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareGiveDialog_ViewBinding implements Unbinder {
  private ShareGiveDialog target;

  /**
   * One kept reference per clickable view: unbind needs them after the target's fields are gone.
   */
  private View cancelView;

  private View shareView;

  private View iv_closeView;

  @UiThread
  public ShareGiveDialog_ViewBinding(final ShareGiveDialog target, View source) {
    this.target = target;

    View view;
    // ivImg only shows content and gets no listener.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // The lookup fails if the id is absent, so the dialog's layout must contain all four views.
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, app.eldatix.wanjiahui.R.id.cancel, "field 'cancel'", TextView.class);
    cancelView = view;
    // Every click reaches the same onClick with the clicked view as its argument, so that method
    // branches on the view or its id; the debouncing listener drops clicks that come too soon
    // after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, app.eldatix.wanjiahui.R.id.iv_close, "field 'iv_close'", ImageView.class);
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
    ShareGiveDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.cancel = null;
    target.share = null;
    target.iv_close = null;
    // Each listener is cleared before its reference is dropped, so none of the views keeps calling
    // into the unbound dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    iv_closeView.setOnClickListener(null);
    iv_closeView = null;
  }
}
