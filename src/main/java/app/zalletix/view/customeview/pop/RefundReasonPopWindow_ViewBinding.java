/*
 * Binds a RefundReasonPopWindow's close icon, root layout, list and confirm button to views under
 * source. Taps on close and confirm go to the pop-up's single onClick. unbind nulls the four
 * fields and detaches both listeners through kept references, and a second call throws.
 */
package app.zalletix.view.customeview.pop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RefundReasonPopWindow_ViewBinding implements Unbinder {
  private RefundReasonPopWindow target;

  /**
   * The two kept views exist only so unbind can remove their listeners once the target fields are
   * null.
   */
  private View iv_closeView;

  private View btn_confirmView;

  @UiThread
  public RefundReasonPopWindow_ViewBinding(final RefundReasonPopWindow target, View source) {
    this.target = target;

    View view;
    // The close icon's id comes from the R class named here, while the other ids use the imported
    // R.
    view = Utils.findRequiredView(source, app.eldatix.wanjiahui.R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, app.eldatix.wanjiahui.R.id.iv_close, "field 'iv_close'", ImageView.class);
    iv_closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_root and recycler_view are bound as plain fields with no listener.
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    btn_confirmView = view;
    // The debouncing listener drops a click that comes too soon after another and passes the
    // clicked view, so onClick can tell confirm from close.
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
    RefundReasonPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_close = null;
    target.ll_root = null;
    target.recycler_view = null;
    target.btn_confirm = null;
    // Clearing the listeners stops the views from holding on to the pop-up after unbinding.
    iv_closeView.setOnClickListener(null);
    iv_closeView = null;
    btn_confirmView.setOnClickListener(null);
    btn_confirmView = null;
  }
}
