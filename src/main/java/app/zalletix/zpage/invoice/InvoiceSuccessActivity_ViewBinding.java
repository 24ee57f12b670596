/*
 * Connects InvoiceSuccessActivity to its layout and routes clicks on three views to the activity's
 * single onClick method, which receives the clicked view and must tell the three apart itself. The
 * constructor assigns six view fields and keeps the three clickable views in its own fields;
 * unbind nulls the activity's fields, then detaches those listeners so the views stop calling into
 * the activity.
 */
package app.zalletix.zpage.invoice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class InvoiceSuccessActivity_ViewBinding implements Unbinder {
  private InvoiceSuccessActivity target;

  /**
   * The clickable views are held here because tvReload and tvDetails have no activity field, yet
   * unbind still needs them to remove their listeners.
   */
  private View viewTvGo;

  private View viewTvReload;

  private View viewTvDetails;

  @UiThread
  public InvoiceSuccessActivity_ViewBinding(InvoiceSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tvHint, "field 'tvHint'", TextView.class);
    // tvGo is both a field and a click source, so it is looked up once as a plain View and cast
    // afterwards; the cast throws if the view is not a TextView.
    view = Utils.findRequiredView(source, app.zalletix.R.id.tvGo, "field 'tvGo' and method 'onClick'");
    target.tvGo = Utils.castView(view, app.zalletix.R.id.tvGo, "field 'tvGo'", TextView.class);
    viewTvGo = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it
    // after the previous one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.constraint = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.constraint, "field 'constraint'", ConstraintLayout.class);
    target.tv_call = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_call, "field 'tv_call'", TextView.class);
    view = Utils.findRequiredView(source, app.zalletix.R.id.tvReload, "method 'onClick'");
    viewTvReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, app.zalletix.R.id.tvDetails, "method 'onClick'");
    viewTvDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvContent = null;
    target.tvHint = null;
    target.tvGo = null;
    target.constraint = null;
    target.tv_call = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewTvGo.setOnClickListener(null);
    viewTvGo = null;
    viewTvReload.setOnClickListener(null);
    viewTvReload = null;
    viewTvDetails.setOnClickListener(null);
    viewTvDetails = null;
  }
}
