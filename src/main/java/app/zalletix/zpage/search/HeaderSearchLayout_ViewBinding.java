/*
 * Binds HeaderSearchLayout's annotated view fields to views found by id in a source view, and
 * clears them again on unbind. The constructor assigns all eight fields. unbind sets them to null
 * and drops its reference to the target. Calling unbind a second time throws, because the target
 * is already cleared.
 */
package app.zalletix.zpage.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.zalletix.R;
import app.zalletix.view.controls.SearchLenovoLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

public class HeaderSearchLayout_ViewBinding implements Unbinder {
  private HeaderSearchLayout target;

  @UiThread
  public HeaderSearchLayout_ViewBinding(HeaderSearchLayout target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name appears in that failure message.
    target.flow_history = Utils.findRequiredViewAsType(source, R.id.flow_history, "field 'flow_history'", TagFlowLayout.class);
    target.flow_recommend = Utils.findRequiredViewAsType(source, R.id.flow_recommend, "field 'flow_recommend'", TagFlowLayout.class);
    target.rl_activity_search = Utils.findRequiredViewAsType(source, R.id.rl_activity_search, "field 'rl_activity_search'", RelativeLayout.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.layout_search_lenovo = Utils.findRequiredViewAsType(source, R.id.layout_search_lenovo, "field 'layout_search_lenovo'", SearchLenovoLayout.class);
    target.constraintCommon = Utils.findRequiredViewAsType(source, R.id.constraintCommon, "field 'constraintCommon'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderSearchLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled is what makes a second unbind reach the
    // IllegalStateException above.
    this.target = null;

    target.flow_history = null;
    target.flow_recommend = null;
    target.rl_activity_search = null;
    target.iv_delete = null;
    target.tv_hot = null;
    target.tvRight = null;
    target.layout_search_lenovo = null;
    target.constraintCommon = null;
  }
}
