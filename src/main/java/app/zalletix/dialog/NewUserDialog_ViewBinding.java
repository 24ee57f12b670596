/*
 * Binds NewUserDialog's go button, close image and list view to fields, and sends taps on the
 * button and the close image to the dialog's onClick. The button is found once and used for both
 * its field and its listener. The close image is looked up twice, once for the field and once for
 * the click. unbind clears the three fields and both listeners. It throws if repeated.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewUserDialog_ViewBinding implements Unbinder {
  private NewUserDialog target;

  /**
   * Kept for unbind, so the button's listener, which holds the dialog, can be removed.
   */
  private View btn_goView;

  private View iv_closeView;

  @UiThread
  public NewUserDialog_ViewBinding(final NewUserDialog target, View source) {
    this.target = target;

    View view;
    // The quoted text names both the field and the method, so a failure message points to either
    // binding.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'onClick'");
    target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
    btn_goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These are field-only lookups. iv_close receives its click listener in a separate lookup
    // below.
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.newUser_RecycleView = Utils.findRequiredViewAsType(source, R.id.newUser_RecycleView, "field 'newUser_RecycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.iv_close, "method 'onClick'");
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
    NewUserDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_go = null;
    target.iv_close = null;
    target.newUser_RecycleView = null;
    // Both listeners are detached so the views stop referencing the dialog.
    btn_goView.setOnClickListener(null);
    btn_goView = null;
    iv_closeView.setOnClickListener(null);
    iv_closeView = null;
  }
}
