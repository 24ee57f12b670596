/*
 * Binds the five views of an ErrorViewHolder by id when the holder is built, and clears them again
 * on unbind.
 */
package app.zalletix.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ErrorAdapter$ErrorViewHolder_ViewBinding implements Unbinder {
  private ErrorAdapter.ErrorViewHolder target;
  @UiThread
  public ErrorAdapter$ErrorViewHolder_ViewBinding(ErrorAdapter.ErrorViewHolder target, View source) {
    this.target = target;
    // Each lookup finds the id inside the item view and casts it to the field's type. A missing
    // view stops binding with an exception that names the field.
    target.errorImage = Utils.findRequiredViewAsType(source, R.id.errorImage, "field 'errorImage'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    target.loadingTip = Utils.findRequiredViewAsType(source, R.id.loadingTip, "field 'loadingTip'", TextView.class);
    target.reLoad = Utils.findRequiredViewAsType(source, R.id.reLoad, "field 'reLoad'", LinearLayout.class);
    target.errorContent = Utils.findRequiredViewAsType(source, R.id.errorContent, "field 'errorContent'", TextView.class);
  }
  @Override
  @CallSuper
  public void unbind() {
    ErrorAdapter.ErrorViewHolder target = this.target;
    // Unbind may run only once: the target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.errorImage = null;
    target.loading = null;
    target.loadingTip = null;
    target.reLoad = null;
    target.errorContent = null;
  }
}
