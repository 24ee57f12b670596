/*
 * Finds SimilarActivity's back icon and cart-count text in the source view and stores them in the
 * activity's fields; unbind nulls them again and refuses a second call.
 */
package app.zalletix.zpage.cartnew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SimilarActivity_ViewBinding implements Unbinder {
  private SimilarActivity target;

  @UiThread
  public SimilarActivity_ViewBinding(SimilarActivity target, View source) {
    // Storing target first lets unbind later tell whether bindings are still live.
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field \'iv_back\'", ImageView.class);
    target.tv_cart_num = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field \'tv_cart_num\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimilarActivity target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cart_num = null;
    target.iv_back = null;
  }
}
