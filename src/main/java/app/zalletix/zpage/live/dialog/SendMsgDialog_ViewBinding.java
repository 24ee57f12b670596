/*
 * ButterKnife binding that fills SendMsgDialog's input field and send button from the given view,
 * failing fast if either id is absent or of the wrong type, and clears both again on unbind.
 */
package app.zalletix.zpage.live.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SendMsgDialog_ViewBinding implements Unbinder {
  private SendMsgDialog target;

  @UiThread
  public SendMsgDialog_ViewBinding(SendMsgDialog target, View source) {
    this.target = target;

    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    target.mBtnsend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnsend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendMsgDialog target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtInput = null;
    target.mBtnsend = null;
  }
}
