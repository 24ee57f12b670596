/*
 * Connects the commodity title row's views to its holder. The constructor looks up the title
 * image, the "more" text and the parent ConstraintLayout by id in the inflated view and stores
 * them on the holder. unbind clears those references.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommodityTitleAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private CommodityTitleAdapter.TitleViewHolder target;

  @UiThread
  public CommodityTitleAdapter$TitleViewHolder_ViewBinding(CommodityTitleAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.titleImage = Utils.findRequiredViewAsType(source, R.id.titleImage, "field 'titleImage'", ImageView.class);
    target.titleMore = Utils.findRequiredViewAsType(source, R.id.titleMore, "field 'titleMore'", TextView.class);
    target.titleParent = Utils.findRequiredViewAsType(source, R.id.titleParent, "field 'titleParent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityTitleAdapter.TitleViewHolder target = this.target;
    // A second unbind throws, since the holder reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleImage = null;
    target.titleMore = null;
    target.titleParent = null;
  }
}
