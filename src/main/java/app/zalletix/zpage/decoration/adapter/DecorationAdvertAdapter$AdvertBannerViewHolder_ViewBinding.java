/*
 * Looks up the banner and its indicator in the holder's item view by id, checks each found view
 * against the expected class and stores them in the holder's fields. A missing id fails at once,
 * and the quoted text names the field in that error. Unbind clears both fields.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.customeview.CustomerIndicator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class DecorationAdvertAdapter$AdvertBannerViewHolder_ViewBinding implements Unbinder {
  private DecorationAdvertAdapter.AdvertBannerViewHolder target;

  @UiThread
  public DecorationAdvertAdapter$AdvertBannerViewHolder_ViewBinding(DecorationAdvertAdapter.AdvertBannerViewHolder target,
      View source) {
    this.target = target;

    target.advertBanner = Utils.findRequiredViewAsType(source, R.id.advertBanner, "field 'advertBanner'", Banner.class);
    target.advertIndicator = Utils.findRequiredViewAsType(source, R.id.advertIndicator, "field 'advertIndicator'", CustomerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationAdvertAdapter.AdvertBannerViewHolder target = this.target;
    // The target is nulled before the fields, so only the first unbind succeeds and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.advertBanner = null;
    target.advertIndicator = null;
  }
}
