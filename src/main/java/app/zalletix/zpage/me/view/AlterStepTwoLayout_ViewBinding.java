/*
 * Writes the second alteration step's phone entry, input field and text views into the layout's
 * fields. Edits of the input field reach the layout's afterTextChanged through a TextWatcher whose
 * before and during callbacks are empty. The field and the watcher are kept here, because unbind
 * must remove that same watcher instance before dropping both references. unbind works once; a
 * second call throws.
 */
package app.zalletix.zpage.me.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.view.controls.SeparatorPhoneEditView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds AlterStepTwoLayout's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class AlterStepTwoLayout_ViewBinding implements Unbinder {
  private AlterStepTwoLayout target;

  private View viewEtIm;
  private TextWatcher viewEtImTextWatcher;

  @UiThread
  public AlterStepTwoLayout_ViewBinding(final AlterStepTwoLayout target, View source) {
    this.target = target;

    View view;
    // et_phone must be a SeparatorPhoneEditView or a subclass of it, or this lookup throws naming
    // etPhone.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", SeparatorPhoneEditView.class);
    view = Utils.findRequiredView(source, R.id.et_im, "field 'editText' and method 'afterTextChanged'");
    target.editText = Utils.castView(view, R.id.et_im, "field 'editText'", EditText.class);
    viewEtIm = view;
    // Only afterTextChanged forwards, so the layout acts on the settled text after each edit,
    // including text set from code.
    viewEtImTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtImTextWatcher);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local lets the check and clearing happen before the fields are touched,
    // so a repeated call fails cleanly here.
    AlterStepTwoLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.editText = null;
    target.tvSend = null;
    target.tvFinish = null;
    target.tvError = null;

    ((TextView) viewEtIm).removeTextChangedListener(viewEtImTextWatcher);
    viewEtImTextWatcher = null;
    viewEtIm = null;
  }
}
