/*
 * Binds LoadingAnimDialog's Lottie animation view to its animationView field. unbind nulls that
 * field and may be called only once.
 */
package app.zalletix.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import com.airbnb.lottie.LottieAnimationView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoadingAnimDialog_ViewBinding implements Unbinder {
  private LoadingAnimDialog target;

  @UiThread
  public LoadingAnimDialog_ViewBinding(final LoadingAnimDialog target, View source) {
    this.target = target;

    // Throws at bind time if the layout lacks animationView or the view is not a
    // LottieAnimationView.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.animationView, "field 'animationView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingAnimDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only a field was bound, so there is no listener to remove.
    target.animationView = null;
  }
}
