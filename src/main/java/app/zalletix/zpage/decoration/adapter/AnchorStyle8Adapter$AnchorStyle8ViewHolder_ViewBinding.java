/*
 * Connects an anchor row's views to its holder. The constructor looks up the picture, text and
 * bottom-line views by id in the inflated row and stores them on the holder. unbind then releases
 * them.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AnchorStyle8Adapter$AnchorStyle8ViewHolder_ViewBinding implements Unbinder {
  private AnchorStyle8Adapter.AnchorStyle8ViewHolder target;

  @UiThread
  public AnchorStyle8Adapter$AnchorStyle8ViewHolder_ViewBinding(
      AnchorStyle8Adapter.AnchorStyle8ViewHolder target, View source) {
    this.target = target;

    target.anchorPic = Utils.findRequiredViewAsType(source, R.id.anchorPic, "field 'anchorPic'", ImageView.class);
    target.anchorText = Utils.findRequiredViewAsType(source, R.id.anchorText, "field 'anchorText'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorStyle8Adapter.AnchorStyle8ViewHolder target = this.target;
    // Unbinding twice throws, because the first call sets target to null at the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the holder's fields drops its references to the row views so the holder no longer
    // keeps them reachable.
    target.anchorPic = null;
    target.anchorText = null;
    target.bottomLine = null;
  }
}
