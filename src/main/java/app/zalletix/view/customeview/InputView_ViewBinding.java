/*
 * Binding class that ButterKnife.bind creates for InputView. It writes the three child views into
 * the widget's fields and later clears them.
 */
package app.zalletix.view.customeview;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class InputView_ViewBinding implements Unbinder {
  private InputView target;

  @UiThread
  public InputView_ViewBinding(InputView target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view is of the wrong type, naming the
    // field in the error.
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.inputTitle, "field 'inputTitle'", TextView.class);
    target.inputEdit = Utils.findRequiredViewAsType(source, R.id.inputEdit, "field 'inputEdit'", EditText.class);
    target.inputCode = Utils.findRequiredViewAsType(source, R.id.inputCode, "field 'inputCode'", TextView.class);
  }

  /**
   * Unbinding nulls the widget's fields, which is why InputView checks them before use; a second
   * call throws because the target is already gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    InputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputTitle = null;
    target.inputEdit = null;
    target.inputCode = null;
  }
}
