/*
 * Looks up seven buttons in the cart fragment's layout and sends every click to the fragment's
 * single onClick method, which must tell them apart by the clicked view's id. No view is stored on
 * the fragment itself: the binding keeps each button only so that unbind can detach its listener
 * later. The constructor must run on the UI thread once the layout exists, and unbind must be
 * called once, when the views are torn down.
 */
package app.zalletix.zpage.store.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the fields of StoreCartFragment to the views of its layout and sends their clicks to it; every view is required,
 * so a missing id or a wrong type fails at once.
 */
public class StoreCartFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null value here is what marks the
   * bindings as already released.
   */
  private StoreCartFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment never receives these views.
   */
  private View viewbtn_pt;
  private View viewbtn_mj;
  private View viewbtn_ys;
  private View viewbtn_zk;
  private View viewbtn_ms;
  private View viewbtn_kj;
  private View viewbtn_shdz;

  @UiThread
  public StoreCartFragment_ViewBinding(final StoreCartFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message that findRequiredView throws
    // when the id is not in the inflated layout.
    view = Utils.findRequiredView(source, R.id.btn_pt, "method 'onClick'");
    viewbtn_pt = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handed off, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mj, "method 'onClick'");
    viewbtn_mj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ys, "method 'onClick'");
    viewbtn_ys = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zk, "method 'onClick'");
    viewbtn_zk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ms, "method 'onClick'");
    viewbtn_ms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kj, "method 'onClick'");
    viewbtn_kj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shdz, "method 'onClick'");
    viewbtn_shdz = view;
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
    StoreCartFragment target = this.target;
    // A second call fails loudly rather than silently touching views that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the listeners are detached, so a concurrent or repeated unbind sees null and
    // throws instead of running the release twice.
    this.target = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps it reachable.
    viewbtn_pt.setOnClickListener(null);
    viewbtn_pt = null;
    viewbtn_mj.setOnClickListener(null);
    viewbtn_mj = null;
    viewbtn_ys.setOnClickListener(null);
    viewbtn_ys = null;
    viewbtn_zk.setOnClickListener(null);
    viewbtn_zk = null;
    viewbtn_ms.setOnClickListener(null);
    viewbtn_ms = null;
    viewbtn_kj.setOnClickListener(null);
    viewbtn_kj = null;
    viewbtn_shdz.setOnClickListener(null);
    viewbtn_shdz = null;
  }
}
