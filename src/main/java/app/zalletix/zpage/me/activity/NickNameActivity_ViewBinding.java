/*
 * Wires the nickname screen: the NickEditText gets a TextWatcher that forwards only
 * afterTextChanged to the activity, and the save text forwards clicks to OnClick. unbind must
 * remove the watcher using the same instance it added, which is why both the view and the watcher
 * are stored.
 */
package app.zalletix.zpage.me.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import app.zalletix.R;
import app.zalletix.zpage.me.view.NickEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds NickNameActivity's annotated views and handlers to its layout; each id must be in the layout,
 * or construction throws.
 */
public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  private View viewEdNickName;
  /**
   * Kept so removeTextChangedListener gets the identical instance; a new watcher would not be
   * found, and the old one would keep firing.
   */
  private TextWatcher viewEdNickNameTextWatcher;
  private View viewTvAdd;

  @UiThread
  public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ed_nick_name, "field 'ed_nick_name' and method 'afterTextChanged'");
    target.ed_nick_name = Utils.castView(view, R.id.ed_nick_name, "field 'ed_nick_name'", NickEditText.class);
    viewEdNickName = view;
    // The other two TextWatcher callbacks are left empty, so the activity hears only after each
    // edit has been applied.
    viewEdNickNameTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewEdNickNameTextWatcher);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'tvSave'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // tvSave is looked up a second time, for the click. Both lookups return the same view, which
    // is stored under viewTvAdd for unbind.
    view = Utils.findRequiredView(source, R.id.tvSave, "method 'OnClick'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_nick_name = null;
    target.tvSave = null;
    target.tvTitle = null;

    ((TextView) viewEdNickName).removeTextChangedListener(viewEdNickNameTextWatcher);
    viewEdNickNameTextWatcher = null;
    viewEdNickName = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
  }
}
