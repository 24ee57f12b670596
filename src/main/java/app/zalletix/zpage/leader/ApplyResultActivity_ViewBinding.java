/*
 * Connects ApplyResultActivity to its result layout: the constructor finds a title, an icon,
 * content and description texts and the btnAgain button under source and assigns them to the
 * activity, and unbind nulls those fields. Ids and field names differ here, for example iv_icon
 * fills ivIcon, so renaming either side needs this mapping kept in step.
 */
package app.zalletix.zpage.leader;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.rong.imkit.R;

public class ApplyResultActivity_ViewBinding implements Unbinder {
  private ApplyResultActivity target;

  @UiThread
  public ApplyResultActivity_ViewBinding(ApplyResultActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, app.eldatix.wanjiahui.R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, app.zalletix.R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.btnAgain = Utils.findRequiredViewAsType(source, app.zalletix.R.id.btn_again, "field 'btnAgain'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyResultActivity target = this.target;
    // A binding can be released only once; a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivIcon = null;
    target.tvContent = null;
    target.tvDesc = null;
    target.btnAgain = null;
  }
}
