/*
 * Binds a RedPacketDialog's views and click handling to its layout. The constructor resolves seven
 * fields by ID. It also attaches a debouncing listener to five views, loadAnim, loadAnimClose,
 * obtainConstrain, ivClose and ivCloseEm, and each listener forwards the clicked View to the same
 * target.onClick. unbind clears the seven fields, removes the five listeners, and throws if the
 * bindings were already cleared.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

public class RedPacketDialog_ViewBinding implements Unbinder {
  private RedPacketDialog target;

  /**
   * Each of these view fields keeps a clicked view so unbind can detach its listener; ivClose and
   * ivCloseEm have no field on the target, so their references here are the only way to reach
   * them.
   */
  private View loadAnimView;

  private View loadAnimCloseView;

  private View obtainConstrainView;

  private View ivCloseView;

  private View ivCloseEmView;

  @UiThread
  public RedPacketDialog_ViewBinding(final RedPacketDialog target, View source) {
    this.target = target;

    View view;
    // The loadAnim ID is bound to the field named animationView; Utils puts the description string
    // in the exception message when the view is missing or of another type.
    view = Utils.findRequiredView(source, R.id.loadAnim, "field 'animationView' and method 'onClick'");
    target.animationView = Utils.castView(view, R.id.loadAnim, "field 'animationView'", LottieAnimationView.class);
    loadAnimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loadAnimClose, "field 'loadAnimClose' and method 'onClick'");
    target.loadAnimClose = Utils.castView(view, R.id.loadAnimClose, "field 'loadAnimClose'", ImageView.class);
    loadAnimCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.obtainConstrain, "field 'obtainConstrain' and method 'onClick'");
    target.obtainConstrain = Utils.castView(view, R.id.obtainConstrain, "field 'obtainConstrain'", ConstraintLayout.class);
    obtainConstrainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.error, "field 'error'", ConstraintLayout.class);
    // Only the click is bound here, so the view is looked up without a cast and no target field is
    // set.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCloseEm, "method 'onClick'");
    ivCloseEmView = view;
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
    // Copying target to a local and nulling the field first means a second call sees null and
    // throws before any field is touched.
    RedPacketDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.animationView = null;
      target.loadAnimClose = null;
      target.obtainConstrain = null;
      target.tvPrice = null;
      target.tvUnit = null;
      target.tvEndTime = null;
      target.error = null;

      loadAnimView.setOnClickListener(null);
      loadAnimView = null;
      loadAnimCloseView.setOnClickListener(null);
      loadAnimCloseView = null;
      obtainConstrainView.setOnClickListener(null);
      obtainConstrainView = null;
      ivCloseView.setOnClickListener(null);
      ivCloseView = null;
      ivCloseEmView.setOnClickListener(null);
      ivCloseEmView = null;
    }
  }
}
