/*
 * Wires HomePopDialog's close icon and its image to two fields and sends taps on either one to the
 * same onClick. onClick gets the tapped View, which lets one handler tell the two apart. The
 * constructor fills the fields and attaches the listeners. unbind reverses both steps and throws
 * if it is called a second time.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomePopDialog_ViewBinding implements Unbinder {
  private HomePopDialog target;

  private View dialog_close_ivView;

  private View dialog_imgView;

  @UiThread
  public HomePopDialog_ViewBinding(final HomePopDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time with a message naming this field and method if the id is
    // absent. castView then enforces the ImageView type.
    view = Utils.findRequiredView(source, R.id.dialog_close_iv, "field 'dialog_close_iv' and method 'onClick'");
    target.dialog_close_iv = Utils.castView(view, R.id.dialog_close_iv, "field 'dialog_close_iv'", ImageView.class);
    dialog_close_ivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field here is named img, while the layout id is dialog_img. Both names must stay in step
    // if either changes.
    view = Utils.findRequiredView(source, R.id.dialog_img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.dialog_img, "field 'img'", ImageView.class);
    dialog_imgView = view;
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
    HomePopDialog target = this.target;
    // A null target means unbind already ran, so this rejects the repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_close_iv = null;
    target.img = null;
    // Listeners are cleared as well as fields, because each listener captures the dialog and would
    // otherwise keep it alive through the view.
    dialog_close_ivView.setOnClickListener(null);
    dialog_close_ivView = null;
    dialog_imgView.setOnClickListener(null);
    dialog_imgView = null;
  }
}
