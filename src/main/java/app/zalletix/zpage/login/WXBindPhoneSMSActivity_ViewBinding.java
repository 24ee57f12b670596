/*
 * Binds the code-confirmation step of a phone-binding screen to its activity. The phone label, the
 * send-code text, the confirm button and the code box are stored in the activity's fields. Taps on
 * send-code, confirm and back all reach the activity's onClick through debouncing listeners.
 * Required lookups throw if a view is missing or has the wrong type. unbind must follow binding
 * exactly once; it clears the fields and detaches all three listeners.
 */
package app.zalletix.zpage.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.zpage.login.imagesafe.ActivationCodeBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WXBindPhoneSMSActivity_ViewBinding implements Unbinder {
  private WXBindPhoneSMSActivity target;

  private View msgCodeView;
  private View sureView;
  /**
   * Back has no activity field, so unbind can remove its listener only through this reference.
   */
  private View backView;

  @UiThread
  public WXBindPhoneSMSActivity_ViewBinding(WXBindPhoneSMSActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvMsgCode, "field 'tvMsgCode' and method 'onClick'");
    target.tvMsgCode = Utils.castView(view, R.id.tvMsgCode, "field 'tvMsgCode'", TextView.class);
    msgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btn_sure' and method 'onClick'");
    target.btn_sure = Utils.castView(view, R.id.btn_sure, "field 'btn_sure'", Button.class);
    sureView = view;
    // onClick receives the tapped view, which is how confirm is told apart from send-code and
    // back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The code box is only a field; it gets no listener.
    target.av_codeBox = Utils.findRequiredViewAsType(source, R.id.editText, "field 'av_codeBox'", ActivationCodeBox.class);
    view = Utils.findRequiredView(source, R.id.ibt_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WXBindPhoneSMSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind finds target null and throws.
    this.target = null;

    target.tvPhone = null;
    target.tvMsgCode = null;
    target.btn_sure = null;
    target.av_codeBox = null;

    // Each listener captures target, so removing it keeps the views from holding the activity
    // after unbind.
    msgCodeView.setOnClickListener(null);
    msgCodeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
