/*
 * Attaches BindAlipayActivity's account field, real-name field, submit button and title to its
 * fields, and clears them in unbind(). No listeners are set here, so any submit handling has to be
 * attached elsewhere.
 */
package app.zalletix.zpage.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds BindAlipayActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class BindAlipayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(); a null value means the binding has already been released.
   */
  private BindAlipayActivity target;

  @UiThread
  public BindAlipayActivity_ViewBinding(final BindAlipayActivity target, View source) {
    this.target = target;

    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_realName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'et_realName'", EditText.class);
    // btn_submit is bound as a field only; this binding sets no click behaviour on it.
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a second unbind() call throws.
    this.target = null;

    target.et_account = null;
    target.et_realName = null;
    target.btn_submit = null;
    target.tv_title = null;
  }
}
