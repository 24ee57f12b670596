/*
 * Connects an AppStartActivity to its inflated layout. The constructor finds the advert image and
 * the timer views, stores them in the activity's fields and sends clicks on both to the activity's
 * single onClick. The binder keeps its own references to the two views so that unbind can detach
 * the listeners later. Unbind may run once, after which the activity's fields are null.
 */
package app.zalletix;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AppStartActivity_ViewBinding implements Unbinder {
  private AppStartActivity target;

  private View advertImageView;

  private View timerView;

  @UiThread
  public AppStartActivity_ViewBinding(final AppStartActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.advertImage, "field 'advertImage' and method 'onClick'");
    target.advertImage = Utils.castView(view, R.id.advertImage, "field 'advertImage'", ImageView.class);
    advertImageView = view;
    // Both views share one handler, so onClick must tell them apart by the view it is given; the
    // debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.timer, "field 'timer' and method 'onClick'");
    target.timer = Utils.castView(view, R.id.timer, "field 'timer'", TextView.class);
    timerView = view;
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
    AppStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertImage = null;
    target.timer = null;

    advertImageView.setOnClickListener(null);
    advertImageView = null;
    timerView.setOnClickListener(null);
    timerView = null;
  }
}
