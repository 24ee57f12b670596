/*
 * Writes the alteration header's two texts and two line views into the layout's fields. Nothing
 * here is clickable, so unbind only nulls those fields once and throws on a second call.
 */
package app.zalletix.zpage.me.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds AlterTopLayout's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class AlterTopLayout_ViewBinding implements Unbinder {
  private AlterTopLayout target;

  @UiThread
  public AlterTopLayout_ViewBinding(final AlterTopLayout target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    // Line and Line1 are typed View, so any widget at line and line1 passes the cast.
    target.Line = Utils.findRequiredViewAsType(source, R.id.line, "field 'Line'", View.class);
    target.Line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'Line1'", View.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterTopLayout target = this.target;
    // A repeat unbind fails here because target is then null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvFinish = null;
    target.Line = null;
    target.Line1 = null;
  }
}
