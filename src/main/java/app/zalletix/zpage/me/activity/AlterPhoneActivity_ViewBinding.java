/*
 * Looks up the phone-change screen's views by id and stores them on AlterPhoneActivity's fields:
 * the constructor fills the fields, and unbind() sets them back to null. The constructor is marked
 * @UiThread and is meant to run after the layout is inflated. Each binding can be unbound only
 * once, because the first call clears its target reference. No click listeners are attached, so
 * unbind() has only fields to clear.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.zpage.me.view.AlterStepOneLayout;
import app.zalletix.zpage.me.view.AlterStepTwoLayout;
import app.zalletix.zpage.me.view.AlterTopLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds AlterPhoneActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class AlterPhoneActivity_ViewBinding implements Unbinder {
  /**
   * The only link to the activity; unbind() reads it to know whose fields to null, and its being
   * null is how a repeated unbind is detected.
   */
  private AlterPhoneActivity target;

  @UiThread
  public AlterPhoneActivity_ViewBinding(final AlterPhoneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one step; the quoted "field 'tvMe'" text is
    // what the thrown error names if the id is absent or of the wrong class.
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_store_service, "field 'tvService'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_alter_finish, "field 'llFinish'", LinearLayout.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_aleter_normal, "field 'llNormal'", LinearLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.atl_alter_top, "field 'top'", AlterTopLayout.class);
    // step1 and step2 must resolve to the two custom step layouts; a view of any other class under
    // either id makes the cast fail with an exception naming the field.
    target.step1 = Utils.findRequiredViewAsType(source, R.id.asol_alter_step_one, "field 'step1'", AlterStepOneLayout.class);
    target.step2 = Utils.findRequiredViewAsType(source, R.id.asol_alter_step_two, "field 'step2'", AlterStepTwoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind() call hits the guard above instead of
    // nulling the fields a second time.
    this.target = null;

    target.tvMe = null;
    target.tvService = null;
    target.tvTitle = null;
    target.llFinish = null;
    target.llNormal = null;
    target.top = null;
    target.step1 = null;
    target.step2 = null;
  }
}
