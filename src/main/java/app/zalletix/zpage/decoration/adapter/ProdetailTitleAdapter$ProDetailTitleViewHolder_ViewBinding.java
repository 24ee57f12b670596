/*
 * Connects the seven view fields of the title holder to their views in the inflated row, and nulls
 * them all in unbind. Each lookup throws if the row lacks that id or the view has a different
 * type, so the layout must contain every one of these views.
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

public class ProdetailTitleAdapter$ProDetailTitleViewHolder_ViewBinding implements Unbinder {
  private ProdetailTitleAdapter.ProDetailTitleViewHolder target;

  @UiThread
  public ProdetailTitleAdapter$ProDetailTitleViewHolder_ViewBinding(ProdetailTitleAdapter.ProDetailTitleViewHolder target,
      View source) {
    this.target = target;

    target.mainTitle = Utils.findRequiredViewAsType(source, R.id.mainTitle, "field 'mainTitle'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    target.head = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.head, "field 'head'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    target.expandOrClose = Utils.findRequiredViewAsType(source, R.id.expandOrClose, "field 'expandOrClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdetailTitleAdapter.ProDetailTitleViewHolder target = this.target;
    // Guards against a second unbind: the target is cleared below, so a repeated call fails loudly
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled, so the holder keeps no references to the
    // row's views.
    target.mainTitle = null;
    target.subTitle = null;
    target.head = null;
    target.name = null;
    target.time = null;
    target.description = null;
    target.expandOrClose = null;
  }
}
