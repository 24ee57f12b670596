/*
 * Connects ActivateCodeActivity to its layout. Four fields are filled, and only the activation
 * code field also gets a text watcher, which forwards each finished edit to target.OnTextChanged.
 * The watcher and its view are kept so unbind can remove that same instance after the fields are
 * cleared.
 */
package app.zalletix.zpage.me.activity;

import android.text.Editable;
import android.text.TextWatcher;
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
 * Binds ActivateCodeActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class ActivateCodeActivity_ViewBinding implements Unbinder {
  private ActivateCodeActivity target;

  private View viewEtActivecode;
  /**
   * Kept so removeTextChangedListener gets the very instance that was added; removing a new
   * watcher would leave this one attached.
   */
  private TextWatcher viewEtActivecodeTextWatcher;

  @UiThread
  public ActivateCodeActivity_ViewBinding(final ActivateCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_activecode, "field 'et_activecode' and method 'OnTextChanged'");
    target.et_activecode = Utils.castView(view, R.id.et_activecode, "field 'et_activecode'", EditText.class);
    viewEtActivecode = view;
    // Only afterTextChanged forwards, passing the edited Editable to OnTextChanged; the other two
    // callbacks do nothing.
    viewEtActivecodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.OnTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtActivecodeTextWatcher);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btn_ok'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateCodeActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.et_account = null;
    target.et_activecode = null;
    target.btn_ok = null;

    ((TextView) viewEtActivecode).removeTextChangedListener(viewEtActivecodeTextWatcher);
    // The watcher has to be removed before these references are nulled, because removing it needs
    // both.
    viewEtActivecodeTextWatcher = null;
    viewEtActivecode = null;
  }
}
