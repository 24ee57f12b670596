/*
 * Binds the viewpager field of a PicAndVideoViewHolder to the ViewPager in its layout and nulls it
 * on unbind. The lookup throws if that view is missing or is not a ViewPager. Calling unbind twice
 * throws because the target is already cleared.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import app.eldatix.wanjiahui.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProdetailPicAndVideoAdapter$PicAndVideoViewHolder_ViewBinding implements Unbinder {
  private ProdetailPicAndVideoAdapter.PicAndVideoViewHolder target;

  @UiThread
  public ProdetailPicAndVideoAdapter$PicAndVideoViewHolder_ViewBinding(
      ProdetailPicAndVideoAdapter.PicAndVideoViewHolder target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProdetailPicAndVideoAdapter.PicAndVideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
  }
}
