/*
 * Fills ShareResultToast.resultText with the TextView under the resultText ID and nulls it again
 * on unbind; no click handling is attached. The lookup throws if the view is absent or is not a
 * TextView, and a second unbind throws.
 */
package app.zalletix.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ShareResultToast_ViewBinding implements Unbinder {
  private ShareResultToast target;

  @UiThread
  public ShareResultToast_ViewBinding(ShareResultToast target, View source) {
    this.target = target;

    target.resultText = Utils.findRequiredViewAsType(source, R.id.resultText, "field 'resultText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareResultToast target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      target.resultText = null;
    }
  }
}
