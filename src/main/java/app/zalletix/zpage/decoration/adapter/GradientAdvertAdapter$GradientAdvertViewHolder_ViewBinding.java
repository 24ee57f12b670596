/*
 * Connects the gradient advert holder's fields to the views in its inflated layout. The
 * constructor looks up six views by id, type-checks them and assigns them to the holder. unbind()
 * clears those fields and can run only once per binding.
 */
package app.zalletix.zpage.decoration.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.round.RCRelativeLayout;
import app.zalletix.view.customeview.CustomerIndicator;
import app.zalletix.view.customeview.DecorationGradientView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class GradientAdvertAdapter$GradientAdvertViewHolder_ViewBinding implements Unbinder {
  private GradientAdvertAdapter.GradientAdvertViewHolder target;

  @UiThread
  public GradientAdvertAdapter$GradientAdvertViewHolder_ViewBinding(
      GradientAdvertAdapter.GradientAdvertViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, construction
    // fails, and the quoted field name goes into that error.
    target.gradientView = Utils.findRequiredViewAsType(source, R.id.gradientView, "field 'gradientView'", DecorationGradientView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.indicator, "field 'indicator'", CustomerIndicator.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.bannerLayout, "field 'bannerLayout'", RCRelativeLayout.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradientAdvertAdapter.GradientAdvertViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call lands here and throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gradientView = null;
    target.banner = null;
    target.indicator = null;
    target.pic = null;
    target.bannerLayout = null;
    target.parent = null;
  }
}
