/*
 * Attaches TopImgLayout's image, marker and badge fields to views in a given hierarchy and
 * detaches them through unbind.
 */
package app.zalletix.zpage.prodetails.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TopImgLayout_ViewBinding implements Unbinder {
  private TopImgLayout target;

  @UiThread
  public TopImgLayout_ViewBinding(TopImgLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class.
    target.nice_img = Utils.findRequiredViewAsType(source, R.id.nice_img, "field 'nice_img'", NiceImageView.class);
    target.iv_noselected = Utils.findRequiredViewAsType(source, R.id.iv_noselected, "field 'iv_noselected'", ImageView.class);
    target.tv_selected_index = Utils.findRequiredViewAsType(source, R.id.tv_selected_index, "field 'tv_selected_index'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopImgLayout target = this.target;
    // unbind works once, and the cleared target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nice_img = null;
    target.iv_noselected = null;
    target.tv_selected_index = null;
  }
}
